/*
 * Replaces the activity's displayed accounts with a loaded list. A null or empty result shows the
 * no-account title and description rather than the query-miss text.
 */
package app.ui.callback;

import app.callback.ResultCallback;

import com.melteren.account.R;
import com.melteren.account.ui.activity.AccountListActivity;

import java.util.List;

public final class AccountListEmptyCallback implements ResultCallback {
    public final AccountListActivity activity;

    public AccountListEmptyCallback(AccountListActivity accountListActivity) {
        this.activity = accountListActivity;
    }

    @Override
    public final void onResult(int code, String msg, Object obj) {
        AccountListActivity accountListActivity = this.activity;
        // obj must be a List or null; any other type throws ClassCastException here, before the
        // current list is cleared.
        List list = (List) obj;
        accountListActivity.accounts.clear();
        if (list == null || list.isEmpty()) {
            accountListActivity.mEmptyView.show(accountListActivity.getString(R.string.no_account_title), accountListActivity.getString(R.string.no_account_desc));
        } else {
            accountListActivity.mEmptyView.hide();
            accountListActivity.accounts.addAll(list);
        }
        accountListActivity.adapter.notifyDataSetChanged();
    }
}
