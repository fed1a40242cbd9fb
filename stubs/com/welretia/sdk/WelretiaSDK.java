// Stand-in for the host game SDK that loads this plug-in (not in this repository): started by the
// game with its Application, its SDKParams and a listener; runs work on the main thread, calls a
// plug-in's ILifecycleCallback on its Activity's lifecycle and hands login and pay results to the game.
package com.welretia.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class WelretiaSDK {
    private static final WelretiaSDK instance = new WelretiaSDK();
    private Application application;
    private SDKParams sdkParams;
    private GameListener gameListener;

    /** What the game hears from the SDK. */
    public interface GameListener {
        void onLoginResult(UserInfo userInfo);

        void onPayResult(boolean success, String message);
    }

    public static WelretiaSDK getInstance() {
        return instance;
    }

    public void init(Application application, SDKParams sdkParams, GameListener gameListener) {
        this.application = application;
        this.sdkParams = sdkParams;
        this.gameListener = gameListener;
    }

    public Application getApplication() {
        return application;
    }

    public SDKParams getSDKParams() {
        return sdkParams;
    }

    public void runOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public void addLifecycleCallback(Activity activity, ILifecycleCallback callback) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
                if (a == activity) {
                    callback.onCreate();
                }
            }

            @Override
            public void onActivityStarted(Activity a) {
                if (a == activity) {
                    callback.onStart();
                }
            }

            @Override
            public void onActivityResumed(Activity a) {
                if (a == activity) {
                    callback.onResume();
                }
            }

            @Override
            public void onActivityPaused(Activity a) {
                if (a == activity) {
                    callback.onPause();
                }
            }

            @Override
            public void onActivityStopped(Activity a) {
                if (a == activity) {
                    callback.onStop();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
                if (a == activity) {
                    callback.onDestroy();
                }
            }
        });
    }

    public void onLoginResult(UserInfo userInfo) {
        gameListener.onLoginResult(userInfo);
    }

    public void onPayResult(boolean success, String message) {
        gameListener.onPayResult(success, message);
    }
}
