/*
 * Adapts the Huawei ad wrapper to the IAds interface. Construction initializes the shared AdSDK on
 * the main thread, and each interface call forwards to the matching AdSDK method.
 */
package com.welretia.sdk.channel.huawei.ad;

import android.app.Activity;

import com.welretia.sdk.WelretiaSDK;
import com.welretia.sdk.IAds;
import com.welretia.sdk.IAdsListener;

/**
 * 广告实现
 */
public class HuaweiAd implements IAds {

    private AdSDK adSDK = AdSDK.getInstance();

    public HuaweiAd(Activity activity) {
        // Runs initSDK on the main thread, which also gives the Handler inside initAd a Looper to
        // bind to.
        WelretiaSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                adSDK.initSDK(activity, WelretiaSDK.getInstance().getSDKParams());
            }
        });
    }

    /**
     * 调用横幅广告 SDK
     */
    @Override
    public void bannerAd() {
        adSDK.loadAndShowBanner();
    }

    /* 调用插屏广告 SDK */
    @Override
    public void interstitialAd() {
        adSDK.showInterstitial();
    }

    /* 调用激励广告 SDK */
    @Override
    public void rewardedVideoAd(IAdsListener listener) {
        adSDK.showRewardVideo(listener);
    }
}
