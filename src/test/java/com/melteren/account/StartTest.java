/*
 * Robolectric tests of app start-up: the launch screen hands over to MainActivity, the tab buttons
 * and the pager follow each other, and back pressed twice exits. The second test covers the
 * non-cancelable consent dialog shown while "agree" is unset. It checks the dialog's two document
 * links and what accepting or declining does.
 */
package com.melteren.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import android.app.AlertDialog;

import app.prefs.PrefsUtil;

import com.melteren.account.ui.activity.LunchActivity;
import com.melteren.account.ui.activity.MainActivity;
import com.melteren.account.ui.activity.PrivacyPolicyActivity;
import com.melteren.account.ui.activity.UserAgreementActivity;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends TestSupport {

    @Test
    public void launchOpensMainWithTabsBothWaysAndBackTwiceExits() {
        LunchActivity lunch = Robolectric.buildActivity(LunchActivity.class).setup().get();
        assertNotNull(App.appInstance);
        // Runs main-looper tasks due within one second, enough for the launch screen to finish and
        // start MainActivity.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(lunch.isFinishing());
        MainActivity main = next(lunch, MainActivity.class);
        assertEquals(0, main.mViewPager.getCurrentItem());
        // Tab to pager: checking the second button shows page 1. Pager to tab: page 0 checks the
        // home button.
        main.mTabs.check(R.id.rb_share);
        assertEquals(1, main.mViewPager.getCurrentItem());
        main.mViewPager.setCurrentItem(0);
        assertEquals(R.id.rb_home, main.mTabs.getCheckedRadioButtonId());

        // The first back press only warns; the second, sent straight after, finishes the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(main.getString(R.string.click_again_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void consentDialogLinksAcceptAndDecline() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        // The links open their screens while the dialog stays up, so both are checked before
        // accepting.
        dialog.findViewById(R.id.user_agreement).performClick();
        UserAgreementActivity agreement = next(main, UserAgreementActivity.class);
        assertEquals(main.getString(R.string.user_agreement), agreement.text.getText().toString());
        dialog.findViewById(R.id.privacy_policy).performClick();
        PrivacyPolicyActivity policy = next(main, PrivacyPolicyActivity.class);
        assertEquals(main.getString(R.string.privacy_policy_message), policy.text.getText().toString());

        // Accepting dismisses the dialog, stores agree and initialises UMConfigure; a second
        // MainActivity then shows no new dialog.
        dialog.findViewById(2131230983).performClick(); // accept
        assertFalse(dialog.isShowing());
        assertTrue(PrefsUtil.getBoolean(App.appInstance, "agree", false));
        assertTrue(UMConfigure.getInitStatus());
        Robolectric.buildActivity(MainActivity.class).setup();
        assertSame(dialog, ShadowDialog.getLatestDialog()); // no dialog on a later start

        // With consent withdrawn, a new MainActivity shows the dialog again, and declining
        // finishes it.
        PrefsUtil.putBoolean(App.appInstance, "agree", false);
        MainActivity refused = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(2131230956).performClick(); // decline
        assertTrue(refused.isFinishing());
    }
}
