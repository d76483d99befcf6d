/*
 * Opens a bottom sheet of actions for the account attached to the clicked row. It stores that
 * account and the new dialog on the activity, sizes the sheet to the full screen width, and labels
 * the visibility toggle from the account's current state. Every action button routes back to the
 * activity's own click handler, which reads selectedAccount and dialog from those fields.
 */
package app.ui.callback;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melteren.account.R;
import com.melteren.account.bean.Account;
import com.melteren.account.ui.activity.AccountListActivity;

public final class AccountOptionsClickListener implements View.OnClickListener {
    public final AccountListActivity activity;

    public AccountOptionsClickListener(AccountListActivity accountListActivity) {
        this.activity = accountListActivity;
    }

    @Override
    public final void onClick(View view) {
        int iconRes;
        AccountListActivity accountListActivity = this.activity;
        // The row's tag must hold an Account, because the isShow check below dereferences it.
        accountListActivity.selectedAccount = (Account) view.getTag();
        accountListActivity.dialog = new Dialog(accountListActivity, R.style.BottomDialog);
        View inflate = LayoutInflater.from(accountListActivity).inflate(R.layout.item_account_options, null);
        accountListActivity.dialog.setContentView(inflate);
        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        // The content view is stretched to the display width in pixels. For example, on a
        // 1080-pixel-wide screen the sheet is 1080 pixels wide.
        layoutParams.width = accountListActivity.getResources().getDisplayMetrics().widthPixels;
        inflate.setLayoutParams(layoutParams);
        // A dim amount of 0 leaves the screen behind undimmed.
        accountListActivity.dialog.getWindow().setGravity(Gravity.BOTTOM);
        accountListActivity.dialog.getWindow().setDimAmount(0.0f);
        accountListActivity.dialog.getWindow().setWindowAnimations(R.style.BottomDialogAnimation);
        TextView textView = accountListActivity.dialog.findViewById(R.id.shopping_options_eye);
        // The label and top icon name the action a tap would take: a shown password offers hiding
        // it, and a hidden one offers showing it.
        if (accountListActivity.selectedAccount.isShow()) {
            textView.setText(R.string.hide_password);
            iconRes = R.drawable.ic_hide;
        } else {
            textView.setText(R.string.see_password);
            iconRes = R.drawable.ic_show;
        }
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, iconRes, 0, 0);
        textView.setOnClickListener(accountListActivity);
        accountListActivity.dialog.findViewById(R.id.shopping_options_copy).setOnClickListener(accountListActivity);
        accountListActivity.dialog.findViewById(R.id.shopping_options_edit).setOnClickListener(accountListActivity);
        accountListActivity.dialog.findViewById(R.id.shopping_options_share).setOnClickListener(accountListActivity);
        accountListActivity.dialog.findViewById(R.id.shopping_options_delete).setOnClickListener(accountListActivity);
        accountListActivity.dialog.show();
    }
}
