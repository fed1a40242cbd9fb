// Stand-in for the host SDK's IAds: the ads a channel plug-in shows for the game.
package com.welretia.sdk;

public interface IAds {
    void bannerAd();

    void interstitialAd();

    void rewardedVideoAd(IAdsListener listener);
}
