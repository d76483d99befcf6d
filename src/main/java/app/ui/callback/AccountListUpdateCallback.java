/*
 * Replaces the activity's displayed accounts with an updated query result and redraws the adapter.
 * A null or empty result shows the no-results message.
 */
package app.ui.callback;

import app.callback.ResultCallback;

import com.melteren.account.R;
import com.melteren.account.ui.activity.AccountListActivity;

import java.util.List;

public final class AccountListUpdateCallback implements ResultCallback {
    public final AccountListActivity activity;

    public AccountListUpdateCallback(AccountListActivity accountListActivity) {
        this.activity = accountListActivity;
    }

    @Override
    public final void onResult(int code, String msg, Object obj) {
        AccountListActivity accountListActivity = this.activity;
        List list = (List) obj;
        accountListActivity.accounts.clear();
        if (list == null || list.isEmpty()) {
            // Only the query-no-result title is shown here; the description is passed as an empty
            // string.
            accountListActivity.mEmptyView.show(accountListActivity.getString(R.string.query_no_result), "");
        } else {
            accountListActivity.mEmptyView.hide();
            accountListActivity.accounts.addAll(list);
        }
        accountListActivity.adapter.notifyDataSetChanged();
    }
}
