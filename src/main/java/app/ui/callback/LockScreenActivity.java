package app.ui.callback;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.prefs.PrefsUtil;

import com.melteren.account.App;
import com.melteren.account.ui.activity.UnLockActivity;

/**
 * Base activity that shows UnLockActivity when the app comes back after more than a minute away.
 * The static state is shared by every subclass.
 */
public class LockScreenActivity extends AppCompatActivity {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static boolean locked;
    public static long lastExitTime;
    public static final Runnable unlockRunnable = LockTimestampUpdater.instance;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View decorView = getWindow().getDecorView();
        if (decorView != null) {
            // OR'd in so the flags already set are kept.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cancels a pending lock mark, so pausing one screen and resuming another within a second
        // never locks.
        handler.removeCallbacks(unlockRunnable);
        checkLock();
    }

    public void checkLock() {
        if (locked) {
            locked = false;
            // Unlock is needed only if a finger or pattern lock is on and more than 60000 ms have
            // passed. Example: the mark is set at t=1000 and the app returns at t=50000, a gap of
            // 49000, so no unlock. The flag is cleared either way.
            if ((PrefsUtil.getBoolean(App.appInstance, "fingerLock", false) || PrefsUtil.getBoolean(App.appInstance, "patternLock", false)) && System.currentTimeMillis() - lastExitTime > 1000 * 60 * 1) {
                startActivity(new Intent(this, UnLockActivity.class));
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The mark is posted on the main looper, so it runs on the same thread as onResume and
        // needs no locking.
        handler.postDelayed(unlockRunnable, 1000);
    }
}
