/*
 * Receives the SDK's lifecycle callbacks for one activity. onResume shows the HMS floating buoy
 * window and onPause hides it, so the buoy follows the activity in and out of the foreground. The
 * other callbacks only log or do nothing.
 */
package com.welretia.channel.huawei.common;

import android.app.Activity;
import android.util.Log;

import com.welretia.sdk.ILifecycleCallback;
import com.huawei.hms.jos.games.Games;

public class ILifecycleFragment implements ILifecycleCallback {


    private Activity activity;
    public ILifecycleFragment(Activity activity){
        this.activity=activity;
    }

    @Override
    public void onCreate() {
        Log.d("HuaweiSDK", "LifecycleFragment-onCreate");
    }
    @Override
    public void onCreateView() {
        Log.d("HuaweiSDK", "LifecycleFragment-onCreateView");
    }
    @Override
    public void onStart() {
        Log.d("HuaweiSDK", "LifecycleFragment-onStart");
    }
    @Override
    public void onStop() {

    }
    @Override
    public void onResume() {
        // Both buoy calls fetch the client from the stored activity each time instead of keeping
        // one.
        Games.getBuoyClient(activity).showFloatWindow();
        Log.d("HuaweiSDK", "LifecycleFragment-onResume");
    }
    @Override
    public void onPause() {
        Games.getBuoyClient(activity).hideFloatWindow();
        Log.d("HuaweiSDK", "LifecycleFragment-onPause");
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults){}
}
