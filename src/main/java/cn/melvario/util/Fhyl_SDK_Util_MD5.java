/*
 * Builds a signature from a parameter map. The key is added under the name "key", the entries are
 * joined as name=value with &, and the result is lower-cased, passed to Fhyl_SDKMD5Helper.getMD5
 * and trimmed.
 */
package cn.melvario.util;

import android.util.Log;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class Fhyl_SDK_Util_MD5 {
	public static final String getMD5SignData(Map<String,String> input, String key){
		//设置key参数
		input.put("key", key);
		StringBuilder toMD5= new StringBuilder();
		// Pairs follow the map's own iteration order, so the same entries in a different map type
		// can give a different signature.
		Set<String> keys = input.keySet();
		Iterator<String> iter = keys.iterator();
		while (iter.hasNext()) {
		    String k = iter.next();
		    toMD5.append(k + "=" + input.get(k) + "&");
		}
		
		//去除最末尾"&"
		toMD5.deleteCharAt(toMD5.length() - 1);
		String md5signData = toMD5.toString().toLowerCase();
		//md5加密
		md5signData = Fhyl_SDKMD5Helper.getMD5(md5signData).trim();
		Log.i("zytx", md5signData);
		//去除多余key
		input.remove("key");
		return md5signData;
	}
}
