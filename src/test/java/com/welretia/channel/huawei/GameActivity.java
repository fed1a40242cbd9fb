package com.welretia.channel.huawei;

import android.app.Activity;
import android.content.Intent;

/**
 * The game's Activity, as a game builds it: it hands its results on to the channel.
 */
public class GameActivity extends Activity {
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        HuaweiSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}
