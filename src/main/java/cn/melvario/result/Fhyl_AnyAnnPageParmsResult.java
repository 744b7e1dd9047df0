/*
 * Holds the parsed reply to the announcement-settings request made in Fhyl_User.login. A fresh
 * instance has status 0 and empty strings, which login treats as not successful, so it goes
 * straight to the UC login.
 */
package cn.melvario.result;

public class Fhyl_AnyAnnPageParmsResult {
	private int status;
	private Data data = new Data();

	public int getStatus() {
		return status;
	}

	public Data getData() {
		return data;
	}

	public static class Data {
		private String isShow = "";
		private String isSkip = "";
		private String link = "";

		public String getIsShow() {
			return isShow;
		}

		public String getIsSkip() {
			return isSkip;
		}

		public String getLink() {
			return link;
		}
	}
}
