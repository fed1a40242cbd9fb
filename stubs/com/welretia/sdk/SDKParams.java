// Stand-in for the host SDK's SDKParams: the channel's settings, by name.
package com.welretia.sdk;

import java.util.Map;

public class SDKParams {
    private final Map<String, String> params;

    public SDKParams(Map<String, String> params) {
        this.params = params;
    }

    public String getString(String key) {
        return params.get(key);
    }
}
