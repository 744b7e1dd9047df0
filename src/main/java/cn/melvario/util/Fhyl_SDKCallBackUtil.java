/*
 * Declares the callback that receives either a request's failure or its response body as text.
 */
package cn.melvario.util;

import okhttp3.Call;

public class Fhyl_SDKCallBackUtil {
	// 网络请求结果回调，在主线程调用
	public interface CallBackString {
		void onFailure(Call call, Exception e);

		void onResponse(String response);
	}
}
