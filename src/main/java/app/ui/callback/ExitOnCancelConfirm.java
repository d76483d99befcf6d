/*
 * A dialog button callback that finishes the main activity. It does not dismiss the dialog it
 * receives.
 */
package app.ui.callback;

import android.app.Dialog;

import app.dialog.DialogBuilder;

import com.melteren.account.ui.activity.MainActivity;

public final class ExitOnCancelConfirm implements DialogBuilder.ButtonCallback {
    public final MainActivity activity;

    public ExitOnCancelConfirm(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(Dialog dialog) {
        this.activity.finish();
    }
}
