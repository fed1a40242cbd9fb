// Stand-in for the host SDK's IApplicationListener: a plug-in's part of the game's Application.
package com.welretia.sdk;

import android.content.Context;
import android.content.res.Configuration;

public interface IApplicationListener {
    void onProxyCreate();

    void onProxyAttachBaseContext(Context base);

    void onProxyConfigurationChanged(Configuration newConfig);

    void onTerminate();
}
