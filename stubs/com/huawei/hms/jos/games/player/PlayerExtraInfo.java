// Stand-in for HMS's PlayerExtraInfo: whether the player is an adult.
package com.huawei.hms.jos.games.player;

public class PlayerExtraInfo {
    private final boolean adult;

    public PlayerExtraInfo(boolean adult) {
        this.adult = adult;
    }

    public boolean getIsAdult() {
        return adult;
    }
}
