// Stand-in for HMS's PlayersClient: the player is the signed-in account. Fails with 7018 before the
// game service is started, and with 8000 when no account is signed in.
package com.huawei.hms.jos.games;

import android.app.Activity;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.jos.games.player.PlayerExtraInfo;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

public class PlayersClient {
    private final Activity activity;

    PlayersClient(Activity activity) {
        this.activity = activity;
    }

    public Task<Player> getGamePlayer() {
        ApiException error = error();
        if (error != null) {
            return Task.failure(error);
        }
        AuthHuaweiId account = HuaweiIdAuthManager.getAuthResult();
        return Task.success(new Player(account.getOpenId(), account.getDisplayName(), account.getAccessToken()));
    }

    public Task<PlayerExtraInfo> getPlayerExtraInfo(String transactionId) {
        ApiException error = error();
        if (error != null) {
            return Task.failure(error);
        }
        return Task.success(new PlayerExtraInfo(HuaweiIdAuthManager.getAuthResult().isAdult()));
    }

    private ApiException error() {
        if (!JosAppsClient.isInitialised(activity)) {
            return new ApiException(new Status(7018));
        }
        if (HuaweiIdAuthManager.getAuthResult() == null) {
            return new ApiException(new Status(8000));
        }
        return null;
    }
}
