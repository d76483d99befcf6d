/*
 * Shows the data-cleared toast using the settings fragment's string resource. ClearDataTask posts
 * it to the main looper after deleting all accounts.
 */
package app.ui.listener;

import common.util.CommonUtils;

import com.melteren.account.R;
import com.melteren.account.ui.fragment.SettingFragment;

public final class ToastRunnable implements Runnable {
    public final SettingFragment fragment;

    public ToastRunnable(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        CommonUtils.showToast(this.fragment.getString(R.string.data_is_cleared));
    }
}
