/*
 * When its dialog is shown, attaches click listeners to the dialog's send and receive buttons.
 * Each listener is built from the settings fragment carried by the callback and from the dialog
 * held in the DialogHolder.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;

import com.melteren.account.R;
import com.melteren.account.ui.fragment.SettingFragment;

import app.ui.listener.SettingDialogCallback;
import app.ui.listener.StartSyncReceiveClickListener;
import app.ui.listener.StartSyncSendClickListener;

import java.util.Objects;

/**
 * 对话框显示的事件
 */

public final class SettingDialogShowListener implements DialogInterface.OnShowListener {

    public final DialogHolder dialogHolder;
    public final DialogHolder.DialogCallback callback;

    public SettingDialogShowListener(DialogHolder dialogHolder, DialogHolder.DialogCallback callback) {
        this.dialogHolder = dialogHolder;
        this.callback = callback;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        Dialog shownDialog = this.dialogHolder.dialog;
        // The callback must be a SettingDialogCallback or this cast throws ClassCastException; a
        // null fragment stops here with NullPointerException before any listener is attached.
        SettingFragment fragment = ((SettingDialogCallback) this.callback).fragment;
        Objects.requireNonNull(fragment);
        shownDialog.findViewById(R.id.send).setOnClickListener(new StartSyncReceiveClickListener(fragment, shownDialog));
        shownDialog.findViewById(R.id.receive).setOnClickListener(new StartSyncSendClickListener(fragment, shownDialog));
    }
}
