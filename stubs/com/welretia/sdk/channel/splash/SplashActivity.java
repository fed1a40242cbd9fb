// Stand-in for the host SDK's splash screen; only its placement id, set when a splash ad is
// configured, is read by this plug-in.
package com.welretia.sdk.channel.splash;

import android.app.Activity;

public class SplashActivity extends Activity {
    public static String splashPlacementId;
}
