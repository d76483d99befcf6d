package app.prefs;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.melteren.account.R;

import common.util.CommonUtils;

/**
 * Opens the app's store page, which serves both "rate us" and "check version".
 */
public class UpdateChecker {

    public static void check(Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            CommonUtils.showToast(activity.getString(R.string.share_no_app));
        }
    }
}
