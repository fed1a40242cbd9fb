/*
 * Tests HuaweiAd the way a host uses it: start initialises WelretiaSDK with the ad ids, optionally
 * runs the plug-in's Application step, builds a plain Activity and a HuaweiAd, then runs the main
 * looper once. Outcomes are read back from Robolectric's log. Ad callbacks logged under
 * "WelretiaSDKHuawei" are counted by exact message, and analytics events under "WelretiaAnalytics"
 * are compared as strings. Banners are found among the direct children of the content view.
 * tearDown resets the static splash placement id that one test sets.
 */
package com.welretia.sdk.channel.huawei.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.huawei.hms.ads.banner.BannerView;
import com.welretia.sdk.SDKParams;
import com.welretia.sdk.WelretiaSDK;
import com.welretia.sdk.channel.splash.SplashActivity;
import com.welretia.sdk.channel.splash.Utils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HuaweiAdTest {
    private Activity activity;

    /** The host: starts with the ad ids, runs the plug-in's Application part if asked, builds HuaweiAd. */
    private HuaweiAd start(boolean appStart, String bannerId) {
        Map<String, String> params = new HashMap<>();
        params.put("Huawei_AD_APPKEY", "app-1");
        params.put("Huawei_AD_BANNER", bannerId);
        params.put("Huawei_AD_INTERSTITIAL", "interstitial-1");
        params.put("Huawei_AD_VIDEO", "video-1");
        // No game listener is passed, because these tests never log in or pay.
        WelretiaSDK.getInstance().init(RuntimeEnvironment.getApplication(), new SDKParams(params), null);
        // Skipping onProxyCreate leaves the ads SDK uninitialised for this application, so every
        // ad load fails with error code 1.
        if (appStart) {
            new HuaweiApplication().onProxyCreate();
        }
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        HuaweiAd ad = new HuaweiAd(activity);
        // Runs only the work that is already due; the splash report three seconds later needs
        // idleFor.
        shadowOf(Looper.getMainLooper()).idle();
        return ad;
    }

    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static List<String> events() {
        return logs("WelretiaAnalytics");
    }

    private static long adLogs(String message) {
        // Counts log lines that equal the message exactly, so each load or failure can be counted.
        return logs("WelretiaSDKHuawei").stream().filter(message::equals).count();
    }

    private List<BannerView> banners() {
        // Only direct children of android.R.id.content are checked.
        ViewGroup content = activity.findViewById(android.R.id.content);
        List<BannerView> banners = new ArrayList<>();
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof BannerView) {
                banners.add((BannerView) content.getChildAt(i));
            }
        }
        return banners;
    }

    @After
    public void tearDown() {
        SplashActivity.splashPlacementId = null;
    }

    @Test
    public void adsLoadOnlyAfterTheAppStartInitialisedHmsAds() {
        // Both starts log within the same test, so the single onAdLoaded after the second start
        // shows that the first start loaded nothing.
        start(false, "banner-1");
        assertEquals(1, adLogs("Interstitial->onAdFailed:1"));
        assertEquals(0, adLogs("Interstitial->onAdLoaded"));

        start(true, "banner-1");
        assertEquals(1, adLogs("Interstitial->onAdLoaded"));
    }

    @Test
    public void setUpLoadsAdsAndReportsTheSplashFlagsOnceAfterThreeSeconds() {
        // The placement id and the "show" and "click" preferences describe a splash ad that was
        // shown and clicked; HuaweiAd reports each flag once, after three seconds, and then sets
        // it back to false.
        SplashActivity.splashPlacementId = "splash-1";
        Utils.initPreferences(RuntimeEnvironment.getApplication());
        Utils.writePreferences("show", true);
        Utils.writePreferences("click", true);

        start(true, "banner-1");
        assertEquals(1, adLogs("Interstitial->onAdLoaded"));
        assertEquals(1, adLogs("videoAd loaded successfully"));
        // Nothing is reported before the three seconds have passed.
        assertTrue(events().isEmpty());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(List.of("开屏-展示 {广告渠道=华为}", "开屏-点击 {广告渠道=华为}"), events());
        assertFalse(Utils.readPreferences("show"));
        assertFalse(Utils.readPreferences("click"));
    }

    @Test
    public void bannerIsPutAtTheBottomAndASecondCallReplacesIt() {
        HuaweiAd ad = start(true, "banner-1");
        // The second call removes the first banner, so one BannerView is left, yet each call logs
        // its own show event.
        ad.bannerAd();
        ad.bannerAd();

        List<BannerView> banners = banners();
        assertEquals(1, banners.size());
        assertEquals("banner-1", banners.get(0).getAdId());
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banners.get(0).getLayoutParams()).gravity);
        assertEquals(List.of("横幅-展示 {广告渠道=华为}", "横幅-展示 {广告渠道=华为}"), events());
    }

    @Test
    public void noBannerIdNoBanner() {
        // An empty Huawei_AD_BANNER adds no view and logs no event.
        start(true, "").bannerAd();

        assertTrue(banners().isEmpty());
        assertTrue(events().isEmpty());
    }

    @Test
    public void interstitialIsShownAndReloadedAfterClose() {
        // The shown interstitial closes at once, and closing loads a new one, so onAdLoaded is
        // logged twice.
        start(true, "banner-1").interstitialAd();

        assertEquals(List.of("插屏-展示 {广告渠道=华为}"), events());
        assertEquals(2, adLogs("Interstitial->onAdLoaded"));
    }

    @Test
    public void rewardedVideoRewardsTheListenerAndIsReloadedAfterClose() {
        // A one-element array lets the lambda record the reward.
        boolean[] rewarded = {false};
        start(true, "banner-1").rewardedVideoAd(() -> rewarded[0] = true);

        assertTrue(rewarded[0]);
        assertEquals(List.of("激励-展示 {广告渠道=华为}"), events());
        assertEquals(2, adLogs("videoAd loaded successfully"));
    }
}
