/*
 * After an account change completes, posts a RefreshGroupEvent to EventBus subscribers and then
 * reloads the held activity's account list. The result code and message are not read.
 */
package app.ui.callback;

import app.base.RefreshGroupEvent;
import app.callback.SimpleCallback;

import com.melteren.account.ui.activity.AccountListActivity;
import org.greenrobot.eventbus.EventBus;

public final class AccountChangeCallback implements SimpleCallback {
    public final AccountListActivity activity;

    public AccountChangeCallback(AccountListActivity accountListActivity) {
        this.activity = accountListActivity;
    }

    @Override
    public final void onResult(int code, String msg) {
        AccountListActivity accountListActivity = this.activity;
        EventBus.getDefault().post(new RefreshGroupEvent());
        accountListActivity.loadAccounts();
    }
}
