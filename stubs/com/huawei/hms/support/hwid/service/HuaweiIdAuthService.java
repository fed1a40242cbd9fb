// Stand-in for HMS Account's HuaweiIdAuthService (sign-in, not rebuilt): silent sign-in succeeds
// while an account is signed in on this device, else fails with 2002.
package com.huawei.hms.support.hwid.service;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

public class HuaweiIdAuthService {
    public Intent getSignInIntent() {
        return new Intent("com.huawei.hms.account.SIGN_IN");
    }

    public Task<AuthHuaweiId> silentSignIn() {
        AuthHuaweiId account = HuaweiIdAuthManager.getAuthResult();
        return account != null ? Task.success(account) : Task.failure(new ApiException(new Status(2002)));
    }

    public Task<Void> signOut() {
        HuaweiIdAuthManager.setAuthResult(null);
        return Task.success(null);
    }
}
