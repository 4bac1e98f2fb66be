/*
 * Wraps org.json parsing, reading and writing so that failures are logged under the "NIAP" tag and
 * replaced with defaults instead of being thrown. Text that cannot be parsed becomes an empty
 * JSONObject, and a key that cannot be read as a string becomes "". Each public method hands off
 * to a private "Silently" helper that holds the try/catch.
 */
package com.nhn.android.appstore.iap.util;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class SimpleJsonParser {

	public static JSONObject readFromText(String text) {
		return readFromTextSilently(text);
	}

	public static String getStringValueFromJsonText(String jsonText, String key) {
		JSONObject object = readFromTextSilently(jsonText);
		return getStringValueSilently(object, key);
	}

	private static JSONObject readFromTextSilently(String text) {

		try {
			return new JSONObject(text);
		} catch (JSONException e) {
			Log.e("NIAP", "[SimpleJsonParser] json parsing error has occured!",
					e);
		}

		// Reached only after a JSONException, so callers always get a usable object; a later
		// getStringValue on it returns "" for any key.
		return new JSONObject();
	}

	public static String getStringValue(JSONObject object, String key) {
		return getStringValueSilently(object, key);
	}

	private static String getStringValueSilently(JSONObject object, String key) {
		// Catches Exception rather than only JSONException, so a null object also ends in the
		// logged "" result instead of a NullPointerException.
		try {
			return object.getString(key);
		} catch (Exception e) {
			Log.e("NIAP",
					"[SimpleJsonParser] retrieving string value from json object error has occured! key : "
							+ key, e);
		}

		return "";
	}

	public static void putStringValue(JSONObject object, String key,
			String value) {
		putStringValueSilently(object, key, value);
	}

	private static void putStringValueSilently(JSONObject object, String key,
			String value) {
		try {
			object.put(key, value);
		} catch (Exception e) {
			Log.e("NIAP",
					"[SimpleJsonParser] put string value from json object error has occured! key : "
							+ key + ", value : " + value, e);
			// After a failed put, stores "" under the same key as a fallback; if that also fails,
			// the error is only logged and the object is left as it was.
			try {
				object.put(key, "");
			} catch (Exception e2) {
				Log.e("NIAP",
						"[SimpleJsonParser] put string value got critical error! skip this processing.. key : "
								+ key + ", value : " + value, e);
			}

		}
	}

}
