/*
 * Checks the SDK's helper classes one by one under Robolectric: the MD5 request sign, filling a
 * result object from JSON, URL form encoding, manifest meta-data lookup and the local account
 * store. Only the account test keeps state, in the database helper that getInstance returns for
 * the Robolectric application.
 */
package cn.melvario.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import cn.melvario.result.Fhyl_AnyCodeResult;
import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SdkUtilTest {

	@Test
	public void requestSignIsTheMd5OfTheSortedLowerCasedParamsWithTheKey() {
		Map<String, String> params = new TreeMap<String, String>();
		params.put("b", "B");
		params.put("a", "A");
		// The expected sign is a fixed digest, so any change to the order, case or key rule of
		// getMD5SignData breaks this assertion.
		assertEquals("24957342fc229782d5360e8c8f010ce1", Fhyl_SDK_Util_MD5.getMD5SignData(params, "K"));
		// Signing adds the key to a text of its own, and the caller's map is left without a "key"
		// entry.
		assertFalse(params.containsKey("key"));
	}

	@Test
	public void jsonHelperFillsTheResultAndItsDataByFieldNames() throws JSONException {
		// "other" has no matching field and must be skipped without an error.
		Fhyl_AnyCodeResult result = Fhyl_AnyJSONHelper.parseObject(
				"{\"status\":1,\"data\":{\"orderNo\":\"A1\",\"channelData\":\"notifyurl=u\",\"other\":3}}", Fhyl_AnyCodeResult.class);
		assertEquals(1, result.getStatus());
		assertEquals("A1", result.getData().getOrderNo());
		assertEquals("notifyurl=u", result.getData().getChannelData());
		// msgCode is absent from the JSON, and the test expects it to read as an empty string, not
		// null.
		assertEquals("", result.getData().getMsgCode());
	}

	@Test
	public void jsonHelperRefusesAFailedAnswer() {
		try {
			// A null answer, as a failed request gives, must raise JSONException rather than
			// return an empty result.
			Fhyl_AnyJSONHelper.parseObject(null, Fhyl_AnyCodeResult.class);
			fail();
		} catch (JSONException expected) {
		}
	}

	@Test
	public void mapToStringKeepsTheOrderAndEncodesValues() {
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("z", "a b&c=d");
		params.put("a", "中/+");
		// The LinkedHashMap keeps z before a. The space becomes "+", and &, =, / and + are
		// percent-encoded. The Chinese character is encoded as its UTF-8 bytes.
		assertEquals("z=a+b%26c%3Dd&a=%E4%B8%AD%2F%2B", Fhyl_SDK_UrlHelper.MapToString(params));
	}

	@Test
	public void missingMetaDataIsEmpty() {
		// An absent key yields an empty string, not null.
		assertEquals("", Fhyl_MetaDataUtil.getMetaDataValue("noSuchKey", RuntimeEnvironment.getApplication()));
	}

	@Test
	public void accountStoreKeepsNineNewestNormalAccountsAndOneQuickAccount() throws Exception {
		Fhyl_DBHelper db = Fhyl_DBHelper.getInstance(RuntimeEnvironment.getApplication());
		for (int i = 0; i < 10; i++) {
			db.AddUser("user" + i, "pw" + i, 0, 0);
			// The short pause gives each account a distinct save time, so the newest-first order
			// below is fixed.
			Thread.sleep(3);
		}
		// Adding an existing name replaces its password and makes it the newest again.
		db.AddUser("user3", "new", 0, 0);
		Thread.sleep(3);
		// The last argument 1 marks a quick account.
		db.AddUser("quick", "q", 0, 1);
		// The quick account is kept out of this list. Ten normal accounts were added, the list
		// holds nine, and user0, the oldest, is dropped.
		assertArrayEquals(new String[] {"user3", "user9", "user8", "user7", "user6", "user5", "user4", "user2", "user1"}, db.GetUserList());
		assertArrayEquals(new String[] {"user3", "new", "0", "0"}, db.GetUser("user3"));
		assertArrayEquals(new String[] {"quick", "q", "0", "1"}, db.GetLastUser());
		assertTrue(db.HasQuickUser());
		db.DeleteQuickUser();
		assertFalse(db.HasQuickUser());
		db.DeleteUser("user3");
		assertFalse(db.HasUser("user3"));
		// An unknown name gives four empty strings from GetUser but null from GetUserInfo.
		assertArrayEquals(new String[] {"", "", "", ""}, db.GetUser("user3"));
		assertEquals(null, db.GetUserInfo("user3"));
		assertTrue(db.HasUsers());
	}
}
