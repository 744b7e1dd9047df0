/*
 * Sends form POST and query-string GET requests asynchronously on one shared OkHttpClient and
 * delivers each outcome to a CallBackString on the main thread. Both public methods build a
 * Request and pass it to enqueue, which runs the call on OkHttp's worker threads and posts the
 * result through a Handler bound to the main Looper.
 */
package cn.melvario.util;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class Fhyl_SDKOKHttpUtils {
	/**
	 * One client serves all requests, so its connection pool and threads are reused.
	 */
	private static final OkHttpClient client = new OkHttpClient();

	// 表单POST
	public static void okHttpPost(String url, Map<String, String> params, Fhyl_SDKCallBackUtil.CallBackString callBack) {
		FormBody.Builder body = new FormBody.Builder();
		// Each map entry becomes one form field, so the map must not be null.
		for (Map.Entry<String, String> entry : params.entrySet()) {
			body.add(entry.getKey(), entry.getValue());
		}
		enqueue(new Request.Builder().url(url).post(body.build()).build(), callBack);
	}

	// GET，参数放在URL中
	public static void okHttpGet(String url, Map<String, String> params, Fhyl_SDKCallBackUtil.CallBackString callBack) {
		// The query is appended after "?" even when the map is empty, which gives a URL that ends
		// in "?".
		enqueue(new Request.Builder().url(url + "?" + Fhyl_SDK_UrlHelper.MapToString(params)).build(), callBack);
	}

	// 异步请求，结果回到主线程
	private static void enqueue(Request request, final Fhyl_SDKCallBackUtil.CallBackString callBack) {
		// The Handler is bound to the main Looper, so both callbacks run on the main thread
		// whatever thread made the request.
		final Handler handler = new Handler(Looper.getMainLooper());
		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(final Call call, final IOException e) {
				handler.post(new Runnable() {
					public void run() {
						callBack.onFailure(call, e);
					}
				});
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				// The body is read here on the worker thread, which keeps network I/O off the main
				// thread. Any HTTP status, error statuses included, arrives through onResponse.
				final String body = response.body().string();
				handler.post(new Runnable() {
					public void run() {
						callBack.onResponse(body);
					}
				});
			}
		});
	}
}
