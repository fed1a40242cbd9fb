/*
 * Wraps HMS sign-in, player info, in-app purchases and a play-time check for minors, all bound to
 * one Activity. Sign-in tries silently first and falls back to the sign-in screen; a caller passes
 * that screen's result Intent to checkInfo, and known failures there show a blocking dialog
 * through exitGame. addAntiaddiction sends non-adults to checkHoliday, which calls checkTime on a
 * holiday flag of 1. checkTime starts a static one-second Timer whose 60th tick posts to mHandler,
 * and the handler runs checkTime again. Sign-in and purchase screens report back to the Activity's
 * onActivityResult under request codes 200, 400 and 401 rather than through callbacks.
 */
package com.welretia.channel.huawei.task;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.welretia.channel.huawei.HuaweiSDK;
import com.welretia.sdk.UserInfo;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.jos.games.player.PlayerExtraInfo;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class HuaweiTask {
    private  Activity activity;
    /**
     * Built on first use by signIn, signInNewWay or signOut with the game default parameters, then
     * reused by later calls.
     */
    private HuaweiIdAuthParams authParams;


    /**
     * Replaced by every sign-in or sign-out call.
     */
    private HuaweiIdAuthService service;
    /**
     * Static, so one timer and one task exist across all HuaweiTask instances. checkTime treats
     * both being null as "no timer running".
     */
    private static TimerTask mTimerTask;
    private static Timer timer;
    /**
     * Counts one-second ticks. It resets to 0 at 60, so checkTime reruns about once a minute while
     * the timer runs.
     */
    private static int count = 0;

    public HuaweiTask(Activity activity){
        this.activity=activity;
    }
    /**
     * Opens the sign-in screen. Its result arrives in the Activity's onActivityResult under
     * request code 200, not through a callback here.
     */
    public void signIn(){

        Log.d("HuaweiSDK","signIn");
        if (authParams == null){
            authParams = new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME).createParams();
        }
        service = HuaweiIdAuthManager.getService(activity, authParams);
        activity.startActivityForResult(service.getSignInIntent(), 200);
    }


    /**
     * 被动登陆，先静默登陆，失败后拉起登陆界面
     * */
    public void signInNewWay(SignCallback callback){
        Log.d("HuaweiSDK","signInNewWay");
        if (authParams == null){
            authParams = new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME).createParams();
        }
        service = HuaweiIdAuthManager.getService(activity, authParams);
        // The callback runs only if this silent attempt succeeds. After the fallback screen, the
        // result comes back as an Intent instead.
        Task<AuthHuaweiId> task = service.silentSignIn();
        task.addOnSuccessListener(new OnSuccessListener<AuthHuaweiId>() {
            @Override
            public void onSuccess(AuthHuaweiId authHuaweiId) {
                //自动登陆
                callback.onResult(authHuaweiId);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                ApiException ex = (ApiException)e;
                //走到此代表自动登陆失败
                Log.d("HuaweiSDK","sign code: " +ex.getStatusCode());
                // For status 907135003, nothing more happens: no sign-in screen is opened and no
                // callback is called.
                if(ex.getStatusCode()== 907135003){
                    return;
                }
                signIn();//拉起登陆界面
            }
        });


    }


    /**
     * 判断登陆界面取消登陆
     * 判断界面是否有网络
     * */
    public boolean checkInfo(Intent data){
        // Reads the sign-in screen's result Intent. True means signed in. False means the failure
        // was logged and, for the messages below, a dialog was shown.
        Task<AuthHuaweiId> authHuaweiIdTask = HuaweiIdAuthManager.parseAuthResultFromIntent(data);
        if (authHuaweiIdTask.isSuccessful()) {
            return true;
        }
        // Messages are matched exactly, including the trailing colon and space. Any other message
        // only logs and returns false.
        String message=authHuaweiIdTask.getException().getMessage();
        // Type 3's confirm button starts login again instead of exiting the process.
        if(message.equals("2012: ")){//用户取消登陆
            Log.d("HuaweiSDK","取消登陆");
            exitGame(3);
        }
        if(message.equals("7021: ")){//未实名
            Log.d("HuaweiSDK","没有实名");
            exitGame(2);
        }

        if(message.equals("2005: ")){//网络问题
            Log.d("HuaweiSDK","没有网络");
            exitGame(4);
        }
        // Both 2005 and 7002 lead to the same network dialog, type 4.
        if(message.equals("7002: ")){//网络问题
            Log.d("HuaweiSDK","没有网络");
            exitGame(4);
        }
        Log.d("HuaweiSDK","message:"+authHuaweiIdTask.getException().getMessage());
        return false;

    }



    /**
     * 获取玩家信息
     * */
    public void obtainPlayerInfo(PlayerInfoCallback callback){
        // On success, the player's open ID, display name and access token become a UserInfo for
        // the callback.
        Task<Player> playerTask = Games.getPlayersClient(activity).getGamePlayer();
        playerTask.addOnSuccessListener(new OnSuccessListener<Player>() {
            @Override
            public void onSuccess(Player player) {
                UserInfo userInfo=new UserInfo(player.getOpenId(), player.getDisplayName(), player.getAccessToken());
                callback.onResult(userInfo);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // The callback is not called on failure. Statuses 7400 and 7018 rerun HuaweiSDK
                // initialisation, 8000 reopens the sign-in screen, and other statuses are only
                // logged.
                Log.e("HuaweiSDK", "登陆失败" + e.toString());
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    Log.e("HuaweiSDK", "rtnCode:" + apiException.getStatusCode());
                    if (7400 == apiException.getStatusCode() || 7018 == apiException.getStatusCode()) {
                        HuaweiSDK.getInstance().initHuawei();
                    }

                    if (8000 == apiException.getStatusCode()) {

                        signIn();
                    }
                }

            }
        });
    }

    /**
     * 游戏登出
     * */
    public void signOut(){
        if (authParams == null){
            authParams = new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME).createParams();
        }
        service = HuaweiIdAuthManager.getService(activity, authParams);
        // The process exits once sign-out completes, whether it succeeded or failed, since
        // onComplete runs in both cases.
        service.signOut().addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                System.exit(0);
            }
        });

    }
    /**
     * 防沉迷：未成年玩家检查游戏时间
    * */
    public void addAntiaddiction(){
        final PlayersClient playersClient = Games.getPlayersClient(activity);
        if (playersClient == null) {
            return;
        }
        Task<PlayerExtraInfo> task = playersClient.getPlayerExtraInfo(null);
        // Only a successful lookup has a listener. Adults stop here, while minors continue to
        // checkHoliday and then possibly checkTime.
        task.addOnSuccessListener(new OnSuccessListener<PlayerExtraInfo>() {
            @Override
            public void onSuccess(PlayerExtraInfo info) {
                if (info.getIsAdult()) {//成年
                }else{
                    checkHoliday();
                }

            }
        });
    }


    /**
     * 获取商品详情
     * */
    public void obtainProductInfo(int priceType,String productId,IapCallback callback){
        // Asks for details of the single productId. On success the callback receives the first
        // returned ID. An empty list returns without calling either callback method.
        Task<ProductInfoResult> task = Iap.getIapClient(activity).obtainProductInfo(createProductInfoReq(priceType,productId));
        task.addOnSuccessListener(new OnSuccessListener<ProductInfoResult>() {
            @Override
            public void onSuccess(ProductInfoResult result) {
                List<ProductInfo> list = result.getProductInfoList();
                if (list.isEmpty()){
                    return ;
                }
                callback.onSuccess(list.get(0).getProductId());
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                callback.onFailed(e.getMessage());
            }
        });

    }
    /**
     * 创建华为订单
     * */
    public void createPurchase(int priceType, String productId,String payLoad){
        // Takes no callback. On success the payment screen starts under request code 400; for an
        // IapApiException a resolution screen starts under 401. The outcome reaches the Activity's
        // onActivityResult.
        Task<PurchaseIntentResult> task = Iap.getIapClient(activity).createPurchaseIntent(createPurchaseReq(priceType, productId, payLoad));
        task.addOnSuccessListener(new OnSuccessListener<PurchaseIntentResult>() {
            @Override
            public void onSuccess(PurchaseIntentResult result) {
                Status status = result.getStatus();
                // Without a resolution the result is dropped and nothing is shown.
                if (status.hasResolution()){
                    try {
                        status.startResolutionForResult(activity, 400);
                    } catch (IntentSender.SendIntentException e) {
                    }
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof IapApiException){
                    Status status = ((IapApiException) e).getStatus();
                    try {
                        status.startResolutionForResult(activity,401);
                    } catch (IntentSender.SendIntentException e1) {
                    }
                }
            }
        });

    }

    /**
     * 消耗商品
     * */
    public void consumePurchase(String purchaseToken){
        // Consumes the purchase with this token. The success listener is empty and there is no
        // failure listener, so the caller learns nothing of the outcome.
        ConsumeOwnedPurchaseReq req = new ConsumeOwnedPurchaseReq();
        req.setPurchaseToken(purchaseToken);
        Task<ConsumeOwnedPurchaseResult> task = Iap.getIapClient(activity).consumeOwnedPurchase(req);
        task.addOnSuccessListener(new OnSuccessListener<ConsumeOwnedPurchaseResult>() {
            @Override
            public void onSuccess(ConsumeOwnedPurchaseResult result) {
            }
        });
    }

    /**
     * 补单
     * */

    public void supplementOrder(SupplyCallback callback){
        OwnedPurchasesReq req = new OwnedPurchasesReq();
        // Price type 0 limits the query to owned purchases of that price type. The caller receives
        // the whole result, and only on success.
        req.setPriceType(0);
        Task<OwnedPurchasesResult> task = Iap.getIapClient(activity).obtainOwnedPurchases(req);
        task.addOnSuccessListener(new OnSuccessListener<OwnedPurchasesResult>() {
            @Override
            public void onSuccess(OwnedPurchasesResult ownedPurchasesResult) {
                callback.onResult(ownedPurchasesResult);
            }
        });
    }

    /**
     * Wraps the single ID in a one-element list because ProductInfoReq takes a list of IDs.
     */
    private ProductInfoReq createProductInfoReq(int priceType,String productId) {
        List<String> productIdList = new ArrayList<>();
        productIdList.add(productId);
        ProductInfoReq req = new ProductInfoReq();
        req.setPriceType(priceType);
        req.setProductIds(productIdList);
        return req;
    }
    private PurchaseIntentReq createPurchaseReq(int priceType, String productId,String payLoad) {
        PurchaseIntentReq req = new PurchaseIntentReq();
        req.setPriceType(priceType);
        req.setProductId(productId);
        // payLoad travels in the request's developer payload field.
        req.setDeveloperPayload(payLoad);
        return req;
    }
    /**
     * 节假日查询
     * */
    private void checkHoliday(){
        // A response of 1 continues to checkTime. A response of 0 shows the type 1 dialog, which
        // exits on confirm. Any other number is only logged. A failed request or a non-numeric
        // body does nothing.
        NetworkRequest.getHoliday(activity, new GetTimestampListener.GetHoliday() {
            @Override
            public void onResponse(int holiday) {
                if(holiday == 1) {//节假日
                    checkTime();
                }else if (holiday==0){
                    exitGame(1);
                }else{
                    Log.e("HuaweiSDK","网络请求参数返回错误"+"message:"+holiday);

                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    /**
     * 判断游戏当前所处时间
     * */
    private void checkTime(){
        NetworkRequest.getTimestamp(activity, new GetTimestampListener() {
            @Override
            public void Response(JSONObject jsonObject) {
                try {
                    // Expects a body shaped like {"data":{"t":"..."}}, with t a millisecond
                    // timestamp string. A missing key throws JSONException, which is printed, and
                    // the timer state stays as it was.
                    String times=jsonObject.getJSONObject("data").getString("t");
                    boolean outsidePlayTime = isOutsidePlayTime(times);
                    // Outside the window, the dialog is shown and the timer is stopped so the
                    // check doesn't repeat behind the dialog.
                    if(outsidePlayTime){//不在20-21点内
                        exitGame(1);
                        if (timer!=null&&mTimerTask!=null){
                            stopTimer();
                        }
                        Log.d("HuaweiSDK","超过21");
                    }else{
                        Log.d("HuaweiSDK","正常时间内");
                        // Both being null means no timer is running yet. An existing timer is left
                        // alone so that per-minute checks don't pile up.
                        if(timer==null&&mTimerTask==null){//首次进入正常时间策略
                            initTimer();
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void Failure(String message) {
                Log.d("HuaweiSDK","网络请求失败:"+message);

            }
        });
    }


    /**
     * Bound to the thread that builds this HuaweiTask. Timer ticks post here so that checkTime,
     * and any dialog it shows, run on that thread rather than the Timer thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler  =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            checkTime();
        }
    };



    /**
     * 启动定时器
     */
    private void initTimer() {
        timer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // With a one-second period, ticks 1 to 59 only count up, and tick 60 resets count
                // and posts one message. The static count carries over if the timer is stopped and
                // started again.
                count += 1;
                if (count == 60) {
                    count = 0;
                    Message message = new Message();
                    mHandler.sendMessage(message);
                    Log.d("ATLog", "Updata Timer");

                }
            }
        };
        // The first tick runs immediately, then one every 1000 ms.
        timer.schedule(mTimerTask, 0, 1000);
    }
    /**
     * 时间戳是否不在20-21点内
     * */
    private static boolean isOutsidePlayTime(String timestamp){
        // Formats the timestamp and parses it back using the device's default time zone, so the
        // hour is local device time. If the parse fails, the default of false is returned.
        boolean outsidePlayTime=false;
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long lt = Long.parseLong(timestamp);
        Date date = new Date(lt);
        res = simpleDateFormat.format(date);

        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date1;
        try {
            date1 = simpleDateFormat1.parse(res);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date1);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            // Only hour 20 counts as inside, from 20:00:00 to 20:59:59. Example: 20:45 gives hour
            // 20 and returns false; 21:00 gives 21 and returns true.
            if(hour>=20&&hour<21){
                outsidePlayTime=false;
            }else{
                outsidePlayTime=true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return outsidePlayTime;
    }
    /**
     * Shows a dialog for types 1 to 4. Confirming exits the process, except for type 3, which
     * calls HuaweiSDK login again. Any other type shows an empty dialog that also exits.
     */
    private void exitGame(int type) {
        String title = "";
        String msg = "";
        switch (type){
            case 1:
                title = "防沉迷服务";
                msg="根据国家新闻出版署有关规定，未成年人仅可在周五、周六、周日和法定节假日每日20时至21时获得1小时的网络游戏服务，目前不在服务时间段，您暂无法进行游戏。";
                break;
            case 2:
                title = "防沉迷服务";
                msg = "根据国家相关政策，您必须完成实名认证才能进入游戏。";
                break;
            case 3:
            title = "登陆失败";
            msg = "您必须先登陆，才能进行游戏！";
                break;
            case 4:
                title = "网络异常";
                msg = "网络错误，请检查网络连接！";
                break;
            default:
        }
        // Not cancellable, so back presses and outside taps can't dismiss it; the confirm button
        // is the only way out.
        new AlertDialog.Builder(activity).setTitle(title).setCancelable(false).setMessage(msg)
                .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if(type==3){
                            HuaweiSDK.getInstance().login();
                            return;
                        }
                        System.exit(0);
                    }
                }).show();
    }


    /**
     * 停止定时器
     */
    public static void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
            if (mTimerTask != null) {
                mTimerTask.cancel();
                mTimerTask = null;
            }
    }






    /**
     * PlayerInfoCallback, SignCallback and SupplyCallback are called only on success paths.
     * IapCallback also receives failure messages.
     */
    public interface PlayerInfoCallback{
        void onResult(UserInfo userInfo);
    }
    public interface SignCallback{
        void onResult(AuthHuaweiId authHuaweiId);
    }
    public interface IapCallback{
        void onSuccess(String productId);
        void onFailed(String message);
    }
    public interface SupplyCallback{
        void onResult(OwnedPurchasesResult ownedPurchasesResult);
    }
}
