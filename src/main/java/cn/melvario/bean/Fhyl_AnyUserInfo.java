/*
 * Carries user data from the SDK layer to the game's Fhyl_SDKListener. Fhyl_User fills the token,
 * channel data, channel id and game code after a UC login, which it reports as code 3. For a
 * balance query, reported as code 32, it fills the three balance strings instead. Every field
 * starts as an empty string, so a field that was never set reads back as "" rather than null.
 */
package cn.melvario.bean;

public class Fhyl_AnyUserInfo {
	private String accessToken = "";
	private String channelId = "";
	private String gamecode = "";
	private String channelData = "";
	private String tencentBalance_save_amt = "";
	private String tencentBalance_save_sum = "";
	private String tencentBalance_balance = "";

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public void setGamecode(String gamecode) {
		this.gamecode = gamecode;
	}

	public String getChannelData() {
		return channelData;
	}

	public void setChannelData(String channelData) {
		this.channelData = channelData;
	}

	public void setTencentBalance_save_amt(String tencentBalance_save_amt) {
		this.tencentBalance_save_amt = tencentBalance_save_amt;
	}

	public void setTencentBalance_save_sum(String tencentBalance_save_sum) {
		this.tencentBalance_save_sum = tencentBalance_save_sum;
	}

	public void setTencentBalance_balance(String tencentBalance_balance) {
		this.tencentBalance_balance = tencentBalance_balance;
	}
}
