package com.melteren.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import com.melteren.account.ui.activity.LunchActivity;
import com.melteren.account.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends TestSupport {

    @Test
    public void launchOpensMainWithTabsBothWaysAndBackTwiceExits() {
        LunchActivity lunch = Robolectric.buildActivity(LunchActivity.class).setup().get();
        assertNotNull(App.appInstance);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(lunch.isFinishing());
        MainActivity main = next(lunch, MainActivity.class);
        assertEquals(0, main.mViewPager.getCurrentItem());
        main.mTabs.check(R.id.rb_share);
        assertEquals(1, main.mViewPager.getCurrentItem());
        main.mViewPager.setCurrentItem(0);
        assertEquals(R.id.rb_home, main.mTabs.getCheckedRadioButtonId());

        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(main.getString(R.string.click_again_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
