// Stand-in for HMS Ads' BannerAdSize: the one banner size the plug-in asks for.
package com.huawei.hms.ads;

public class BannerAdSize {
    public static final BannerAdSize BANNER_SIZE_360_57 = new BannerAdSize();

    private BannerAdSize() {
    }
}
