/*
 * A shared SimpleCallback whose onResult ignores both the code and the message.
 */
package app.ui.adapter;

import app.callback.SimpleCallback;

public final class NoopCallback implements SimpleCallback {
    public static final NoopCallback INSTANCE = new NoopCallback();
    @Override public final void onResult(int code, String message) { }
}
