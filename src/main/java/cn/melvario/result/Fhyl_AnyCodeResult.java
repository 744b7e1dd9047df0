/*
 * Holds the parsed reply shared by the account-login, order and signature requests in Fhyl_User,
 * where only status 1 counts as success. Data is created with empty strings, so reading it after a
 * failed parse gives status 0 and "" rather than null.
 */
package cn.melvario.result;

public class Fhyl_AnyCodeResult {
	private int status;
	private Data data = new Data();

	public int getStatus() {
		return status;
	}

	public Data getData() {
		return data;
	}

	public static class Data {
		private String accountid = "";
		private String orderNo = "";
		private String channelData = "";
		private String msgCode = "";

		public String getAccountid() {
			return accountid;
		}

		public String getOrderNo() {
			return orderNo;
		}

		public String getChannelData() {
			return channelData;
		}

		public String getMsgCode() {
			return msgCode;
		}
	}
}
