// Stand-in for the host SDK's UserInfo: the player that the channel signed in.
package com.welretia.sdk;

public class UserInfo {
    private final String openId;
    private final String displayName;
    private final String accessToken;

    public UserInfo(String openId, String displayName, String accessToken) {
        this.openId = openId;
        this.displayName = displayName;
        this.accessToken = accessToken;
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

    @Override
    public String toString() {
        return "UserInfo{openId=" + openId + ", displayName=" + displayName + ", accessToken=" + accessToken + "}";
    }
}
