/*
 * Set on the privacy dialog's policy link. Opens the privacy policy screen from the main activity
 * and leaves the dialog open beneath it.
 */
package app.ui.callback;

import android.content.Intent;
import android.view.View;

import com.melteren.account.ui.activity.MainActivity;
import com.melteren.account.ui.activity.PrivacyPolicyActivity;

public final class OpenPrivacyPolicyClick implements View.OnClickListener {
    public final MainActivity activity;

    public OpenPrivacyPolicyClick(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        mainActivity.startActivity(new Intent(mainActivity, PrivacyPolicyActivity.class));
    }
}
