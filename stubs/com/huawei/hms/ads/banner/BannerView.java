// Stand-in for HMS Ads' BannerView: a view that, once loaded, reports that it is loaded and shown.
package com.huawei.hms.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.HwAds;

public class BannerView extends FrameLayout {
    private String adId;
    private AdListener adListener;

    public BannerView(Context context) {
        super(context);
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getAdId() {
        return adId;
    }

    /**
     * The size is ignored here; the HMS BannerView uses the size set here for the banner it
     * requests.
     */
    public void setBannerAdSize(BannerAdSize bannerAdSize) {
    }

    public void setBannerRefresh(long seconds) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdParam adParam) {
        if (!HwAds.canLoad(getContext(), adId)) {
            adListener.onAdFailed(AdParam.ErrorCode.INVALID_REQUEST);
            return;
        }
        adListener.onAdLoaded();
        adListener.onAdOpened();
    }

    public void destroy() {
        removeAllViews();
    }
}
