/*
 * Converts between Java values and JSON text with org.json. Writing runs toJson, then toJsonValue,
 * which reduces any object to nested HashMap, ArrayList and scalars, then mapToJsonObject and
 * toJsonArray, which build the org.json tree, then mapToJson, which renders it. Reading runs
 * fromJson, then fromJsonObject and fromJsonArray, which turn the tree back into HashMap and
 * ArrayList. The class holds no state, and the public string methods log failures and return an
 * empty string or empty map instead of throwing.
 */
package app.lifecycle;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.sdk.util.SdkLog;

public class JsonConverter {
	/**
	 * toJsonValue serializes an implementor by recursing on whatever getValue returns, in place of
	 * its fields.
	 */
	public interface ValueProvider {
		public Object getValue();
	}

	public JsonConverter() {
	}

	/**
	 * Returns an empty string after logging when the map is null or org.json rejects a value, for
	 * example a NaN or infinite double.
	 */
	public <T> String mapToJson(HashMap<String, T> vo) {
		try {
			JSONObject object = mapToJsonObject(vo);
			if (object == null) {
				return "";
			}
			return object.toString();
		} catch (Throwable exc) {
			SdkLog.getInstance().error(exc);
		}
		return "";
	}

	/**
	 * Boxes each element in order, so an int[] {1, 2} becomes a list of Integer 1 and 2. The
	 * branches match the nine types isPrimitiveArray accepts, so mapToJsonObject never receives
	 * the null returned for any other type.
	 */
	public final ArrayList<?> primitiveArrayToList(Object array) {
		ArrayList<Object> result;
		if (array instanceof byte[]) {
			result = new ArrayList<Object>();
			byte[] t = (byte[]) array;
			int length = t.length;
			for (int i = 0; i < length; i++) {
				result.add(t[i]);
			}
			return result;
		} else if (array instanceof short[]) {
			result = new ArrayList<Object>();
			short[] t = (short[]) array;
			int length = t.length;
			for (int i = 0; i < length; i++) {
				result.add(t[i]);
			}
			return result;
		} else if (array instanceof int[]) {
			result = new ArrayList<Object>();
			int[] t = (int[]) array;
			int length = t.length;
			for (int i = 0; i < length; i++) {
				result.add(t[i]);
			}
			return result;
		} else if (array instanceof long[]) {
			result = new ArrayList<Object>();
			long[] t = (long[]) array;
			int length = t.length;
			for (int i = 0; i < length; i++) {
				result.add(t[i]);
			}
			return result;
		} else if (array instanceof float[]) {
			result = new ArrayList<Object>();
			float[] t = (float[]) array;
			int length = t.length;
			for (int i = 0; i < length; i++) {
				result.add(t[i]);
			}
			return result;
		} else if (array instanceof double[]) {
			result = new ArrayList<Object>();
			double[] t = (double[]) array;
			int length = t.length;
			for (int i = 0; i < length; i++) {
				result.add(t[i]);
			}
			return result;
		} else if (array instanceof char[]) {
			result = new ArrayList<Object>();
			char[] t = (char[]) array;
			int length = t.length;
			for (int i = 0; i < length; i++) {
				result.add(t[i]);
			}
			return result;
		} else if (array instanceof boolean[]) {
			result = new ArrayList<Object>();
			boolean[] t = (boolean[]) array;
			int length = t.length;
			for (int i = 0; i < length; i++) {
				result.add(t[i]);
			}
			return result;
		} else if (array instanceof String[]) {
			result = new ArrayList<Object>(Arrays.asList((String[]) array));
			return result;
		}
		return null;
	}

	public final ArrayList<Object> fromJsonArray(JSONArray array) {
		ArrayList<Object> list = new ArrayList<Object>();
		int length = array.length();
		for (int i = 0; i < length; i++) {
			// Unlike fromJsonObject, this keeps a JSON null element as JSONObject.NULL rather than
			// dropping it, so list indices stay aligned.
			Object child = array.opt(i);
			if (child instanceof JSONObject) {
				child = fromJsonObject((JSONObject) child);
			} else if (child instanceof JSONArray) {
				child = fromJsonArray((JSONArray) child);
			}
			list.add(child);
		}
		return list;
	}

	/**
	 * Null or empty input yields an empty map. Malformed JSON also yields one, and is logged
	 * together with the input text.
	 */
	public <T> HashMap<String, T> fromJson(String object) {
		if (object == null || object.isEmpty()) {
			return new HashMap<String, T>();
		}
		try {
			// a top-level array is wrapped so that it can be parsed as an object
			if (object.startsWith("[") && object.endsWith("]")) {
				// The caller then finds the parsed list under the key "fakelist". Input with
				// surrounding whitespace is not detected here and fails to parse as an object.
				object = "{\"fakelist\":" + object + "}";
			}
			JSONObject obj = new JSONObject(object);
			return fromJsonObject(obj);
		} catch (Throwable ex) {
			SdkLog.getInstance().debug(object);
			SdkLog.getInstance().error(ex);
		}
		return new HashMap<String, T>();
	}

	@SuppressWarnings("unchecked")
	public final <T> HashMap<String, T> fromJsonObject(JSONObject object) {
		HashMap<String, T> map = new HashMap<String, T>();
		Iterator<String> iterator = object.keys();
		while (iterator.hasNext()) {
			String key = iterator.next();
			Object value = object.opt(key);
			// Keys whose value is JSON null are left out of the result, so containsKey is false
			// for them.
			if (JSONObject.NULL.equals(value)) {
				value = null;
			}
			if (value != null) {
				if (value instanceof JSONObject) {
					value = fromJsonObject((JSONObject) value);
				} else if (value instanceof JSONArray) {
					value = fromJsonArray((JSONArray) value);
				}
				// The cast to T is unchecked; a wrong T surfaces only where the caller uses the
				// value.
				map.put(key, (T) value);
			}
		}
		return map;
	}

	@SuppressWarnings("unchecked")
	public final JSONArray toJsonArray(ArrayList<Object> list) throws JSONException {
		JSONArray result = new JSONArray();
		for (Object obj : list) {
			// Only HashMap and ArrayList elements are converted; any other element goes to
			// JSONArray.put unchanged.
			if (obj instanceof HashMap) {
				obj = mapToJsonObject((HashMap<String, Object>) obj);
			} else if (obj instanceof ArrayList) {
				obj = toJsonArray((ArrayList<Object>) obj);
			}
			result.put(obj);
		}
		return result;
	}

	@SuppressWarnings("unchecked")
	public String toJson(Object vo) {
		HashMap<String, Object> map;
		Object value = null;
		try {
			value = toJsonValue(vo);
		} catch (Throwable exc) {
			SdkLog.getInstance().error(exc);
		}
		// An empty string results from null input, from a ValueProvider returning null, or from a
		// logged exception.
		if (value == null) {
			return "";
		}
		if (!(value instanceof HashMap)) {
			map = new HashMap<String, Object>();
			map.put("list", value);
			// For example, a list [1, 2] becomes {"list":[1,2]}; cutting the eight characters of
			// {"list": and the final brace leaves [1,2]. A string value comes back in JSON quotes.
			String str = mapToJson(map);
			// strip the surrounding {"list": ... } wrapper (a list or a scalar); "" when it could not be written
			return str == null || str.isEmpty() ? "" : str.substring(8, str.length() - 1).trim();
		} else {
			map = (HashMap<String, Object>) value;
		}
		return mapToJson(map);
	}

	@SuppressWarnings("unchecked")
	public final <T> JSONObject mapToJsonObject(HashMap<String, T> map) throws JSONException {
		JSONObject object = new JSONObject();
		for (Map.Entry<String, T> entry : map.entrySet()) {
			Object value = entry.getValue();
			if (value instanceof HashMap) {
				value = mapToJsonObject((HashMap<String, T>) value);
			} else if (value instanceof ArrayList) {
				value = toJsonArray((ArrayList<Object>) value);
			} else if (isPrimitiveArray(value)) {
				value = toJsonArray((ArrayList<Object>) primitiveArrayToList(value));
			}
			object.put(entry.getKey(), value);
		}
		return object;
	}

	public final boolean isPrimitiveArray(Object array) {
		return array instanceof byte[] || array instanceof short[] || array instanceof int[] || array instanceof long[] || array instanceof float[]
				|| array instanceof double[] || array instanceof char[] || array instanceof boolean[] || array instanceof String[];
	}

	public final Object toJsonValue(Object vo) {
		// Checks run in this order, so a value matching several, such as an enum implementing
		// ValueProvider, takes the first matching branch. Scalars and null are returned unchanged.
		if (vo == null || vo.getClass().isPrimitive() || vo instanceof String || vo instanceof Number || vo instanceof Character || vo instanceof Boolean) {
			return vo;
		}
		if (vo instanceof ValueProvider) {
			return toJsonValue(((ValueProvider) vo).getValue());
		}
		// An enum becomes a one-entry map, so a constant RED serializes as {"enum":"RED"}, not a
		// bare string.
		if (vo instanceof Enum<?>) {
			HashMap<String, String> m = new HashMap<String, String>();
			m.put("enum", ((Enum<?>) vo).name());
			return m;
		}
		// This also covers primitive arrays, since Array.get boxes each element before the
		// recursive call.
		if (vo.getClass().isArray()) {
			ArrayList<Object> list1 = new ArrayList<Object>();
			int len = Array.getLength(vo);
			for (int i = 0; i < len; i++) {
				Object el = Array.get(vo, i);
				list1.add(toJsonValue(el));
			}
			return list1;
		}
		if (vo instanceof Collection) {
			Collection<?> col = (Collection<?>) vo;
			ArrayList<Object> list2 = new ArrayList<Object>();
			for (Object skv : col) {
				list2.add(toJsonValue(skv));
			}
			return list2;
		}
		if (vo instanceof Map) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			for (Map.Entry<?, ?> en : ((Map<?, ?>) vo).entrySet()) {
				final Object key = en.getKey();
				// Entries whose key is not a String are dropped.
				if (key instanceof String) {
					final Object value = en.getValue();
					map.put((String) key, toJsonValue(value));
				}
			}
			return map;
		}
		Class<?> cls0 = vo.getClass();
		ArrayList<Class<?>> cls = new ArrayList<Class<?>>();
		// Collects the class chain root first, so fields are gathered from the topmost superclass
		// down. A same-named field in a subclass is put later and replaces the superclass value in
		// the map.
		while (!cls0.equals(Object.class)) {
			cls.add(0, cls0);
			cls0 = cls0.getSuperclass();
		}
		ArrayList<Field> fields = new ArrayList<Field>();
		for (Class<?> i : cls) {
			Field[] ff = i.getDeclaredFields();
			for (Field k : ff) {
				int mod = k.getModifiers();
				// Names containing $, such as this$0, which an inner class holds for its outer
				// object, are skipped so the enclosing instance is not serialized along with it.
				if (Modifier.isStatic(mod) || k.getName().contains("$"))
					continue;
				fields.add(k);
			}
		}
		HashMap<String, Object> map2 = new HashMap<String, Object>();
		for (Field fld : fields) {
			// setAccessible lets private fields be read. An IllegalAccessException is rethrown
			// unchecked and reaches the catch in toJson.
			fld.setAccessible(true);
			Object value;
			String key;
			try {
				value = fld.get(vo);
			} catch (IllegalAccessException ex) {
				throw sneakyThrow(ex);
			}
			key = fld.getName();
			value = toJsonValue(value);
			map2.put(key, value);
		}
		return map2;
	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
		// The cast to E is erased, so the original checked exception is thrown unchanged. The
		// method never returns; its RuntimeException return type only lets callers write throw
		// sneakyThrow(ex) to end the branch.
		throw (E) thrown;
	}
}
