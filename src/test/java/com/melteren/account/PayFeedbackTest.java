/*
 * Robolectric tests of the feedback screen and the VIP purchase flow, run against an HTTP stub
 * whose address reaches the app through the account.api.host system property. Each test reaches
 * its screen from the Settings tab that SettingsTest.settings() builds. It then checks toasts, the
 * encrypted expiry and plan type in the "sp" preferences, and what the stub recorded. start()
 * clears the EventBus singleton, restoreApi() points the API singleton back at the shared stub,
 * and payment results arrive through the payment SDK's message channel.
 */
package com.melteren.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;

import com.melteren.account.net.ApiService;
import com.melteren.account.stub.ApiStubServer;
import com.melteren.account.ui.activity.FeedbackActivity;
import com.melteren.account.ui.activity.VipActivity;
import com.melteren.account.ui.fragment.SettingFragment;
import com.melteren.account.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import app.sync.WxApiHolder;
import common.util.CommonUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PayFeedbackTest extends TestSupport {
    /**
     * Milliseconds per day, 86,400,000. The final 1000L makes the product long, so multiples such
     * as 90 * DAY = 7,776,000,000 do not overflow int.
     */
    static final long DAY = 24 * 60 * 60 * 1000L;
    ApiStubServer api;

    /** Test-only: drops a singleton (EventBus: screens of earlier tests stay registered; ApiService: built for one host). */
    static void drop(Class<?> type, String field) throws Exception {
        // Clearing the static field makes the next getter call build a new instance. set(null,
        // ...) works only for a static field, and getDeclaredField throws if no field has exactly
        // this name.
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    static void pointApiAt(String url) throws Exception {
        System.setProperty("account.api.host", url);
        drop(ApiService.class, "instance");
    }

    @Before
    public void start() throws Exception {
        api = api();
        // Dropped before each test rather than after, so the bus starts with only the current
        // test's subscribers.
        drop(EventBus.class, "defaultInstance");
    }

    @After
    public void restoreApi() throws Exception {
        // serverErrorCodeThenFailedConnection leaves the API aimed at a stopped stub; resetting
        // here keeps the next test from inheriting that host.
        pointApiAt(api.baseUrl());
    }

    static SharedPreferences sp() {
        return App.appInstance.getSharedPreferences("sp", 0);
    }

    static long expiry() {
        // The expiry is kept encrypted under vip_expire_time. decrypt recovers the text and
        // toTimestamp turns it into epoch milliseconds, the unit the DAY arithmetic assumes.
        return CommonUtils.toTimestamp(CommonUtils.decrypt(sp().getString("vip_expire_time", "")));
    }

    static String vipHint() {
        return String.format(App.appInstance.getString(R.string.you_are_vip), new SimpleDateFormat("yyyy-MM-dd").format(new Date(expiry())));
    }

    /** WeChat's answer, sent through the SDK's own channel to WXPayEntryActivity. */
    static void deliverPay(int errCode) {
        // Builds a PayResp carrying only errCode, 0 for a completed payment and -1 for a failed
        // one in these tests. It writes the response into a bundle addressed to WXPayEntryActivity
        // in this package and sends it.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        args.targetPkgName = App.appInstance.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        assertTrue(MMessageActV2.send(App.appInstance, args));
        // Replays the started intent into a real WXPayEntryActivity, which must already be
        // finishing after setup: it handles the response and closes in one pass.
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, app().getNextStartedActivity()).setup().get().isFinishing());
    }

    static VipActivity openVip(SettingFragment s) {
        s.openVip.performClick();
        return next(s.getActivity(), VipActivity.class);
    }

    @Test
    public void feedbackCountsRefusesEmptyAndSends() throws Exception {
        SettingFragment s = SettingsTest.settings();
        s.feedbackPanel.performClick();
        FeedbackActivity feedback = next(s.getActivity(), FeedbackActivity.class);
        feedback.mSubmit.performClick();
        assertEquals(feedback.getString(R.string.empty_feedback), ShadowToast.getTextOfLatestToast());
        feedback.mContent.setText("Great app");
        assertEquals("9/200", feedback.mWordCount.getText().toString());
        feedback.mSubmit.performClick();
        waitFor(feedback::isFinishing);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        assertEquals("Great app", api.feedback().get(api.feedback().size() - 1));
        // Exactly one POST was logged, so the earlier empty submit sent no request.
        assertEquals(1, ShadowLog.getLogsForTag("InterceptorUtil").stream().filter(l -> l.msg.contains("--> POST")).count());
    }

    @Test
    public void vipPlansPickOpenUnpaidThenPayResults() throws Exception {
        SettingFragment s = SettingsTest.settings();
        VipActivity vip = openVip(s);
        waitFor(() -> vip.yearVipCurrentPrice.length() > 0);
        assertEquals("18.00 12.00 48.00 30.00 168.00 68.00", String.join(" ", vip.mouthVipSourcePrice.getText(),
                vip.mouthVipCurrentPrice.getText(), vip.seasonVipSourcePrice.getText(), vip.seasonVipCurrentPrice.getText(),
                vip.yearVipSourcePrice.getText(), vip.yearVipCurrentPrice.getText()));
        assertTrue((vip.yearVipSourcePrice.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        vip.seasonVip.performClick();
        assertEquals(R.drawable.border_select, shadowOf(vip.seasonVip.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.border_normal, shadowOf(vip.yearVip.getBackground()).getCreatedFromResId());

        IWXAPI wx = WxApiHolder.INSTANCE.api; // records what reaches the real SDK's sendReq
        List<Object> sendReq = new ArrayList<>();
        // Dynamic proxy that forwards every call to the original API; for sendReq it also records
        // the request and the returned value, leaving sendReq as [PayReq, result].
        WxApiHolder.INSTANCE.api = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (p, m, a) -> {
            Object r = m.invoke(wx, a);
            if (m.getName().equals("sendReq")) Collections.addAll(sendReq, a[0], r);
            return r;
        });
        long trial = expiry();
        vip.mOpen.performClick();
        waitFor(() -> !sendReq.isEmpty());
        ApiStubServer.Order order = api.orders().get(api.orders().size() - 1);
        assertEquals("season_vip", order.plan.vipType);
        PayReq req = (PayReq) sendReq.get(0);
        // One concatenated comparison checks the prepay id and signature handed to the SDK against
        // the stub's order, and that sendReq returned false.
        assertEquals(order.payInfo.prepayId + order.payInfo.sign + false, req.prepayId + req.sign + sendReq.get(1));
        // A failed payment changes nothing: same expiry, plan type still "try", and the VIP screen
        // stays open.
        deliverPay(-1);
        assertEquals(trial, expiry());
        assertEquals("try", sp().getString("vip_type", null));
        assertFalse(vip.isFinishing());

        deliverPay(0);
        // Success adds the season plan's 90 days to the trial expiry, so T becomes T +
        // 7,776,000,000 ms. It also sets the plan type to normal, toasts, closes the screen and
        // updates the Settings hint.
        assertEquals(trial + 90 * DAY, expiry());
        assertEquals("normal", sp().getString("vip_type", null));
        assertEquals(vip.getString(R.string.your_vip_has_granted), ShadowToast.getTextOfLatestToast());
        assertTrue(vip.isFinishing());
        assertEquals(vipHint(), s.vipHint.getText().toString());
    }

    @Test
    public void payAfterTrialCountsFromNow() {
        sp().edit().putBoolean("first_try_vip", false).commit();
        SettingFragment s = SettingsTest.settings();
        assertEquals(s.getString(R.string.join_us), s.vipHint.getText().toString());
        VipActivity vip = openVip(s);
        vip.mouthVip.performClick();
        long before = System.currentTimeMillis();
        deliverPay(0);
        assertTrue(expiry() >= before + 30 * DAY && expiry() <= System.currentTimeMillis() + 30 * DAY);
        assertEquals(vipHint(), s.vipHint.getText().toString());
    }

    @Test
    public void serverErrorCodeThenFailedConnection() throws Exception {
        ApiStubServer noPlans = new ApiStubServer(0, Files.write(Files.createTempFile("plans", ".json"), "[]".getBytes()));
        noPlans.start();
        pointApiAt(noPlans.baseUrl());
        SettingFragment s = SettingsTest.settings();
        VipActivity vip = openVip(s);
        vip.mOpen.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("create order failed:400 msg: unknown vipType: year_vip", ShadowToast.getTextOfLatestToast());

        noPlans.stop();
        ShadowToast.reset();
        s.feedbackPanel.performClick();
        FeedbackActivity feedback = next(s.getActivity(), FeedbackActivity.class);
        feedback.mContent.setText("Great app");
        feedback.mSubmit.performClick();
        waitFor(() -> ShadowLog.getLogsForTag("InterceptorUtil").stream().anyMatch(l -> l.msg.contains("HTTP FAILED")));
        // The failure log can appear before the app's failure handling has run; the pause and
        // idle() let queued main-thread work finish before the checks.
        Thread.sleep(200);
        idle();
        assertFalse(feedback.isFinishing());
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
