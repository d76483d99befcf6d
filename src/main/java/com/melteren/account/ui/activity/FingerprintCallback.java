/*
 * Turns fingerprint identification results into feedback on the unlock screen. A match shows the
 * success message and posts FingerprintFinishTask to the main looper. A mismatch, a failure, or a
 * start blocked by device lock each show the same failure message, with the failure flag set.
 */
package com.melteren.account.ui.activity;

import android.os.Handler;
import android.os.Looper;

import com.melteren.account.R;

import app.fingerprint.FingerprintHelper;
import app.ui.callback.FingerprintFinishTask;

public class FingerprintCallback implements FingerprintHelper.IdentifyListener {

    public final UnLockActivity activity;

    public FingerprintCallback(UnLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucceed() {
        activity.showMessage(false, activity.getString(R.string.lock_success));
        // The finishing step is posted to the main looper rather than run inline, so it runs after
        // this callback has returned.
        new Handler(Looper.getMainLooper()).post(new FingerprintFinishTask(this));
    }

    @Override
    public void onNotMatch(int availableTimes) {
        activity.showMessage(true, activity.getString(R.string.finger_fail));
    }

    @Override
    public void onFailed(boolean isDeviceLocked) {
        activity.showMessage(true, activity.getString(R.string.finger_fail));
    }

    @Override
    public void onStartFailedByDeviceLocked() {
        activity.showMessage(true, activity.getString(R.string.finger_fail));
    }
}
