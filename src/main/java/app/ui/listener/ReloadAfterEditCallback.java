/*
 * Runs after a group edit is saved. It reloads the home fragment's groups and ignores the result
 * code and message.
 */
package app.ui.listener;

import app.callback.SimpleCallback;

import com.melteren.account.ui.fragment.HomeFragment;

public final class ReloadAfterEditCallback implements SimpleCallback {
    public final HomeFragment fragment;

    public ReloadAfterEditCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(int code, String msg) {
        this.fragment.refreshGroups();
    }
}
