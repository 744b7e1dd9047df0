/*
 * Drives the started AppActivity the way the game's JS does: each test calls a JOYNative or
 * BaseNative entry point, then waits through AppRun for the script logged as sent to JS and for
 * the signed request that SdkBackend received. UCGameSdk answers by posting events to the main
 * looper, and waitFor idles that looper between checks, so each assertion follows the path JS →
 * native → UC SDK or backend → JS. Fhyl_User, UCGameSdk and SdkBackend keep static state across
 * tests. AppRun resets the backend and the account id before each test, but not the UC SDK's login
 * state.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Base64;

import java.util.Map;
import java.util.concurrent.Callable;

import cn.melvario.user.Fhyl_User;
import cn.uc.gamesdk.UCGameSdk;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import sdkbackend.SdkBackend;

/** The start command: AppActivity as Android starts it, then the game's JS calls into it. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest extends AppRun {
    /**
     * Role data shared by the role tests. The level tests swap "12" for "13" to make a level-up.
     */
    private static final String ROLE = "{\"roleId\":\"1001\",\"roleName\":\"Hero\",\"roleLevel\":\"12\",\"zoneId\":\"s1\",\"zoneName\":\"Zone 1\"}";

    @Test
    public void startInitialisesTheSdkAndReportsTheGameStart() throws Exception {
        // UCGameSdk.initSdk posts event 1, and the game must receive callback 1 with both
        // arguments empty.
        assertTrue(callback(1).endsWith("AndroidNative.javacall(\"1\", \"\", \"\");"));
        Map<String, String> start = backend("GameStartLog");
        assertEquals("kxjz", start.get("gamecode"));
        assertEquals("1010", start.get("channelId"));
        // The account id is still "0" here, because AppRun resets it before the activity starts
        // and no account login has happened yet.
        assertEquals("0", start.get("accountid"));
    }

    @Test
    public void loginFromJsEndsInTheUcTokenReachingJs() throws Exception {
        JOYNative.YJLogin();
        // Login first asks the backend for the announcement page, sending the channel id.
        assertEquals("1010", backend("GetAnnPageParms").get("channelid"));
        String script = callback(3);
        String token = Fhyl_User.getInstance().mAccessToken;
        assertFalse(token.isEmpty());
        assertTrue(script, script.contains("javacall(\"3\", \"" + token + "\", \""));
        // UCGameSdk's login sid is a random UUID. The token is that UUID in Base64 with +, / and =
        // replaced by *, - and ., so undoing the swaps and decoding gives the 36-character UUID.
        assertTrue(new String(Base64.decode(token.replace('*', '+').replace('-', '/').replace('.', '='), Base64.DEFAULT))
                .matches("[0-9a-f-]{36}"));
    }

    @Test
    public void logoutFromJsAfterLoginReachesJs() throws Exception {
        JOYNative.YJLogin();
        callback(3);
        // UCGameSdk answers logout with event 13 once a sid is set, so a login must come first.
        JOYNative.YJLoginOut();
        callback(16);
    }

    @Test
    public void payFromJsOrdersSignsAndPaysThroughUc() throws Exception {
        // Role data must be set before paying: the order's userid and servercode come from it.
        JOYNative.YJSetRoleData("1001", "Hero", "12", "s1", "Zone 1");
        JOYNative.YJPay("6", "gem60", "order-1");
        callback(19);
        Map<String, String> order = backend("GetSdkOrder");
        assertEquals("order-1", order.get("gameorderno"));
        assertEquals("6", order.get("amount"));
        assertEquals("gem60", order.get("productid"));
        assertEquals("1001", order.get("userid"));
        assertEquals("s1", order.get("servercode"));
        Map<String, String> sign = backend("GetUCSignParm");
        // cporderid is the order number that SdkBackend's GetSdkOrder answers with, and those
        // always start with "SB".
        assertTrue(sign.get("cporderid").startsWith("SB"));
        assertEquals("gid=kxjz|oid=" + sign.get("cporderid"), sign.get("callbackinfo"));
        // The amount "6" from JS reaches the sign request as "6.0".
        assertEquals("6.0", sign.get("amount"));
        assertTrue(ShadowLog.getLogsForTag("UCGameSdk").toString().contains("event 8"));
        // Billing answers event 8 (unpaid) by default, and an unpaid payment must not produce paid
        // callback 18.
        assertTrue("a cancelled payment is no paid one", scripts("javacall(\"18\"").isEmpty());

        // Only the next pay call answers event 7 (paid); the flag is cleared after it.
        UCGameSdk.defaultSdk().payNextPayment();
        JOYNative.YJPay("6", "gem60", "order-2");
        callback(18);
        assertTrue(ShadowLog.getLogsForTag("UCGameSdk").toString().contains("event 7"));
    }

    @Test
    public void payWithRechargeOffFailsToJs() throws Exception {
        // With recharge off, GetSdkOrder answers status 0, so the game gets callback 19 and no UC
        // sign is ever requested.
        SdkBackend.rechargeEnabled(false);
        JOYNative.YJSetRoleData("1001", "Hero", "12", "s1", "Zone 1");
        JOYNative.YJPay("6", "gem60", "order-3");
        callback(19);
        assertTrue(scripts("javacall(\"18\"").isEmpty());
        assertTrue(SdkBackend.received("GetUCSignParm").isEmpty());
    }

    @Test
    public void createdRoleIsReportedToUcAndTheBackend() throws Exception {
        JOYNative.YJCreaterole(ROLE);
        Map<String, String> report = backend("SubmitGameUserInfo");
        assertEquals("1001", report.get("userid"));
        assertEquals("s1", report.get("servercode"));
        // The role name travels in Base64, with "." in place of "=".
        assertEquals("Hero", new String(Base64.decode(report.get("rolename").replace('.', '='), Base64.DEFAULT)));
        String uc = ShadowLog.getLogsForTag("UCGameSdk").toString();
        // UCGameSdk logs the submitRoleData parameters, and this assertion reads them back from
        // that log.
        assertTrue(uc, uc.contains("roleName=Hero") && uc.contains("zoneName=Zone 1") && uc.contains("roleLevel=12"));
    }

    @Test
    public void levelUpReportsThePreviousAndTheNewLevel() throws Exception {
        JOYNative.YJEnterServer(ROLE);
        // Waiting for the enter-server report first makes level 12 the known previous level.
        backend("SubmitGameUserInfo");
        JOYNative.YJLevelup(ROLE.replace("\"12\"", "\"13\""));
        Map<String, String> levelUp = backend("GameAccountLevelUp");
        assertEquals("12", levelUp.get("prevlevel"));
        assertEquals("13", levelUp.get("rolelevel"));
        assertEquals("s1", levelUp.get("servercode"));
    }

    @Test
    public void firstRoleReportLogsTheAccountInAndLaterReportsCarryItsId() throws Exception {
        JOYNative.YJEnterServer(ROLE);
        Map<String, String> login = backend("GameAccountLogin");
        assertEquals("1001", login.get("roleid"));
        assertEquals("s1", login.get("servercode"));
        assertEquals("1001", login.get("channeluserid"));
        // SdkBackend hands out account ids from 700001 on. Returning null while the id is still
        // "0" makes waitFor keep polling until the login answer has been stored.
        final String accountid = waitFor("the account id", new Callable<String>() {
            public String call() {
                String id = Fhyl_User.getInstance().loginAccountid;
                return id.equals("0") ? null : id;
            }
        });
        JOYNative.YJLevelup(ROLE.replace("\"12\"", "\"13\""));
        // Later reports carry the account id that the first login got.
        assertEquals(accountid, backend("GameAccountLevelUp").get("accountid"));
    }

    @Test
    public void callJavascriptPassesJsonAsValuesAndQuotesText() throws Exception {
        // JSON text passes into the script as a bare value, while plain text is quoted with its
        // inner quotes escaped.
        BaseNative.callJavascript("t", "{\"a\":[1,\"x\"]}", "s");
        BaseNative.mytest("it's \"plain\" text");
        assertEquals(1, scripts("AndroidNative.javacall(\"t\", {\"a\":[1,\"x\"]}, \"s\");").size());
        assertEquals(1, scripts("AndroidNative.javacall(\"mytest\", \"it's \\\"plain\\\" text\", \"\");").size());
    }

    @Test
    public void firstBackPressOnlyShowsTheToast() {
        // One back press only shows a toast; the activity must not start finishing.
        controller.get().onBackPressed();
        assertNotNull(ShadowToast.getLatestToast());
        assertFalse(controller.get().isFinishing());
    }

    @Test
    public void deviceIdIsAStableUuidWithOrWithoutPhoneState() {
        shadowOf(controller.get().getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        String id = BaseNative.getDeviceID();
        // With READ_PHONE_STATE granted, the id is UUID-shaped and stays the same on a second
        // call.
        assertTrue(id, id.matches("[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}"));
        assertEquals(id, BaseNative.getDeviceID());

        TelephonyManager phone = (TelephonyManager) controller.get().getSystemService(Context.TELEPHONY_SERVICE);
        // Without permission to read phone state, the id must still be UUID-shaped.
        shadowOf(phone).setReadPhoneStatePermission(false);
        id = BaseNative.getDeviceID();
        assertTrue(id, id.matches("[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}"));
    }
}
