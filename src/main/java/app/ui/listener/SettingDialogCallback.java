/*
 * Keeps the settings fragment for use as a DialogHolder dialog callback and declares no methods of
 * its own.
 */
package app.ui.listener;

import app.dialog.DialogHolder;

import com.melteren.account.ui.fragment.SettingFragment;

public final class SettingDialogCallback implements DialogHolder.DialogCallback {
    public final SettingFragment fragment;

    public SettingDialogCallback(SettingFragment fragment) {
        this.fragment = fragment;
    }
}
