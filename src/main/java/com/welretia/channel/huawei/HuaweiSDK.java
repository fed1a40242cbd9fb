package com.welretia.channel.huawei;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.welretia.channel.huawei.common.ILifecycleFragment;
import com.welretia.channel.huawei.task.HuaweiTask;
import com.welretia.sdk.UserInfo;
import com.welretia.sdk.WelretiaSDK;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

/**
 * 华为渠道：宿主用游戏的Activity启动它，并把该Activity的onActivityResult转给它
 */
public class HuaweiSDK {
    private static HuaweiSDK instance;
    private Activity activity;
    private HuaweiTask huaweiTask;

    public static HuaweiSDK getInstance() {
        if (instance == null) {
            instance = new HuaweiSDK();
        }
        return instance;
    }

    /**
     * 渠道初始化
     */
    public void init(Activity activity) {
        this.activity = activity;
        huaweiTask = new HuaweiTask(activity);
        initHuawei();
        // 浮标：Activity onResume时显示，onPause时隐藏
        WelretiaSDK.getInstance().addLifecycleCallback(activity, new ILifecycleFragment(activity));
    }

    /**
     * 初始化华为游戏服务
     */
    public void initHuawei() {
        Log.d("HuaweiSDK", "initHuawei");
        JosApps.getJosAppsClient(activity).init();
    }

    /**
     * 登陆：先静默登陆，失败后拉起登陆界面
     */
    public void login() {
        huaweiTask.signInNewWay(new HuaweiTask.SignCallback() {
            @Override
            public void onResult(AuthHuaweiId authHuaweiId) {
                onSignIn();
            }
        });
    }

    /**
     * 登陆成功后获取玩家信息，交给游戏
     */
    private void onSignIn() {
        huaweiTask.obtainPlayerInfo(new HuaweiTask.PlayerInfoCallback() {
            @Override
            public void onResult(UserInfo userInfo) {
                WelretiaSDK.getInstance().onLoginResult(userInfo);
                huaweiTask.addAntiaddiction();
            }
        });
    }

    /**
     * 登出，之后退出游戏
     */
    public void logout() {
        huaweiTask.signOut();
    }

    /**
     * 游戏Activity的onActivityResult
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 200) {//登陆界面
            if (huaweiTask.checkInfo(data)) {
                onSignIn();
            }
        }
    }
}
