/*
 * Serializes a string map into a URL query string.
 */
package cn.melvario.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class Fhyl_SDK_UrlHelper {
	// 按map顺序拼成 k=v&k=v，值做URL编码
	public static String MapToString(Map<String, String> map) {
		StringBuilder params = new StringBuilder();
		try {
			for (Map.Entry<String, String> entry : map.entrySet()) {
				// The separator goes before every entry except the first, so an empty map gives ""
				// and a map with a=1 and b=2 gives a=1&b=2 in iteration order.
				if (params.length() > 0) {
					params.append("&");
				}
				// Only values are URL-encoded, e.g. "a b" becomes a+b, while keys are appended as
				// they are. A null value throws from URLEncoder.
				params.append(entry.getKey()).append("=").append(URLEncoder.encode(entry.getValue(), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return params.toString();
	}
}
