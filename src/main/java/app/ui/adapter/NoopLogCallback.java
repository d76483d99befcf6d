/*
 * A single shared SimpleCallback instance whose onResult drops the code and message.
 */
package app.ui.adapter;

import app.callback.SimpleCallback;

public final class NoopLogCallback implements SimpleCallback {
    public static final NoopLogCallback INSTANCE = new NoopLogCallback();
    @Override public final void onResult(int code, String message) { }
}
