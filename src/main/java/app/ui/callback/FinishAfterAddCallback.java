/*
 * SimpleCallback bound to one EditAccountActivity; onResult ignores both of its arguments.
 */
package app.ui.callback;

import app.base.RefreshGroupEvent;
import app.callback.SimpleCallback;

import com.melteren.account.ui.activity.EditAccountActivity;
import org.greenrobot.eventbus.EventBus;

/**
 * After an add, posts RefreshGroupEvent and closes the screen, whatever the result code.
 */
public final class FinishAfterAddCallback implements SimpleCallback {
    public final EditAccountActivity activity;

    public FinishAfterAddCallback(EditAccountActivity editAccountActivity) {
        this.activity = editAccountActivity;
    }

    @Override
    public final void onResult(int code, String msg) {
        EditAccountActivity editAccountActivity = this.activity;
        // Posting comes before finish(), so the refresh request is already out when the editor
        // closes.
        EventBus.getDefault().post(new RefreshGroupEvent());
        editAccountActivity.finish();
    }
}
