// Stand-in for the host SDK's ILifecycleCallback: a plug-in's part of the game Activity's lifecycle.
package com.welretia.sdk;

public interface ILifecycleCallback {
    void onCreate();

    void onCreateView();

    void onStart();

    void onStop();

    void onResume();

    void onPause();

    void onDestroy();

    void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults);
}
