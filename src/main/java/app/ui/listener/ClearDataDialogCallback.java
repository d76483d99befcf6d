/*
 * Confirms the clear-data dialog. It hands a ClearDataTask to a newly created single-thread
 * executor and dismisses the dialog at once, without waiting for the deletion.
 */
package app.ui.listener;

import android.app.Dialog;

import app.dialog.DialogBuilder;

import com.melteren.account.ui.fragment.SettingFragment;

import java.util.Objects;
import java.util.concurrent.Executors;

public final class ClearDataDialogCallback implements DialogBuilder.ButtonCallback {
    public final SettingFragment fragment;

    public ClearDataDialogCallback(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(Dialog dialog) {
        SettingFragment fragment = this.fragment;
        Objects.requireNonNull(fragment);

        // Clear the data off the main thread
        Executors.newSingleThreadExecutor().execute(new ClearDataTask(fragment));
        // The dialog closes before the data is gone; ClearDataTask reports completion with its own
        // toast.
        dialog.dismiss();
    }
}
