/*
 * When the privacy dialog shows, wires its user agreement and privacy policy links to open their
 * screens from the main activity. Both ids must exist in the shown dialog's layout, or
 * setOnClickListener is called on null.
 */
package app.ui.callback;

import android.app.Dialog;

import app.dialog.DialogBuilder;

import com.melteren.account.R;
import com.melteren.account.ui.activity.MainActivity;

public final class PrivacyDialogInitializer implements DialogBuilder.ShowCallback {
    public final MainActivity activity;

    public PrivacyDialogInitializer(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onShow(Dialog dialog) {
        MainActivity mainActivity = this.activity;
        dialog.findViewById(R.id.user_agreement).setOnClickListener(new OpenUserAgreementClick(mainActivity));
        dialog.findViewById(R.id.privacy_policy).setOnClickListener(new OpenPrivacyPolicyClick(mainActivity));
    }
}
