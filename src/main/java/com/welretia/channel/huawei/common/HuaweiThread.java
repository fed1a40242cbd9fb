/*
 * Posts a parameter map to a fixed payment-verification endpoint on whatever thread runs it. It
 * then sends the JSON reply's errorMsg field to an Android Handler, tagged with the caller's
 * request code.
 */
package com.welretia.channel.huawei.common;

import android.os.Handler;
import android.os.Message;

import com.welretia.sdk.utils.WelretiaHttpUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class HuaweiThread implements Runnable{
    private static final String PAYMENT_VERIFY="https://pay.example/API/server/huawei/app_server_rento.php";
    private HashMap<String,String> map;
    private Handler handler;
    private int requestCode;
    public HuaweiThread(HashMap<String,String> map, Handler handler, int requestCode){
        this.map=map;
        this.handler=handler;
        this.requestCode=requestCode;
    }

    @Override
    public void run() {

        try {

            String response = WelretiaHttpUtils.httpPost(PAYMENT_VERIFY,map);
            JSONObject jsonObject=new JSONObject(response);

            Message message = new Message();
            // opt returns null when errorMsg is absent, so the handler must accept a null obj. Any
            // exception, a non-JSON reply included, is only printed and no message is sent.
            message.obj = jsonObject.opt("errorMsg");
            message.what=requestCode;
            handler.sendMessage(message);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
