/*
 * Dialog button handler that opens VipActivity from the stored activity and then dismisses the
 * dialog that was clicked.
 */
package app.sync;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import app.dialog.DialogBuilder;
import com.melteren.account.ui.activity.VipActivity;

public final class VipDialogListener implements DialogBuilder.ButtonCallback {
   public final Activity activity;

   @Override
   public final void onClick(Dialog dialog) {
      Context context = this.activity;
      context.startActivity(new Intent(context, VipActivity.class));
      dialog.dismiss();
   }

   public VipDialogListener(Activity activity) {
      this.activity = activity;
   }
}
