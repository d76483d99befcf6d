/*
 * Entry activity for WeChat pay results. On create and on each new intent, it hands the intent to
 * the shared IWXAPI, which calls onReq or onResp. onResp posts PaySuccessEvent only for a pay
 * response with errCode 0, and finishes the activity for every response. The IWXAPI lives in
 * WxApiHolder.INSTANCE and is created here only if no one has created it yet.
 */
package com.melteren.account.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.base.PaySuccessEvent;
import app.sync.WxApiHolder;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat delivers pay results here; a successful pay posts PaySuccessEvent to VipActivity.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lazy creation, so a result that arrives when the holder is empty still has an api to
        // parse it.
        if (WxApiHolder.INSTANCE.api == null) {
            WxApiHolder.INSTANCE.api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        }
        WxApiHolder.INSTANCE.api.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent() calls see this result instead of the one
        // the activity started with.
        setIntent(intent);
        WxApiHolder.INSTANCE.api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Any other response type, or a non-zero errCode such as a cancel or failure, posts
        // nothing.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && resp.errCode == 0) {
            EventBus.getDefault().post(new PaySuccessEvent());
        }
        // Finishes after every response, success or not, so this screen never stays open.
        finish();
    }
}
