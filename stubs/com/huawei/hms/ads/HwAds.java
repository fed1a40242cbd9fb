// Stand-in for HMS Ads' HwAds: remembers the application the ads SDK was initialised in.
package com.huawei.hms.ads;

import android.content.Context;
import android.text.TextUtils;

public class HwAds {
    private static Context application;

    public static void init(Context context) {
        application = context.getApplicationContext();
    }

    /**
     * An ad loads when it has an id and the SDK was initialised in the ad's own application.
     */
    public static boolean canLoad(Context context, String adId) {
        return !TextUtils.isEmpty(adId) && application != null && application == context.getApplicationContext();
    }
}
