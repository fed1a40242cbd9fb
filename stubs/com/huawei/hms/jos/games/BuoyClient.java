// Stand-in for HMS's BuoyClient: the buoy is a small plain view, tagged "buoy", over the
// Activity's window.
package com.huawei.hms.jos.games;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BuoyClient {
    private static final String TAG = "buoy";
    private final Activity activity;

    BuoyClient(Activity activity) {
        this.activity = activity;
    }

    /**
     * Adds a 48-by-48-pixel coloured view to the decor view instead of HMS's own floating buoy.
     */
    public void showFloatWindow() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (decor.findViewWithTag(TAG) == null) {
            View buoy = new View(activity);
            buoy.setTag(TAG);
            buoy.setBackgroundColor(Color.rgb(207, 10, 44));
            decor.addView(buoy, new FrameLayout.LayoutParams(48, 48, Gravity.START | Gravity.CENTER_VERTICAL));
        }
    }

    public void hideFloatWindow() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View buoy = decor.findViewWithTag(TAG);
        if (buoy != null) {
            decor.removeView(buoy);
        }
    }
}
