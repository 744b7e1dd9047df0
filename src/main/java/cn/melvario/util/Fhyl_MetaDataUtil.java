/*
 * Looks up one application meta-data value through the PackageManager and returns it as text.
 */
package cn.melvario.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public class Fhyl_MetaDataUtil {
	// 读取AndroidManifest中application的meta-data，没有时返回""
	public static String getMetaDataValue(String name, Context context) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			Object value = info.metaData == null ? null : info.metaData.get(name);
			if (value != null) {
				// String.valueOf also turns non-string meta-data into text, e.g. an integer 123
				// becomes "123".
				return String.valueOf(value);
			}
		} catch (PackageManager.NameNotFoundException e) {
			// A failed lookup is only logged under the kysd tag and then falls through to the
			// empty result.
			Log.e("kysd", "" + e.toString());
		}
		return "";
	}
}
