// Stand-in for HMS Account's AuthHuaweiId: a signed-in account, and whether its owner is an adult.
package com.huawei.hms.support.hwid.result;

import java.io.Serializable;

public class AuthHuaweiId implements Serializable {
    private final String openId;
    private final String displayName;
    private final String accessToken;
    private final boolean adult;

    public AuthHuaweiId(String openId, String displayName, String accessToken, boolean adult) {
        this.openId = openId;
        this.displayName = displayName;
        this.accessToken = accessToken;
        this.adult = adult;
    }

    public String getOpenId() {
        return openId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public boolean isAdult() {
        return adult;
    }
}
