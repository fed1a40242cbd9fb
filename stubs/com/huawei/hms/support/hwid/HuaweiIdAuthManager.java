// Stand-in for HMS Account's HuaweiIdAuthManager (sign-in, not rebuilt): keeps the account signed in
// on this device. The sign-in screen's result intent carries the account (see signInResult); a
// screen closed without one (no intent) is a cancel, 2012.
package com.huawei.hms.support.hwid;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;

public class HuaweiIdAuthManager {
    private static AuthHuaweiId signedIn;

    public static HuaweiIdAuthService getService(Activity activity, HuaweiIdAuthParams params) {
        return new HuaweiIdAuthService();
    }

    public static AuthHuaweiId getAuthResult() {
        return signedIn;
    }

    public static void setAuthResult(AuthHuaweiId account) {
        signedIn = account;
    }

    /** What the sign-in screen returns when the user signs in with the account. */
    public static Intent signInResult(AuthHuaweiId account) {
        return new Intent().putExtra("account", account);
    }

    public static Task<AuthHuaweiId> parseAuthResultFromIntent(Intent data) {
        AuthHuaweiId account = data == null ? null : (AuthHuaweiId) data.getSerializableExtra("account");
        if (account == null) {
            return Task.failure(new ApiException(new Status(2012)));
        }
        signedIn = account;
        return Task.success(account);
    }
}
