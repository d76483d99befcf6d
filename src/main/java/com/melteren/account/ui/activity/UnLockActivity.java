/*
 * Blocks entry to the app behind a fingerprint or a drawn pattern, whichever the preferences
 * enable. onCreate reads an allowUnlock deadline from the "sp" preferences: if the deadline is
 * still in the future, only a countdown runs; otherwise both auth methods are armed. Five wrong
 * patterns store a deadline one minute ahead, detach the pattern listener, cancel fingerprint
 * identification and start the countdown, whose ticks go to UnlockCountdownConsumer; enableUnlock
 * re-arms both methods. A correct pattern, or a fingerprint match through FingerprintCallback,
 * shows the success message, and the pattern path opens MainActivity after 500 ms.
 */
package com.melteren.account.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.PatternLockUtils;
import app.fingerprint.FingerprintHelper;
import app.ui.callback.LockScreenActivity;
import app.ui.callback.UnlockClearPatternTask;
import app.ui.callback.UnlockCountdownConsumer;
import app.prefs.PrefsUtil;
import common.util.CommonUtils;
import com.melteren.account.App;
import com.melteren.account.R;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class UnLockActivity extends LockScreenActivity {

    @BindView(R.id.finger)
    public ImageView mFinger;

    @BindView(R.id.pattern_lock_view)
    public PatternLockView mPatternLockView;

    @BindView(R.id.message)
    public TextView mMessage;

    /**
     * Set only when pattern auth starts; each start adds a new listener to the view.
     */
    public PatternListener patternListener;

    /**
     * Subscription of the lockout countdown, stored so stopCountdown can dispose it.
     */
    public Disposable countdown;

    /**
     * Wrong patterns since the last lockout, held in memory only; it returns to 0 when it reaches
     * 5, and the stored deadline is what survives a restart.
     */
    public int failedAttempts = 0;

    public static final int defaultCode = 0;

    public FingerprintHelper fingerprintManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = LayoutInflater.from(this).inflate(R.layout.unlock_activity, null);
        ButterKnife.bind(this, view);
        setContentView(view);

        // Created and initialized before any auth starts, because startFingerprintAuth and the
        // lockout path both use it.
        fingerprintManager = new FingerprintHelper(this);
        fingerprintManager.init();

        SharedPreferences sharedPreferences = App.appInstance.getSharedPreferences("sp", MODE_PRIVATE);
        // Milliseconds since the epoch, where 0 means no lockout is stored. Example: a deadline
        // 42000 ms from now restarts the countdown with 42000 ms.
        long allowUnlockTime = sharedPreferences.getLong("allowUnlock", 0l);
        if (allowUnlockTime > System.currentTimeMillis()) {
            startCountdown(allowUnlockTime - System.currentTimeMillis());
        } else {
            startFingerprintAuth();
            startPatternAuth();
        }

        // Only visibility and the prompt depend on the two flags. With neither flag set, no view
        // is made visible here and no method is armed.
        if (PrefsUtil.getBoolean2(App.appInstance, "patternLock", false) && PrefsUtil.getBoolean2(App.appInstance, "fingerLock", false)) {
            mFinger.setVisibility(View.VISIBLE);
            mPatternLockView.setVisibility(View.VISIBLE);
            mMessage.setText(R.string.fingerprint_or_pattern_auth);
        } else if (!PrefsUtil.getBoolean2(App.appInstance, "patternLock", false) && PrefsUtil.getBoolean2(App.appInstance, "fingerLock", false)) {
            mFinger.setVisibility(View.VISIBLE);
            mMessage.setText(R.string.fingerprint_auth);
        } else if (PrefsUtil.getBoolean2(App.appInstance, "patternLock", false) && !PrefsUtil.getBoolean2(App.appInstance, "fingerLock", false)) {
            mPatternLockView.setVisibility(View.VISIBLE);
            mMessage.setText(R.string.pattern_auth);
        }
    }

    @Override
    public void checkLock() {
        locked = false;
    }

    /**
     * Does nothing if fingerprint lock is off or the helper reports the sensor unavailable;
     * otherwise results go to a new FingerprintCallback.
     */
    public final void startFingerprintAuth() {
        if (PrefsUtil.getBoolean2(App.appInstance, "fingerLock", false)) {
            FingerprintCallback callback = new FingerprintCallback(this);
            if (fingerprintManager.isAvailable()) {
                fingerprintManager.startIdentify(5, callback);
            }
        }
    }

    /**
     * Each call adds a fresh listener. The lockout path removes the old one first, so re-arming
     * after a lockout leaves exactly one active.
     */
    public final void startPatternAuth() {
        if (PrefsUtil.getBoolean2(App.appInstance, "patternLock", false)) {
            patternListener = new PatternListener();
            mPatternLockView.addPatternLockListener(patternListener);
        }
    }

    public class PatternListener implements PatternLockViewListener {
                public final UnLockActivity activity = UnLockActivity.this;

                @Override
                public void onStarted() {

                }

                @Override
                public void onComplete(List<PatternLockView.Dot> pattern) {
                    // Converts the dots to the string form that is compared against the decrypted
                    // patterLockPassword value.
                    String patternToString = PatternLockUtils.patternToString(mPatternLockView, pattern);

                    SharedPreferences sharedPreferences = App.appInstance.getSharedPreferences("sp", MODE_PRIVATE);
                    String password = sharedPreferences.getString("patterLockPassword", null);

                    if (patternToString.equals(CommonUtils.decrypt(password))) {
                        showMessage(false, getString(R.string.lock_success));

                        // The delay keeps the success message on screen before MainActivity opens
                        // and this screen finishes.
                        new Handler(getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent activity = new Intent(App.appInstance, MainActivity.class);
                                activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(activity);
                                finish();
                            }
                        }, 500);
                    } else {
                        failedAttempts++;

                        showMessage(true, getString(R.string.pattern_fail));

                        // Shows the drawn pattern in the wrong state until UnlockClearPatternTask
                        // resets it after 500 ms.
                        mPatternLockView.setViewMode(2);

                        new Handler(getMainLooper()).postDelayed(new UnlockClearPatternTask(this), 500);

                        // Example: the fifth consecutive wrong pattern makes failedAttempts 5, so
                        // the lockout runs and the counter restarts at 0.
                        if (failedAttempts >= 5) {
                            showMessage(true, getString(R.string.over_5_times));
                            failedAttempts = 0;

                            // commit writes the deadline synchronously, so reopening the screen
                            // within the minute resumes the lockout through onCreate.
                            long deadline = System.currentTimeMillis() + 60000;
                            SharedPreferences prefs = App.appInstance.getSharedPreferences("sp", MODE_PRIVATE);
                            SharedPreferences.Editor edit = prefs.edit();
                            edit.putLong("allowUnlock", deadline);
                            edit.commit();

                            // 取消监听
                            mPatternLockView.removePatternLockListener(this);
                            // Fingerprint identification stops too, so neither method works during
                            // the lockout.
                            fingerprintManager.cancelIdentify();

                            startCountdown(60000);
                        }
                    }
                }

                @Override
                public void onCleared() {

                }

                @Override
                public void onProgress(List<PatternLockView.Dot> pattern) {

                }
    }

    /**
     * Emits one tick per whole second of lockTime on the computation scheduler and delivers them
     * on the main thread to UnlockCountdownConsumer, which also receives lockTime. Example: 42500
     * ms gives count 42, and ticks 0 to 41 arrive one second apart, the first immediately. Under
     * 1000 ms, count is 0 and the source completes without ticks. Only lockTime of -1000 or less
     * makes count negative and throws.
     */
    public final void startCountdown(long lockTime) {
        long count = lockTime / 1000L;
        TimeUnit unit = TimeUnit.SECONDS;
        Scheduler intervalScheduler = Schedulers.computation();
        if (count < 0L) {
            throw new IllegalArgumentException("count >= 0 required but it was " + count);
        }
        // ticks once per second for the remaining seconds
        Observable<Long> source;
        if (count == 0L) {
            Observable<Long> empty = Observable.empty();
            Objects.requireNonNull(unit, "unit is null");
            Objects.requireNonNull(intervalScheduler, "scheduler is null");
            source = empty.delay(0L, unit, intervalScheduler, false);
        } else {
            Objects.requireNonNull(unit, "unit is null");
            Objects.requireNonNull(intervalScheduler, "scheduler is null");
            source = Observable.intervalRange(0L, count, 0L, 1L, unit, intervalScheduler);
        }
        Scheduler subscribeScheduler = Schedulers.io();
        Objects.requireNonNull(subscribeScheduler, "scheduler is null");
        Observable<Long> subscribed = source.subscribeOn(subscribeScheduler);
        Scheduler observeScheduler = AndroidSchedulers.mainThread();
        UnlockCountdownConsumer onNext = new UnlockCountdownConsumer(this, lockTime);
        countdown = subscribed.observeOn(observeScheduler).subscribe(onNext);
    }

    public void stopCountdown() {
        if (countdown != null) {
            countdown.dispose();
        }
    }

    /**
     * Re-arms both methods after a lockout; each method still checks its own preference flag.
     */
    public void enableUnlock() {
        startFingerprintAuth();
        startPatternAuth();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing the countdown keeps its ticks from reaching this screen after destruction.
        stopCountdown();
        // A pattern unlock finishes the screen while the sensor may still be listening.
        fingerprintManager.cancelIdentify();
    }

    /**
     * hasFail chooses between the two text colors; the new message replaces any earlier one.
     */
    public final void showMessage(boolean hasFail, String message) {
        int colorState = R.color.high_light_text;
        if (hasFail) {
            colorState = R.color.item_desp_text;
        }
        mMessage.setTextColor(getColor(colorState));

        mMessage.setText(message);
    }
}
