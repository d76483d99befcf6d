package app.ui.callback;

import android.view.KeyEvent;
import android.widget.TextView;

import com.melteren.account.ui.activity.AccountListActivity;

/**
 * Runs a search with the field's text when the keyboard action is submitted.
 */
public final class SearchActionListener implements TextView.OnEditorActionListener {
    public final AccountListActivity activity;

    public SearchActionListener(AccountListActivity accountListActivity) {
        this.activity = accountListActivity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        AccountListActivity accountListActivity = this.activity;
        // 0 is IME_ACTION_UNSPECIFIED, as sent for a hardware Enter key. 6 is IME_ACTION_DONE. An
        // empty field searches with an empty key.
        if (actionId == 0 || actionId == 6) {
            accountListActivity.searchKey = textView.getText().toString();
            accountListActivity.loadAccounts();
        }
        // Returns false so the default editor handling still runs.
        return false;
    }
}
