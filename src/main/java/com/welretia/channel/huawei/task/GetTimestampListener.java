/*
 * Result callbacks for the network time request, plus GetHoliday for the integer holiday lookup.
 */
package com.welretia.channel.huawei.task;

import org.json.JSONObject;

public interface GetTimestampListener {
    void Response(JSONObject jsonObject);

    void Failure(String message);

    public interface GetHoliday{
         void onResponse(int b);
         void onFailure(String message);

    }
}
