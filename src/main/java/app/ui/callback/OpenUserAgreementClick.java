/*
 * Set on the privacy dialog's user agreement link. Opens the user agreement screen from the main
 * activity and leaves the dialog open beneath it.
 */
package app.ui.callback;

import android.content.Intent;
import android.view.View;

import com.melteren.account.ui.activity.MainActivity;
import com.melteren.account.ui.activity.UserAgreementActivity;

public final class OpenUserAgreementClick implements View.OnClickListener {
    public final MainActivity activity;

    public OpenUserAgreementClick(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        mainActivity.startActivity(new Intent(mainActivity, UserAgreementActivity.class));
    }
}
