/*
 * Robolectric tests for the pattern and fingerprint locks and for when the unlock screen is shown
 * again. A TestScheduler replaces RxJava's computation scheduler, so the lockout countdown moves
 * only through clock. pass moves the main looper, and minuteAway pushes
 * LockScreenActivity.lastExitTime back, because the wall clock does not move. Activity changes are
 * replayed by hand: open builds whatever activity was last started, back returns to the one
 * underneath, and draw feeds touch events to a PatternLockView. start resets the consent
 * preference and the static locked flag before each test, and resetRx restores RxJava afterwards.
 */
package com.melteren.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.melteren.account.ui.activity.AboutActivity;
import com.melteren.account.ui.activity.LunchActivity;
import com.melteren.account.ui.activity.MainActivity;
import com.melteren.account.ui.activity.PatternLockSettingActivity;
import com.melteren.account.ui.activity.UnLockActivity;
import com.melteren.account.ui.fragment.SettingFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.prefs.PrefsUtil;
import app.ui.callback.LockScreenActivity;
import common.util.CommonUtils;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** Pattern lock, fingerprint lock, and the lock-on-return rule they rest on. */
@RunWith(RobolectricTestRunner.class)
public class LocksTest extends TestSupport {
    /**
     * Dots are numbered row * 3 + column. RIGHT runs along the top row and then down to the middle
     * right, which is the "0125" that lockWith stores. WRONG runs down the left column and then to
     * the bottom middle.
     */
    static final int[] RIGHT = {0, 1, 2, 5}, WRONG = {0, 3, 6, 7};
    final TestScheduler clock = new TestScheduler();

    @Before
    public void start() {
        PrefsUtil.putBoolean(App.appInstance, "agree", true);
        // locked is static, so it would otherwise carry over from a previous test in the same JVM.
        LockScreenActivity.locked = false;
        // Every computation-scheduler timer now runs only when clock is advanced or triggered.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
    }

    @After
    public void resetRx() {
        RxJavaPlugins.reset();
    }

    @Test
    public void patternIsSetInSettingsAskedAtStartAndSwitchedOff() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        SettingFragment settings = settings(main.get());
        settings.patternLockPanel.performClick();
        ActivityController<PatternLockSettingActivity> set = open(main, PatternLockSettingActivity.class);
        PatternLockView view = set.get().mPatternLockView;
        // Three dots are too few. After that, RIGHT is asked for again, a different repeat is
        // refused, and RIGHT repeated matches the first drawing and is saved.
        draw(view, 0, 1, 2);
        toast(R.string.pattern_length_not_enough);
        draw(view, RIGHT);
        toast(R.string.retry_pattern);
        draw(view, WRONG);
        toast(R.string.retry_pattern_too_long);
        draw(view, RIGHT);
        toast(R.string.pattern_set_success);
        // The default "0125" is returned only when nothing is stored, so this shows that a value
        // was saved and that it is not the plain digit string.
        assertNotEquals("0125", PrefsUtil.getString(App.appInstance, "patterLockPassword", "0125"));
        back(set, main, null);
        assertTrue(settings.isOpenPatternLock.isChecked());
        main.pause().stop().destroy();

        ActivityController<LunchActivity> lunch = Robolectric.buildActivity(LunchActivity.class).setup();
        // After one second on the looper, LunchActivity is expected to have started MainActivity,
        // which then starts the unlock screen.
        pass(1000);
        main = open(lunch, MainActivity.class);
        ActivityController<UnLockActivity> unlock = open(main, UnLockActivity.class);
        says(unlock.get(), R.string.pattern_auth);
        draw(unlock.get().mPatternLockView, RIGHT);
        says(unlock.get(), R.string.lock_success);
        returnsToMainUnlocked(unlock, main);

        settings = settings(main.get());
        settings.patternLockPanel.performClick();
        // Clicking the panel while the lock is on turns it off in the preferences and in the
        // switch.
        assertFalse(PrefsUtil.getBoolean(App.appInstance, "patternLock", true));
        assertFalse(settings.isOpenPatternLock.isChecked());
    }

    @Test
    public void wrongPatternsFailAndTheFifthLocksInputForAMinuteAlsoAfterReopening() throws Exception {
        lockWith("0125");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ActivityController<UnLockActivity> unlock = open(main, UnLockActivity.class);
        UnLockActivity screen = unlock.get();
        PatternLockView view = screen.mPatternLockView;
        Cleared cleared = new Cleared();
        view.addPatternLockListener(cleared);
        draw(view, WRONG);
        says(screen, R.string.pattern_fail);
        // Half a second after a failed drawing, the pattern is cleared from the view, which the
        // Cleared listener records.
        pass(500);
        assertTrue(cleared.done);
        // Four more failures make five in a row, and that starts the lockout countdown.
        for (int i = 0; i < 4; i++) draw(view, WRONG);
        waitFor(() -> counting(screen));
        says(screen, R.string.time_count, 59);
        draw(view, RIGHT);
        // A correct pattern drawn during the countdown is ignored.
        assertTrue(counting(screen));
        clock.advanceTimeBy(60, TimeUnit.SECONDS);
        idle();
        says(screen, R.string.login_failed_count_full);
        // After the 60 s countdown, a drawing is checked again and fails normally.
        draw(view, WRONG);
        says(screen, R.string.pattern_fail);

        // Five more failures start a new lockout. The reopened unlock screen must still be
        // counting, so the lockout outlives the activity.
        for (int i = 0; i < 5; i++) draw(view, WRONG);
        unlock.pause().stop().destroy();
        main.destroy();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        UnLockActivity again = (unlock = open(main, UnLockActivity.class)).get();
        waitFor(() -> counting(again));
        draw(again.mPatternLockView, RIGHT);
        assertTrue(counting(again));
        unlock.pause().stop();
        // The screen is away for over a minute before it resumes, and the countdown still has to
        // run out on clock before RIGHT unlocks.
        minuteAway();
        unlock.restart().resume();
        clock.advanceTimeBy(60, TimeUnit.SECONDS);
        idle();
        says(again, R.string.login_failed_count_full);
        draw(again.mPatternLockView, RIGHT);
        says(again, R.string.lock_success);
        returnsToMainUnlocked(unlock, main);
    }

    @Test
    public void lockAsksAgainOnlyAfterAMinuteAwayFromTheApp() throws Exception {
        lockWith("0125");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ActivityController<UnLockActivity> unlock = open(main, UnLockActivity.class);
        draw(unlock.get().mPatternLockView, RIGHT);
        returnsToMainUnlocked(unlock, main);

        settings(main.get()).aboutPanel.performClick();
        ActivityController<AboutActivity> about = open(main, AboutActivity.class);
        // Time spent in another screen of the app does not count as leaving it, so going back to
        // main starts nothing.
        minuteAway();
        back(about, main, null);
        assertNull(shadowOf(main.get()).getNextStartedActivity());

        main.pause().stop();
        // A 30 s stop on the looper clock is too short to ask for the pattern again.
        pass(30_000);
        main.restart().resume();
        assertNull(shadowOf(main.get()).getNextStartedActivity());

        main.pause().stop();
        // After more than a minute away, resuming main must start UnLockActivity.
        minuteAway();
        main.restart().resume();
        next(main.get(), UnLockActivity.class);
    }

    @Test
    public void fingerprintIsCheckedInSettingsAndUnlocksAtStart() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        SettingFragment settings = settings(main.get());
        // The shadow sets what the settings screen sees: at first no hardware, then hardware with
        // no enrolled prints, then one enrolled print.
        ShadowFingerprintManager sensor = Shadow.extract(App.appInstance.getSystemService(FingerprintManager.class));
        settings.fingerLockPanel.performClick();
        toast(R.string.no_finger_detector);
        sensor.setIsHardwareDetected(true);
        settings.fingerLockPanel.performClick();
        toast(R.string.no_finger_added);
        sensor.setDefaultFingerprints(1);
        settings.fingerLockPanel.performClick();
        assertTrue(settings.isOpenFingerLock.isChecked());
        main.pause().stop().destroy();

        main = Robolectric.buildActivity(MainActivity.class).setup();
        UnLockActivity screen = open(main, UnLockActivity.class).get();
        // With the fingerprint lock on, the unlock screen shows the finger icon and prompts for a
        // fingerprint. A failed read shows finger_fail, and a successful read unlocks and finishes
        // the screen.
        assertEquals(View.VISIBLE, screen.mFinger.getVisibility());
        says(screen, R.string.fingerprint_auth);
        sensor.authenticationFails();
        says(screen, R.string.finger_fail);
        sensor.authenticationSucceeds();
        says(screen, R.string.lock_success);
        idle();
        assertTrue(screen.isFinishing());
    }

    /** Robolectric's clock moves (the main looper's delayed work runs). */
    static void pass(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static void lockWith(String pattern) {
        // The pattern is stored encrypted with CommonUtils.encrypt under the key the app reads,
        // and the lock flag is switched on.
        PrefsUtil.putString(App.appInstance, "patterLockPassword", CommonUtils.encrypt(pattern));
        PrefsUtil.putBoolean(App.appInstance, "patternLock", true);
    }

    /** A minute and more passes on the wall clock (System.currentTimeMillis, which Robolectric does not move). */
    static void minuteAway() {
        pass(1000);
        LockScreenActivity.lastExitTime -= 61_000;
    }

    /** The unlock screen starts MainActivity (singleTask: the one there comes back); no lock screen follows. */
    static void returnsToMainUnlocked(ActivityController<UnLockActivity> unlock, ActivityController<MainActivity> main) throws Exception {
        // The unlock screen finishes after a delay on the main looper, so 500 ms are run first.
        pass(500);
        assertTrue(unlock.get().isFinishing());
        Intent home = shadowOf(unlock.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Because of singleTask, the intent goes to the existing MainActivity as a new intent
        // instead of building a second one.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, main.get().getPackageManager().getActivityInfo(main.get().getComponentName(), 0).launchMode);
        back(unlock, main, home);
        // No further activity is started, which means main did not lock again after the hand-over.
        assertNull(shadowOf(main.get()).getNextStartedActivity());
    }

    static SettingFragment settings(MainActivity main) {
        // Checking rb_share switches to the Settings tab. Idling lets its fragment be added before
        // the search.
        main.mTabs.check(R.id.rb_share);
        idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SettingFragment) return (SettingFragment) f;
        }
        throw new AssertionError("no Settings tab");
    }

    /** Follows the activity `from` started, in Android's order: from pauses, the new one starts, from stops. */
    static <T extends Activity> ActivityController<T> open(ActivityController<?> from, Class<T> type) {
        Intent intent = shadowOf(from.get()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        from.pause();
        ActivityController<T> to = Robolectric.buildActivity(type, intent).setup();
        from.stop();
        return to;
    }

    /** The top activity finishes and the one under it comes back (with the intent delivered, if any). */
    static void back(ActivityController<?> top, ActivityController<?> under, Intent intent) {
        top.pause();
        under.restart();
        if (intent != null) under.newIntent(intent);
        under.resume();
        top.stop().destroy();
    }

    /** Touches the dots (row * 3 + column; each next to the last) in order. */
    static void draw(PatternLockView view, int... dots) {
        // The view draws a square 3 x 3 grid centred in its bounds, and cell is the side of one
        // grid square.
        float cell = Math.min(view.getWidth(), view.getHeight()) / 3f;
        // The loop runs dots.length + 1 times: DOWN on the first dot, MOVE on each dot after it,
        // then UP repeated on the last dot. For example, d = 5 is at column 2 and row 1, so x =
        // left offset + 2.5 * cell and y = top offset + 1.5 * cell.
        for (int i = 0; i <= dots.length; i++) {
            int d = dots[Math.min(i, dots.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == dots.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
                    (view.getWidth() - 3 * cell) / 2 + cell * (d % 3 + 0.5f), (view.getHeight() - 3 * cell) / 2 + cell * (d / 3 + 0.5f), 0));
        }
        idle();
    }

    /** The countdown is in the message (the ticks run on the test clock). */
    boolean counting(UnLockActivity screen) {
        // triggerActions runs only the work that is due at the current test time. The clock is not
        // moved, so the countdown ticks wait for advanceTimeBy.
        clock.triggerActions();
        idle();
        return screen.mMessage.getText().toString().matches("Try again in \\d+ s");
    }

    static void says(UnLockActivity screen, int res, Object... args) {
        // The expected text is the resource formatted with args, so time_count is given 59 as in
        // the first tick checked.
        assertEquals(screen.getString(res, args), screen.mMessage.getText().toString());
    }

    static void toast(int res) {
        assertEquals(App.appInstance.getString(res), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Records whether the view called onCleared after a drawing. The other callbacks do nothing.
     */
    static class Cleared implements PatternLockViewListener {
        boolean done;
        public void onStarted() { }
        public void onProgress(List<PatternLockView.Dot> p) { }
        public void onComplete(List<PatternLockView.Dot> p) { }
        public void onCleared() { done = true; }
    }
}
