/*
 * Gathers device and app details for the SDK, such as identifiers, network state, memory, OS and
 * app version, and produces Base64 encodings. Most methods ask an Android system service obtained
 * from the given Context, and several reduce a null answer to an empty string through orEmpty. The
 * methods keep no state and can be called in any order.
 */
package cn.melvario.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;
import android.util.Base64;
import android.util.Log;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Fhyl_SDKUtil {

	/**
	 * Each call returns a new random version-4 UUID of 36 characters with hyphens.
	 */
	public static String getUUID() {
		return UUID.randomUUID().toString();
	}

	// 设备没有给出时返回""
	public static String getIMEI(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// getDeviceId needs the phone-state permission. Without it the SecurityException is
			// caught and logged, and a null id becomes an empty string.
			return orEmpty(tm.getDeviceId());
		} catch (SecurityException e) {
			Log.e("kysd", "" + e.toString());
			return "";
		}
	}

	// 设备没有给出时返回""
	public static String getMAC(Context context) {
		// The Wi-Fi service comes from the application context, and a missing service or missing
		// connection info gives an empty string.
		WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
		return info == null ? "" : orEmpty(info.getMacAddress());
	}

	public static String getVersionCode(Context context) {
		try {
			// versionCode is the manifest's integer version returned as text, e.g. 12 becomes
			// "12".
			return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("kysd", "" + e.toString());
			return "";
		}
	}

	public static String getBASE64(String text) {
		// Base64.DEFAULT wraps its output with line breaks, which getKysdBase64 strips.
		return Base64.encodeToString(text.getBytes(Charset.forName("UTF-8")), Base64.DEFAULT);
	}

	// SDK的URL安全BASE64：+ 换成 *，/ 换成 -，= 换成 .，去掉换行
	public static String getKysdBase64(String text) {
		// Worked example: "ab" encodes to YWI= and becomes YWI. after the replacements.
		return getBASE64(text).replace('+', '*').replace('/', '-').replace('=', '.')
				.replaceAll("\r|\n", "").trim();
	}

	// 运营商名称
	public static String getSimType(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return orEmpty(tm.getSimOperatorName());
	}

	// 联网方式：0 无网络，1 WIFI，2 移动网络
	public static int getNetWorkType(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// No active network, or one that is not yet connected, counts as 0.
		if (info == null || !info.isConnected()) {
			return 0;
		}
		// Any connected network that is not Wi-Fi, Ethernet for example, is reported as 2 as well.
		return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
	}

	// 可用内存
	public static String getAvailMemory(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(memoryInfo);
		// formatFileSize turns the byte count into readable text with a unit, so the result is not
		// a raw number.
		return Formatter.formatFileSize(context, memoryInfo.availMem);
	}

	public static String getSystemVersion() {
		// Returns the user-visible Android release string, e.g. "10".
		return Build.VERSION.RELEASE;
	}

	// 手机信息，phoneType为机型
	public static Map<String, String> getPhoneState(Context context) {
		Map<String, String> state = new HashMap<String, String>();
		// The map holds only the model name.
		state.put("phoneType", Build.MODEL);
		return state;
	}

	private static String orEmpty(String value) {
		return value == null ? "" : value;
	}
}
