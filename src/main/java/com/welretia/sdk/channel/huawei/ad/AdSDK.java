/*
 * Wraps the Huawei HMS ads library in one process-wide instance that shows banner, interstitial
 * and rewarded video ads and reports their shows, clicks and closes to WelretiaAnalytics. initSDK
 * must be called first. It stores the activity, reads the four ad IDs from SDKParams, creates the
 * interstitial and rewarded ad objects, and then starts loading both. The public show methods use
 * those objects, and when no ad is loaded yet they start a load instead of showing one.
 * Interstitial and rewarded ads start a new load each time one is closed, and every analytics
 * event shares the one eventParams map that tags the channel.
 */
package com.welretia.sdk.channel.huawei.ad;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.welretia.sdk.IAdsListener;
import com.welretia.sdk.SDKParams;
import com.welretia.sdk.channel.splash.SplashActivity;
import com.welretia.sdk.channel.splash.Utils;
import com.welretia.sdk.plugin.WelretiaAnalytics;
import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.InterstitialAd;
import com.huawei.hms.ads.banner.BannerView;
import com.huawei.hms.ads.reward.Reward;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.reward.RewardAdLoadListener;
import com.huawei.hms.ads.reward.RewardAdStatusListener;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Singleton whose fields hold state shared by every caller of getInstance, so a second initSDK
 * call replaces the activity, IDs and ad objects for all of them.
 */
public class AdSDK {
    private static final String TAG = "WelretiaSDKHuawei";

    /**
     * App ID
     */
    private String appKey;
    /**
     * 横幅广告位ID
     */
    private String bannerAdPosId;
    /**
     * 插屏广告位ID
     */
    private String interstitialAdPosId;

    /**
     * 激励视频广告位ID
     */
    private String videoAdPosId;

    /**
     * Activity given to initSDK; it is used to build every ad object, to find the content view for
     * the banner and to show ads, so it must be set before any other method runs.
     */
    private Activity context;
    /**
     * The current banner and the content layout it was added to; destroyBanner needs both to
     * remove the previous banner before a new one is built.
     */
    private BannerView bannerView;
    private FrameLayout adFrameLayout;

    private InterstitialAd interstitialAd;

    /**
     * Holder idiom: the JVM creates the instance when getInstance first touches Holder, and class
     * initialization makes that creation thread-safe.
     */
    private static class Holder {
        private static final AdSDK instance = new AdSDK();
    }

    /**
     * 统计事件参数
     */
    private Map<String, Object> eventParams;

    public static AdSDK getInstance() {
        return Holder.instance;
    }

    /**
     * Private so that getInstance is the only way to reach the instance.
     */
    private AdSDK() {

    }

    /**
     * 初始化广告SDK
     *
     * @param activity  当前Activity
     * @param sdkParams SDK参数
     */
    public void initSDK(Activity activity, SDKParams sdkParams) {
        // The order matters: initAd builds interstitialAd and rewardAd from this activity, and
        // loadAd then loads into those objects and creates eventParams.
        context = activity;
        parseSDKParams(sdkParams);
        initAd();
        loadAd();
    }

    /**
     * 初始化广告
     */
    private void initAd() {
        Log.d(TAG, "initAd");
        /* 延迟上报开屏广告的展示和点击统计 */
        if (SplashActivity.splashPlacementId != null && SplashActivity.splashPlacementId.length() > 0) {
            // A Handler with no arguments binds to the calling thread's Looper, so initSDK must
            // run on a thread that has one. After 3000 ms eventParams has already been set by loadAd.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Reads the flags the splash screen stored. Each flag found true sends one
                    // analytics event and is reset to false, so the same show or click is not
                    // reported again on the next init.
                    Utils.initPreferences(context);
                    boolean show = Utils.readPreferences("show");
                    if (show) {
                        WelretiaAnalytics.getInstance().event("开屏-展示", eventParams);
                        Utils.writePreferences("show", false);
                    }
                    final boolean click = Utils.readPreferences("click");
                    if (click) {
                        WelretiaAnalytics.getInstance().event("开屏-点击", eventParams);
                        Utils.writePreferences("click", false);
                    }
                }
            }, 3000);
        }

        /* 初始化插屏广告 */
        initInterstitial();
        /* 初始化激励视频广告 */
        initRewardVideo();
    }

    /**
     * 立即加载广告
     */
    protected void loadAd() {
        // eventParams is created here, after initAd, so every analytics event below depends on loadAd
        // having run.
        eventParams = new HashMap<>();
        // Every event carries this channel tag; since the map is shared, a key added here appears
        // in all events.
        eventParams.put("广告渠道", "华为");
        /* 加载插屏广告 */
        loadInterstitial();
        /* 加载激励视频广告 */
        loadRewardVideo();
    }

    /**
     * 解析广告参数 appKey、bannerAdPosId、interstitialAdPosId、videoAdPosId
     *
     * @param sdkParams 广告参数
     */
    private void parseSDKParams(SDKParams sdkParams) {
        // Each key names one ID. The load methods test the banner, interstitial and video IDs with
        // TextUtils.isEmpty and skip loading when an ID is null or empty.
        appKey = sdkParams.getString("Huawei_AD_APPKEY");
        bannerAdPosId = sdkParams.getString("Huawei_AD_BANNER");
        interstitialAdPosId = sdkParams.getString("Huawei_AD_INTERSTITIAL");
        videoAdPosId = sdkParams.getString("Huawei_AD_VIDEO");

        Log.d(TAG, String.format(Locale.CHINA, "appKey=%s\nbannerAdPosId=%s\ninterstitialAdPosId=%s\nvideoAdPosId=%s\n",
                appKey, bannerAdPosId, interstitialAdPosId, videoAdPosId));
    }

    /**
     * 加载并显示横幅广告
     */
    public void loadAndShowBanner() {
        Log.d(TAG, "loadBanner，bannerAdPosId:" + bannerAdPosId);

        // TextUtils.isEmpty is true for null and for length 0, so a missing ID returns here before
        // any view is made.
        if (TextUtils.isEmpty(bannerAdPosId) || bannerAdPosId.length() <= 0) {
            Log.e(TAG, "bannerAdPosId is null,bannerAdPosId loading failed");
            return;
        }
        // Removes any earlier banner, so repeated calls replace it instead of stacking views.
        destroyBanner();

        bannerView = new BannerView(context);
        bannerView.setAdId(bannerAdPosId);
        bannerView.setBannerAdSize(BannerAdSize.BANNER_SIZE_360_57);
        // Asks the library to refresh the banner creative every 60 seconds while it is shown.
        bannerView.setBannerRefresh(60);
        bannerView.setAdListener(bannerAdListener);

        // android.R.id.content is the activity's root content FrameLayout, so the banner overlays
        // the app's own layout, pinned to the bottom edge by the gravity below.
        adFrameLayout = context.findViewById(android.R.id.content);
        // Add the ad display container to the layout.
        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;

        adFrameLayout.addView(bannerView, layoutParams);
        /* 加载横幅 */
        AdParam adParam = new AdParam.Builder().build();
        // Loading starts only after the view is attached; bannerAdListener then reports the
        // results.
        bannerView.loadAd(adParam);

    }

    /**
     * Banner callbacks: only opened, clicked and closed send analytics, and a show is counted at
     * onAdOpened; a load failure is only logged with the library's error code.
     */
    private final AdListener bannerAdListener = new AdListener() {
        @Override
        public void onAdLoaded() {
            Log.d(TAG, "Banner->onAdLoaded");
        }

        @Override
        public void onAdFailed(int errorCode) {
            Log.d(TAG, "Banner->onAdFailed:" + errorCode);
        }

        @Override
        public void onAdOpened() {
            Log.d(TAG, "Banner->onAdOpened");
            WelretiaAnalytics.getInstance().event("横幅-展示", eventParams);
        }

        @Override
        public void onAdClicked() {
            Log.d(TAG, "Banner->onAdClicked");
            WelretiaAnalytics.getInstance().event("横幅-点击", eventParams);
        }

        @Override
        public void onAdLeave() {
            Log.d(TAG, "Banner->onAdLeave");
        }

        @Override
        public void onAdClosed() {
            Log.d(TAG, "Banner->onAdClosed");
            WelretiaAnalytics.getInstance().event("横幅-关闭", eventParams);
        }
    };

    /**
     * 销毁横幅广告
     */
    private void destroyBanner() {
        Log.d(TAG, "destroyBanner");
        // adFrameLayout is assigned in loadAndShowBanner just before bannerView is added to it, so
        // whenever bannerView is non-null the layout is set too.
        if (bannerView != null) {
            adFrameLayout.removeView(bannerView);
            bannerView.destroy();
        }
    }


    /**
     * 初始化插屏广告
     */
    private void initInterstitial() {
        Log.d(TAG, "initInterstitial");
        // Built even when interstitialAdPosId is empty; loadInterstitial then refuses to load, so
        // the isLoaded check in showInterstitial stays false.
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdId(interstitialAdPosId);


        interstitialAd.setAdListener(interstitialAdListener);
    }

    /**
     * 加载插屏广告
     */
    private void loadInterstitial() {
        Log.d(TAG, "loadInterstitial，interstitialAdPosId:" + interstitialAdPosId);
        if (TextUtils.isEmpty(interstitialAdPosId) || interstitialAdPosId.length() <= 0) {
            Log.e(TAG, "interstitialAdPosId is null,InterstitialAd loading failed");
            return;
        }

        AdParam adParam = new AdParam.Builder().build();
        interstitialAd.loadAd(adParam);
    }

    /**
     * 展示插屏广告
     */
    public void showInterstitial() {
        Log.d(TAG, "showInterstitial");
        // The null check covers calls made before initSDK. When no ad is loaded yet, this call
        // only starts a load, and a later call can show the result.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            Log.d(TAG, "showInterstitial");
            interstitialAd.show(context);
        } else {
            Log.d(TAG, "Ad did not load,InterstitialAd display failed,Start loading InterstitialAd.");
            // 加载插屏广告
            loadInterstitial();
        }
    }

    /**
     * Interstitial impressions are counted in onAdImpression rather than onAdOpened, unlike the
     * banner. onAdClosed starts the next load so that another ad can be shown.
     */
    private final AdListener interstitialAdListener = new AdListener() {
        @Override
        public void onAdLoaded() {
            Log.d(TAG, "Interstitial->onAdLoaded");
        }

        @Override
        public void onAdFailed(int errorCode) {
            Log.e(TAG, "Interstitial->onAdFailed:" + errorCode);
        }

        @Override
        public void onAdClosed() {
            Log.d(TAG, "Interstitial->onAdClosed");
            loadInterstitial();
        }

        @Override
        public void onAdClicked() {
            Log.d(TAG, "Interstitial->onAdClicked");
            WelretiaAnalytics.getInstance().event("插屏-点击", eventParams);
        }

        @Override
        public void onAdLeave() {
            Log.d(TAG, "Interstitial->onAdLeave");
        }

        @Override
        public void onAdOpened() {
            Log.d(TAG, "Interstitial->onAdOpened");
        }

        @Override
        public void onAdImpression() {
            Log.d(TAG, "Interstitial->onAdImpression");
            WelretiaAnalytics.getInstance().event("插屏-展示", eventParams);
        }
    };

    /**
     * Created in initRewardVideo and created again in loadRewardVideo if it is null.
     */
    private RewardAd rewardAd;

    /**
     * 初始化激励视频
     */
    private void initRewardVideo() {
        Log.d(TAG, "initRewardVideo");
        // Constructed with videoAdPosId even when that ID is empty; the emptiness check happens
        // only in loadRewardVideo.
        rewardAd = new RewardAd(context, videoAdPosId);
    }

    /**
     * 加载激励视频
     */
    private void loadRewardVideo() {
        Log.d(TAG, "loadRewardVideo，videoAdPosId:" + videoAdPosId);
        if (TextUtils.isEmpty(videoAdPosId) || videoAdPosId.length() <= 0) {
            Log.e(TAG, "videoAdPosId is null,videoAd loading failed");
            return;
        }

        if (rewardAd == null) {
            rewardAd = new RewardAd(context, videoAdPosId);
        }
        // Load results are only logged; a failed load is not retried here, and the next
        // showRewardVideo call or ad close starts another load.
        RewardAdLoadListener listener = new RewardAdLoadListener() {
            @Override
            public void onRewardedLoaded() {
                Log.d(TAG,"videoAd loaded successfully");
            }

            @Override
            public void onRewardAdFailedToLoad(int errorCode) {
                Log.e(TAG,"videoAd loading failed，errorCode:"+errorCode+",Please reload the rewardAd");
            }
        };
        AdParam adParam = new AdParam.Builder().build();
        rewardAd.loadAd(adParam, listener);
    }

    /**
     * 展示激励视频
     *
     */
    public void showRewardVideo(IAdsListener listener) {


        Log.d(TAG, "showRewardVideo");
        // rewardAd must already exist, so initSDK must have run. When no ad is loaded, the
        // caller's listener gets no callback and only a new load starts.
        if (rewardAd.isLoaded()) {
            rewardAd.show(context, new RewardAdStatusListener() {
                @Override
                public void onRewardAdOpened() {
                    Log.d(TAG, "showRewardVideo -> onRewardAdOpened");
                    WelretiaAnalytics.getInstance().event("激励-展示", eventParams);
                }

                @Override
                public void onRewardAdFailedToShow(int errorCode) {
                    Log.d(TAG, "showRewardVideo -> onRewardAdFailedToShow:" + errorCode);
                }

                @Override
                public void onRewardAdClosed() {
                    Log.d(TAG, "showRewardVideo -> onRewardAdClosed");
                    // 加载激励视频广告
                    loadRewardVideo();
                }

                @Override
                public void onRewarded(Reward reward) {
                    Log.d(TAG, "showRewardVideo -> onRewarded");
                    // The caller hears only of an earned reward; open, close and show-failure
                    // events stay inside this class.
                    listener.onAdsComplete();
                }
            });

        } else {
            Log.d(TAG, "Ad did not load,rewardAd display failed,Start loading rewardAd.");
            // 加载激励视频广告
            loadRewardVideo();
        }
    }


    /**
     * Looks up a resource ID by name and type in the activity's own package; getIdentifier returns
     * 0 when nothing matches.
     */
    private int getResourcesId(String resourceName, String resourceType) {
        return context.getResources().getIdentifier(resourceName, resourceType, context.getPackageName());
    }

}
