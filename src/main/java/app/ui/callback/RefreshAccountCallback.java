/*
 * Reloads the held activity's account list once a save completes, whatever the result code. Unlike
 * AccountChangeCallback, it posts no group refresh event.
 */
package app.ui.callback;

import app.callback.SimpleCallback;

import com.melteren.account.ui.activity.AccountListActivity;

public final class RefreshAccountCallback implements SimpleCallback {
    public final AccountListActivity activity;

    public RefreshAccountCallback(AccountListActivity accountListActivity) {
        this.activity = accountListActivity;
    }

    @Override
    public final void onResult(int code, String msg) {
        this.activity.loadAccounts();
    }
}
