/*
 * Drives HuaweiSDK through GameActivity under Robolectric, recording each game callback to check
 * the sign-in, logout, anti-addiction and payment flows. setUp re-initialises WelretiaSDK with a
 * listener that appends to two lists, clears the signed-in account, creates an Activity without
 * resuming it, and re-initialises the shared HuaweiSDK. The login and pay helpers open the screen
 * HuaweiSDK starts and feed a result back. loginAt fixes StandInServer's clock so the
 * anti-addiction rules see a chosen weekday and hour. Replies from the server arrive on other
 * threads, so await polls the main looper until a condition holds or a timeout passes.
 */
package com.welretia.channel.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.welretia.sdk.SDKParams;
import com.welretia.sdk.UserInfo;
import com.welretia.channel.huawei.task.HuaweiTask;
import com.welretia.channel.huawei.task.LoadingDialog;
import com.welretia.sdk.WelretiaSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.security.Permission;
import java.time.Clock;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class HuaweiSDKTest {
    /**
     * Pay results are stored as success + " " + message, for example "false returnCode:60000" or
     * "true {...}".
     */
    private final List<UserInfo> logins = new ArrayList<>();
    private final List<String> pays = new ArrayList<>();
    private ActivityController<GameActivity> controller;
    private GameActivity activity;

    @Before
    public void setUp() {
        WelretiaSDK.getInstance().init(RuntimeEnvironment.getApplication(), new SDKParams(new HashMap<>()),
                new WelretiaSDK.GameListener() {
                    @Override
                    public void onLoginResult(UserInfo userInfo) {
                        logins.add(userInfo);
                    }

                    @Override
                    public void onPayResult(boolean success, String message) {
                        pays.add(success + " " + message);
                    }
                });
        // Clears the static sign-in state, so each test's first login opens the sign-in screen
        // instead of signing in silently.
        HuaweiIdAuthManager.setAuthResult(null);
        // create() only: the Activity is not started or resumed, so the buoy test resumes it
        // itself.
        controller = Robolectric.buildActivity(GameActivity.class).create();
        activity = controller.get();
        // HuaweiSDK is one shared object, so it is re-pointed at each test's new Activity.
        HuaweiSDK.getInstance().init(activity);
    }

    /** Logs in, and on the sign-in screen that opens signs in with the account (none: cancels it). */
    private void login(AuthHuaweiId account) {
        // Fails unless login opened a screen with request code 200. A null account answers
        // RESULT_CANCELED with no data; otherwise RESULT_OK with a sign-in result.
        HuaweiSDK.getInstance().login();
        ShadowActivity.IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(200, screen.requestCode);
        shadowOf(activity).receiveResult(screen.intent, account == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                account == null ? null : HuaweiIdAuthManager.signInResult(account));
        // Runs the callbacks that the sign-in result posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View buoy() {
        return activity.getWindow().getDecorView().findViewWithTag("buoy");
    }

    @Test
    public void startShowsTheBuoyWhenTheActivityResumesAndHidesItWhenItPauses() {
        // The buoy is found by its "buoy" tag in the decor view: present after resume, gone after
        // pause.
        controller.start().resume();
        assertNotNull(buoy());

        controller.pause();
        assertNull(buoy());
    }

    @Test
    public void loginThroughTheSignInScreenThenSilentlyHandsThePlayerToTheGame() {
        login(new AuthHuaweiId("open-1", "Player One", "token-1", true));

        assertEquals(1, logins.size());
        assertEquals("open-1", logins.get(0).getOpenId());
        assertEquals("Player One", logins.get(0).getDisplayName());
        assertEquals("token-1", logins.get(0).getAccessToken());

        // The account from the first login is now remembered, so this login opens no screen and
        // still reports a second login.
        HuaweiSDK.getInstance().login();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(2, logins.size());
    }

    @Test
    public void cancelledSignInShowsTheLoginFailedDialogWhoseButtonLogsInAgain() {
        login(null);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("登陆失败", shadowOf(dialog).getTitle());
        assertEquals(0, logins.size());

        // The negative button starts a new login, which opens the sign-in screen again with
        // request code 200.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(200, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void logoutSignsOutThenExits() {
        login(new AuthHuaweiId("open-1", "Player One", "token-1", true));
        // Turns System.exit into a SecurityException that carries the status. The empty
        // checkPermission permits everything else, including the reset in the finally block.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            HuaweiSDK.getInstance().logout();
            fail("the app did not exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
        // After logout, no account is remembered.
        assertNull(HuaweiIdAuthManager.getAuthResult());
    }

    /** Logs a player in at that time, then waits for the anti-addiction check to end. */
    private void loginAt(String time, boolean adult, long waitMillis) throws Exception {
        StandInServer.start();
        // The string is read as local time in the system zone; for example, "2026-12-19T20:30" is
        // a Saturday at 20:30.
        StandInServer.clock = Clock.fixed(LocalDateTime.parse(time).atZone(ZoneId.systemDefault()).toInstant(), ZoneId.systemDefault());
        login(new AuthHuaweiId("open-2", "Player Two", "token-2", adult));
        // Stops waiting at the first sign of either outcome: the "正常时间内" log of an allowed
        // session, or any alert dialog.
        await(() -> playsOn() || ShadowAlertDialog.getLatestAlertDialog() != null, waitMillis);
    }

    /** Runs the main looper until done, or for up to the wait. */
    private static void await(BooleanSupplier done, long waitMillis) throws InterruptedException {
        // Checks the deadline and the condition, runs the main looper, then sleeps 20 ms. With a
        // wait of 0 the loop body never runs.
        for (long end = System.currentTimeMillis() + waitMillis; System.currentTimeMillis() < end && !done.getAsBoolean(); Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static boolean playsOn() {
        return ShadowLog.getLogsForTag("HuaweiSDK").stream().anyMatch(log -> log.msg.equals("正常时间内"));
    }

    private static void assertAntiaddictionDialog() {
        assertEquals("防沉迷服务", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    /**
     * A minor on Saturday 2026-12-19 at 20:30 falls inside the allowed hour, so no dialog appears.
     */
    @Test
    public void minorPlaysOnSaturdayFromEightToNinePm() throws Exception {
        try {
            loginAt("2026-12-19T20:30", false, 10000);
            assertTrue(playsOn());
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        } finally {
            // The timer is static, so it is stopped here whatever happens, keeping it from running
            // into later tests.
            HuaweiTask.stopTimer();
        }
    }

    @Test
    public void minorIsStoppedOnSaturdayAfterNinePm() throws Exception {
        loginAt("2026-12-19T21:30", false, 10000);
        assertAntiaddictionDialog();
    }

    @Test
    public void minorIsStoppedOnTuesday() throws Exception {
        // 2026-12-22 is a Tuesday; the same hour that Saturday allows is refused.
        loginAt("2026-12-22T20:30", false, 10000);
        assertAntiaddictionDialog();
    }

    @Test
    public void timeServerThatTimesOutEndsInTheFailureCallback() throws Exception {
        // Delays the server's time reply by 6 s, long enough for the request to fail with Volley's
        // TimeoutError. The delay is static, so it is reset in the finally block.
        StandInServer.timeDelayMillis = 6000;
        try {
            // A wait of 0 makes loginAt return at once; the wait for the failure log follows
            // below.
            loginAt("2026-12-19T20:30", false, 0);
            BooleanSupplier failed = () -> ShadowLog.getLogsForTag("HuaweiSDK").stream().anyMatch(log -> log.msg.equals("网络请求失败:com.android.volley.TimeoutError"));
            await(failed, 10000);
            assertTrue(failed.getAsBoolean());
            assertFalse(playsOn());
        } finally {
            StandInServer.timeDelayMillis = 0;
        }
    }

    @Test
    public void adultIsNotChecked() throws Exception {
        // Tuesday 20:30 stops a minor, yet an adult gets no dialog; one second is given for a
        // dialog to appear.
        loginAt("2026-12-22T20:30", true, 1000);
        assertEquals(1, logins.size());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /** Pays, and on the purchase screen that opens returns what the screen returns. */
    private ShadowActivity.IntentForResult pay() {
        HuaweiSDK.getInstance().pay("coins_100", "order-1");
        ShadowActivity.IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
        // Request code 400 is one of the two codes HuaweiSDK accepts for the purchase screen.
        assertEquals(400, screen.requestCode);
        return screen;
    }

    private boolean owned() {
        // Any unconsumed purchase counts as owned.
        return !Iap.getIapClient(activity).obtainOwnedPurchases(new OwnedPurchasesReq()).getResult().getInAppPurchaseDataList().isEmpty();
    }

    @Test
    public void paidPurchaseIsVerifiedConsumedAndReportedAsSucceeded() throws Exception {
        StandInServer.start();
        // Makes the next purchase come back paid.
        IapClient.payNextPurchase();
        ShadowActivity.IntentForResult screen = pay();
        shadowOf(activity).receiveResult(screen.intent, Activity.RESULT_OK, screen.intent);
        // verifyPurchase shows the LoadingDialog before its thread starts, so it is already there
        // when receiveResult returns.
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);

        await(() -> !pays.isEmpty(), 10000);
        // A successful payment reports the purchase JSON as its message, hence the "{".
        assertTrue(pays.get(0).startsWith("true {"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(owned());
    }

    @Test
    public void unpaidPurchaseIsReportedFailedAndNeverPosted() {
        ShadowActivity.IntentForResult screen = pay();
        // Without payNextPurchase, the return code is 60000. verifyPurchase never runs, so no
        // dialog is created and nothing reaches the server.
        shadowOf(activity).receiveResult(screen.intent, Activity.RESULT_CANCELED, screen.intent);

        assertEquals(List.of("false returnCode:60000"), pays);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void purchaseOwnedBeforeLoginIsConsumedByTheSupplement() throws Exception {
        StandInServer.start();
        IapClient.payNextPurchase();
        // Parsing the Intent directly, instead of delivering it to the Activity, leaves the
        // purchase paid and owned but never verified.
        Iap.getIapClient(activity).parsePurchaseResultInfoFromIntent(pay().intent);
        assertTrue(owned());

        // The login's supplement finds the owned purchase, verifies it with request code 0,
        // consumes it and reports a success.
        login(new AuthHuaweiId("open-1", "Player One", "token-1", true));
        await(() -> !pays.isEmpty(), 10000);
        assertTrue(pays.get(0).startsWith("true {"));
        assertFalse(owned());
    }
}
