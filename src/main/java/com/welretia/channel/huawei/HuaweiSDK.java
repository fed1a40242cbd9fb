/*
 * Connects a host game to Huawei sign-in, anti-addiction and in-app purchase services. init stores
 * the game Activity, builds the task helper and starts game services; login and a request-code-200
 * result both lead to onSignIn, which reports the player and then replays owned purchases. pay
 * stores the game order before the purchase screen opens, and results for codes 400 and 401 return
 * through onActivityResult. verifyPurchase sends purchase data, signature and stored order to a
 * background HuaweiThread, whose reply on the main thread decides whether the item is consumed.
 * init must run first, because every other method uses the activity and task it sets.
 */
package com.welretia.channel.huawei;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.welretia.channel.huawei.common.HuaweiThread;
import com.welretia.channel.huawei.common.ILifecycleFragment;
import com.welretia.channel.huawei.common.SPUtils;
import com.welretia.channel.huawei.task.HuaweiTask;
import com.welretia.channel.huawei.task.LoadingDialog;
import com.welretia.sdk.UserInfo;
import com.welretia.sdk.WelretiaSDK;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.entity.OrderStatusCode;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 华为渠道：宿主用游戏的Activity启动它，并把该Activity的onActivityResult转给它
 */
public class HuaweiSDK {
    private static HuaweiSDK instance;
    private Activity activity;
    private HuaweiTask huaweiTask;

    /**
     * Creates the instance on the first call and returns that same object afterwards, so the
     * activity and task held are those from the latest init.
     */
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
        // Each init replaces the previous helper, so later calls use the newest Activity.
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
                //补单：已购买未消耗的商品
                huaweiTask.supplementOrder(new HuaweiTask.SupplyCallback() {
                    @Override
                    public void onResult(OwnedPurchasesResult ownedPurchasesResult) {
                        List<String> purchases = ownedPurchasesResult.getInAppPurchaseDataList();
                        for (int i = 0; i < purchases.size(); i++) {
                            // The signature list is read by the same index as the data list. Code
                            // 0 marks a replayed order rather than a purchase screen result, and
                            // the payLoad sent is whichever the latest pay call stored.
                            verifyPurchase(0, purchases.get(i), ownedPurchasesResult.getInAppSignature().get(i));
                        }
                    }
                });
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
     * 支付：payLoad为游戏订单，存入payInfo后拉起华为支付
     */
    public void pay(String productId, String payLoad) {
        // Saved to preferences first because verifyPurchase reads it back after the purchase
        // screen returns through onActivityResult.
        SPUtils.putInfo(SPUtils.getSP(activity), "payLoad", payLoad);
        huaweiTask.obtainProductInfo(0, productId, new HuaweiTask.IapCallback() {
            @Override
            public void onSuccess(String productId) {
                huaweiTask.createPurchase(0, productId, payLoad);
            }

            @Override
            public void onFailed(String message) {
                // Product lookup failures end here, so createPurchase runs only after a successful
                // lookup.
                WelretiaSDK.getInstance().onPayResult(false, message);
            }
        });
    }

    /**
     * 游戏Activity的onActivityResult
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After an interactive sign-in, a valid result leads into the same player fetch as a
        // silent sign-in.
        if (requestCode == 200) {//登陆界面
            if (huaweiTask.checkInfo(data)) {
                onSignIn();
            }
        } else if (requestCode == 400 || requestCode == 401) {//支付界面
            PurchaseResultInfo info = Iap.getIapClient(activity).parsePurchaseResultInfoFromIntent(data);
            // Only a successful order goes on to server verification; any other code is reported
            // to the game as a failure carrying that code.
            if (info.getReturnCode() == OrderStatusCode.ORDER_STATE_SUCCESS) {
                verifyPurchase(requestCode, info.getInAppPurchaseData(), info.getInAppDataSignature());
            } else {
                WelretiaSDK.getInstance().onPayResult(false, "returnCode:" + info.getReturnCode());
            }
        }
    }

    /**
     * 服务器验证订单，成功后消耗商品并通知游戏
     */
    private void verifyPurchase(int requestCode, String purchaseData, String signature) {
        HashMap<String, String> map = new HashMap<>();
        map.put("inAppPurchaseData", purchaseData);
        map.put("inAppDataSignature", signature);
        map.put("payLoad", (String) SPUtils.getInfo(SPUtils.getSP(activity), "payLoad", "String"));
        // Shown before the worker starts and dismissed in handleMessage for every reply.
        LoadingDialog loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
        @SuppressLint("HandlerLeak")
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                loadingDialog.dismiss();
                // Only the exact string success counts. The purchaseToken from the purchase JSON
                // is consumed before the game gets success, and if parsing fails, control falls
                // through to a failure report carrying the reply.
                if ("success".equals(msg.obj)) {
                    try {
                        huaweiTask.consumePurchase(new JSONObject(purchaseData).getString("purchaseToken"));
                        WelretiaSDK.getInstance().onPayResult(true, purchaseData);
                        return;
                    } catch (JSONException e) {
                        Log.e("HuaweiSDK", "purchaseData:" + purchaseData);
                    }
                }
                WelretiaSDK.getInstance().onPayResult(false, String.valueOf(msg.obj));
            }
        };
        // The handler and request code go to HuaweiThread together with the request fields.
        new Thread(new HuaweiThread(map, handler, requestCode)).start();
    }
}
