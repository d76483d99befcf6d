/*
 * Opens the sync send screen from a settings dialog button. It starts SyncSendActivity with the
 * fragment's context, then dismisses the dialog that holds the button.
 */
package app.ui.listener;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.melteren.account.ui.activity.SyncSendActivity;
import com.melteren.account.ui.fragment.SettingFragment;

public final class StartSyncSendClickListener implements View.OnClickListener {
    public final SettingFragment fragment;
    public final Dialog dialog;

    public StartSyncSendClickListener(SettingFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The fragment must still be attached here, since its context is used to start the
        // activity.
        Context context = this.fragment.getContext();
        context.startActivity(new Intent(context, SyncSendActivity.class));
        dialog.dismiss();
    }
}
