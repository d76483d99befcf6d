/*
 * Derives VIP status from an encrypted expiry timestamp and a vip_type string in preferences,
 * granting a one-time trial. It also shows a dialog that leads to the VIP screen.
 */
package app.sync;

import android.app.Activity;

import com.melteren.account.R;
import com.melteren.account.App;

import app.dialog.DialogBuilder;
import app.prefs.PrefsUtil;

import common.util.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class VipUtils {
   public static String getVipExpireDate() {
      String expireTime = CommonUtils.decrypt(PrefsUtil.getString2(App.appInstance, "vip_expire_time", ""));
      long timestamp = CommonUtils.toTimestamp(expireTime);
      // Formats the decrypted expiry in the default time zone as a yyyy-MM-dd string.
      return (new SimpleDateFormat("yyyy-MM-dd")).format(new Date(timestamp));
   }

   public static boolean isTrialVip() {
      // Reads vip_type straight from the private preferences file named sp. Only the exact value
      // try counts, so null or normal give false.
      return "try".equals(App.appInstance.getSharedPreferences("sp", 0).getString("vip_type", null));
   }

   public static boolean checkVip() {
      String expireTime = CommonUtils.decrypt(PrefsUtil.getString2(App.appInstance, "vip_expire_time", ""));
      // Membership is active while the expiry is later than now. The first check that fails this
      // test starts a trial instead of returning false.
      if (CommonUtils.toTimestamp(expireTime) > System.currentTimeMillis()) {
         return true;
      } else if (PrefsUtil.getBoolean2(App.appInstance, "first_try_vip", true)) {
         // The first check grants a seven-day trial
         PrefsUtil.putBoolean(App.appInstance, "first_try_vip", false);
         StringBuilder builder = new StringBuilder();
         // 604800000 ms is 7 × 24 × 3600 × 1000, so the expiry is set seven days from now, stored
         // encrypted, and vip_type becomes try.
         builder.append(System.currentTimeMillis() + 604800000L);
         PrefsUtil.putString(App.appInstance, "vip_expire_time", CommonUtils.encrypt(builder.toString()));
         PrefsUtil.putString(App.appInstance, "vip_type", "try");
         return true;
      } else {
         return false;
      }
   }

   public static void showVipDialog(Activity activity, String message) {
      DialogBuilder builder = new DialogBuilder(activity);
      builder.title = activity.getString(R.string.open_vip);
      builder.message = message;
      builder.positiveText = activity.getString(R.string.open_vip);
      builder.positiveCallback = new VipDialogListener(activity);
      builder.show(null);
   }
}
