/*
 * Builds one header value that carries the store type, app code and SDK type, and caches it in a
 * static field. It attaches that value under "sdkInfo" either to HttpClient requests or to a
 * header map for WebView loads. initailize should run before the first header is requested,
 * because the cached value uses the fields as they are at that moment.
 */
package com.nhn.mgc.cpa;

import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.methods.HttpRequestBase;

public class CPASDKInfo {

	private static final String TAG = "SDKInfo";

	// inapp값
	private static final String INAPP_STORETYPE = "NAVER";
	private static String inAppCode = "";
	private static String inAppSdkType = "";
	// sdk version
	private static final String SDK_VERSION = "1.0";

	// header key
	public static final String SDK_INFO_HEADER_KEY = "sdkInfo";

	private static String sdkInfoHeader;

	public static void initailize(String appCode, String sdkType) {
		inAppCode = appCode;
		inAppSdkType = sdkType;
	}

	/**
	 * returns the sdk header info, building it on first use
	 */
	public static String getSDKInfoHeader() {

		// The cache is rebuilt only while it is empty. The "store" entry is always present, so a
		// successful build is never empty, and later initailize calls do not change it; only the
		// "" from the catch causes another build.
		if (TextUtils.isEmpty(sdkInfoHeader)) {

			sdkInfoHeader = makeSDKInfoHeader();
		}

		return sdkInfoHeader;
	}

	public static String makeSDKInfoHeader() {

		try {

			Map<String, String> map = new HashMap<String, String>();
			map.put("store", INAPP_STORETYPE);
			map.put("appCode", inAppCode);
			map.put("sdkType", inAppSdkType);

			StringBuilder builder = new StringBuilder();
			// Each entry is written as key="value" and joined to the others with no separator, in
			// HashMap iteration order. For example, appCode "A" contributes appCode="A" somewhere
			// in the concatenation.
			for (Map.Entry<String, String> entry : map.entrySet()) {

				builder.append(new StringBuilder()
						.append(entry.getKey())
						.append("=")
						.append("\"")
						.append(entry.getValue())
						.append("\"")
						.toString());
			}

			return builder.toString();

		} catch (Exception e) {
			
			Log.e(TAG, "make sdk info error. set empty string.", e);

			return "";
		}
	}

	/**
	 * set sdk header info
	 * 
	 * @param method
	 */
	public static void insertSDKInfoHeader(HttpRequestBase method) {

		// addHeader appends rather than replaces, so each call adds another "sdkInfo" header to
		// the request.
		method.addHeader(SDK_INFO_HEADER_KEY, getSDKInfoHeader());
	}

	/**
	 * sdk header info as a header map for webview requests
	 */
	public static Map<String, String> getWebViewHeaderMap(String url) {

		// Builds a new map on every call and holds only the single sdkInfo entry.
		Map<String, String> headerMap = new HashMap<String, String>();
		headerMap.put(SDK_INFO_HEADER_KEY, getSDKInfoHeader());
		return headerMap;
	}

}
