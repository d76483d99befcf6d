/*
 * Saves the account on the edit screen when the soft keyboard's Done action fires in its field.
 * Any other action, such as Next, passes through without saving.
 */
package app.ui.callback;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.melteren.account.ui.activity.EditAccountActivity;

public final class EditDoneActionListener implements TextView.OnEditorActionListener {
    public final EditAccountActivity activity;

    public EditDoneActionListener(EditAccountActivity editAccountActivity) {
        this.activity = editAccountActivity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        EditAccountActivity editAccountActivity = this.activity;
        // Only IME_ACTION_DONE saves; a hardware Enter does not. Returning false keeps the default
        // handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            editAccountActivity.saveAccount();
        }
        return false;
    }
}
