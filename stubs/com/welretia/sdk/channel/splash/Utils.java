// Stand-in for the host SDK's splash Utils: the splash screen's "show" and "click" flags, kept in
// SharedPreferences.
package com.welretia.sdk.channel.splash;

import android.content.Context;
import android.content.SharedPreferences;

public class Utils {
    private static SharedPreferences preferences;

    public static void initPreferences(Context context) {
        preferences = context.getSharedPreferences("splash", Context.MODE_PRIVATE);
    }

    public static boolean readPreferences(String key) {
        return preferences.getBoolean(key, false);
    }

    public static void writePreferences(String key, boolean value) {
        preferences.edit().putBoolean(key, value).commit();
    }
}
