// Stand-in for the host SDK's analytics: logs each event and its map under the tag "WelretiaAnalytics".
package com.welretia.sdk.plugin;

import android.util.Log;

import java.util.Map;

public class WelretiaAnalytics {
    private static final WelretiaAnalytics instance = new WelretiaAnalytics();

    public static WelretiaAnalytics getInstance() {
        return instance;
    }

    public void event(String name, Map<String, Object> params) {
        Log.i("WelretiaAnalytics", name + " " + params);
    }
}
