/*
 * Searches the account list when Enter or Done is pressed: the field's text becomes the activity's
 * searchKey, and the list is reloaded with it.
 */
package app.ui.callback;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.melteren.account.ui.activity.AccountListActivity;

public final class SearchActionListener implements TextView.OnEditorActionListener {
    public final AccountListActivity activity;

    public SearchActionListener(AccountListActivity accountListActivity) {
        this.activity = accountListActivity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        AccountListActivity accountListActivity = this.activity;
        // IME_ACTION_UNSPECIFIED is what a hardware Enter key sends. An empty field searches with
        // an empty key.
        if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_DONE) {
            accountListActivity.searchKey = textView.getText().toString();
            accountListActivity.loadAccounts();
        }
        // Returning false leaves the keyboard's own handling of the action in place.
        return false;
    }
}
