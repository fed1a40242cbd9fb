/*
 * Makes two one-shot GET requests with Volley, each on its own new request queue that is stopped
 * when the response or error arrives. getHoliday reads the body as an int and getTimestamp reads
 * it as JSON. Parse failures reach the same failure callback as network errors.
 */
package com.welretia.channel.huawei.task;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Web请求类
 * */
public class NetworkRequest {

    public static void getHoliday(Activity context, GetTimestampListener.GetHoliday getHolidayListener){
        // A new queue per call. Stopping it in both listeners ends its worker threads once this
        // single request finishes.
        RequestQueue mQueue = Volley.newRequestQueue(context);
        StringRequest stringRequest=new StringRequest(Request.Method.GET, "http://landing.example/api/v1/holiday", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                    mQueue.stop();
                    try {
                        // The whole body must be a bare integer, such as "1". Any surrounding text
                        // or whitespace throws NumberFormatException and is reported as a failure.
                        getHolidayListener.onResponse(Integer.parseInt(response));
                    } catch (NumberFormatException e) {
                        getHolidayListener.onFailure(e.toString());
                    }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mQueue.stop();
                getHolidayListener.onFailure(error.toString());
            }
        });
        // Each attempt times out after 5000 ms, and retry rethrows the error. So a timeout or
        // error goes straight to the error listener with no second attempt.
        stringRequest.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 5000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 50000;
            }

            @Override
            public void retry(VolleyError volleyError) throws VolleyError {
                throw volleyError;
            }
        });



        mQueue.add(stringRequest);
    }






    public static void getTimestamp(Activity activity, GetTimestampListener getTimestampListener){
        RequestQueue mQueue = Volley.newRequestQueue(activity);

        StringRequest stringRequest=new StringRequest(Request.Method.GET, "http://api.m.taobao.com/rest/api3.do?api=mtop.common.getTimestamp", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                mQueue.stop();
                try {
                    // Invalid JSON is reported through Failure, the same way as a network error.
                    JSONObject object=new JSONObject(response);
                    getTimestampListener.Response(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                    getTimestampListener.Failure(e.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mQueue.stop();
                getTimestampListener.Failure(error.toString());
            }
        });
        // Same policy as getHoliday: 5000 ms per attempt and no retry.
        stringRequest.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 5000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 50000;
            }

            @Override
            public void retry(VolleyError volleyError) throws VolleyError {
                throw volleyError;
            }
        });



        mQueue.add(stringRequest);
    }

}
