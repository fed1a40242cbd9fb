/*
 * Callbacks for the timestamp lookup (parsed JSON or error text) and, in GetHoliday, for the
 * holiday-flag lookup.
 */
package com.welretia.channel.huawei.task;

import org.json.JSONObject;

public interface GetTimestampListener {
    void Response(JSONObject jsonObject);

    void Failure(String message);

    public interface GetHoliday{
         void onResponse(int holiday);
         void onFailure(String message);

    }
}
