package app.ui.callback;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melteren.account.bean.Account;
import com.melteren.account.ui.activity.AccountListActivity;

/**
 * Opens a bottom options dialog for the account attached to the clicked row.
 */
public final class AccountOptionsClickListener implements View.OnClickListener {
    public final AccountListActivity activity;

    public AccountOptionsClickListener(AccountListActivity accountListActivity) {
        this.activity = accountListActivity;
    }

    @Override
    public final void onClick(View view) {
        int iconRes;
        AccountListActivity accountListActivity = this.activity;
        // The row's tag must be an Account, or this throws ClassCastException. Stored on the
        // activity so the option handlers act on it later.
        accountListActivity.selectedAccount = (Account) view.getTag();
        accountListActivity.dialog = new Dialog(accountListActivity, 2131689694);
        View inflate = LayoutInflater.from(accountListActivity).inflate(2131427388, null);
        accountListActivity.dialog.setContentView(inflate);
        // Read only after setContentView, which attaches the view and gives it layout parameters.
        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        // Stretches the dialog to the full screen width.
        layoutParams.width = accountListActivity.getResources().getDisplayMetrics().widthPixels;
        inflate.setLayoutParams(layoutParams);
        // 80 is Gravity.BOTTOM. A dim amount of 0 leaves the screen behind undimmed.
        accountListActivity.dialog.getWindow().setGravity(80);
        accountListActivity.dialog.getWindow().setDimAmount(0.0f);
        accountListActivity.dialog.getWindow().setWindowAnimations(2131689695);
        TextView textView = (TextView) accountListActivity.dialog.findViewById(2131230885);
        // Text and icon depend on whether the account is currently shown. The icon sits above the
        // text.
        if (accountListActivity.selectedAccount.isShow()) {
            textView.setText(2131624015);
            iconRes = 2131165338;
        } else {
            textView.setText(2131624124);
            iconRes = 2131165374;
        }
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, iconRes, 0, 0);
        // Every option is routed to the activity, which must tell them apart by view id.
        textView.setOnClickListener(accountListActivity);
        accountListActivity.dialog.findViewById(2131230822).setOnClickListener(accountListActivity);
        accountListActivity.dialog.findViewById(2131230922).setOnClickListener(accountListActivity);
        accountListActivity.dialog.findViewById(2131231053).setOnClickListener(accountListActivity);
        accountListActivity.dialog.findViewById(2131230830).setOnClickListener(accountListActivity);
        accountListActivity.dialog.show();
    }
}
