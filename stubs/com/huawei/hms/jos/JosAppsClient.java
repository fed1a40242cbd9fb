// Stand-in for HMS's JosAppsClient: init() starts the game service for the application it runs in.
package com.huawei.hms.jos;

import android.app.Activity;
import android.content.Context;

public class JosAppsClient {
    private static Context application;
    private final Activity activity;

    JosAppsClient(Activity activity) {
        this.activity = activity;
    }

    public void init() {
        application = activity.getApplicationContext();
    }

    public static boolean isInitialised(Context context) {
        return application != null && application == context.getApplicationContext();
    }
}
