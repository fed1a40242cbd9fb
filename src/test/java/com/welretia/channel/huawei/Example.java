/*
 * Runs the whole flow once, in the order a game would: server, WelretiaSDK with ad ids and a
 * listener, the plug-in's Application step, the game Activity, ads, the channel, then login, three
 * ads and a payment. Results are printed rather than asserted; the printed analytics lines come
 * from the "WelretiaAnalytics" log tag.
 */
package com.welretia.channel.huawei;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.welretia.sdk.SDKParams;
import com.welretia.sdk.UserInfo;
import com.welretia.sdk.WelretiaSDK;
import com.welretia.sdk.channel.huawei.ad.HuaweiAd;
import com.welretia.sdk.channel.huawei.ad.HuaweiApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.Map;

import server.StandInServer;

/**
 * The example: plays the game's and the host's part. Run it with {@code mvn test -Dtest=Example}.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void play() throws Exception {
        // Started before any SDK call, as HuaweiSDKTest does for the tests that check the time or
        // verify purchases.
        StandInServer.start();
        Map<String, String> params = new HashMap<>();
        params.put("Huawei_AD_APPKEY", "example-app");
        params.put("Huawei_AD_BANNER", "example-banner");
        params.put("Huawei_AD_INTERSTITIAL", "example-interstitial");
        params.put("Huawei_AD_VIDEO", "example-video");
        // The four keys are the ad ids that HuaweiAd reads; the listener prints each login and
        // each payment result.
        WelretiaSDK.getInstance().init(RuntimeEnvironment.getApplication(), new SDKParams(params),
                new WelretiaSDK.GameListener() {
                    @Override
                    public void onLoginResult(UserInfo userInfo) {
                        System.out.println("login: " + userInfo);
                    }

                    @Override
                    public void onPayResult(boolean success, String message) {
                        System.out.println("pay: " + (success ? "succeeded " : "failed ") + message);
                    }
                });
        // This has to come before HuaweiAd is built; HuaweiAdTest shows that without it every ad
        // fails to load with error code 1.
        new HuaweiApplication().onProxyCreate();
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        HuaweiAd ad = new HuaweiAd(activity);
        HuaweiSDK.getInstance().init(activity);
        // Runs the main-looper work posted during Activity setup and channel init.
        shadowOf(Looper.getMainLooper()).idle();

        HuaweiSDK.getInstance().login();
        // This is null when the sign-in finished without a screen, which HuaweiSDKTest shows
        // happens once an account is already signed in.
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        if (signIn != null) {
            System.out.println("the sign-in screen opens; the player signs in");
            // GameActivity forwards this result to HuaweiSDK.onActivityResult with request code
            // 200.
            shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK,
                    HuaweiIdAuthManager.signInResult(new AuthHuaweiId("example-open-id", "Example Player", "example-token", true)));
        }

        ad.bannerAd();
        ad.interstitialAd();
        ad.rewardedVideoAd(() -> System.out.println("rewarded video: reward granted"));
        HuaweiSDK.getInstance().pay("example-coins", "example-order");
        ShadowActivity.IntentForResult purchase = shadowOf(activity).getNextStartedActivityForResult();
        System.out.println("the purchase screen opens; the stand-in store answers unpaid");
        // RESULT_OK is passed, but HuaweiSDK reads only the return code inside the Intent. Since
        // IapClient.payNextPurchase was not called, the game is told the payment failed.
        shadowOf(activity).receiveResult(purchase.intent, Activity.RESULT_OK, purchase.intent);

        for (ShadowLog.LogItem event : ShadowLog.getLogsForTag("WelretiaAnalytics")) {
            System.out.println("ad event: " + event.msg);
        }
    }
}
