/*
 * Holds the state that Fhyl_User shares across all its requests: request URLs, context, listener,
 * device ids and manifest values, plus the account, server and order values learned at run time.
 * Fhyl_User.init fills the device and manifest fields, and later calls update the others.
 */
package cn.melvario.user;

import android.content.Context;

import cn.melvario.anyinterface.Fhyl_SDKListener;
import cn.melvario.util.Fhyl_SDKUtil;

import java.util.Map;

import org.json.JSONObject;

public class Fhyl_SDKBaseUser {
	// SDK接口地址
	public String GetAnnPageURL = "http://sdk.sdkhost.example/SdkApi/GetAnnPageParms";
	public String GetSdkOrderURL = "http://sdk.sdkhost.example/SdkApi/GetSdkOrder";
	public String GetUCSignParmURL = "http://sdk.sdkhost.example/SdkApi/GetUCSignParm";
	public String SubmitGameUserInfoURL = "http://sdk.sdkhost.example/SdkApi/SubmitGameUserInfo";

	public Context mcontext;
	public Fhyl_SDKListener mSDKlistener;
	public Map<String, String> map;
	public Map<String, String> phoneInfo;

	public String UUID = "";
	public String IMEI = "";
	public String MAC = "";
	public String Deviceid = "";
	public String mgameid = "";
	public String mchannelId = "";
	public String mgamecode = "";
	public String mgameVersion = "";
	public String testurl = "";
	public String logboolean = "";
	public String APPKEY = "";
	public String opSource = "";
	public String manyphoneInfo = "";
	public String mAccessToken = "";
	/**
	 * Stays "0" until the account-login reply supplies an id. Fhyl_User.submitGameUserInfo tests
	 * for "0" to decide whether to send that request.
	 */
	public String loginAccountid = "0";
	public String mstate = "";
	public String mserverCode = "";
	public String devicetoken = "";
	public String mroleLevel = "";
	public String morderNo = "";
	public String mUCOrder = "";

	// 获取手机信息
	public String getAllPhoneInfo() {
		// Also stores the map in phoneInfo as a side effect, and Fhyl_User.mInit reads the phone
		// type from it right afterwards.
		phoneInfo = Fhyl_SDKUtil.getPhoneState(mcontext);
		return new JSONObject(phoneInfo).toString();
	}
}
