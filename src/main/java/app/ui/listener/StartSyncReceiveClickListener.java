/*
 * Opens the sync receive screen from a settings dialog button. It starts SyncReceiveActivity with
 * the fragment's context, then dismisses the dialog that holds the button.
 */
package app.ui.listener;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.melteren.account.ui.activity.SyncReceiveActivity;
import com.melteren.account.ui.fragment.SettingFragment;

public final class StartSyncReceiveClickListener implements View.OnClickListener {
    public final SettingFragment fragment;
    public final Dialog dialog;

    public StartSyncReceiveClickListener(SettingFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The fragment must still be attached here, since its context is used to start the
        // activity.
        Context context = this.fragment.getContext();
        Intent receiverIntent = new Intent(context, SyncReceiveActivity.class);
        context.startActivity(receiverIntent);
        this.dialog.dismiss();
    }
}
