/*
 * Application entry point: stores itself in appInstance, registers one shared ActivityTracker, and
 * pre-initialises Umeng analytics on every start.
 */
package com.melteren.account;

import android.app.Application;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import app.lib.common.lifecycle.ActivityTracker;
import app.prefs.PrefsUtil;

public class App extends Application {
    public static App appInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        appInstance = this;
        // Register the shared activity tracker only once
        if (ActivityTracker.instance == null) {
            registerActivityLifecycleCallbacks(ActivityTracker.instance = new ActivityTracker());
        }
        UMConfigure.preInit(this, getString(R.string.UM_APPKEY), "yyb");
        // Full init and automatic page collection wait for the saved "agree" flag. It defaults to
        // false, so a fresh install only gets preInit.
        if (PrefsUtil.getBoolean(appInstance, "agree", false)) {
            UMConfigure.init(this, getString(R.string.UM_APPKEY), "yyb", UMConfigure.DEVICE_TYPE_PHONE, "");//第一个参数是上下文，第二个参数是在友盟注册得到的Appkey，第三个参数就是渠道名称，第四个是设备类型，第五个参数是Push推送密钥（可选）
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        }
    }

}
