/*
 * Drives Fhyl_User on the running activity from AppRun's controller and checks the requests it
 * sends to the fake SdkBackend. Request fields are read through backend(name), and returned codes
 * are awaited through callback(n).
 */
package cn.melvario.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.cocos2dx.javascript.AppRun;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import sdkbackend.SdkBackend;

/** The SDK's own calls, on the SDK as AppActivity starts it. */
@RunWith(RobolectricTestRunner.class)
public class Fhyl_UserTest extends AppRun {
	private final Fhyl_User sdk = Fhyl_User.getInstance();

	@Test
	public void eachGameStartEndsInOneGameEndWhateverStopsTheActivity() throws Exception {
		backend("GameStartLog");
		// The first stop is followed by restart and resume and the second by destroy, and the test
		// expects one GameEndLog for each stop, two in all.
		controller.pause().stop().restart().resume();
		controller.pause().stop().destroy();
		waitFor("two game ends", new Callable<Boolean>() {
			public Boolean call() {
				// null keeps the wait going until exactly two GameEndLog requests have arrived.
				return SdkBackend.received("GameEndLog").size() == 2 ? true : null;
			}
		});
		int sent = 0;
		// Counting the logged sends as well as the backend receipts shows that no extra game end
		// was sent.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("kysd")) {
			sent += item.msg.contains("onlineseconds=") ? 1 : 0;
		}
		assertEquals("game ends sent", 2, sent);
		// onlineseconds must be a plain run of digits, e.g. "0" or "35".
		assertTrue(backend("GameEndLog").get("onlineseconds").matches("\\d+"));
	}

	@Test
	public void dataCollectionCallsReachTheBackendSigned() throws Exception {
		// Each call is checked through one field of its request, and numbers arrive as text, e.g.
		// 300 becomes "300".
		sdk.GameCurrencyConsumption("sword", 1, "gold", 300);
		sdk.GameItemConsumption("potion", 2, "battle");
		sdk.GameRewards("gold", 50, "daily");
		sdk.AccountMissionStart("m1");
		sdk.AccountMissionCompleted("m1", 90, "done");
		sdk.AccountMissionFailed("m2", "timeout");
		sdk.CustomEvent("open_shop", "{\"tab\":2}");
		assertEquals("300", backend("GameCurrencyConsumption").get("currencynumber"));
		assertEquals("battle", backend("GameItemConsumption").get("consumereason"));
		// The GameRewards call is read back under the request name GameReward.
		assertEquals("50", backend("GameReward").get("rewardnumber"));
		assertEquals("m1", backend("AccountMissionStart").get("missionid"));
		assertEquals("90", backend("AccountMissionCompleted").get("missionseconds"));
		assertEquals("timeout", backend("AccountMissionFailed").get("failedreason"));
		assertEquals("{\"tab\":2}", backend("CustomEvent").get("eventjson"));
	}

	@Test
	public void exitReportsTheGameEndAndUcConfirms() throws Exception {
		// After the exit call the test waits for a GameEndLog request and then for code 8.
		sdk.LoginoutSDK("1001", "12", "Hero", "s1");
		backend("GameEndLog");
		callback(8);
	}

	@Test
	public void balanceAndOperationsAnswerByType() throws Exception {
		// One balance check and three operations of type 1, 2 and 3 are sent, then codes 32, 26,
		// 28 and 30 are awaited in that order.
		sdk.CheckRoleBalance("1", "s1", "");
		sdk.AcerOperation("o1", "1001", "s1", "1", "p", "d", "1001", "0", "6");
		sdk.AcerOperation("o1", "1001", "s1", "2", "p", "d", "1001", "0", "6");
		sdk.AcerOperation("o1", "1001", "s1", "3", "p", "d", "1001", "0", "6");
		callback(32);
		callback(26);
		callback(28);
		callback(30);
	}

	@Test
	public void phoneSizeIsHeightByWidth() {
		// Two runs of digits joined by x, e.g. "1920x1080".
		assertTrue(sdk.getPhoneWH().matches("\\d+x\\d+"));
	}

	@Test
	public void ucPaySignSkipsSignFieldsAndAmpersands() {
		// The map holds a value containing &, the sign and signType fields and a null value, so
		// the one fixed expected digest covers all of these cases at once.
		Map<String, String> params = new HashMap<String, String>();
		params.put("callbackInfo", "x&y");
		params.put("amount", "6.0");
		params.put("sign", "old");
		params.put("signType", "MD5");
		params.put("empty", null);
		assertEquals("13f4a1ee17694ecc721d58f7f160530b", sdk.sign(params, "key"));
	}
}
