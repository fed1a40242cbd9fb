/*
 * Application lifecycle hook that starts the Huawei ads library with the app's Application during
 * onCreate; the other callbacks do nothing.
 */
package com.welretia.sdk.channel.huawei.ad;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.welretia.sdk.WelretiaSDK;
import com.welretia.sdk.IApplicationListener;
import com.huawei.hms.ads.HwAds;

/**
 * 华为广告的Application监听
 */
public class HuaweiApplication implements IApplicationListener {
    private static final String TAG = "WelretiaSDKHuawei->"+HuaweiApplication.class.getSimpleName();

    /**
     * 在Application的onCreate方法中调用
     */
    @Override
    public void onProxyCreate() {
        Log.d(TAG,"开始初始化华为广告sdk");
        // Passes the Application rather than an Activity, since this runs from
        // Application.onCreate before any Activity exists.
        HwAds.init(WelretiaSDK.getInstance().getApplication());
    }

    @Override
    public void onProxyAttachBaseContext(Context base) {

    }

    @Override
    public void onProxyConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onTerminate() {
    }
}
