// Stand-in for HMS's Player.
package com.huawei.hms.jos.games.player;

public class Player {
    private final String openId;
    private final String displayName;
    private final String accessToken;

    public Player(String openId, String displayName, String accessToken) {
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
}
