/*
 * Builds an object of a given class from JSON text by reflection, matching each JSON key to a
 * declared field of the same name. parseObject parses the text and hands the root object to fill,
 * which creates the instance through its no-argument constructor and recurses into any field that
 * is neither int nor String.
 */
package cn.melvario.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

public class Fhyl_AnyJSONHelper {
	// 按字段名把JSON填入结果对象，嵌套的对象(如data)同样处理
	public static <T> T parseObject(String json, Class<T> type) throws JSONException {
		// A null string is parsed as empty text, so it fails inside the JSONObject constructor
		// with a JSONException, not a NullPointerException.
		return fill(new JSONObject(json == null ? "" : json), type);
	}

	private static <T> T fill(JSONObject object, Class<T> type) throws JSONException {
		try {
			// The class needs a no-argument constructor, and setAccessible lets a private one be
			// used.
			Constructor<T> constructor = type.getDeclaredConstructor();
			constructor.setAccessible(true);
			T result = constructor.newInstance();
			// Only fields declared on the class itself are filled, not inherited ones, and a field
			// whose name is absent from the JSON keeps its default value.
			for (Field field : type.getDeclaredFields()) {
				String name = field.getName();
				if (!object.has(name)) {
					continue;
				}
				field.setAccessible(true);
				if (field.getType() == int.class) {
					field.setInt(result, object.getInt(name));
				} else if (field.getType() == String.class) {
					field.set(result, object.getString(name));
				} else {
					// Any other field type is read as a nested JSON object and filled recursively,
					// so a field named data reads the key data, and a non-object value there
					// throws JSONException.
					field.set(result, fill(object.getJSONObject(name), field.getType()));
				}
			}
			return result;
		} catch (ReflectiveOperationException e) {
			// Reflection failures such as a missing constructor are rethrown as JSONException, so
			// callers handle one exception type.
			throw new JSONException(e.toString());
		}
	}
}
