// Stand-in for the host SDK's IAdsListener: told when a rewarded video has earned its reward.
package com.welretia.sdk;

public interface IAdsListener {
    void onAdsComplete();
}
