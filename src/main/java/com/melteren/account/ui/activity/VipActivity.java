/*
 * Lets the user pick a monthly, quarterly or yearly membership, asks the server to create a WeChat
 * payment order for that plan, and passes the signed order fields to the WeChat SDK. The vipType
 * field ties the steps together: plan clicks set it, the order request sends it, and
 * handlePaySuccessEvent uses it to pick how long to extend the locally stored, encrypted expiry
 * time. After extending the expiry, the activity posts VipBuyEvent, which its own handler receives
 * to show a toast and close the screen. Both handlers work only while the activity is registered
 * with EventBus, from onCreate until onDestroy.
 */
package com.melteren.account.ui.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melteren.account.App;
import com.melteren.account.R;
import com.melteren.account.bean.PayInfo;
import com.melteren.account.net.ApiService;
import com.melteren.account.net.BaseObserver;
import com.melteren.account.net.BaseResponse;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import app.base.PaySuccessEvent;
import app.base.VipBuyEvent;
import app.sync.WxApiHolder;
import app.ui.callback.LockScreenActivity;
import app.ui.callback.VipPriceObserver;
import app.prefs.PrefsUtil;
import common.util.CommonUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Vip界面
 */
public class VipActivity extends LockScreenActivity implements View.OnClickListener {
    public static final int defaultIndex = 0;
    @BindView(R.id.open)
    public View mOpen;
    @BindView(R.id.mouth_vip)
    public LinearLayout mouthVip;
    @BindView(R.id.mouth_vip_source_price)
    public TextView mouthVipSourcePrice;
    @BindView(R.id.mouth_vip_current_price)
    public TextView mouthVipCurrentPrice;
    @BindView(R.id.season_vip)
    public LinearLayout seasonVip;
    @BindView(R.id.season_vip_source_price)
    public TextView seasonVipSourcePrice;
    @BindView(R.id.season_vip_current_price)
    public TextView seasonVipCurrentPrice;
    @BindView(R.id.year_vip)
    public LinearLayout yearVip;
    @BindView(R.id.year_vip_source_price)
    public TextView yearVipSourcePrice;
    @BindView(R.id.year_vip_current_price)
    public TextView yearVipCurrentPrice;
    @BindView(R.id.wx_pay_panel)
    public View wxPayPanel;

    /**
     * Plan key for the current selection, starting as the yearly plan to match the yearVip panel
     * that onCreate highlights; it must equal one of the three strings tested in
     * handlePaySuccessEvent, or a purchase adds no time.
     */
    public String vipType = "year_vip";

    /**
     * Runs on the main thread and extends the membership by the selected plan's length, counted
     * from the later of the stored expiry and now.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePaySuccessEvent(PaySuccessEvent event) {
        long expireTime = 0;
        if ("month_vip".equals(vipType)) {
            // The int product 30*24*60*60 is 2,592,000 and fits, then multiplying by 1000L widens
            // to long; the result 2,592,000,000 ms (30 days) would overflow an int.
            expireTime = 30 * 24 * 60 * 60 * 1000L;
        } else if ("season_vip".equals(vipType)) {
            expireTime = 30 * 24 * 60 * 60 * 1000L * 3;
        } else if ("year_vip".equals(vipType)) {
            // The year is 365 days, 31,536,000,000 ms, not twelve 30-day months; an unknown
            // vipType leaves 0, so expiry only moves up to now.
            expireTime = 365 * 24 * 60 * 60 * 1000L;
        }

        // The stored value is an encrypted decimal millisecond string, so it is decrypted and
        // parsed before comparing.
        long oldExpireTime = CommonUtils.toTimestamp(CommonUtils.decrypt(PrefsUtil.getString2(App.appInstance,
                "vip_expire_time", "")));
        // A lapsed membership restarts from now rather than from the past date; for example, with
        // 10 days left a monthly purchase gives now plus 40 days, but if it expired yesterday it
        // gives now plus 30 days.
        oldExpireTime = oldExpireTime < System.currentTimeMillis() ? System.currentTimeMillis() : oldExpireTime;
        long newExpireTime = oldExpireTime + expireTime;
        // Saved back encrypted in the same format that the read above expects; the type is set to
        // normal, replacing any other stored membership type.
        PrefsUtil.putString(App.appInstance, "vip_expire_time", CommonUtils.encrypt(newExpireTime + ""));
        PrefsUtil.putString(App.appInstance, "vip_type", "normal");
        //宣告本地的升级
        EventBus.getDefault().post(new VipBuyEvent());

        HashMap<String, Object> map = new HashMap<>();
        map.put("type", vipType);
        // The analytics event carries the plan key so that successful payments can be counted per
        // plan.
        MobclickAgent.onEventObject(this, "pay-success", map);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates without a parent and binds before setContentView, so every bound field is set
        // before listeners are attached below.
        View content = LayoutInflater.from(this).inflate(R.layout.activity_vip, null);
        ButterKnife.bind(this, content);
        setContentView(content);
        mOpen.setOnClickListener(this);
        // Needed for both @Subscribe handlers here; onDestroy removes the registration.
        EventBus.getDefault().register(this);
        // setFlags replaces the paint's whole flag set, leaving only strike-through, which crosses
        // out the original prices.
        mouthVipSourcePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        seasonVipSourcePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        yearVipSourcePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Highlights the yearly panel at start so the screen matches the initial vipType.
        yearVip.setBackgroundResource(R.drawable.border_select);
        mouthVip.setOnClickListener(this);
        seasonVip.setOnClickListener(this);
        yearVip.setOnClickListener(this);
        //注册微信支付
        WxApiHolder.INSTANCE.api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        WxApiHolder.INSTANCE.api.registerApp("YOUR_WECHAT_APP_ID");
        // Plan prices load on the io scheduler and are delivered on the main thread to
        // VipPriceObserver, which is given this activity.
        ApiService.get().orderType()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new VipPriceObserver(this));
    }

    /**
     * Because handlePaySuccessEvent posts VipBuyEvent, a completed payment ends here with a toast
     * and the activity closing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleVipBuyEvent(VipBuyEvent event) {
        CommonUtils.showToast(getString(R.string.your_vip_has_granted));
        finish();
    }

    @Override
    public void onClick(View v) {
        // The open button logs an order attempt and requests a payment order for the selected
        // plan; nothing changes locally until a PaySuccessEvent arrives.
        if (v.getId() == R.id.open) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("type", vipType);
            MobclickAgent.onEventObject(this, "create-pay", map);
            ApiService.get().pay(vipType).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<PayInfo>() {
                        @Override
                        public void onSuccess(BaseResponse<PayInfo> data) {
                            // A response that reports failure only shows a toast; on success every
                            // signed field from the server is copied into the WeChat request
                            // unchanged.
                            if (data.isSuccess()) {
                                PayInfo payInfo = data.getData();
                                PayReq payReq = new PayReq();
                                payReq.sign = payInfo.getSign();
                                payReq.prepayId = payInfo.getPrepayId();
                                payReq.partnerId = payInfo.getPartnerId();
                                payReq.appId = payInfo.getAppId();
                                payReq.packageValue = payInfo.getPackageValue();
                                payReq.timeStamp = payInfo.getTimeStamp();
                                payReq.nonceStr = payInfo.getNonceStr();
                                // sendReq only reports whether the request was handed to WeChat,
                                // and that result is only printed; the outcome of the payment
                                // itself is not known here.
                                boolean pay = WxApiHolder.INSTANCE.api.sendReq(payReq);
                                System.out.println("pay " + pay);
                            } else {
                                CommonUtils.showToast("create order failed");
                            }
                        }

                        @Override
                        public void onCodeError(int code, String msg) {
                            CommonUtils.showToast("create order failed:" + code + " msg: " + msg);
                        }

                        @Override
                        public void onFailure(Throwable e, boolean netWorkError) {
                        }
                    });
        } else if (v.getId() == R.id.mouth_vip) {
            // Each plan click highlights exactly one of the three panels and sets vipType to the
            // matching key.
            mouthVip.setBackgroundResource(R.drawable.border_select);
            seasonVip.setBackgroundResource(R.drawable.border_normal);
            yearVip.setBackgroundResource(R.drawable.border_normal);
            vipType = "month_vip";
        } else if (v.getId() == R.id.season_vip) {
            mouthVip.setBackgroundResource(R.drawable.border_normal);
            seasonVip.setBackgroundResource(R.drawable.border_select);
            yearVip.setBackgroundResource(R.drawable.border_normal);
            vipType = "season_vip";
        } else if (v.getId() == R.id.year_vip) {
            mouthVip.setBackgroundResource(R.drawable.border_normal);
            seasonVip.setBackgroundResource(R.drawable.border_normal);
            yearVip.setBackgroundResource(R.drawable.border_select);
            vipType = "year_vip";
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so that events posted after the activity is destroyed no longer reach its
        // handlers.
        EventBus.getDefault().unregister(this);
    }

}
