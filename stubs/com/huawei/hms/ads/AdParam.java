// Stand-in for HMS Ads' AdParam: an ad request, and the error codes of a failed one.
package com.huawei.hms.ads;

public class AdParam {
    private AdParam() {
    }

    public static class Builder {
        public AdParam build() {
            return new AdParam();
        }
    }

    public static final class ErrorCode {
        public static final int INVALID_REQUEST = 1;
    }
}
