/*
 * Opens the main screen from the launch activity and then finishes the launch activity, so Back
 * from the main screen does not return to it.
 */
package app.ui.callback;

import android.content.Intent;

import com.melteren.account.ui.activity.LunchActivity;
import com.melteren.account.ui.activity.MainActivity;

public final class StartMainRunnable implements Runnable {
    public final LunchActivity activity;

    public StartMainRunnable(LunchActivity lunchActivity) {
        this.activity = lunchActivity;
    }

    @Override
    public final void run() {
        LunchActivity lunchActivity = this.activity;
        lunchActivity.startActivity(new Intent(lunchActivity, MainActivity.class));
        lunchActivity.finish();
    }
}
