/*
 * Handles acceptance of the privacy dialog. It reports the grant to the Umeng SDK, initializes the
 * SDK with the app key and channel, stores the agree flag in preferences, and then closes the
 * dialog.
 */
package app.ui.callback;

import android.app.Dialog;

import app.prefs.PrefsUtil;
import app.dialog.DialogBuilder;

import com.melteren.account.R;
import com.melteren.account.App;
import com.melteren.account.ui.activity.MainActivity;
import com.umeng.commonsdk.UMConfigure;

public final class AgreePolicyConfirm implements DialogBuilder.ButtonCallback {
    public final MainActivity activity;

    public AgreePolicyConfirm(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(Dialog dialog) {
        MainActivity mainActivity = this.activity;
        // Consent is reported before init runs.
        UMConfigure.submitPolicyGrantResult(App.appInstance, true);
        UMConfigure.init(mainActivity, mainActivity.getString(R.string.UM_APPKEY), "yyb", UMConfigure.DEVICE_TYPE_PHONE, "");
        PrefsUtil.putBoolean(App.appInstance, "agree", true);
        dialog.dismiss();
    }
}
