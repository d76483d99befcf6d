/*
 * Starts a search from the home screen's search box. On the done action or an unspecified one, it
 * opens AccountListActivity with the box text under the searchKey extra, then clears and unfocuses
 * the field. Other action ids do nothing.
 */
package app.ui.listener;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.melteren.account.ui.activity.AccountListActivity;
import com.melteren.account.ui.fragment.HomeFragment;

import java.util.Objects;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final HomeFragment fragment;

    public SearchEditorActionListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        HomeFragment fragment = this.fragment;
        Objects.requireNonNull(fragment);

        // An unspecified action comes e.g. from the enter key
        if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_DONE) {
            Context activity = fragment.getActivity();
            Intent accountListIntent = new Intent(activity, AccountListActivity.class);
            // The query comes from fragment.searchEdit and is read before the field is cleared
            // below.
            String searchStr = fragment.searchEdit.getText().toString();
            accountListIntent.putExtra("searchKey", searchStr);
            activity.startActivity(accountListIntent);
            view.setText("");
            view.clearFocus();
        }

        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        return false;
    }
}
