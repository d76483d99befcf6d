/*
 * Robolectric tests of the Settings tab: the info screens, external links, the VIP hint and the
 * clear-data confirmation. settings() is also used by PayFeedbackTest. It stores consent so
 * MainActivity opens without the consent dialog, switches to the second tab and returns its
 * SettingFragment, keeping the activity in main for next() and string lookups. The preference keys
 * agree and first_try_vip decide which hint and dialog text appear.
 */
package com.melteren.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.melteren.account.db.AppDatabase;
import com.melteren.account.ui.activity.AboutActivity;
import com.melteren.account.ui.activity.HelpActivity;
import com.melteren.account.ui.activity.MainActivity;
import com.melteren.account.ui.activity.PrivacyPolicyActivity;
import com.melteren.account.ui.activity.UserAgreementActivity;
import com.melteren.account.ui.activity.VipActivity;
import com.melteren.account.ui.fragment.SettingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends TestSupport {
    /**
     * Replaced by each settings() call, so it always refers to the latest built activity.
     */
    static MainActivity main;

    /** A user who accepted the consent dialog opens the Settings tab. */
    static SettingFragment settings() {
        App.appInstance.getSharedPreferences("sp", 0).edit().putBoolean("agree", true).commit();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Checking the second tab moves the pager. idle() runs the pending fragment work so the
        // SettingFragment is attached before the search below.
        main.mTabs.check(R.id.rb_share);
        idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SettingFragment) return (SettingFragment) f;
        }
        throw new AssertionError("no Settings tab");
    }

    static String text(Dialog dialog, int id) {
        // The view must exist and be a TextView; a missing id gives a NullPointerException.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void infoScreensAndLinks() {
        SettingFragment s = settings();
        s.aboutPanel.performClick();
        assertEquals("1.0", next(main, AboutActivity.class).mVersion.getText().toString());
        s.helpPanel.performClick();
        HelpActivity help = next(main, HelpActivity.class);
        assertEquals(main.getString(R.string.help), help.mTopBar.getTopBar().getTitle().toString());
        help.findViewById(R.id.qmui_topbar_item_left_back).performClick();
        assertTrue(help.isFinishing());
        s.userAgreement.performClick();
        assertEquals(main.getString(R.string.user_agreement), next(main, UserAgreementActivity.class).text.getText().toString());
        s.privacyPolicy.performClick();
        assertEquals(main.getString(R.string.privacy_policy_message), next(main, PrivacyPolicyActivity.class).text.getText().toString());

        s.contactUs.performClick();
        Intent mail = app().getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO + " mailto", mail.getAction() + " " + mail.getData().getScheme());
        // The loop covers only the first two links, rate and version check, which both open the
        // store page for this package; contactUs was checked just above.
        View[] links = {s.rate, s.checkVersionPanel, s.contactUs};
        for (int i = 0; i < 2; i++) {
            links[i].performClick();
            assertEquals("market://details?id=com.melteren.account", app().getNextStartedActivity().getDataString());
        }
        // Robolectric now refuses intents that no activity resolves, so every link, mail included,
        // falls back to the share_no_app toast.
        app().checkActivities(true);
        for (View link : links) {
            ShadowToast.reset();
            link.performClick();
            assertEquals(main.getString(R.string.share_no_app), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void trialHintAndClearDataAsksThenDeletesEveryAccount() throws Exception {
        SettingFragment s = settings();
        // 604800000 ms is 7 days. A first launch gets a 7-day trial, so the hint shows today's
        // date plus 7 days.
        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 604800000L));
        assertEquals(String.format(main.getString(R.string.you_are_trial_vip), date), s.vipHint.getText().toString());
        SupportSQLiteDatabase db = AppDatabase.getInstance(main).getOpenHelper().getWritableDatabase();
        // Inserts two rows directly; order is back-quoted because it is an SQL keyword.
        db.execSQL("insert into account (groupId, title, createTime, updateTime, `order`) values (1, 'a', 0, 0, 0), (2, 'b', 0, 0, 0)");

        s.deleteData.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.are_you_sure_clear_data), text(dialog, R.id.message));
        dialog.findViewById(R.id.negative).performClick();
        assertEquals(2, count(db));

        s.deleteData.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        // Waits for the success toast before counting, so the deletion has finished when the rows
        // are checked.
        waitFor(() -> main.getString(R.string.data_is_cleared).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, count(db));
    }

    @Test
    public void noVipHintAndClearDataOffersVip() {
        App.appInstance.getSharedPreferences("sp", 0).edit().putBoolean("first_try_vip", false).commit();
        SettingFragment s = settings();
        assertEquals(main.getString(R.string.join_us), s.vipHint.getText().toString());
        s.deleteData.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.only_vip_can_sync_account), text(dialog, R.id.message));
        dialog.findViewById(R.id.positive).performClick();
        assertEquals(VipActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    static int count(SupportSQLiteDatabase db) {
        // count(*) yields exactly one row, so moveToFirst lands on it; try-with-resources closes
        // the cursor.
        try (Cursor c = db.query("select count(*) from account")) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }
}
