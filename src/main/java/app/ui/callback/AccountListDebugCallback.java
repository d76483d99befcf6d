/*
 * Fills the activity's account list from a query result and prints the raw result to standard
 * output first. When nothing comes back, it shows the no-results message instead.
 */
package app.ui.callback;

import app.callback.ResultCallback;

import com.melteren.account.R;
import com.melteren.account.ui.activity.AccountListActivity;

import java.util.List;

public final class AccountListDebugCallback implements ResultCallback {
    public final AccountListActivity activity;

    public AccountListDebugCallback(AccountListActivity accountListActivity) {
        this.activity = accountListActivity;
    }

    @Override
    public final void onResult(int code, String msg, Object obj) {
        AccountListActivity accountListActivity = this.activity;
        List list = (List) obj;
        System.out.println(list);
        // The list is cleared before the branch, so a null or empty result leaves it empty rather
        // than stale. notifyDataSetChanged below then redraws in either case.
        accountListActivity.accounts.clear();
        if (list == null || list.isEmpty()) {
            accountListActivity.mEmptyView.show(accountListActivity.getString(R.string.query_no_result), "");
        } else {
            accountListActivity.mEmptyView.hide();
            accountListActivity.accounts.addAll(list);
        }
        accountListActivity.adapter.notifyDataSetChanged();
    }
}
