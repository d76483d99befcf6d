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

import c.t.f_2;

import com.andrognito.patternlockview.PatternLockView;
import com.app.account.ui.common.BaseActivity;
import app.ui.callback.UnlockCountdownConsumer;
import com.app.account.util.PrefsHelper;
import com.melteren.account.App;
import com.melteren.account.R;

import f.a.k_2;
import f.a.m;
import f.a.r.e.d.d_2;
import f.a.r.e.d.e_2;
import f.a.r.g.o;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class UnLockActivity extends BaseActivity {

    @BindView
    public ImageView mFinger;

    @BindView
    public PatternLockView mPatternLockView;

    @BindView
    public TextView mMessage;

    public e.a.a.e.a patternListener;

    public int failedAttempts = 0;

    public static final int defaultCode = 0;

    public e.j.a.a.a.a fingerprintManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = LayoutInflater.from(this).inflate(R.layout.unlock_activity, null);
        ButterKnife.a(this, view);
        setContentView(view);

        fingerprintManager = new e.j.a.a.a.a(this);
        fingerprintManager.a();

        SharedPreferences sharedPreferences = App.appInstance.getSharedPreferences("sp", MODE_PRIVATE);
        long allowUnlockTime = sharedPreferences.getLong("allowUnlock", 0l);
        if (allowUnlockTime > System.currentTimeMillis()) {
            startCountdown(allowUnlockTime - System.currentTimeMillis());
        } else {
            startFingerprintAuth();
            startPatternAuth();
        }

        if (PrefsHelper.getBoolean2(App.appInstance, "patternLock", false) && PrefsHelper.getBoolean2(App.appInstance, "fingerLock", false)) {
            mFinger.setVisibility(View.VISIBLE);
            mPatternLockView.setVisibility(View.VISIBLE);
            mMessage.setText(R.string.fingerprint_or_pattern_auth);
        } else if (!PrefsHelper.getBoolean2(App.appInstance, "patternLock", false) && PrefsHelper.getBoolean2(App.appInstance, "fingerLock", false)) {
            mFinger.setVisibility(View.VISIBLE);
            mMessage.setText(R.string.fingerprint_auth);
        } else if (PrefsHelper.getBoolean2(App.appInstance, "patternLock", false) && !PrefsHelper.getBoolean2(App.appInstance, "fingerLock", false)) {
            mPatternLockView.setVisibility(View.VISIBLE);
            mMessage.setText(R.string.pattern_auth);
        }
    }

    @Override
    public void checkLock() {

    }

    public final void startFingerprintAuth() {
        if (PrefsHelper.getBoolean2(App.appInstance, "fingerLock", false)) {
            FingerprintCallback callback = new FingerprintCallback(this);
            if (fingerprintManager.b()) {
                e.j.a.a.a.c.a fingerprint = fingerprintManager.b;
                fingerprint.f = 5;
                fingerprint.c = callback;
                fingerprint.i = false;
                fingerprint.e = 0;
                fingerprint.c();
            }
        }
    }

    public final void startPatternAuth() {
        if (PrefsHelper.getBoolean2(App.appInstance, "patternLock", false)) {
            patternListener = new e.a.a.e.a() {
                @Override
                public void onStarted() {

                }

                @Override
                public void b(List<PatternLockView.c_2> pattern) {
                    String patternToString = f_2.c(mPatternLockView, pattern);

                    SharedPreferences sharedPreferences = App.appInstance.getSharedPreferences("sp", MODE_PRIVATE);
                    String password = sharedPreferences.getString("patterLockPassword", null);

                    if (patternToString.equals(e.e.a.b.a.f(password))) {
                        showMessage(false, getString(R.string.lock_success));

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

                        mPatternLockView.setViewMode(2);

                        new Handler(getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mPatternLockView.clearPattern();
                            }
                        }, 500);

                        if (failedAttempts >= 5) {
                            showMessage(true, getString(R.string.over_5_times));
                            failedAttempts = 0;

                            long deadline = System.currentTimeMillis() + 60000;
                            SharedPreferences prefs = App.appInstance.getSharedPreferences("sp", MODE_PRIVATE);
                            SharedPreferences.Editor edit = prefs.edit();
                            edit.putLong("allowUnlock", deadline);
                            edit.commit();

                            // 取消监听
                            mPatternLockView.q.remove(this);
                            e.j.a.a.a.c.a fingerprint = fingerprintManager.b;
                            if (fingerprint != null) {
                                fingerprint.a();
                            }

                            startCountdown(60000);
                        }
                    }
                }

                @Override
                public void a() {

                }

                @Override
                public void c(List<PatternLockView.c_2> pattern) {

                }
            };

            mPatternLockView.q.add(patternListener);
        }
    }

    public final void startCountdown(long lockTime) {
        long count = lockTime / 1000L;
        TimeUnit unit = TimeUnit.SECONDS;
        m intervalScheduler = f.a.t.a.b;
        if (count < 0L) {
            throw new IllegalArgumentException("count >= 0 required but it was " + count);
        }
        // ticks once per second for the remaining seconds
        k_2 source;
        if (count == 0L) {
            k_2 empty = f.a.r.e.d.c_2.a;
            Objects.requireNonNull(unit, "unit is null");
            Objects.requireNonNull(intervalScheduler, "scheduler is null");
            source = new f.a.r.e.d.b<>(empty, 0L, unit, intervalScheduler, false);
        } else {
            Objects.requireNonNull(unit, "unit is null");
            Objects.requireNonNull(intervalScheduler, "scheduler is null");
            source = new d_2(0L, count - 1L + 0L, Math.max(0L, 0L), Math.max(0L, 1L), unit, intervalScheduler);
        }
        m subscribeScheduler = f.a.t.a.c;
        Objects.requireNonNull(subscribeScheduler, "scheduler is null");
        k_2 subscribed = new f.a.r.e.d.f_2<>(source, subscribeScheduler);
        m observeScheduler = f.a.n.a.a.a();
        int bufferSize = f.a.d_2.a_4;
        f.a.r.b.b.a(bufferSize, "bufferSize");
        UnlockCountdownConsumer onNext = new UnlockCountdownConsumer(this, lockTime);
        f.a.q.b onError = f.a.r.b.a.d;
        f.a.q.a onComplete = f.a.r.b.a.b;
        f.a.q.b onSubscribe = f.a.r.b.a.c;
        f.a.r.d.c_2 observer = new f.a.r.d.c_2<>(onNext, onError, onComplete, onSubscribe);
        Objects.requireNonNull(observer, "observer is null");
        try {
            if (observeScheduler instanceof o) {
                subscribed.a(observer);
            } else {
                m.c_2 worker = observeScheduler.a();
                subscribed.a(new e_2<>(observer, worker, false, bufferSize));
            }
            return;
        } catch (NullPointerException ex) {
            throw ex;
        } catch (Throwable ex) {
            e.i.a.d.k_2.U(ex);
            e.i.a.d.k_2.K(ex);
            NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            npe.initCause(ex);
            throw npe;
        }
    }

    public final void showMessage(boolean hasFail, String message) {
        int colorState = R.color.high_light_text;
        if (hasFail) {
            colorState = R.color.item_desp_text;
        }
        mMessage.setTextColor(getColor(colorState));

        mMessage.setText(message);
    }
}
