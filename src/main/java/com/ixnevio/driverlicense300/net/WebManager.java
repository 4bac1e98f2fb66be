/*
 * Builds request URLs for the app's web API from a base URL, sends them through one HttpClient,
 * and turns the byte replies that come back in a Message into typed model objects. Most parameters
 * travel as path segments of the form ",Name/value/", appended in a fixed order. Coordinates,
 * locations, links and similar values go into an HttpForm body after Crypto.encryptAES128. On the
 * reply side, an end method rejects a Message whose obj is an Exception, decodes the bytes as
 * UTF-8, drops the leading status text, and passes the JSON to a static fromJSONObject or
 * fromJSONArray of a nested model. The static getInt, getDouble, getString, getBoolean and
 * getStringWithDecryptAES128 helpers give the nested parsers defaults for missing, null or
 * unreadable keys. The only instance state is the final HttpClient and ServerInfo set in the
 * constructor, so a begin call is answered by passing the resulting Message to the matching end
 * method.
 */
package com.ixnevio.driverlicense300.net;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ixnevio.driverlicense300.ServerInfo;
import com.ixnevio.driverlicense300.util.Crypto;
import com.ixnevio.driverlicense300.util.Util;

import java.io.File;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ss.pchj.net.HttpClient;
import ss.pchj.net.HttpForm;

/**
 * Starts HTTP requests through HttpClient, each tagged with one of the MSGID constants. The
 * matching end method turns the resulting Message back into a model object. The MSGID values must
 * stay unique so replies can be told apart.
 *
 * Holds the models parsed from server JSON. Each nested type builds itself in a static
 * fromJSONObject or fromJSONArray and lets JSONException propagate, so one malformed nested entry
 * fails the whole parse.
 */
public class WebManager {
	/**
	 * Shared by getAlarmDetailUrl and getEntryDetailUrl as their ,Version/ segment, so changing it
	 * changes both pages at once; with "1" the alarm page path ends in "Alarm/,Version/1/".
	 */
	private static final String ALARM_VERSION = "1";
	/**
	 * Ids passed to HttpClient with each begin call. Several begin methods reuse one id: the three
	 * academy search variants, the four review write variants and the two entry box posts. For
	 * those, the id alone does not say which variant produced a reply.
	 */
	public static final int MSGID_ACADEMY_NEAR_SUBWAY = 30;
	public static final int MSGID_ACADEMY_NEAR_TRANSPORT = 75;
	public static final int MSGID_ACCESS_INIT = 33;
	public static final int MSGID_AD_IDENTIFIER_POST = 55;
	public static final int MSGID_AD_SAVE_PATH = 39;
	public static final int MSGID_ALARM_LIST = 43;
	/**
	 * Being private, this id and the other private ones cannot be matched against by code outside
	 * WebManager.
	 */
	private static final int MSGID_ALARM_POST = 44;
	public static final int MSGID_BOARD_LIST = 70;
	private static final int MSGID_CALL_LOG_POST = 53;
	public static final int MSGID_CHECK_ALARM_LIST = 48;
	private static final int MSGID_CLICK_APP_URL = 56;
	public static final int MSGID_DOWNLOAD_BANNER_LIST = 68;
	public static final int MSGID_DOWNLOAD_NEW_LANGUAGE = 36;
	public static final int MSGID_DOWNLOAD_UPDATE = 35;
	public static final int MSGID_DRIVE_GUIDE = 25;
	public static final int MSGID_DRIVE_GUIDE_COURSE = 26;
	private static final int MSGID_ENTRY_BOX_POST = 58;
	private static final int MSGID_ENTRY_POST = 49;
	public static final int MSGID_EVENT_LIST = 69;
	public static final int MSGID_EXAM_GUIDE = 40;
	public static final int MSGID_HASHTAG_LIST = 50;
	private static final int MSGID_HASHTAG_POST = 51;
	public static final int MSGID_INIT_POPUP_COUNT = 61;
	public static final int MSGID_INSERT_BANNER_COUNT = 65;
	private static final int MSGID_IS_MARKETING = 45;
	private static final int MSGID_IS_PUSH = 47;
	private static final int MSGID_LOCATION_COUNT = 38;
	public static final int MSGID_MAIN_TOP_BANNER = 62;
	public static final int MSGID_NAVER_REVERSE_GEOCODE = 41;
	private static final int MSGID_PROMOTION_DIRECT_URL_POST = 54;
	private static final int MSGID_QUESTION_FAVORITE_POST = 52;
	public static final int MSGID_QUESTION_FAVORITE_TOP100_POST = 67;
	public static final int MSGID_QUICK_TEST = 37;
	public static final int MSGID_REALTIME_ANALY = 32;
	public static final int MSGID_REVIEW_BLOCK = 63;
	public static final int MSGID_REVIEW_LIKE = 71;
	public static final int MSGID_SAVE_TEST = 21;
	public static final int MSGID_SETTING_PARTNER_ADS = 59;
	public static final int MSGID_TEST40_ENTRY_BOX = 57;
	public static final int MSGID_TEST40_MAIN = 60;
	public static final int MSGID_TODAY_STUDY = 73;
	private static final int MSGID_UPDATE_BANNER_COUNT = 66;
	private static final int MSGID_VIEW_COUNT = 34;
	/**
	 * Built once from the Handler given to the constructor and used by every begin method to start
	 * its GET or POST.
	 */
	private final HttpClient mClient;
	/**
	 * May be null. Only getBaseUrl copes with that; the static URL builders below take their own
	 * ServerInfo argument instead of this field.
	 */
	private final ServerInfo mServerInfo;
	
	/**
	 * Supplies the base that every instance request URL starts with, since each format string
	 * begins with "%s" and this value. With no ServerInfo it falls back to a fixed base URL, so
	 * requests still form a complete address.
	 */
	private String getBaseUrl() {
		if(mServerInfo == null) {
			return "https://www.server.example/";
		} else {
			return mServerInfo.getBaseUrl();
		}
	}

	/**
	 * Reply model for review list requests and for the photo review block inside an academy
	 * detail. Its field initialisers form the empty result: an empty review list, total 0 and
	 * point 0.0.
	 */
	public static class ReviewTotal implements Serializable {

		public ReviewList mReviews = new ReviewList();
		public int mNumTotal = 0;
		public double mPoint = 0.0d;

		/**
		 * Each key is optional: a missing or JSON null key keeps the default, but a present value
		 * of the wrong type makes getJSONArray, getDouble or getInt throw. For
		 * {"reviews":[],"point":4.5,"num_total":12} the result has no reviews, mPoint 4.5 and
		 * mNumTotal 12.
		 */
		private static ReviewTotal fromJSONObject(final JSONObject object) throws JSONException {
			ReviewTotal total = new ReviewTotal();
			if(!object.isNull("reviews")) {
				// ReviewList.fromJSONArray returns null only for a null array, which getJSONArray
				// never returns, so mReviews stays non-null on this path.
				total.mReviews = ReviewList.fromJSONArray(object.getJSONArray("reviews"));
			}
			total.mPoint = object.isNull("point") ? 0.0d : object.getDouble("point");
			total.mNumTotal = object.isNull("num_total") ? 0 : object.getInt("num_total");
			return total;
		}
	}

	/**
	 * Keeps serverInfo as given, including null, which getBaseUrl then replaces with its fallback
	 * on every request.
	 */
	public WebManager(final Handler handler, final ServerInfo serverInfo) {
		mClient = new HttpClient(handler);
		mServerInfo = serverInfo;
	}
	
	/**
	 * The static page URL builders below read serverInfo.getBaseUrl() directly with no fallback,
	 * so each needs a non-null ServerInfo. They only build strings and send nothing through
	 * mClient.
	 */
	public static String getNoticeUrl(final ServerInfo serverInfo) {
		return serverInfo.getBaseUrl() + "Board/,Type/notice/";
	}
	
	/**
	 * Ends in ",Id/" with no value, so the caller appends the notice id and its closing slash.
	 */
	public static String getNoticeDetailUrl(final ServerInfo serverInfo) {
		return serverInfo.getBaseUrl() + "BoardNoticeDetail/,Id/";
	}
	
	public static String getFAQUrl(final ServerInfo serverInfo) {
		return serverInfo.getBaseUrl() + "Board/,Type/faq/,Renewal/1/";
	}
	
	public static String getAdvertiseInquiryUrl(final ServerInfo serverInfo) {
		return serverInfo.getBaseUrl() + "BasicDetail/,Type/advertise_inquiry/,Renewal/1/";
	}
	
	public static String getIntroduceCompanyUrl(final ServerInfo serverInfo) {
		return serverInfo.getBaseUrl() + "BasicDetail/,Type/introduce_company/";
	}
	
	public static String getAlarmDetailUrl(final ServerInfo serverInfo) {
		return serverInfo.getBaseUrl() + "Alarm/,Version/" + ALARM_VERSION + "/";
	}

	public static String getAlarmPopupUrl(final ServerInfo serverInfo) {
		return serverInfo.getBaseUrl() + "Alarm/,Popup/";
	}

	public static String getEntryDetailUrl(final ServerInfo serverInfo) {
		return serverInfo.getBaseUrl() + "Entry/,Version/" + ALARM_VERSION + "/";
	}
	
	public static String getEntryBoxDetailUrl(final ServerInfo serverInfo) {
		return serverInfo.getBaseUrl() + "EntryBox/Detail/";
	}
	
	public static String getAcademySearchEntryUrl(final ServerInfo serverInfo) {
		return serverInfo.getBaseUrl() + "AcademySearch/Entry/";
	}
	
	/**
	 * Starts from the Review/Report/ page when Util.isNull(url) holds, then appends the hash and
	 * review id. For url "X/", eHash "h1" and reviewId 7 the result is "X/,Hash/h1/,ReviewId/7/".
	 * The given url must already end in "/" for the segments to join as segments.
	 */
	public static String getUrlForReviewSlidingPanel(final ServerInfo serverInfo, String url, String eHash, int reviewId) {
		if(Util.isNull(url)) url = serverInfo.getBaseUrl() + "Review/Report/";
		return String.format(Locale.getDefault(), "%s,Hash/%s/,ReviewId/%d/", url, eHash, reviewId);
	}
	
	public static String getAcademyMapUrl(final ServerInfo serverInfo) {
		return serverInfo.getBaseUrl() + "AcademyMap/";
	}

    /**
     * Reads flags that the server may send either as a JSON boolean or as a number. A boolean
     * value is returned as is; anything else goes through getInt, so 1 and "1" give true and 0 or
     * 2 give false. A value getInt cannot convert, such as "yes", throws inside the try and
     * returns defValue.
     */
    public static boolean getBoolean(final JSONObject jsonObject, final String key, final boolean defValue) {
		try {
			if (!jsonObject.isNull(key)) {
				Object valObj = jsonObject.get(key);
				if (valObj instanceof Boolean) {
					return jsonObject.getBoolean(key);
				} else {
					return jsonObject.getInt(key) == 1;
				}
			}
		} catch (Exception e) {
			return defValue;
		}

		return false;
	}

	/**
	 * Returns defValue when the key is missing, JSON null or not convertible. getInt truncates a
	 * fractional number and converts numeric strings, so 2.7 yields 2 and "5" yields 5.
	 */
	public static int getInt(final JSONObject jsonObject, final String key, final int defValue) {
		int result = defValue;
		try {
			if (!jsonObject.isNull(key)) {
				result = jsonObject.getInt(key);
			}
		} catch (Exception e) {
		}

		return result;
	}

	/**
	 * Same pattern as getInt for doubles: missing, null or unconvertible values give defValue, and
	 * numeric strings such as "3.5" are converted to 3.5.
	 */
	public static double getDouble(final JSONObject jsonObject, final String key, final double defValue) {
		double result = defValue;
		try {
			if (!jsonObject.isNull(key)) {
				result = jsonObject.getDouble(key);
			}
		} catch (Exception e) {
		}

		return result;
	}

	/**
	 * Missing or JSON null keys give defValue; any other value comes back as its string form, so 5
	 * becomes "5". Callers pass either null or the string "null" as defValue, and the models mix
	 * both conventions, so absence checks must match the field.
	 */
	public static String getString(final JSONObject jsonObject, final String key, final String defValue) {
		String result = defValue;
		try {
			if (!jsonObject.isNull(key)) {
				result = jsonObject.getString(key);
			}
		} catch (Exception e) {
		}

		return result;
	}

	/**
	 * Reads the string, then decrypts it with Crypto.decryptAES128. A missing key, a null value,
	 * or any exception thrown while decrypting all give defValue, so a value that fails to decrypt
	 * looks the same as a missing one.
	 */
	public static String getStringWithDecryptAES128(final JSONObject jsonObject, final String key, final String defValue) {
		String result = defValue;
		try {
			if (!jsonObject.isNull(key)) {
				result = Crypto.decryptAES128(jsonObject.getString(key));
			}
		} catch (Exception e) {
		}

		return result;
	}

	/**
	 * Declared beside its begin method like several other ids; the value 0 still has to differ
	 * from every other MSGID constant.
	 */
	public static final int MSGID_JOIN = 0;
	/**
	 * Sends registration as a single GET with every argument as a path segment and isMarketing
	 * written as 1 or 0. For isMarketing true the URL ends in ",IsMarketing/1/". A null String
	 * argument is formatted by String.format as the text null.
	 */
	public void beginJoin(String eHash, String token, String deviceName, String deviceModel, String osVersion, String verCode, String packageName, boolean isMarketing) {
		String url = String.format(Locale.getDefault(), "%sJoin/,Hash/%s/,ApnsToken/%s/,DeviceName/%s/,DeviceModel/%s/,DeviceVer/%s/,AppVer/%s/,AppName/%s/,IsMarketing/%d/",
				getBaseUrl(), eHash, token, deviceName, deviceModel, osVersion, verCode, packageName, (isMarketing ? 1 : 0));
		mClient.startGet(url, MSGID_JOIN);
	}
	
	/**
	 * A failed request carries an Exception in msg.obj instead of bytes. The end methods call this
	 * first, so the byte[] cast that follows never sees an Exception.
	 */
	public boolean checkError(Object retObject) {
		return retObject instanceof Exception;
	}
	
	/**
	 * Writes the outcome into the Message's own data Bundle and returns that same Bundle. isResult
	 * is set to false first, so an error object, null bytes or an empty body all read as failure.
	 * A body starting with "success" sets it to true; one starting with "error:" stores the rest
	 * as errorMsg, for example "error:dup" gives errorMsg "dup".
	 */
	public Bundle endJoin(Message msg) {
		Bundle b = msg.getData();
		b.putBoolean("isResult", false);
		if (checkError(msg.obj)) {
			return b;
		}
		byte[] data = (byte[]) msg.obj;
        // Both a null and a zero-length body skip these checks and leave isResult false with no
        // errorMsg.
        if(data != null && data.length > 0) {
            String crypto = new String(data, StandardCharsets.UTF_8);
            if(crypto.startsWith("success")) {
                b.putBoolean("isResult", true);
            }else if(crypto.startsWith("error:")) {
                // replace removes every occurrence of "error:", not only the prefix, so "error:a
                // error:b" becomes "a b".
                b.putString("errorMsg", crypto.replace("error:", ""));
            }
        }
		return b;
	}
	
	public static final int MSGID_UPDATE_TOKEN = 42;
	/**
	 * Registers a new push token for the member hash with a GET. The token is also put under the
	 * key "token" in a Bundle that is passed to startGet with the request.
	 */
	public void beginUpdateToken(String eHash, String token) {
		String url = String.format(Locale.getDefault(), "%sJoin/,UpdateToken/,Hash/%s/,ApnsToken/%s/", getBaseUrl(), eHash, token);
		Bundle b = new Bundle();
		b.putString("token", token);
		mClient.startGet(url, MSGID_UPDATE_TOKEN, b);
	}

	public static final int MSGID_NEAR_ACADEMY_LIST = 31;
	/**
	 * The page number and the optional license are path segments. The coordinates go encrypted in
	 * the POST body as latitude and longitude. A null Double becomes the text null before
	 * encryption.
	 */
	public void beginNearAcademyList(Double razLat, Double razLng, int paging, String reqLicense) {
		String url = "";
		
		url = String.format(Locale.getDefault(), "%sNearAcademyJSON/,Paging/%d/", getBaseUrl(), paging);
		
		// The License segment is appended after Paging and only when Util.isNull(reqLicense) is
		// false. For example, paging 1 and license "A" give
		// "...NearAcademyJSON/,Paging/1/,License/A/".
		if (!Util.isNull(reqLicense)) {
			url = String.format(Locale.getDefault(), "%s,License/%s/", url, reqLicense);
		}
		
		HttpForm httpForm = new HttpForm();
		httpForm.initArguments();
		httpForm.addField("latitude", Crypto.encryptAES128(String.valueOf(razLat)));
		httpForm.addField("longitude", Crypto.encryptAES128(String.valueOf(razLng)));
		
		mClient.startPost(url, httpForm, MSGID_NEAR_ACADEMY_LIST);
	}

	public static final int MSGID_ACADEMY_SEARCH_LIST = 8;
	/**
	 * Appends Sort before License, each only when present. Paging 2, category "dist" and license
	 * "L2" give "...AcademySearchListJSON/,Renewal/3/,Paging/2/,Sort/dist/,License/L2/". Latitude
	 * and longitude travel encrypted in the body.
	 */
	public void beginAcademySearchList(Double razLat, Double razLng, int paging, String category, String reqLicense) {
		String url = "";
		
		url = String.format(Locale.getDefault(), "%sAcademySearchListJSON/,Renewal/3/,Paging/%d/", getBaseUrl(), paging);

		if (!Util.isNull(category)) {
			url = String.format(Locale.getDefault(), "%s,Sort/%s/", url, category);
		}
		if (!Util.isNull(reqLicense)) {
			url = String.format(Locale.getDefault(), "%s,License/%s/", url, reqLicense);
		}
		
		HttpForm httpForm = new HttpForm();
		httpForm.initArguments();
		httpForm.addField("latitude", Crypto.encryptAES128(String.valueOf(razLat)));
		httpForm.addField("longitude", Crypto.encryptAES128(String.valueOf(razLng)));
		
		mClient.startPost(url, httpForm, MSGID_ACADEMY_SEARCH_LIST);
	}
	
	/**
	 * Same request with a ,DriveGuide/ segment placed before Renewal. It reuses
	 * MSGID_ACADEMY_SEARCH_LIST, so its reply arrives under the same id as the plain search and
	 * goes through endAcademySearchList too.
	 */
	public void beginAcademySearchListDriveGuide(Double razLat, Double razLng, int paging, String category, String reqLicense) {
		String url = "";
		
		url = String.format(Locale.getDefault(), "%sAcademySearchListJSON/,DriveGuide/,Renewal/3/,Paging/%d/", getBaseUrl(), paging);
		if (!Util.isNull(category)) {
			url = String.format(Locale.getDefault(), "%s,Sort/%s/", url, category);
		}
		if (!Util.isNull(reqLicense)) {
			url = String.format(Locale.getDefault(), "%s,License/%s/", url, reqLicense);
		}

		HttpForm httpForm = new HttpForm();
		httpForm.initArguments();
		httpForm.addField("latitude", Crypto.encryptAES128(String.valueOf(razLat)));
		httpForm.addField("longitude", Crypto.encryptAES128(String.valueOf(razLng)));
		
		mClient.startPost(url, httpForm, MSGID_ACADEMY_SEARCH_LIST);
	}
	
	/**
	 * Main screen variant: it has no paging and no sort, adds an ,IsMain/ segment instead, and
	 * again uses MSGID_ACADEMY_SEARCH_LIST.
	 */
	public void beginAcademySearchListMain(Double razLat, Double razLng, String reqLicense) {
		String url = "";
		
		url = String.format(Locale.getDefault(), "%sAcademySearchListJSON/,Renewal/3/,IsMain/", getBaseUrl());
		if (!Util.isNull(reqLicense)) {
			url = String.format(Locale.getDefault(), "%s,License/%s/", url, reqLicense);
		}

		HttpForm httpForm = new HttpForm();
		httpForm.initArguments();
		httpForm.addField("latitude", Crypto.encryptAES128(String.valueOf(razLat)));
		httpForm.addField("longitude", Crypto.encryptAES128(String.valueOf(razLng)));
		
		mClient.startPost(url, httpForm, MSGID_ACADEMY_SEARCH_LIST);
	}
	
	/**
	 * Parses the reply of any of the three academy search requests into an AcademySearchList.
	 * Error objects, null bytes and empty bodies give null before any decoding happens.
	 */
	public AcademySearchList endAcademySearchList(Message msg) {
		if(checkError(msg.obj)) return null;
		
		byte[] data = (byte[]) msg.obj;
		if(data == null) return null;
		if(data.length == 0) return null;
		
		String retArray = "";
		String retPure = "";
		
		retArray = new String(data, StandardCharsets.UTF_8);
		
		try {
            // Drops the first 13 characters, the length of the "success:json:" prefix that later
            // end methods strip by name. The prefix itself is not checked. A shorter body throws
            // IndexOutOfBoundsException, and an error text fails JSON parsing; both are caught
            // below and return null.
            retPure = retArray.substring(13);
            JSONArray rootArray = new JSONArray(retPure);

            // One row that lacks id, title, address or distance makes AcademyListItem throw, and
            // the whole list comes back as null.
            return AcademySearchList.fromJSONArray(rootArray);
		} catch (JSONException | IndexOutOfBoundsException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	public static final int MSGID_ACADEMY_DETAIL = 10;
	/**
	 * Uses a POST with an encrypted location field when location is present and a plain GET
	 * otherwise. Both use MSGID_ACADEMY_DETAIL, so the reply is handled the same way either way.
	 */
	public void beginAcademyDetail(int academyId, String location, String reqLicense, String eHash) {
		String url = "";
		
		url = String.format(Locale.getDefault(), "%sAcademyDetailJSON/,Hash/%s/,Id/%d/,Renewal/6/", getBaseUrl(), eHash, academyId);

		if (!Util.isNull(reqLicense)) {
			url = String.format(Locale.getDefault(), "%s,License/%s/", url, reqLicense);
		}
		
		if (!Util.isNull(location)) {
			HttpForm httpForm = new HttpForm();
			httpForm.initArguments();
			httpForm.addField("location", Crypto.encryptAES128(location));
			
			mClient.startPost(url, httpForm, MSGID_ACADEMY_DETAIL);
		} else {
			mClient.startGet(url, MSGID_ACADEMY_DETAIL);
		}
	}
	
	/**
	 * Returns null for transport errors, empty bodies and bad JSON. It also returns null when the
	 * JSON object has a null or missing id, because Academy.fromJSONObject returns null in that
	 * case.
	 */
	public Academy endAcademyDetail(Message msg) {
		if(checkError(msg.obj)) return null;
		
		byte[] data = (byte[]) msg.obj;
		if(data == null) return null;
		if(data.length == 0) return null;
		
		String retArray = "";
		String retPure = "";
		
		retArray = new String(data, StandardCharsets.UTF_8);
		
		try {
            // Same 13-character cut as endAcademySearchList; the remainder must be a JSON object
            // here, not an array.
            retPure = retArray.substring(13);
			JSONObject rootObject = new JSONObject(retPure);

			return Academy.fromJSONObject(rootObject);
		} catch (JSONException | IndexOutOfBoundsException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	public static final int MSGID_ACADEMY_PICTURES = 72;
	/**
	 * Fetches one page of pictures for an academy, with both the id and the page number in the
	 * path.
	 */
	public void beginAcademyPictures(int academyId, int paging) {
		String url = "";
		
		url = String.format(Locale.getDefault(), "%sAcademyPicturesJSON/,Id/%d/,Paging/%d/", getBaseUrl(), academyId, paging);
		
		mClient.startGet(url, MSGID_ACADEMY_PICTURES);
	}
	
	/**
	 * The result is the PictureInfo model also used inside AcademyItem, so paging replies and the
	 * detail reply share one shape: num_total plus a list.
	 */
	public Academy.AcademyItem.PictureInfo endAcademyPictures(Message msg) {
		if(checkError(msg.obj)) return null;
		
		byte[] data = (byte[]) msg.obj;
		if(data == null) return null;
		if(data.length == 0) return null;
		
		String retArray = "";
		String retPure = "";
		
		ArrayList<String> items = new ArrayList<>();
		
		retArray = new String(data, StandardCharsets.UTF_8);
		
		try {
            retPure = retArray.substring(13);
            JSONObject rootObject = new JSONObject(retPure);

            return Academy.AcademyItem.PictureInfo.fromJSONObject(rootObject);
		} catch (JSONException | IndexOutOfBoundsException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	public static final int MSGID_ACADEMY_REVIEW_LIST = 28;
	/**
	 * Shortcut that asks for every review, not only photo reviews.
	 */
	public void beginAcademyReviewList(int academyId, int paging, String reviewOrder, String eHash) {
		beginAcademyReviewList(academyId, paging, reviewOrder, eHash, false);
	}
	
	public static final int MSGID_ACADEMY_PHOTO_REVIEW_LIST = 74;
	/**
	 * onlyPhotoReview is unboxed, so it must not be null. The photo-only request adds
	 * ,OnlyPhotoReview/ and uses MSGID_ACADEMY_PHOTO_REVIEW_LIST, which lets the handler tell it
	 * apart from the ordinary list sent under MSGID_ACADEMY_REVIEW_LIST.
	 */
	public void beginAcademyReviewList(int academyId, int paging, String reviewOrder, String eHash, Boolean onlyPhotoReview) {
		String url = "";
		
		url = String.format(Locale.getDefault(), "%sAcademyDetailReviewsJSON/,Id/%d/,Hash/%s/,Paging/%d/,Renewal/1/", getBaseUrl(), academyId, eHash, paging);
		// Sort is added only when reviewOrder is present. For example, id 5, hash "h", paging 1
		// and order "new" give "...,Id/5/,Hash/h/,Paging/1/,Renewal/1/,Sort/new/".
		if (!Util.isNull(reviewOrder)) {
			url = String.format(Locale.getDefault(), "%s,Sort/%s/", url, reviewOrder);
		}
		if (onlyPhotoReview) {
			url = String.format(Locale.getDefault(), "%s,OnlyPhotoReview/", url);
			mClient.startGet(url, MSGID_ACADEMY_PHOTO_REVIEW_LIST);
		} else {
			mClient.startGet(url, MSGID_ACADEMY_REVIEW_LIST);
		}
	}
	
	public static final int MSGID_ACADEMY_NAVER_BLOG_REVIEW_LIST = 29;
	/**
	 * Unlike the academy review list, Sort is always part of the path here, so a null reviewOrder
	 * is formatted as ",Sort/null/".
	 */
	public void beginAcademyNaverBlogReviewList(int academyId, int paging, String reviewOrder) {
		String url = "";
		
		url = String.format(Locale.getDefault(), "%sAcademyNaverBlogReviewListJSON/,Id/%d/,Paging/%d/,Renewal/1/,Sort/%s/", getBaseUrl(), academyId, paging, reviewOrder);
		
		mClient.startGet(url, MSGID_ACADEMY_NAVER_BLOG_REVIEW_LIST);
	}

	/**
	 * Parses a JSON object holding reviews, point and num_total after the 13-character cut. Any
	 * parse failure returns null rather than an empty ReviewTotal.
	 */
	public ReviewTotal endAcademyReviewList(Message msg) {
		if(checkError(msg.obj)) return null;
		
		byte[] data = (byte[]) msg.obj;
		if(data == null) return null;
		if(data.length == 0) return null;
		
		String retArray = "";
		String retPure = "";
		
		retArray = new String(data, StandardCharsets.UTF_8);
		
		try {
            retPure = retArray.substring(13);
            JSONObject rootObject = new JSONObject(retPure);

            return ReviewTotal.fromJSONObject(rootObject);
		} catch (JSONException | IndexOutOfBoundsException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * The blog review reply is a bare JSON array and is parsed straight into ReviewList, without
	 * the total and point wrapper.
	 */
	public ReviewList endAcademyNaverBlogReviewList(Message msg) {
		if(checkError(msg.obj)) return null;
		
		byte[] data = (byte[]) msg.obj;
		if(data == null) return null;
		if(data.length == 0) return null;
		
		String retArray = "";
		String retPure = "";
		
		retArray = new String(data, StandardCharsets.UTF_8);
		
		try {
            retPure = retArray.substring(13);
            JSONArray rootArray = new JSONArray(retPure);

            return ReviewList.fromJSONArray(rootArray);
		} catch (JSONException | IndexOutOfBoundsException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static final int MSGID_ACADEMY_SEARCH_ZIPCODE = 9;
	/**
	 * txtSearch is placed in the path as a ,Search/ segment, and the reply is expected to be a
	 * JSON array of zipcode entries.
	 */
	public void beginAcademySearchZipcode(String txtSearch, int paging) {
		String url = String.format(Locale.getDefault(), "%sAcademySearchZipcodeNewJSON/,Search/%s/", getBaseUrl(), txtSearch);
		mClient.startGet(url, MSGID_ACADEMY_SEARCH_ZIPCODE);
	}

	/**
	 * Each array entry must carry zipcode, longitude and latitude. One entry without them fails
	 * the parse, and null is returned.
	 */
	public AcademySearchZipcode endAcademySearchZipcode(Message msg) {
		if(checkError(msg.obj)) return null;

		byte[] data = (byte[]) msg.obj;
		if(data == null) return null;
		if(data.length == 0) return null;

		String retArray = "";
		String retPure = "";

		retArray = new String(data, StandardCharsets.UTF_8);

		try {
            retPure = retArray.substring(13);
            JSONArray rootArray = new JSONArray(retPure);
			return AcademySearchZipcode.fromJSONArray(rootArray);
		} catch (JSONException | IndexOutOfBoundsException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	public static final int MSGID_ACADEMY_REVIEW_WRITE = 11;
	/**
	 * Posts a review with every field in plain form: hash, academy id, author, content, point, and
	 * is_check_policy as 1 or 0.
	 */
	public void beginAcademyReviewWrite(String eHash, int academyId, String nickname, String contents, int totalGrade, boolean agreePolicy) {
		String url = "";
		url = String.format(Locale.getDefault(), "%sAcademyReviewWritePost/", getBaseUrl());
		
		HttpForm httpForm = new HttpForm();
		httpForm.initArguments();
		httpForm.addField("hash", eHash);
		httpForm.addField("academy_id", academyId);
		httpForm.addField("author", nickname);
		httpForm.addField("content", contents);
		httpForm.addField("point", totalGrade);
		httpForm.addField("is_check_policy", agreePolicy ? 1 : 0);
		
		mClient.startPost(url, httpForm, MSGID_ACADEMY_REVIEW_WRITE);
	}
	
	/**
	 * Creates a review with action "insert". With at least one image file the post includes the
	 * files; with an empty list it is a plain form post. imageFiles must not be null because
	 * size() is called on it.
	 */
	public void beginAcademyReviewWriteInsert(String eHash, int academyId, String nickname, String contents, int totalGrade, final List<File> imageFiles){
		String url = "";
		url = String.format(Locale.getDefault(), "%sAcademyReviewWritePost/", getBaseUrl());
		
		HttpForm httpForm = new HttpForm();
		httpForm.initArguments();
		httpForm.addField("hash", eHash);
		httpForm.addField("academy_id", academyId);
		httpForm.addField("author", nickname);
		httpForm.addField("content", contents);
		httpForm.addField("point", totalGrade);
		httpForm.addField("action", "insert");
		
		if(imageFiles.size() > 0){
			mClient.startPost(url, httpForm, imageFiles, MSGID_ACADEMY_REVIEW_WRITE);
		}else{
			mClient.startPost(url, httpForm, MSGID_ACADEMY_REVIEW_WRITE);
		}
	}
	
	/**
	 * Edits review reviewId with action "update". upfile_ids_str carries upfileIds unchanged. New
	 * images follow the same rule as the insert: files are sent when the list is not empty,
	 * otherwise it is a plain post.
	 */
	public void beginAcademyReviewWriteUpdate(String eHash, int academyId, int reviewId, String nickname, String contents, int totalGrade, String upfileIds, final List<File> imageFiles){
		String url = "";
		url = String.format(Locale.getDefault(), "%sAcademyReviewWritePost/", getBaseUrl());
		
		HttpForm httpForm = new HttpForm();
		httpForm.initArguments();
		httpForm.addField("hash", eHash);
		httpForm.addField("academy_id", academyId);
		httpForm.addField("author", nickname);
		httpForm.addField("content", contents);
		httpForm.addField("point", totalGrade);
		httpForm.addField("review_id", reviewId);
		httpForm.addField("action", "update");
		httpForm.addField("upfile_ids_str", upfileIds);
		
		if(imageFiles.size() > 0){
			mClient.startPost(url, httpForm, imageFiles, MSGID_ACADEMY_REVIEW_WRITE);
		}else{
			mClient.startPost(url, httpForm, MSGID_ACADEMY_REVIEW_WRITE);
		}
	}
	
	/**
	 * Deletes review reviewId with action "delete". No content, author or files are sent, only the
	 * hash and the two ids.
	 */
	public void beginAcademyReviewWriteDelete(String eHash, int academyId, int reviewId){
		String url = "";
		url = String.format(Locale.getDefault(), "%sAcademyReviewWritePost/", getBaseUrl());
		
		HttpForm httpForm = new HttpForm();
		httpForm.initArguments();
		httpForm.addField("hash", eHash);
		httpForm.addField("academy_id", academyId);
		httpForm.addField("review_id", reviewId);
		httpForm.addField("action", "delete");
		
		mClient.startPost(url, httpForm, MSGID_ACADEMY_REVIEW_WRITE);
	}
	
	/**
	 * Returns the body text unchanged, status prefix included, for all four write variants. Null
	 * bytes and error objects give null, while an empty body gives an empty string because there
	 * is no length check.
	 */
	public String endAcademyReviewWrite(Message msg) {
		if(checkError(msg.obj)) return null;
		
		byte[] data = (byte[]) msg.obj;
		if(data == null) return null;
		return new String(data, StandardCharsets.UTF_8);
	}

    /**
     * Saves a finished test. Timing, score, language and file version go in the path, with the
     * optional License after them. Location and coordinates go encrypted in the body, alongside
     * the plain answer list.
     */
    public void beginSaveTest(String Hash,long StartTime,long Duration,float Score,String AnswerList,String Language, String FileVersion,String Location, String License,Double latitude, Double longitude)
    {
        // Every parameter is a ",Name/value/" path segment. %f always prints six decimals with a
        // decimal point, e.g. Score 85.5 gives "85.500000", whatever the device locale.
        String Url = String.format(Locale.US, "%sSaveTest40ResultNewPost/,Renewal/100/,Hash/%s/,StartTime/%d/,Duration/%d/,Score/%f/,Language/%s/,CurrentFileVersion/%s/",getBaseUrl(),Hash,StartTime,Duration,Score,Language,FileVersion);

        // License is formatted with Locale.getDefault() while the main path uses Locale.US. Only
        // %s is used here, so the locale does not change this segment.
        if(!Util.isNull(License))
            Url = String.format(Locale.getDefault(), "%s,License/%s/",Url,License);

        HttpForm Form = new HttpForm();
        Form.initArguments();
        // location, latitude and longitude are each added only when present, so the body may carry
        // only the result field.
        if(!Util.isNull(Location))
            Form.addField("location", Crypto.encryptAES128(Location));


        if(!Util.isNull(latitude))
            Form.addField("latitude", Crypto.encryptAES128(String.valueOf(latitude)));

        if(!Util.isNull(longitude))
            Form.addField("longitude", Crypto.encryptAES128(String.valueOf(longitude)));

        // result is always added and is sent without encryption, unlike the location fields above
        // it.
        Form.addField("result", AnswerList);


        mClient.startPost(Url, Form,MSGID_SAVE_TEST);
    }

    /**
     * Keeps only replies that start with "success"; error objects, null or empty bodies and any
     * other reply give null.
     */
    public String endSaveTest(Message msg) {
        if (checkError(msg.obj))
            return null;

        byte[] data = ((byte[]) msg.obj);
        if (data == null)
            return null;

        if (data.length == 0)
            return null;


        String result = new String(data, StandardCharsets.UTF_8);
        if(!result.startsWith("success"))
            return null;

        // The first 13 characters are dropped and the rest is returned as it stands. A shorter
        // body gives an empty string.
        result = result.length() > 13 ? result.substring(13) : "";

        return result;
    }

    
    /**
     * Requests quick test statistics for a language and file version, with License appended only
     * when present.
     */
    public void beginQuickTest(String Language, String FileVersion, String License) {

        // 빠른 테스트 응시 API
        // 파라미터 : Language, CurrentFileVersion, License

        String Url = String.format(Locale.getDefault(), "%sQuickTestJSON/,Language/%s/,CurrentFileVersion/%s/", getBaseUrl(), Language, FileVersion);

        if(!Util.isNull(License))
            Url = String.format(Locale.getDefault(), "%s,License/%s/",Url,License);

        mClient.startGet(Url,MSGID_QUICK_TEST);
    }

    /**
     * Returns one of two types. It returns a QuestionList when the body after the 13-character cut
     * is a JSON array. Otherwise it returns the body as a String with "success:" and "error:"
     * removed, so callers must test the type. For "error:denied", which has only 12 characters,
     * substring throws; the exception is caught and "denied" is returned.
     */
    public Object endQuickTest(Message msg) {
        if (checkError(msg.obj))
            return null;

        byte[] data = ((byte[]) msg.obj);
        if (data == null)
            return null;

        if (data.length == 0)
            return null;

        String result = new String(data, StandardCharsets.UTF_8);
        try {
            String json = result.substring(13);
            JSONArray obj = new JSONArray(json);
            return QuestionList.fromJSONArray(obj);
        } catch (JSONException | IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        // 목록이 아니면 응답 메시지를 그대로 돌려준다
        return result.replace("success:", "").replace("error:", "");
    }

    
    // 운전면허학원 목록 API
    // Type, Latitude, Longitude
    public void beginDriveGuideList(String Type, Double Latitude, Double Longitude, int Paging, String AcademyName, String License)
    {
        // Renewal carries no value here. Type "x" and Paging 1 give ",Renewal/,Type/x/,Paging/1/",
        // and License follows only when present.
        String Url = String.format(Locale.getDefault(), "%sDriveGuideListJSON/,Renewal/,Type/%s/,Paging/%d/", getBaseUrl(), Type, Paging);

        if(!Util.isNull(License))
            Url = String.format(Locale.getDefault(), "%s,License/%s/",Url,License);

        HttpForm Form = new HttpForm();
        Form.initArguments();

        // Coordinates are always sent encrypted, while the optional AcademyName goes under the
        // form key location.
        Form.addField("latitude", Crypto.encryptAES128(String.valueOf(Latitude)));
        Form.addField("longitude", Crypto.encryptAES128(String.valueOf(Longitude)));

        if(!Util.isNull(AcademyName))
            Form.addField("location", Crypto.encryptAES128(AcademyName));


        mClient.startPost(Url, Form,MSGID_DRIVE_GUIDE);
    }

    /**
     * Parses a JSON object carrying banner fields and an academys array into a DriveGuideList.
     * Every failure path ends in null.
     */
    public DriveGuideList endDriveGuideList(Message msg) {
        if (checkError(msg.obj))
            return null;

        byte[] data = ((byte[]) msg.obj);
        if (data == null)
            return null;

        if (data.length == 0)
            return null;

        String result = new String(data, StandardCharsets.UTF_8);

        try {
            result = result.substring(13);
            JSONObject obj = new JSONObject(result);
            return DriveGuideList.fromJSONObject(obj);
        } catch (JSONException | IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        return null;
    }

    
    // 운전면허학원 강좌 리스트 API
    // AcademyId
    public void beginDriveGuideCourses(int AcademyId)
    {
        // Lists the courses of one academy, with its id in the path.
        String Url = String.format(Locale.getDefault(), "%sDriveGuideCoursesJSON/,AcademyId/%d/", getBaseUrl(), AcademyId);
        mClient.startGet(Url,MSGID_DRIVE_GUIDE_COURSE);
    }

    /**
     * The reply is a JSON array of course objects; one object missing title or type fails the
     * whole list, and null is returned.
     */
    public DriveCourseList endDriveGuideCourses(Message msg) {
        if (checkError(msg.obj))
            return null;

        byte[] data = ((byte[]) msg.obj);

        if (data == null)
            return null;

        if (data.length == 0)
            return null;

        String result = new String(data, StandardCharsets.UTF_8);

        try {
            result = result.substring(13);
            JSONArray obj = new JSONArray(result);
            return DriveCourseList.fromJSONArray(obj);
        } catch (JSONException | IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        return null;
    }

    
    /**
     * List of stations built from a bare JSON array, as opposed to Transport, which keeps subway
     * and bus stations apart.
     */
    public static class SubwayList {
        public List<Transport.Station> mStations;

        public SubwayList() {
            mStations = new ArrayList<>();
        }

        /**
         * Returns null only for a null array. Each element goes through
         * Transport.Station.fromJSONObject, so every element needs city, station and lines.
         */
        static SubwayList fromJSONArray(JSONArray obj) throws JSONException {
            SubwayList item = new SubwayList();

            if (obj != null) {
                for (int n = 0; n < obj.length(); n++) {
                    JSONObject itemJobj = obj.getJSONObject(n);
                    Transport.Station station = Transport.Station.fromJSONObject(itemJobj);
                    item.mStations.add(station);
                }

                return item;
            }

            return null;

        }
    }

    
    // 운전면허 학원 지하철역 리스트 API
    public void beginAcademyNearSubwayStationList(int Id)
    {
        // Station list request for one academy, answered with a JSON array.
        String Url = String.format(Locale.getDefault(), "%sAcademyNearSubwayStationJSON/,Id/%d/", getBaseUrl(), Id);
        mClient.startGet(Url,MSGID_ACADEMY_NEAR_SUBWAY);
    }

    /**
     * Parses the array reply into a SubwayList; a station missing city, station or lines fails the
     * JSON step and gives null.
     */
    public SubwayList endAcademyNearSubwayStationList(Message msg) {
        if (checkError(msg.obj))
            return null;

        byte[] data = ((byte[]) msg.obj);

        if (data == null)
            return null;

        if (data.length == 0)
            return null;

        String result = new String(data, StandardCharsets.UTF_8);

        try {
            result = result.substring(13);
            JSONArray obj = new JSONArray(result);

            return SubwayList.fromJSONArray(obj);
        } catch (JSONException | IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        return null;
    }

    
    // 운전면허 학원 주변 교통 정보 API

    public void beginAcademyNearTransport(int Id)
    {
        // Same endpoint as the subway list with ,Renewal/1/ added. This form is answered with an
        // object holding subways and buses, and it uses its own id so the two replies are kept
        // apart.
        String Url = String.format(Locale.getDefault(), "%sAcademyNearSubwayStationJSON/,Id/%d/,Renewal/1/", getBaseUrl(), Id);
        mClient.startGet(Url,MSGID_ACADEMY_NEAR_TRANSPORT);
    }

    /**
     * Parses the object reply into Transport; either station array may be absent, and its list
     * then stays empty.
     */
    public Transport endAcademyNearTransport(Message msg) {
        if (checkError(msg.obj))
            return null;

        byte[] data = ((byte[]) msg.obj);

        if (data == null)
            return null;

        if (data.length == 0)
            return null;

        String result = new String(data, StandardCharsets.UTF_8);

        try {
            result = result.substring(13);
            JSONObject obj = new JSONObject(result);

            return Transport.fromJSONObject(obj);
        } catch (JSONException | IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        return null;
    }

    
    /**
     * Requests real-time analysis data for a language and file version, with License appended only
     * when present.
     */
    public void beginRealTimeAnaly(String Language, String FileVersion, String License)
    {
        String Url = String.format(Locale.getDefault(), "%sRealTimeAnalyJSON/,Language/%s/,CurrentFileVersion/%s/",getBaseUrl(),Language,FileVersion);

        if(!Util.isNull(License))
            Url = String.format(Locale.getDefault(), "%s,License/%s/",Url,License);

        mClient.startGet(Url,MSGID_REALTIME_ANALY);
    }

    /**
     * Returns the raw body text, prefix included, for the caller to interpret. An empty body gives
     * an empty string rather than null, unlike most end methods here.
     */
    public String endRealTimeAnaly(Message msg) {
        if (checkError(msg.obj))
            return null;

        byte[] data = ((byte[]) msg.obj);
        if (data != null)
            return new String(data, StandardCharsets.UTF_8);

        return null;
    }

    
    /**
     * Startup request. Hash, popup version and app version are always in the path, followed by
     * Language, CurrentFileVersion and License, each only when present and in that order. With a
     * location it becomes a POST carrying the encrypted location; otherwise it is a GET. Both use
     * MSGID_ACCESS_INIT.
     */
    public void beginAccessInit(String Hash, String Language, String FileVersion, String Location, String License, int PopUpVersion, String AppVer)
    {
        String Url = String.format(Locale.getDefault(), "%sAccessInitJSON/,IsLicense/,DeviceModel/android/,Hash/%s/,PopupVersion/%d/,AppVer/%s/",getBaseUrl(), Hash, PopUpVersion, AppVer);

        if(!Util.isNull(Language))
            Url =String.format(Locale.getDefault(), "%s,Language/%s/",Url,Language);

        if(!Util.isNull(FileVersion))
            Url =String.format(Locale.getDefault(), "%s,CurrentFileVersion/%s/",Url,FileVersion);

        if(!Util.isNull(License))
            Url =String.format(Locale.getDefault(), "%s,License/%s/",Url,License);

        if (!Util.isNull(Location)) {
            HttpForm Form = new HttpForm();
            Form.initArguments();

            Form.addField("location", Crypto.encryptAES128(Location));
            mClient.startPost(Url, Form,MSGID_ACCESS_INIT);
        } else {
            mClient.startGet(Url,MSGID_ACCESS_INIT);
        }
    }

    /**
     * Parses the startup object into an AccessInitItem. Any JSONException in a nested part
     * discards the whole result and returns null.
     */
    public AccessInitItem endAccessInit(Message msg) {
        if (checkError(msg.obj))
            return null;

        byte[] data = ((byte[]) msg.obj);
        if (data == null)
            return null;

        if (data.length == 0)
            return null;

        String result = new String(data, StandardCharsets.UTF_8);

        try {
            result = result.substring(13);
            JSONObject obj = new JSONObject(result);

            return AccessInitItem.fromJSONObject(obj);
        } catch (JSONException | IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        return null;
    }

    
    /**
     * Counts a view, with hash, type and the academy, alarm and entry ids all in the path. A GET
     * is sent when neither location nor UniqueKey is present. Otherwise a POST carries whichever
     * of the two is present, each encrypted.
     */
    public void beginViewCount(String Hash, String Type, int AcademyId, String location, int AlarmId, int EntryId, String UniqueKey)
    {
        String url = String.format(Locale.getDefault(), "%sViewCountPost/,Hash/%s/,Type/%s/,AcademyId/%d/,AlarmId/%d/,EntryId/%d/",getBaseUrl(),Hash,Type,AcademyId,AlarmId,EntryId);


        if ((Util.isNull(location)) && (Util.isNull(UniqueKey)))
            mClient.startGet(url,MSGID_VIEW_COUNT);
        else {
            HttpForm Form = new HttpForm();
            Form.initArguments();
            if(!Util.isNull(location))
                Form.addField("location", Crypto.encryptAES128(location));
            if(!Util.isNull(UniqueKey))
                Form.addField("unique_key",Crypto.encryptAES128(UniqueKey));

            mClient.startPost(url, Form,MSGID_VIEW_COUNT);
        }

    }

    
    /**
     * The caller chooses the message id through Tag, so the same version-check request can be
     * answered under different ids. The path also carries a fixed AppVer value rather than one
     * passed in.
     */
    public void beginDownloadFile(int Tag, String Language, String FileVersion)
    {
        // 다운로드 파일 버전 정보 API
        //버전 정보 확인
        String Url = String.format(Locale.getDefault(), "%sDownloadFileJSON/,IsLicense/,Language/%s/,CurrentFileVersion/%s/,DeviceModel/android/,AppVer/%s/",getBaseUrl(),Language,FileVersion,"3.2.9");
        mClient.startGet(Url, Tag);

    }

    /**
     * Parses the version maps and the language list from the object reply; see DownloadFileItem
     * for which parts may be null.
     */
    public DownloadFileItem endDownloadFileItem(Message msg) {
        if (checkError(msg.obj))
            return null;

        byte[] data = ((byte[]) msg.obj);
        if (data == null)
            return null;

        if (data.length == 0)
            return null;

        String result = new String(data, StandardCharsets.UTF_8);

        try {
            result = result.substring(13);
            JSONObject obj = new JSONObject(result);

            return DownloadFileItem.fromJSONObject(obj);
        } catch (JSONException | IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        return null;
    }

    
    // 운전면허학원 위치 카운트를 저장하는 API
    // AdId : 광고 id
    // location : 회원이 클릭한 장소
    // isCallAcademy : 콜 확인 여부
    // isShowAcademy : 운전면허학원 이름 클릭 여부
    
    public void beginLocationCount(String Hash,int AdId,String Location,int IsShowAcademy,int IsCallAcademy)
    {
        // Records a location interaction for an ad. IsShowAcademy and IsCallAcademy go into the
        // path as given, and Location is always encrypted into the body.
        String url = String.format(Locale.getDefault(), "%sAcademyLocationCountPost/,Hash/%s/,AdId/%d/,isShowAcademy/%d/,isCallAcademy/%d/",getBaseUrl(),Hash,AdId,IsShowAcademy,IsCallAcademy);

        HttpForm Form = new HttpForm();
        Form.initArguments();
        Form.addField("location", Crypto.encryptAES128(Location));
        mClient.startPost(url, Form,MSGID_LOCATION_COUNT);
    }

    
    // 배너 카운트를 저장하는 API
    // BannerConfigId : 배너 ID
    public void beginBannerCount(String Hash, int BannerConfigId, String Location)
    {
        // Inserts a banner count row for BannerConfigId. The reply is read by endBannerCount,
        // which expects a number after the status prefix.
        String url = String.format(Locale.getDefault(), "%sBannerCountPost/,Type/insert/,Hash/%s/,BannerConfigId/%d/",getBaseUrl(),Hash, BannerConfigId);

        HttpForm Form = new HttpForm();
        Form.initArguments();
        Form.addField("location", Crypto.encryptAES128(Location));


        mClient.startPost(url, Form, MSGID_INSERT_BANNER_COUNT);
    }

    /**
     * Returns the number that follows the 8-character "success:" prefix, for example "success:42"
     * gives 42. Error objects, empty bodies, bodies shorter than 8 characters and non-numeric text
     * all give 0, so 0 also signals failure.
     */
    public int endBannerCount(Message msg){
        if (checkError(msg.obj))
            return 0;

        byte[] data = ((byte[]) msg.obj);
        if (data == null)
            return 0;

        if (data.length == 0)
            return 0;

        String result = new String(data, StandardCharsets.UTF_8);
        try {
            result = result.substring(8); //success
            return Integer.parseInt(result);
        } catch (NumberFormatException | IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        return 0;
    }

    
    // 배너 카운트 업데이트 API
    // type	 :update
    // BannerCountId : 배너카운트 ID
    // AcademyId : 학원 ID
    // AlarmId : 알람 ID
    // EntryId : Entry ID
    public void updateBannerCount(String Hash, int BannerCountId, int AcademyId, int AlarmId, int EntryId)
    {
        // Updates the count row identified by BannerCountId with the academy, alarm and entry ids.
        // It is a plain GET with every value in the path.
        String url = String.format(Locale.getDefault(), "%sBannerCountPost/,Type/update/,Hash/%s/,BannerCountId/%d/,AcademyId/%d/,AlarmId/%d/,EntryId/%d/",getBaseUrl(),Hash,BannerCountId,AcademyId,AlarmId,EntryId);
        mClient.startGet(url, MSGID_UPDATE_BANNER_COUNT);
    }

    
    // 앱주소를 클릭했을 경우 업데이트 API
    // link
    // scheme_link
    // app_package_name
    // class_name
    // is_success
    // 처리 성공시 1, 실패시 0
    // success_type
    // image_save_path
    public void beginClickAppUrl(String Hash, String Link, String SchemeLink, String AppPackageName, String ClassName, boolean IsSuccess, String SuccessType,String ImageSavePath) {
        // Reports an app link click. link, scheme_link and image_save_path are encrypted;
        // app_package_name, class_name and success_type are sent as plain text. is_success is
        // always sent, as "1" or "0".
        String url = String.format(Locale.getDefault(), "%sClickAppUrlPost/,Hash/%s/,Version/1/",getBaseUrl(),Hash);

        HttpForm Form = new HttpForm();
        Form.initArguments();
        if (!Util.isNull(Link))
            Form.addField("link", Crypto.encryptAES128(Link));
        if (!Util.isNull(SchemeLink))
            Form.addField("scheme_link",Crypto.encryptAES128(SchemeLink));
        if (!Util.isNull(AppPackageName))
            Form.addField("app_package_name", AppPackageName);
        if (!Util.isNull(ClassName))
            Form.addField("class_name", ClassName);

        Form.addField("is_success", IsSuccess ? "1" : "0");
        if (!Util.isNull(SuccessType))
            Form.addField("success_type",SuccessType);

        if (!Util.isNull(ImageSavePath))
            Form.addField("image_save_path", Crypto.encryptAES128(ImageSavePath));

        mClient.startPost(url, Form, MSGID_CLICK_APP_URL);
    }

    
    /**
     * Fetches ad file and banner data for the hash and language. License is appended only when
     * present, and the location is always encrypted into the body.
     */
    public void beginAdSavePath(String Hash,String Location,String Language, String License)
    {
        String Url = String.format(Locale.getDefault(), "%sAcademyAdFileNewJSON/,Hash/%s/,Language/%s/",getBaseUrl(), Hash, Language);

        if(!Util.isNull(License))
            Url = String.format(Locale.getDefault(), "%s,License/%s/",Url,License);



		HttpForm Form = new HttpForm();
		Form.initArguments();
		Form.addField("location", Crypto.encryptAES128(Location));

		mClient.startPost(Url, Form,MSGID_AD_SAVE_PATH);
    }

    /**
     * Parses the object reply into an AdList; when ad_file or all_banners is missing, the defaults
     * from AdList's field initialisers remain.
     */
    public AdList endAdSavePath(Message msg) {
        if (checkError(msg.obj))
            return null;

        byte[] data = ((byte[]) msg.obj);

        if (data == null)
            return null;

        if (data.length == 0)
            return null;

        String result = new String(data, StandardCharsets.UTF_8);

        try {
            result = result.substring(13);
            JSONObject obj = new JSONObject(result);

            return AdList.fromJSONObject(obj);
        } catch (JSONException | IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        return null;
    }

    
    /**
     * Sends the coordinates encrypted in the body. It also keeps them unencrypted, together with
     * the caller's key, in a Bundle passed to startPost with the request. putDouble unboxes
     * Latitude and Longitude, so neither may be null.
     */
    public void beginNaverReverseGeocode(Double Latitude, Double Longitude, String Key)
    {
        String url = String.format(Locale.getDefault(), "%sNaverReverseGeocodeJSON/",getBaseUrl());
        Bundle bl = new Bundle();
        bl.putDouble("latitude", Latitude);
        bl.putDouble("longitude", Longitude);
        bl.putString("key", Key);

        HttpForm Form = new HttpForm();
        Form.initArguments();

        Form.addField("latitude", Crypto.encryptAES128(String.valueOf(Latitude)));
        Form.addField("longitude", Crypto.encryptAES128(String.valueOf(Longitude)));


        mClient.startPost(url, Form, MSGID_NAVER_REVERSE_GEOCODE,bl);
    }

    /**
     * Writes into and returns the Message's data Bundle. is_success starts false and becomes true
     * only for a body starting with "success". In that case the text after the first 8 characters
     * is stored as location, so "success:ABC" gives location "ABC".
     */
    public Bundle endNaverReverseGeocode(Message msg)
    {
        Bundle data = msg.getData();
        data.putBoolean("is_success", false);

        if (checkError(msg.obj))
            return data;

        byte[] msgData = ((byte[]) msg.obj);
        if (msgData != null && msgData.length > 0) {
            String result = new String(msgData, StandardCharsets.UTF_8);
            if (result.startsWith("success")) {
                data.putBoolean("is_success", true);
                data.putString("location", result.substring(8));
            }
        }

        return data;
    }

    
    public void beginAlarmList(String Hash, int Paging)
    {
        // Requests one page of alarms; the Bundle passed to startGet starts X-Total-Unread-Count
        // at 0.
        String url = String.format(Locale.getDefault(), "%sAlarmListJSON/,Hash/%s/,Paging/%d/",getBaseUrl(),Hash,Paging);
        Bundle bl = new Bundle();
        bl.putInt("X-Total-Unread-Count", 0);
        mClient.startGet(url, MSGID_ALARM_LIST,bl);
    }

    /**
     * Parses the alarm array and attaches msg.getData() as mAddData, so values carried in the
     * Message data, such as the unread count key, travel with the list.
     */
    public Alarm endAlarmList(Message msg) {
        if (checkError(msg.obj))
            return null;

        byte[] data = ((byte[]) msg.obj);

        if (data == null)
            return null;

        if (data.length == 0)
            return null;

        String result = new String(data, StandardCharsets.UTF_8);
        try {
            result = result.substring(13);
            JSONArray obj = new JSONArray(result);

            final Alarm alarm = Alarm.fromJSONArray(obj);

            if (alarm != null) {
                // Alarm.fromJSONArray returns an Alarm for any non-null array, so this check only
                // guards the null case.
                alarm.mAddData = msg.getData();
            }

            return alarm;
        } catch (JSONException | IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        return null;
    }

    
    // Type
    // AlarmMemberId
    // link
    public void beginAlarmPost(String Type, String Hash, int AlarmMemberId, String Link)
    {
        // Posts an alarm action. Type, hash and AlarmMemberId are in the path, and the optional
        // link is encrypted into the body.
        String url = String.format(Locale.getDefault(), "%sAlarmPost/,Type/%s/,Hash/%s/,AlarmMemberId/%d/",getBaseUrl(),Type,Hash,AlarmMemberId);


        HttpForm Form = new HttpForm();
        Form.initArguments();
        if (!Util.isNull(Link))
            Form.addField("link", Crypto.encryptAES128(Link));

        mClient.startPost(url, Form,MSGID_ALARM_POST);
    }

    
    /**
     * Sets the member's push flag through MemberPost, with Type push and IsPush written as 1 or 0.
     */
    public void beginIsPush(String Hash, boolean PushBool)
    {
        //회원정보업데이트 API
        //IsPush : 1, 0

        String url = String.format(Locale.getDefault(), "%sMemberPost/,Type/push/,Hash/%s/,IsPush/%d/",getBaseUrl(),Hash,PushBool ? 1 : 0);

        mClient.startGet(url, MSGID_IS_PUSH);
    }

    
    /**
     * Uses the same MemberPost endpoint with Type marketing and IsMarketing written as 1 or 0;
     * only the Type value and the flag name differ from beginIsPush.
     */
    public void beginIsMarketing(String Hash, boolean MarketingBool)
    {
        //회원정보업데이트 API
        //IsMarketing : 0,1
        String url = String.format(Locale.getDefault(), "%sMemberPost/,Type/marketing/,Hash/%s/,IsMarketing/%d/",getBaseUrl(),Hash,MarketingBool ? 1: 0);

        mClient.startGet(url, MSGID_IS_MARKETING);
    }

    
    // EntryPost API
    // Type
    // Hash
    // Id
    // TestEntryId
    public void beginEntryPost(String Type, String Hash, int Id, int TestEntryId)
    {
        // Entry action sent as a GET with Type, hash, Id and TestEntryId in the path.
        String url = String.format(Locale.getDefault(), "%sEntryPost/,Type/%s/,Hash/%s/,Id/%d/,TestEntryId/%d/",getBaseUrl(),Type,Hash,Id,TestEntryId);

        mClient.startGet(url, MSGID_ENTRY_POST);
    }

    public void beginHashTagList(String Language, String FileVersion, String License)
    {
        // License is added last and only when present.
        String url = String.format(Locale.getDefault(), "%sHashTagJSON/,Language/%s/,CurrentFileVersion/%s/", getBaseUrl(),Language,FileVersion);

        if(!Util.isNull(License))
            url = String.format(Locale.getDefault(), "%s,License/%s/",url,License);

        mClient.startGet(url, MSGID_HASHTAG_LIST);
    }

    /**
     * Returns the hashtags of the array in order; getString turns non-string elements into text.
     * Errors, empty bodies and parse failures give null.
     */
    public ArrayList<String> endHashTagList(Message msg)
    {
        if (checkError(msg.obj))
            return null;

        byte[] data = ((byte[]) msg.obj);

        if (data == null)
            return null;

        if (data.length == 0)
            return null;

        String result = new String(data, StandardCharsets.UTF_8);
        try {
            result = result.substring(13);
            JSONArray obj = new JSONArray(result);

            ArrayList<String> item = new ArrayList<>();
            for (int i = 0; i<obj.length(); i++)
                item.add(obj.getString(i));
            return item;
        } catch (JSONException | IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        return null;
    }

    
    public void beginHashTagPost(String Hash, String Language, String FileVersion, String Sentence, boolean IsHashTag, String License)
    {

        // The Sentence text is placed directly in the path, and IsHashTag is written as 1 or 0.
        String url = String.format(Locale.getDefault(), "%sHashTagPost/,Hash/%s/,Language/%s/,CurrentFileVersion/%s/,Sentence/%s/,IsHashTag/%d/",getBaseUrl(),Hash,Language,FileVersion,Sentence,IsHashTag ? 1 : 0);
        if(!Util.isNull(License))
            url = String.format(Locale.getDefault(), "%s,License/%s/",url,License);
        mClient.startGet(url,MSGID_HASHTAG_POST);
    }

    public void beginQuestionFavoritePost(String Hash, String Language, String FileVersion, int QuestionId)
    {
        // Marks a question as a favorite, with every value in the path.
        String url = String.format(Locale.getDefault(), "%sQuestionFavoritePost/,Hash/%s/,Language/%s/,CurrentFileVersion/%s/,QuestionId/%d/",getBaseUrl(),Hash,Language,FileVersion,QuestionId);

        mClient.startGet(url,MSGID_QUESTION_FAVORITE_POST);
    }

    
    public void beginCallLogPost(String Hash, String Type, String Phone)
    {
        // Logs a call; Type and Phone go into the path without encryption.
        String url = String.format(Locale.getDefault(), "%sCallLogPost/,Hash/%s/,Type/%s/,Phone/%s/",getBaseUrl(),Hash,Type,Phone);
        mClient.startGet(url,MSGID_CALL_LOG_POST);
    }

    
    public void beginPromotionDirectUrlPost(String Hash, int PromotionId, String Link)
    {
        // Reports a direct promotion link. is_direct is always 1, and link is sent as plain text,
        // unlike the encrypted links of the alarm and click posts.
        String url = String.format(Locale.getDefault(), "%sPromotionPost/,Hash/%s/,Type/link/,PromotionId/%d/",getBaseUrl(),Hash,PromotionId);

        HttpForm Form = new HttpForm();
        Form.initArguments();
        Form.addField("is_direct",1);
        Form.addField("link",Link);

        mClient.startPost(url, Form,MSGID_PROMOTION_DIRECT_URL_POST);
    }

    /**
     * Academy rows returned by the search requests, also reused by DriveGuideList.
     */
    public static class AcademySearchList {
        public List<AcademyListItem> mAcademyItems = new ArrayList<>();

        /**
         * Returns null only for a null array. Otherwise every element must parse, or the
         * JSONException reaches the caller.
         */
        static AcademySearchList fromJSONArray(JSONArray jsonArr) throws JSONException {
            AcademySearchList model = new AcademySearchList();
            if (jsonArr != null) {
                for (int i = 0; i < jsonArr.length(); i++) {
                    model.mAcademyItems.add(AcademyListItem.fromJSONObject(jsonArr.getJSONObject(i)));
                }
                return model;
            }
            return null;
        }

        /**
         * One academy row. AcademyItem extends it with detail fields, so changes here also reach
         * the detail model.
         */
        static public class AcademyListItem implements Serializable {
            public int         mId;
            public String      mTitle;
            public String      mType;
            public String      mAddress;
            public String      mRoadAddress;
            public String      mPhone;
            public boolean     mIsRecommend;
            public String      mRecommendStatus;
            public String      mThumbSavePath;
            public String      mPopupStatus;
            public String      mDiscountStatus;
            public String      mEventStatus;
            public double      mDistance;
            public double      mPoint;
            public boolean     mIsContract;
            public String      mUrl;
            public String      mHref;
            public String      mNumReview;
            public String      mLevel1ManualPrice;
            public String      mLevel2ManualPrice;
            public String      mLevel2AutoPrice;
            public String      mEventSentence;
            public boolean     mNumReviewHasPlus;
            public boolean     mIsScrollPopupOpen;           //스크롤 팝업 전개 여부

            /**
             * Used by fromJSONObject, which fills every field itself.
             */
            AcademyListItem()
            {
            }

            /**
             * All-field constructor used by AcademyItem's super call. Its Double and Boolean
             * arguments are unboxed, so passing null would throw.
             */
            AcademyListItem(int mId, String mTitle, String mType, String mAddress,
                                    String mRoadAddress, String mPhone, boolean mIsRecommend,
                                    String mRecommendStatus, String mThumb_save_path,
                                    String mPopupStatus, String mDiscountStatus, String mEventStatus,
                                    Double mDistance, double mPoint, Boolean mIsContract,
                                    String mUrl, String mHref, String mNumReview, String mLevel1ManualPrice, String mLevel2ManualPrice, String mLevel2AutoPrice, String mEventSentence, boolean mNumReviewHasPlus, boolean mIsScrollPopupOpen) {
                this.mId = mId;
                this.mTitle = mTitle;
                this.mType = mType;
                this.mAddress = mAddress;
                this.mRoadAddress = mRoadAddress;
                this.mPhone = mPhone;
                this.mIsRecommend = mIsRecommend;
                this.mRecommendStatus = mRecommendStatus;
                this.mThumbSavePath = mThumb_save_path;
                this.mPopupStatus = mPopupStatus;
                this.mDiscountStatus = mDiscountStatus;
                this.mEventStatus = mEventStatus;
                this.mDistance = mDistance;
                this.mPoint = mPoint;
                this.mIsContract = mIsContract;
                this.mUrl = mUrl;
                this.mHref = mHref;
                this.mNumReview = mNumReview;
                this.mLevel1ManualPrice = mLevel1ManualPrice;
                this.mLevel2ManualPrice = mLevel2ManualPrice;
                this.mLevel2AutoPrice = mLevel2AutoPrice;
                this.mEventSentence = mEventSentence;
                this.mNumReviewHasPlus = mNumReviewHasPlus;
                this.mIsScrollPopupOpen = mIsScrollPopupOpen;
            }

            /**
             * id, title, address and distance are required and throw when missing. Optional text
             * fields fall back in one of two ways. Type, phone, the statuses, the thumbnail path,
             * url and href become the string "null". Road address, prices and event sentence
             * become real null. A caller checking for absence must know which kind the field uses.
             * num_review falls back to an empty string.
             */
            static AcademyListItem fromJSONObject(JSONObject json) throws JSONException {
                AcademyListItem model = new AcademyListItem();
                model.mId = json.getInt("id");
                model.mTitle = json.getString("title");
                model.mType = json.isNull("type") ? "null" : json.getString("type");
                model.mAddress = json.getString("address");
                model.mRoadAddress = getString(json, "road_address", null);
                model.mPhone = json.isNull("phone") ? "null" : json.getString("phone");
                // is_recommend accepts either a JSON boolean or a number, and among numbers only 1
                // counts as true.
                model.mIsRecommend = json.isNull("is_recommend") ? false :
                        json.get("is_recommend") instanceof Boolean ? json.getBoolean("is_recommend") : json.getInt("is_recommend") == 1;
                model.mRecommendStatus = json.isNull("recommend_status") ? "null" : json.getString("recommend_status");
                model.mThumbSavePath = json.isNull("thumb_save_path") ? "null" : json.getString("thumb_save_path");
                model.mPopupStatus = json.isNull("popup_status") ? "null" : json.getString("popup_status");
                model.mDiscountStatus = json.isNull("discount_status") ? "null" : json.getString("discount_status");
                model.mEventStatus = json.isNull("event_status") ? "null" : json.getString("event_status");
                model.mDistance = json.getDouble("distance");
                model.mPoint = json.isNull("point") ? 0 : json.getDouble("point");
                // is_contract is read only as a number, so it must be numeric when present; 1
                // gives true and any other number false.
                model.mIsContract = !json.isNull("is_contract") && json.getInt("is_contract") == 1;
                model.mUrl = json.isNull("url") ? "null" : json.getString("url");
                model.mHref = json.isNull("href") ? "null" : json.getString("href");
                model.mNumReview = json.isNull("num_review") ? "" : json.getString("num_review");
                model.mLevel1ManualPrice = getString(json, "level1_manual_price", null);
                model.mLevel2ManualPrice = getString(json, "level2_manual_price", null);
                model.mLevel2AutoPrice = getString(json, "level2_auto_price", null);
                model.mEventSentence = getString(json, "event_sentence", null);
                model.mNumReviewHasPlus = getBoolean(json, "num_review_has_plus", false);
                model.mIsScrollPopupOpen = getBoolean(json, "is_scroll_popup_open", false);
                return model;
            }
        }
    }

    /**
     * Posts the advertising identifier and the device id, each encrypted and each only when
     * present.
     */
    public void beginAdIdentifierPost(String hash, String identifier, String deviceId) {
        String url = String.format(Locale.getDefault(), "%sAdIdentifierPost/,Hash/%s/", getBaseUrl(), hash);
        final HttpForm form = new HttpForm();
        form.initArguments();
        if (!Util.isNull(identifier)) {
            form.addField("identifier", Crypto.encryptAES128(identifier));
        }
        if (!Util.isNull(deviceId)) {
            form.addField("device_id", Crypto.encryptAES128(deviceId));
        }
        mClient.startPost(url, form, MSGID_AD_IDENTIFIER_POST);
    }

    /**
     * Entry box action keyed by an ,EntryBoxId/ segment. The optional gcmToken is sent encrypted
     * under the form key link.
     */
    public void beginEntryBoxPost(String type, String hash, int itemId, String gcmToken) {
        String url = String.format(Locale.getDefault(),
                                   "%sEntryBoxPost/,Type/%s/,Hash/%s/,EntryBoxId/%d/",
                                   getBaseUrl(), type, hash, itemId);
        HttpForm form = new HttpForm();
        form.initArguments();
        if (!Util.isNull(gcmToken)) {
            form.addField("link", Crypto.encryptAES128(gcmToken));
        }
        mClient.startPost(url, form, MSGID_ENTRY_BOX_POST);
    }


    /**
     * Same as beginEntryBoxPost, except the id goes in an ,EntryId/ segment; both use
     * MSGID_ENTRY_BOX_POST.
     */
    public void beginEntryBoxPost2(String type, String hash, int itemId, String gcmToken) {
        String url = String.format(Locale.getDefault(),
                "%sEntryBoxPost/,Type/%s/,Hash/%s/,EntryId/%d/",
                getBaseUrl(), type, hash, itemId);
        HttpForm form = new HttpForm();
        form.initArguments();
        if (!Util.isNull(gcmToken)) {
            form.addField("link", Crypto.encryptAES128(gcmToken));
        }
        mClient.startPost(url, form, MSGID_ENTRY_BOX_POST);
    }

    /**
     * Partner ads are always requested by POST; the body is empty when no location is given.
     */
    public void beginPartnerAdsList(String location) {
        String url = String.format(Locale.getDefault(), "%sPartnerAdsJSON/", getBaseUrl());
        HttpForm form = new HttpForm();
        form.initArguments();
        if (!Util.isNull(location)) {
            form.addField("location", Crypto.encryptAES128(location));
        }
        mClient.startPost(url, form, MSGID_SETTING_PARTNER_ADS);
    }

    /**
     * Parses the array that follows the status prefix into a PartnerAdList. An error reply shorter
     * than the prefix, or one not holding JSON, is caught and gives null.
     */
    public PartnerAdList endPartnerAdsList(Message msg) {
        PartnerAdList model = null;
        if (checkError(msg.obj)) {
            return null;
        }
        byte[] byteData = (byte[]) msg.obj;
        if (byteData == null) {
            return null;
        }
        if (byteData.length == 0) {
            return null;
        }

        String json = new String(byteData, StandardCharsets.UTF_8);
        try {
            JSONArray jsonArr = new JSONArray(json.substring("success:json:".length()));  // "success:json:" 접두어 제거
            model = PartnerAdList.fromJSONArray(jsonArr);
        } catch (JSONException | IndexOutOfBoundsException exception) {
            exception.printStackTrace();
        }
        return model;
    }

    public void beginTest40Main(String hash) {
        // Requests the test main screen info for a hash.
        String url = String.format(Locale.getDefault(), "%sTest40MainJSON/,Hash/%s/,Renewal/1/", getBaseUrl(), hash);
        mClient.startGet(url, MSGID_TEST40_MAIN);
    }

    /**
     * Parses the object after the prefix into a Test40MainInfo.Item holding the popup url and the
     * remaining entry count.
     */
    public Test40MainInfo.Item endTest40Main(Message msg) {
        Test40MainInfo.Item model = null;
        if (checkError(msg.obj)) {
            return null;
        }
        byte[] byteData = (byte[]) msg.obj;
        if (byteData == null) {
            return null;
        }
        if (byteData.length == 0) {
            return null;
        }

        String json = new String(byteData, StandardCharsets.UTF_8);
        try {
            JSONObject jsonObj = new JSONObject(json.substring("success:json:".length()));  // "success:json:" 접두어 제거
            model = Test40MainInfo.Item.fromJSONObject(jsonObj);
        } catch (JSONException | IndexOutOfBoundsException exception) {
            exception.printStackTrace();
        }
        return model;
    }

    /**
     * A latitude or longitude of exactly 0 is treated as no location, and the request goes out as
     * a GET with no body. Otherwise both coordinates are encrypted into a POST.
     */
    public void beginExamGuides(Double lat, Double lng) {
        String url = String.format(Locale.getDefault(), "%sExamGuideJSON/,Renewal/1/", getBaseUrl());
        if (lat == 0 || lng == 0) {
            mClient.startGet(url, MSGID_EXAM_GUIDE);
        }
        else {
            HttpForm form = new HttpForm();
            form.initArguments();
            form.addField("latitude", Crypto.encryptAES128(String.valueOf(lat)));
            form.addField("longitude", Crypto.encryptAES128(String.valueOf(lng)));
            mClient.startPost(url, form, MSGID_EXAM_GUIDE);
        }
    }

    /**
     * Parses the array after the prefix into an ExamGuide; each guide url has its coordinate
     * segments removed while it is parsed.
     */
    public ExamGuide endExamGuides(Message msg) {
        ExamGuide model = null;
        if (checkError(msg.obj)) {
            return null;
        }
        byte[] byteData = (byte[]) msg.obj;
        if (byteData == null) {
            return null;
        }
        if (byteData.length == 0) {
            return null;
        }

        String json = new String(byteData, StandardCharsets.UTF_8);
        try {
            JSONArray jsonArr = new JSONArray(json.substring("success:json:".length()));  // "success:json:" 접두어 제거
            model = ExamGuide.fromJSONArray(jsonArr);
        } catch (JSONException | IndexOutOfBoundsException exception) {
            exception.printStackTrace();
        }
        return model;
    }

    /**
     * save_path is sent encrypted when present, and upfile_id only when nonzero, so 0 means no
     * file id.
     */
    public void beginInitPopupCount(String hash, int upFileId, String savePath) {
        String url = String.format(Locale.getDefault(), "%sInitPopupCountPost/,Hash/%s/", getBaseUrl(), hash);
        final HttpForm form = new HttpForm();
        form.initArguments();
        if (!Util.isNull(savePath)) {
            form.addField("save_path", Crypto.encryptAES128(savePath));
        }
        if (upFileId != 0) {
            form.addField("upfile_id", upFileId);
        }
        mClient.startPost(url, form, MSGID_INIT_POPUP_COUNT);
    }

    /**
     * Unlike most requests, the hash travels in the POST body, encrypted, together with app_ver
     * and a fixed device_model of android. Location is added only when present.
     */
    public void startDownloadMainTopBanner(String hash, String location, String appVer) {
        String url = String.format(Locale.getDefault(), "%sDownloadMainTopBannerJSON/", getBaseUrl());
        final HttpForm form = new HttpForm();
        form.initArguments();
        form.addField("hash", Crypto.encryptAES128(hash));
        form.addField("app_ver", appVer);
        form.addField("device_model", "android");
        if (!Util.isNull(location)) {
            form.addField("location", Crypto.encryptAES128(location));
        }
        mClient.startPost(url, form, MSGID_MAIN_TOP_BANNER);
    }

    /**
     * Parses the object after the prefix into a MainTopBanner, the same model AccessInitItem reads
     * from download_main_top_banner.
     */
    public MainTopBanner endDownloadMainTopBanner(Message msg) {
        MainTopBanner model = null;
        if (checkError(msg.obj)) {
            return null;
        }
        byte[] byteData = (byte[]) msg.obj;
        if (byteData == null) {
            return null;
        }
        if (byteData.length == 0) {
            return null;
        }

        String json = new String(byteData, StandardCharsets.UTF_8);
        try {
            JSONObject jsonObj = new JSONObject(json.substring("success:json:".length()));  // "success:json:" 접두어 제거
            model = MainTopBanner.fromJSONObject(jsonObj);
        } catch (JSONException | IndexOutOfBoundsException exception) {
            exception.printStackTrace();
        }
        return model;
    }

    public void beginReviewBlockPost(String hash, int id, String status) {
        // Status goes in the path, while the hash and the review id are encrypted into the body,
        // each only when present.
        String url = String.format(Locale.getDefault(), "%sReviewBlockPost/,Renewal/1/,Status/%s/", getBaseUrl(), status);
        final HttpForm form = new HttpForm();
        form.initArguments();
        if (!Util.isNull(hash))
            form.addField("hash", Crypto.encryptAES128(hash));
        if (!Util.isNull(id))
            form.addField("review_id", Crypto.encryptAES128(String.valueOf(id)));
        mClient.startPost(url, form, MSGID_REVIEW_BLOCK);
    }

    /**
     * Returns the body text unchanged, prefix included. endReviewBlockJson reads the same kind of
     * reply as a message plus a review object.
     */
    public String endReviewBlock(Message msg) {
        if (checkError(msg.obj)) {
            return null;
        }
        byte[] byteData = (byte[]) msg.obj;
        if (byteData == null) {
            return null;
        }
        if (byteData.length == 0) {
            return null;
        }

        return new String(byteData, StandardCharsets.UTF_8);
    }

    /**
     * Parses the object after the prefix into a ReviewBlock, which keeps an empty ReviewItem when
     * the reply has no review.
     */
    public ReviewBlock endReviewBlockJson(Message msg) {
        ReviewBlock model = null;
        if (checkError(msg.obj)) {
            return null;
        }
        byte[] byteData = (byte[]) msg.obj;
        if (byteData == null) {
            return null;
        }
        if (byteData.length == 0) {
            return null;
        }

        String json = new String(byteData, StandardCharsets.UTF_8);
        try {
            JSONObject jsonObj = new JSONObject(json.substring("success:json:".length()));  // "success:json:" 접두어 제거
            model = ReviewBlock.fromJSONObject(jsonObj);
        } catch (JSONException | IndexOutOfBoundsException exception) {
            exception.printStackTrace();
        }
        return model;
    }

    public void beginQuestionFavoriteTop100Post(String cFileVersion, String language, String license) {
        // All three values are always in the path, so a null license is formatted as the text
        // null.
        String url = String.format(Locale.getDefault(), "%sQuestionFavoriteTop100JSON/,CurrentFileVersion/%s/,Language/%s/,License/%s/", getBaseUrl(), cFileVersion, language, license);
        mClient.startGet(url, MSGID_QUESTION_FAVORITE_TOP100_POST);
    }

    /**
     * Parses the array after the prefix into question id and sequence pairs; an entry missing
     * either key fails the list.
     */
    public QuestionFavoriteList endQuestionFavoriteTop100(Message msg) {
        QuestionFavoriteList model = null;
        if (checkError(msg.obj)) {
            return null;
        }
        byte[] byteData = (byte[]) msg.obj;
        if (byteData == null) {
            return null;
        }
        if (byteData.length == 0) {
            return null;
        }

        String json = new String(byteData, StandardCharsets.UTF_8);
        try {
            JSONArray jsonArr = new JSONArray(json.substring("success:json:".length()));  // "success:json:" 접두어 제거
            model = QuestionFavoriteList.fromJSONArray(jsonArr);
        } catch (JSONException | IndexOutOfBoundsException exception) {
            exception.printStackTrace();
        }
        return model;
    }

    public void beginEventList(String hash, int id, String isClick) {
        // The id argument is written as the Paging segment and isClick as the Type segment.
        String url = String.format(Locale.getDefault(), "%sEventListNewJSON/,Hash/%s/,Paging/%d/,Type/%s/", getBaseUrl(), hash, id, isClick);
        mClient.startGet(url, MSGID_EVENT_LIST);
    }

    /**
     * Besides JSON and index errors, a second catch takes any other exception, such as the
     * IllegalArgumentException that Color.parseColor throws for a malformed tag color. This method
     * therefore returns null instead of throwing.
     */
    public EventTotal endEventList(Message msg) {
        EventTotal model = null;
        if (checkError(msg.obj)) {
            return null;
        }
        byte[] byteData = (byte[])msg.obj;
        if (byteData == null) {
            return null;
        }
        if (byteData.length == 0) {
            return null;
        }

        String json = new String(byteData, StandardCharsets.UTF_8);
        try {
            model = EventTotal.fromJSONObject(new JSONObject(json.substring("success:json:".length())));
        } catch (JSONException | IndexOutOfBoundsException exception) {
            exception.printStackTrace();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return model;
    }

    public void beginBoardList(int id) {
        // Notice board page request; only the page number varies, while Type and SubType are
        // fixed.
        String url = String.format(Locale.getDefault(), "%sBoardListJSON/,Type/notice/,Paging/%d/,SubType/write/", getBaseUrl(), id);
        mClient.startGet(url, MSGID_BOARD_LIST);
    }

    /**
     * Parses the array after the prefix into a BoardList.
     */
    public BoardList endBoardList(Message msg) {
        BoardList model = null;
        if (checkError(msg.obj)) {
            return null;
        }
        byte[] byteData = (byte[]) msg.obj;
        if (byteData == null) {
            return null;
        }
        if (byteData.length == 0) {
            return null;
        }

        String json = new String(byteData, StandardCharsets.UTF_8);
        try {
            JSONArray jsonArr = new JSONArray(json.substring("success:json:".length()));  // "success:json:" 접두어 제거
            model = BoardList.fromJSONArray(jsonArr);
        } catch (JSONException | IndexOutOfBoundsException exception) {
            exception.printStackTrace();
        }
        return model;
    }

    public void beginReviewLikePost(int id, String hash) {
        // Both the hash and the review id are encrypted into the POST body; the path is the same
        // for every call.
        String url = String.format(Locale.getDefault(), "%sReviewLikePost/", getBaseUrl());
        final HttpForm form = new HttpForm();
        form.initArguments();
        form.addField("hash", Crypto.encryptAES128(hash));
        form.addField("review_id", Crypto.encryptAES128(String.valueOf(id)));
        mClient.startPost(url, form, MSGID_REVIEW_LIKE);
    }

    /**
     * The reply holds a review object, parsed with the same ReviewItem parser that the review
     * lists use.
     */
    public ReviewList.ReviewItem endReviewLike(Message msg) {
        ReviewList.ReviewItem model = null;
        if (checkError(msg.obj)) {
            return null;
        }
        byte[] byteData = (byte[]) msg.obj;
        if (byteData == null) {
            return null;
        }
        if (byteData.length == 0) {
            return null;
        }

        String json = new String(byteData, StandardCharsets.UTF_8);
        try {
            JSONObject jsonObj = new JSONObject(json.substring("success:json:".length()));  // "success:json:" 접두어 제거
            model = ReviewList.ReviewItem.fromJSONObject(jsonObj);
        } catch (JSONException | IndexOutOfBoundsException exception) {
            exception.printStackTrace();
        }
        return model;
    }

    /**
     * Parses a bare JSON string, with no status prefix, into an AcademyMap. Every exception is
     * caught and gives null, and AcademyMap itself returns null when type is missing.
     */
    public AcademyMap parserAcademyMap(String json) {
        try {
            return AcademyMap.fromJSONObject(new JSONObject(json));
        } catch (JSONException | IndexOutOfBoundsException exception) {
            exception.printStackTrace();
            return null;
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    public void beginTodayStudy(String cFileVersion, String language, String license) {
        // Requests the day's study words for a file version, language and license, all placed in
        // the path.
        String url = String.format(Locale.getDefault(), "%sTodayQuestionWordJSON/,CurrentFileVersion/%s/,Language/%s/,License/%s/", getBaseUrl(), cFileVersion, language, license);
        mClient.startGet(url, MSGID_TODAY_STUDY);
    }

    /**
     * Parses the object after the prefix into a TodayStudy, whose word list is empty rather than
     * null when words is missing.
     */
    public TodayStudy endTodayStudy(Message msg) {
        TodayStudy model = null;
        if (checkError(msg.obj)) {
            return null;
        }
        byte[] byteData = (byte[]) msg.obj;
        if (byteData == null) {
            return null;
        }
        if (byteData.length == 0) {
            return null;
        }

        String json = new String(byteData, StandardCharsets.UTF_8);
        try {
            JSONObject jsonObj = new JSONObject(json.substring("success:json:".length()));  // "success:json:" 접두어 제거
            model = TodayStudy.fromJSONObject(jsonObj);
        } catch (JSONException | IndexOutOfBoundsException exception) {
            exception.printStackTrace();
        }
        return model;
    }

    /**
     * Generic reader for requests whose reply is a status string. After the usual error, null and
     * empty checks, the whole text goes to ResponseResult.fromStr, which sorts it by prefix.
     */
    public ResponseResult end(Message msg) {
        ResponseResult model = null;
        if (checkError(msg.obj)) {
            return null;
        }
        byte[] byteData = (byte[]) msg.obj;
        if (byteData == null) {
            return null;
        }
        if (byteData.length == 0) {
            return null;
        }
        String response = new String(byteData, StandardCharsets.UTF_8);
        model = ResponseResult.fromStr(response);
        return model;
    }

	/**
	 * Wrapper around one AcademyItem for the detail reply.
	 */
	public static class Academy {

		public AcademyItem mAcademy;
		
		/**
		 * Returns null both for a null object and for an object whose id is missing or null, so
		 * endAcademyDetail gives null for an empty record.
		 */
		static Academy fromJSONObject(JSONObject response) throws JSONException {
			Academy self = null;
			if (response != null) {
				if (response.isNull("id")) return null;
				self = new Academy();
				self.mAcademy = AcademyItem.fromJSONObject(response);
			}
			return self;
		}
		
		/**
		 * Detail model. The list fields come from the superclass constructor, and the detail
		 * fields below are filled afterwards in fromJSONObject. It declares its own mRoadAddress,
		 * which hides the inherited field; both receive the same road_address value.
		 */
		public static class AcademyItem extends AcademySearchList.AcademyListItem {
			public String mURL;
			public String mRoadAddress;
			public String mReduceAddress;
			public double mLatitude, mLongitude;
			public String mDiscount;
			public String mEventSavePath;
			
			public PictureInfo mPictureInfo;
			public ArrayList<String> mOriginImageSavePaths;
			public ArrayList<IntroUpfile> mIntroUpfiles;
			
			public String mIntroContent;
			public String mAround;
			
			/**
			 * Three-state flags: null when the key is missing or null, otherwise true only for 1.
			 * They are package-private, unlike the public fields around them.
			 */
			Boolean mIsAddTax;
			Boolean mIsPremium;
			Boolean mIsExamPrice;
			public int mNumReviewAuthor;
			public ReviewList mReviews;
			public String mPopupSavePath;
			public String mNewPopupSavePath;
			public ArrayList<String> mNewPopupSavePaths = new ArrayList<String>();
			public boolean mScrollPopupIsAutoRolling;
			public int mScrollPopupAutoInterval;
			public String mSubtitle;
			public String mYellowId;
			public String mKakaoPlusId;
			public String mNaverTalktalk;
			public ShuttleBusList mShuttleBusList;
			public long mNaverPinId;
			public String mShuttleBusUrl;
			public String mShuttleBusSavePath;
			public String mShuttleBusDetail;
			// review_sliding_up_panels 가 response에 없는 경우에는 기본 패널(신고, 차단, 차단 해제)로 설정한다.
			public ArrayList<ReviewPanelItem> mReviewSlidingUpPanels = new ArrayList<ReviewPanelItem>();
			/**
			 * The review write setting, the review sorts and the photo review total are all
			 * replaced by fromJSONObject, which always leaves them non-null.
			 */
			public ReviewWriteSetting mReviewWriteSetting = null;
			public String mReviewListRemoveMessage = null;
			public ArrayList<ReviewSort> mReviewSorts = null;
			public boolean mIsShowReviewPhoto;
			public ReviewTotal mPhotoReviewTotal = new ReviewTotal();
			public boolean mIsShare;
			public String mShareLink;
			public Boolean mShowBottomHomepageBtn = false;
			public String mBottomHomepageBtnUrl = null;

			public AcademyItem() {
			}

			/**
			 * Mirrors the superclass constructor argument for argument.
			 */
			public AcademyItem(				int schoolId,
				String title,
				String type,
				String address,
				String roadAddress,
				String phone,
				boolean isRecommend,
				String recommendStatus,
				String thumbSavePath,
				String popupStatus,
				String discountStatus,
				String eventStatus,
				Double distance,

				double point,
				boolean isContract,
				String URL,
				String href,
				String numReview,
				String level1ManualPrice,
				String level2ManualPrice,
				String level2AutoPrice,
				String eventSentence,
				boolean numReviewPlussed,
				boolean isScrollPopupOpen) {
				super(schoolId, title, type, address, roadAddress, phone, isRecommend, recommendStatus, thumbSavePath, popupStatus, discountStatus, eventStatus, distance, point, isContract, URL, href, numReview, level1ManualPrice, level2ManualPrice,
						level2AutoPrice, eventSentence, numReviewPlussed, isScrollPopupOpen);
			}

			/**
			 * Passes 0 as distance instead of reading one from the reply, and requires id; every
			 * other list field falls back when missing. A present value of the wrong type anywhere
			 * in this method throws and discards the whole detail.
			 */
			static AcademyItem fromJSONObject(JSONObject response) throws JSONException {
				AcademyItem self = new AcademyItem(
						
						response.getInt("id"),
						response.isNull("title") ? "null" : response.getString("title"), 
						response.isNull("type") ? "null" : response.getString("type"), 
								response.isNull("address") ? "null" : response.getString("address"),
										response.isNull("road_address") ? "null" : response.getString("road_address"), 
												response.isNull("phone") ? "null" : response.getString("phone"), 
														response.isNull("is_recommend") ? false : (response.get("is_recommend") instanceof Boolean ? response.getBoolean("is_recommend") : response.getInt("is_recommend") == 1),
																response.isNull("recommend_status") ? "null" : response.getString("recommend_status"),
																		response.isNull("thumb_save_path") ? "null" : response.getString("thumb_save_path"),
																				response.isNull("popup_status") ? "null" : response.getString("popup_status"),
																						response.isNull("discount_status") ? "null" : response.getString("discount_status"), 
																								response.isNull("event_status") ? "null" : response.getString("event_status"),
																										0d,
																										response.isNull("point") ? 0d : response.getDouble("point"),
																												response.isNull("is_contract") ? false : response.getInt("is_contract") == 1,
																														response.isNull("url") ? "null" : response.getString("url"),
																																response.isNull("href") ? "null" : response.getString("href"),
																																		response.isNull("num_review") ? "" : response.getString("num_review"),
																																				getString(response, "level1_manual_price", null), 
																																				getString(response, "level2_manual_price", null), 
																																				getString(response, "level2_auto_price", null),
																																						getString(response, "event_sentence", null),
																																								getBoolean(response, "num_review_has_plus", false),
																																										getBoolean(response, "is_scroll_popup_open", false));
				// mURL repeats the url value already passed to the superclass as mUrl, with the
				// same "null" fallback.
				self.mURL = response.isNull("url") ? "null" : response.getString("url");
				self.mRoadAddress = response.isNull("road_address") ? "null" : response.getString("road_address");
				self.mReduceAddress = response.isNull("reduce_address") ? "null" : response.getString("reduce_address");
				// Coordinates default to 0.0 when missing.
				self.mLatitude = response.isNull("latitude") ? 0d : response.getDouble("latitude");
				self.mLongitude = response.isNull("longitude") ? 0d : response.getDouble("longitude");
				self.mDiscount = response.isNull("discount") ? "null" : response.getString("discount");
				self.mEventSavePath = response.isNull("event_save_path") ? "null" : response.getString("event_save_path");
				self.mPictureInfo = null;
				// mPictureInfo stays null when picture_info is missing or null.
				if (!response.isNull("picture_info")) self.mPictureInfo = PictureInfo.fromJSONObject(response.getJSONObject("picture_info"));  
				// Both image lists start empty, so they are never null after parsing, even when
				// the reply lacks them.
				self.mOriginImageSavePaths = new ArrayList<String>();
				if (!response.isNull("origin_image_save_paths")) {
					JSONArray imagePaths = response.getJSONArray("origin_image_save_paths");
					for (int i = 0; i < imagePaths.length(); i++) {
						self.mOriginImageSavePaths.add(imagePaths.getString(i));
					}
				}
				self.mIntroUpfiles = new ArrayList<IntroUpfile>();
				if (!response.isNull("intro_upfiles")) {
					JSONArray imagePaths = response.getJSONArray("intro_upfiles");
					for (int i = 0; i < imagePaths.length(); i++) {
						self.mIntroUpfiles.add(IntroUpfile.fromJSONObject(imagePaths.getJSONObject(i)));
					}
				}
				self.mIntroContent = response.isNull("intro_content") ? "null" : response.getString("intro_content");
				self.mAround = response.isNull("around") ? "null" : response.getString("around");
				self.mIsAddTax = 
						response.isNull("is_add_tax") ? null :
							response.getInt("is_add_tax") == 1;
				self.mIsExamPrice =
						response.isNull("is_exam_price") ? null :
							response.getInt("is_exam_price") == 1;
				self.mIsPremium = 
						response.isNull("is_premium") ? null : 
							response.getInt("is_premium") == 1;
				self.mNumReviewAuthor = response.isNull("num_review_author") ? 0 : response.getInt("num_review_author");
				// reviews is read as a string and reparsed. This accepts either a JSON array or a
				// string holding one, since getString turns an array into its JSON text. A missing
				// reviews key leaves mReviews null.
				if (response.isNull("reviews")) {
					self.mReviews= null;
				} else {
					self.mReviews = ReviewList.fromJSONArray(new JSONArray(response.getString("reviews")));	
				}
				self.mPopupSavePath = response.isNull("popup_save_path") ? "null" : response.getString("popup_save_path");
				// Uses the getString helper, so a value of any type is turned into text, and a
				// missing one becomes the string "null".
				self.mNewPopupSavePath = getString(response, "new_popup_save_path", "null");
				self.mNewPopupSavePaths = new ArrayList<String>();
				
				if (!response.isNull("new_popup_save_paths")) {
					JSONArray savePaths = response.getJSONArray("new_popup_save_paths");
					for (int i = 0; i < savePaths.length(); i++) {
						self.mNewPopupSavePaths.add(savePaths.getString(i));
					}
				}
				
				// Auto rolling accepts a boolean or 1, and the interval defaults to 0.
				self.mScrollPopupIsAutoRolling = getBoolean(response, "scroll_popup_is_auto_rolling", false);
				self.mScrollPopupAutoInterval = getInt(response, "scroll_popup_auto_interval", 0);
				self.mSubtitle = response.isNull("subtitle") ? "null" : response.getString("subtitle");
				self.mYellowId = response.isNull("yellow_id") ? "null" : response.getString("yellow_id");
				self.mKakaoPlusId = response.isNull("kakao_plus_id") ? "null" : response.getString("kakao_plus_id");
				self.mNaverTalktalk = getString(response, "naver_talktalk", null);
				
				if (response.isNull("shuttle_bus")) {
					self.mShuttleBusList = null;
				} else {
					// Same string-then-reparse step as for reviews; a missing shuttle_bus leaves
					// mShuttleBusList null.
					self.mShuttleBusList = ShuttleBusList.fromJSONArray(new JSONArray(response.getString("shuttle_bus")));
				}
				
				// Read as a long, and 0 when missing.
				self.mNaverPinId = response.isNull("naver_pin_id") ? 0 : response.getLong("naver_pin_id");
				self.mShuttleBusUrl = response.isNull("shuttle_bus_url") ? "null" : response.getString("shuttle_bus_url");
				self.mShuttleBusSavePath = response.isNull("shuttle_bus_save_path") ? "null" : response.getString("shuttle_bus_save_path");
				self.mShuttleBusDetail = response.isNull("shuttle_bus_detail") ? "null" : response.getString("shuttle_bus_detail");
				
				
				// The list is rebuilt here, so the field initialiser's list is always replaced.
				self.mReviewSlidingUpPanels = new ArrayList<ReviewPanelItem>();
				if (!response.isNull("review_sliding_up_panels")) {
					JSONArray slidingUpPanels = response.getJSONArray("review_sliding_up_panels");
					for (int i = 0; i < slidingUpPanels.length(); i++) {
						self.mReviewSlidingUpPanels.add(ReviewPanelItem.fromJSONObject(slidingUpPanels.getJSONObject(i)));
					}
				} else {
					// The fallback panels are added in the order report, block, block clear, all
					// with the same gray title color. The report panel's prepend url is null;
					// getUrlForReviewSlidingPanel substitutes its Review/Report/ default when
					// given an empty url.
					ReviewPanelItem report = new ReviewPanelItem();
					report.mType = "webview_report";
					report.mTitleTextColor = Color.parseColor("#8e8e8e");
					report.mTitle = "리뷰 신고하기";
					report.mPrependUrl = null;
					self.mReviewSlidingUpPanels.add(report);

					ReviewPanelItem block = new ReviewPanelItem();
					block.mType = "block_request";
					block.mTitleTextColor = Color.parseColor("#8e8e8e");
					block.mTitle = "차단하기";
					block.mAlertTitle = "작성자 차단하기";
					block.mAlertMessage = "이 작성자의 모든 리뷰를 보지 않으시겠습니까?";
					self.mReviewSlidingUpPanels.add(block);

					ReviewPanelItem blockClear = new ReviewPanelItem();
					blockClear.mType = "block_clear";
					blockClear.mTitleTextColor = Color.parseColor("#8e8e8e");
					blockClear.mTitle = "차단 해제하기";
					blockClear.mAlertTitle = "작성자 차단 해제하기";
					blockClear.mAlertMessage = "이 작성자의 모든 리뷰를 확인할 수 있습니다.";
					self.mReviewSlidingUpPanels.add(blockClear);
				}
				
				// An absent review_write_setting gives a default instance that is shown and has
				// every text null.
				if (!response.isNull("review_write_setting")) {
					self.mReviewWriteSetting = ReviewWriteSetting.fromJSONObject(response.getJSONObject("review_write_setting"));
				} else {
					self.mReviewWriteSetting = new ReviewWriteSetting();
				}
				
				// Real null, not the string "null", when the message is absent.
				self.mReviewListRemoveMessage = response.isNull("review_list_remove_msg") ? null : response.getString("review_list_remove_msg");
				
				// Review sorts are an empty list when absent, never null.
				self.mReviewSorts = new ArrayList<ReviewSort>();
				if (!response.isNull("review_sorts")) {
					JSONArray reviewSorts = response.getJSONArray("review_sorts");
					for (int i = 0; i < reviewSorts.length(); i++) {
						self.mReviewSorts.add(ReviewSort.fromJSONObject(reviewSorts.getJSONObject(i)));
					}	
				}
				// is_show_review_photo accepts a boolean or 1.
				self.mIsShowReviewPhoto = getBoolean(response, "is_show_review_photo", false);
				// Without all_photo_review_info, the initialiser's empty ReviewTotal remains.
				if (!response.isNull("all_photo_review_info")) {
					self.mPhotoReviewTotal = ReviewTotal.fromJSONObject(response.getJSONObject("all_photo_review_info"));
				}
				// is_share and show_bottom_homepage_btn accept a boolean or 1; the share link and
				// button url default to null.
				self.mIsShare = getBoolean(response, "is_share", false);
				self.mShareLink = getString(response, "share_link", null);
				self.mShowBottomHomepageBtn = getBoolean(response, "show_bottom_homepage_btn", false);
				self.mBottomHomepageBtnUrl = getString(response, "bottom_homepage_btn_url", null);
				return self;
			}
			
			/**
			 * One review sort option with type and title, each null when missing.
			 */
			public static class ReviewSort implements Serializable {
				public String mType;
				public String mTitle;
				static ReviewSort fromJSONObject(JSONObject response)  throws JSONException {
					ReviewSort self = new ReviewSort();
					self.mType = response.isNull("type") ? null : response.getString("type");
					self.mTitle = response.isNull("title") ? null : response.getString("title");
					return self;
				}
			}

			/**
			 * Picture count plus one list of picture details; used in the detail reply and by
			 * endAcademyPictures.
			 */
			public static class PictureInfo implements Serializable {
				public int mNumTotal;
				public ArrayList<PictureInfoDetail> mList = new ArrayList<PictureInfo.PictureInfoDetail>();

				/**
				 * num_total is read separately, defaults to 0, and is not checked against
				 * mList.size().
				 */
				static PictureInfo fromJSONObject(JSONObject response) throws JSONException {
					PictureInfo self = new PictureInfo();
					self.mNumTotal = getInt(response, "num_total", 0);
					if (!response.isNull("list")) {
						JSONArray list = response.getJSONArray("list");
						for (int i = 0; i < list.length(); i++) {
							self.mList.add(PictureInfoDetail.fromJSONObject(list.getJSONObject(i)));
						}
					}
					return self;
				}

				/**
				 * One picture with its full size and thumbnail size. Every field has a default, so
				 * no key is required.
				 */
				public static class PictureInfoDetail implements Serializable {
					public int mId;
					public String mFileName;
					public String mSavePath;
					public int mWidth, mHeight;
					public int mThumbUpfileId;
					public String mThumbFileName;
					public String mThumbSavePath;
					public int mThumbWidth,mThumbHeight;

					static PictureInfoDetail fromJSONObject(
							JSONObject response) throws JSONException {
						PictureInfoDetail self = new PictureInfoDetail();
						self.mId = getInt(response, "id", 0); 
						self.mFileName = getString(response, "file_name", null);
						self.mSavePath = getString(response, "save_path", null);
						self.mWidth = getInt(response, "width", 0);
						self.mHeight = getInt(response, "height", 0);
						self.mThumbUpfileId = getInt(response, "thumb_upfile_id", 0);
						self.mThumbFileName = getString(response, "thumb_file_name", null);
						self.mThumbSavePath = getString(response, "thumb_save_path", null);
						self.mThumbWidth = getInt(response, "thumb_width", 0);
						self.mThumbHeight = getInt(response, "thumb_height", 0);
						return self;
					}
				}
			}

			/**
			 * Size and path of one intro image; width and height default to 0 and the path to
			 * null.
			 */
			public static class IntroUpfile implements Serializable {
				public int mWidth, mHeight;
				public String mSavePath;

				static IntroUpfile fromJSONObject(JSONObject response) throws JSONException {
					IntroUpfile self = new IntroUpfile();
					self.mWidth = getInt(response, "width", 0);
					self.mHeight = getInt(response, "height", 0);
					self.mSavePath = getString(response, "save_path", null);
					return self;
				}
			}
			
			/**
			 * One action in the review panel: type, title, title color, optional url prefix and
			 * alert texts.
			 */
			public static class ReviewPanelItem implements Serializable {
				public String mType;
				public String mTitle;
				public int mTitleTextColor;
				public String mPrependUrl;
				public String mAlertTitle;
				public String mAlertMessage;
				public String mConfirmBtnWord;
				
				static ReviewPanelItem fromJSONObject(JSONObject response) throws JSONException {
					ReviewPanelItem self = new ReviewPanelItem();
					self.mType = response.isNull("type") ? null : response.getString("type");
					self.mTitle = response.isNull("title") ? null : response.getString("title");
					// title_text_color is hex digits without '#', so "ff0000" is read as
					// "#ff0000". A missing value gives Color.GRAY. A malformed value makes
					// Color.parseColor throw IllegalArgumentException, which is not a
					// JSONException.
					self.mTitleTextColor = response.isNull("title_text_color") ? Color.GRAY : Color.parseColor("#" + response.getString("title_text_color"));
					self.mPrependUrl = response.isNull("prepend_url") ? null : response.getString("prepend_url");
					self.mAlertTitle = response.isNull("alert_title") ? null : response.getString("alert_title");
					self.mAlertMessage = response.isNull("alert_message") ? null : response.getString("alert_message");
					self.mConfirmBtnWord = response.isNull("confirm_btn_word") ? null : response.getString("confirm_btn_word");
					
					return self;
				}
			}
			
			/**
			 * Texts for the review write form. The initialisers are the defaults used when the
			 * reply has no setting: the form is shown and every text is null.
			 */
			public static class ReviewWriteSetting implements Serializable {
				public Boolean mIsShow = true;
				public String mAuthorHint = null;
				public String mContentHint = null;
				public String mAuthorEmptyMsg = null;
				public String mContentEmptyMsg = null;
				public String mPointText = null;
				public String mPointEmptyMsg = null;
				public String mPolicyHtml = null;
				public String mCheckboxMsg = null;
				public String mCheckBoxEmptyMsg = null;
				
				static ReviewWriteSetting fromJSONObject(JSONObject response) throws JSONException {
					ReviewWriteSetting self = new ReviewWriteSetting();
					// is_show must be numeric when present, and only 1 keeps the form shown; a
					// missing key also keeps it shown.
					self.mIsShow = response.isNull("is_show") ? true : response.getInt("is_show") == 1;
					
					self.mAuthorHint = response.isNull("author_hint") ? null : response.getString("author_hint");
					self.mContentHint = response.isNull("content_hint") ? null : response.getString("content_hint");
					self.mAuthorEmptyMsg = response.isNull("author_empty_msg") ? null : response.getString("author_empty_msg");
					self.mContentEmptyMsg = response.isNull("content_empty_msg") ? null : response.getString("content_empty_msg");
					
					self.mPointText = response.isNull("point_text") ? null : response.getString("point_text");
					self.mPointEmptyMsg = response.isNull("point_empty_msg") ? null : response.getString("point_empty_msg");
					
					self.mPolicyHtml = response.isNull("policy_html") ? null : response.getString("policy_html");
					self.mCheckboxMsg = response.isNull("checkbox_msg") ? null : response.getString("checkbox_msg");
					self.mCheckBoxEmptyMsg = response.isNull("checkbox_empty_msg") ? null : response.getString("checkbox_empty_msg");
					return self;
				}
			}
		}
	}
	
	/**
	 * Reviews of an academy; also used for blog reviews and for the review inside a block or like
	 * reply.
	 */
	public static class ReviewList implements Serializable {
		public List<ReviewItem> mReviewItems = new ArrayList<ReviewItem>();
		/**
		 * Returns null for a null array. Otherwise every element must be an object, or the parse
		 * throws.
		 */
		static ReviewList fromJSONArray(JSONArray response) throws JSONException {
			ReviewList self = new ReviewList();
			if (response != null) {
				for (int i = 0; i < response.length(); i++) {
					self.mReviewItems.add(ReviewItem.fromJSONObject(response.getJSONObject(i)));
				}
			} else {
				return null;
			}
			return self;
		}

		/**
		 * One review with its images and like state; mImages starts empty, so it is never null.
		 */
		public static class ReviewItem implements Serializable {
			public ArrayList<Image> mImages = new ArrayList<Image>();
			
			public int mId;
			public String mTitle;
			public String mAuthor;
			public String mAuthorThumbSavePath;
			public String mDate;
			public String mContent;
			public String mLink;
			public double mPoint;
			public String mMoreMenus;
			
			public int mNumImage;
			public int mNumLike;
			public boolean mIsLike;
			public boolean mModifiable;
			
			/**
			 * Package-private no-arg constructor; ReviewBlock uses it for its empty default item.
			 */
			ReviewItem() {}
			
			static ReviewItem fromJSONObject(JSONObject response) throws JSONException {
				ReviewItem self = new ReviewItem();
				// id and point fall back to 0, while title, author, date, content, link and
				// more_menus fall back to the string "null".
				self.mId = response.isNull("id") ? 0 : response.getInt("id");
				self.mPoint = response.isNull("point") ? 0 : response.getDouble("point");
				self.mTitle = response.isNull("title") ? "null" : response.getString("title");
				self.mAuthor = response.isNull("author") ? "null" : response.getString("author");
				self.mDate = response.isNull("date") ? "null" : response.getString("date");
				self.mContent = response.isNull("content") ? "null" : response.getString("content");
				self.mLink = response.isNull("link") ? "null" : response.getString("link");
				self.mMoreMenus = response.isNull("more_menus") ? "null" : response.getString("more_menus");
				
				// The like and modifiable flags accept a boolean or 1 through getBoolean.
				self.mNumLike = getInt(response, "num_like", 0);
				self.mIsLike = getBoolean(response, "is_like", false);
				self.mModifiable = getBoolean(response, "modifiable", false);
				self.mNumImage = getInt(response, "num_image", 0);
				
				self.mAuthorThumbSavePath = getString(response, "author_thumb_save_path", null);
				if (!response.isNull("images")) {
					JSONArray images = response.getJSONArray("images");
					for (int i = 0; i < images.length(); i++) {
						self.mImages.add(Image.fromJSONObject(images.getJSONObject(i)));
					}
					// A nonzero num_image from the server is kept; otherwise the count of parsed
					// images is used. With num_image 0 or missing and three images, mNumImage
					// becomes 3. With num_image 5 it stays 5.
					if (!self.mImages.isEmpty() && self.mNumImage == 0) {
						self.mNumImage = self.mImages.size();
					}
				}
				
				return self;
			}
		}
		
		/**
		 * Image of a review; height and width are doubles that default to 0.
		 */
		public static class Image implements Serializable {
			public int mUpfileId;
			public String mSavePath;
			public String mFileName;
			public double mHeight, mWidth;
			
			Image() {}
			
			static Image fromJSONObject(JSONObject response) throws JSONException {
				Image self = new Image();
				
				self.mUpfileId = getInt(response, "upfile_id", 0);
				
				self.mSavePath = getString(response, "save_path", null);
				self.mFileName = getString(response, "file_name", null);
				self.mHeight = getDouble(response, "height", 0);
				self.mWidth = getDouble(response, "width", 0);
				
				return self;
			}
		}
	}

    /**
     * Zipcode search results used by the academy search.
     */
    public static class AcademySearchZipcode {
        public List<ZipcodeItem> mZipcodeItems = new ArrayList<>();

        public static class ZipcodeItem {
            public String mZipcode;
            public String mRoadZipcode;
            public double mLongitude;
            public double mLatitude;
            public boolean mIsAcademy;

            ZipcodeItem() {}
            /**
             * Public all-field constructor; fromJSONObject instead uses the package-private empty
             * one and sets the fields directly.
             */
            public ZipcodeItem(String zipcode, String roadZipcode, double longitude, double latitude, boolean isAcademy) {
                mZipcode = zipcode;
                mRoadZipcode = roadZipcode;
                mLongitude = longitude;
                mLatitude = latitude;
                mIsAcademy = isAcademy;
            }

            /**
             * zipcode, longitude and latitude are required and throw when missing. road_zipcode
             * may be null, and is_academy accepts a boolean or 1.
             */
            static ZipcodeItem fromJSONObject(JSONObject object) throws JSONException {
                ZipcodeItem item = new ZipcodeItem();
                item.mZipcode = object.getString("zipcode");
                item.mRoadZipcode = getString(object, "road_zipcode", null);
                item.mLongitude = object.getDouble("longitude");
                item.mLatitude = object.getDouble("latitude");
                item.mIsAcademy = getBoolean(object, "is_academy", false);
                return item;
            }
        }

        static AcademySearchZipcode fromJSONArray(JSONArray array) throws JSONException {
            if (array != null) {
                AcademySearchZipcode zipcodeList = new AcademySearchZipcode();
                for (int i=0; i<array.length(); i++) {
                    zipcodeList.mZipcodeItems.add(ZipcodeItem.fromJSONObject(array.getJSONObject(i)));
                }
                return zipcodeList;
            } else {
                return null;
            }
        }
    }

    /**
     * Per-question answer statistics from the quick test reply.
     */
    public static class QuestionList {
        public List<Question> mQuestions = new ArrayList<>();

        public static class Question {
            public int mQuestionId;
            public int mTotalNum;
            public int mTotalNumRight;
            public int[] mAnswerNums;

            /**
             * Copies answer_1 through answer_6 into mAnswerNums[0] through mAnswerNums[5], each 0
             * when missing; for example, an answer_3 of 12 lands in index 2. The array always has
             * six slots, whatever the reply holds.
             */
            static Question fromJSONObject(JSONObject object) throws JSONException {
                Question question = new Question();
                question.mQuestionId = object.isNull("question_id") ? 0 : object.getInt("question_id");
                question.mTotalNum = object.isNull("total_num") ? 0 : object.getInt("total_num");
                question.mTotalNumRight = object.isNull("total_num_right") ? 0 : object.getInt("total_num_right");
                question.mAnswerNums = new int[6];
                for (int i=0; i<6; i++) {
                    question.mAnswerNums[i] = object.isNull("answer_" + (i+1)) ? 0 : object.getInt("answer_" + (i+1));
                }
                return question;
            }
        }

        /**
         * Returns null for a null array; otherwise one malformed question fails the whole list.
         */
        static QuestionList fromJSONArray(JSONArray array) throws JSONException {
            if (array != null) {
                QuestionList questionList = new QuestionList();
                for (int i=0; i<array.length(); i++) {
                    questionList.mQuestions.add(Question.fromJSONObject(array.getJSONObject(i)));
                }
                return questionList;
            } else {
                return null;
            }
        }
    }

    /**
     * Drive guide list: one banner academy plus academy rows in the same form as search results.
     */
    public static class DriveGuideList {
        public int mBannerAcademyId;
        public String mBannerAcademyTitle;
        public String mBannerSavePath;
        public List<AcademySearchList.AcademyListItem> mAcademyItems = new ArrayList<>();

        static DriveGuideList fromJSONObject(JSONObject object) throws JSONException {
            DriveGuideList driveGuideList = new DriveGuideList();
            // The banner id defaults to 0, and the title and path default to the string "null".
            driveGuideList.mBannerAcademyId = object.isNull("course_banner_academy_id") ? 0
                    : object.getInt("course_banner_academy_id");
            driveGuideList.mBannerAcademyTitle = object.isNull("course_banner_academy_title") ? "null"
                    : object.getString("course_banner_academy_title");
            driveGuideList.mBannerSavePath = object.isNull("course_banner_save_path") ? "null"
                    : object.getString("course_banner_save_path");

            // optJSONArray gives null when academys is missing or not an array, which leaves the
            // list empty instead of failing the parse.
            JSONArray array = object.optJSONArray("academys");
            if (array != null) {
                for (int i=0; i<array.length(); i++) {
                    driveGuideList.mAcademyItems.add(AcademySearchList.AcademyListItem.fromJSONObject(array.getJSONObject(i)));
                }
            }
            return driveGuideList;
        }
    }

    /**
     * Course list of one academy, built from a JSON array.
     */
    public static class DriveCourseList {
        public List<CourseItem> mCourseItems = new ArrayList<>();

        public static class CourseItem {
            public String mTitle;
            public String mSubTitle;
            public String mType;
            public String mContent;
            public String mYoutubeVideoId;
            public String mVideoSavePath;
            public String mImageSavePath;
            public String mVideoUrl;
            public String mThumbSavePath;

            CourseItem() {}

            /**
             * title and type are required. The other texts fall back to the string "null", except
             * thumb_save_path, which falls back to real null.
             */
            static CourseItem fromJSONObject(JSONObject object) throws JSONException {
                CourseItem item = new CourseItem();
                item.mTitle = object.getString("title");
                item.mSubTitle = object.isNull("subtitle") ? "null" : object.getString("subtitle");
                item.mType = object.getString("type");
                item.mContent = object.isNull("content") ? "null" : object.getString("content");
                item.mYoutubeVideoId = object.isNull("youtube_video_id") ? "null" : object.getString("youtube_video_id");
                item.mVideoSavePath = object.isNull("video_save_path") ? "null" : object.getString("video_save_path");
                item.mVideoUrl = object.isNull("video_url") ? "null" : object.getString("video_url");
                item.mImageSavePath = object.isNull("image_save_path") ? "null" : object.getString("image_save_path");
                item.mThumbSavePath = getString(object, "thumb_save_path", null);
                return item;
            }
        }

        /**
         * Returns null for a null array; one course without title or type fails the whole list.
         */
        static DriveCourseList fromJSONArray(JSONArray array) throws JSONException {
            if (array != null) {
                DriveCourseList courseList = new DriveCourseList();
                for (int i=0; i<array.length(); i++) {
                    courseList.mCourseItems.add(CourseItem.fromJSONObject(array.getJSONObject(i)));
                }
                return courseList;
            } else {
                return null;
            }
        }
    }

    /**
     * Transport near an academy, with subway and bus stations kept in separate lists that both
     * start empty.
     */
    public static class Transport {
        public static class Station {
            String mCity;
            public String mStation;
            public List<StationLine> mLine;
            public Double mDistance;

            Station() {}

            /**
             * city, station and lines are required, and distance defaults to 0. lines is read as a
             * string and reparsed, so it may be a JSON array or a string holding one. Each line
             * object needs a line name and a hex color without '#', so "ff0000" becomes "#ff0000".
             */
            static Station fromJSONObject(JSONObject object) throws JSONException {
                Station item = new Station();
                item.mCity = object.getString("city");
                item.mStation = object.getString("station");
                item.mDistance = object.isNull("distance") ? 0.000 : object.getDouble("distance");
                item.mLine = new ArrayList<>();
                JSONArray lineArray = new JSONArray(object.getString("lines"));
                for (int i=0; i<lineArray.length(); i++) {
                    item.mLine.add(new StationLine(lineArray.getJSONObject(i).getString("line"),
                            Color.parseColor("#" + lineArray.getJSONObject(i).getString("color"))));
                }
                return item;
            }
        }

        /**
         * Line name with its color already converted by Color.parseColor.
         */
        public static class StationLine {
            public String mLine;
            public int mColor;

            StationLine(String line, int color) {
                mLine = line;
                mColor = color;
            }
        }

        public List<Station> mSubwayStations = new ArrayList<>();
        public List<Station> mBusStations = new ArrayList<>();

        /**
         * Returns null for a null object. subways and buses are each optional and parsed with the
         * same Station parser.
         */
        static Transport fromJSONObject(JSONObject object) throws JSONException {
            if (object != null) {
                Transport items = new Transport();
                if (!object.isNull("subways")) {
                    JSONArray subwayArray = object.getJSONArray("subways");
                    for (int i=0; i<subwayArray.length(); i++) {
                        items.mSubwayStations.add(Station.fromJSONObject(subwayArray.getJSONObject(i)));
                    }
                }
                if (!object.isNull("buses")) {
                    JSONArray busArray = object.getJSONArray("buses");
                    for (int i=0; i<busArray.length(); i++) {
                        items.mBusStations.add(Station.fromJSONObject(busArray.getJSONObject(i)));
                    }
                }
                return items;
            } else {
                return null;
            }
        }
    }

    /**
     * Startup settings from the access init reply. Missing parts keep the values from the
     * constructor and the field initialisers, which vary by field: null, an empty list or a fixed
     * default.
     */
    public static class AccessInitItem {
        /**
         * One downloadable popup with its schedule texts, region flag and file info; the schedule
         * fields are declared after the parser.
         */
        public static class DownloadPopup {
            public int mPopupId;
            public String mType;
            public int mSequence;
            public boolean mIsRegion;

            public String mSavePath;
            public int mFileSize;
            public String mFolderPath;

            /**
             * Every key is optional and read through the WebManager helpers, so a wrong type gives
             * the default rather than an exception.
             */
            static DownloadPopup fromJSONObject(JSONObject j) throws JSONException {
                DownloadPopup d = new DownloadPopup();

                d.mPopupId = WebManager.getInt(j, "popup_id", 0);
                d.mType = WebManager.getString(j, "type", null);
                d.mSequence = WebManager.getInt(j, "sequence", 0);
                d.mStartDatetime = WebManager.getString(j, "start_datetime", null);
                d.mEndDatetime = WebManager.getString(j, "end_datetime", null);
                d.mIsRegion = WebManager.getBoolean(j, "is_region", false);
                d.mSavePath = WebManager.getString(j, "save_path", null);
                d.mFileSize = WebManager.getInt(j, "file_size", 0);
                d.mFolderPath = WebManager.getString(j, "folder_path", null);
                d.mRegisterDatetime = WebManager.getString(j, "register_datetime", null);

                return d;
            }

            public String mStartDatetime;
            public String mEndDatetime;

            public String mRegisterDatetime;
        }

        /**
         * One floating button definition; the constructor spells out zero, null and false defaults
         * for every field.
         */
        public static class FloatingButtonItem {
            public int mAlarmId;
            public int mEntryId;
            public String mText;
            public int mTextColor;
            public int mBgColor;
            public String mType;
            public String mPosition;
            public String mViewPosition;
            public String mClickType;
            public String mClickUrl;
            public String mAnimType;
            public double mAnimDuration;
            public double mVerticalPadding;
            public double mHoldDuration;
            public double mStartHoldDuration;
            public String mStartDatetime;
            public String mEndDatetime;
            public boolean mIsFullImage;
            public String mIconSavePath;

            public FloatingButtonItem() {
                mAlarmId = 0;
                mEntryId = 0;
                mText = null;
                mTextColor = 0;
                mBgColor = 0;
                mType = null;
                mPosition = null;
                mViewPosition = null;
                mClickType = null;
                mClickUrl = null;
                mAnimType = null;
                mAnimDuration = 0.0;
                mVerticalPadding = 0.0;
                mHoldDuration = 0.0;
                mStartHoldDuration = 0.0;
                mStartDatetime = null;
                mEndDatetime = null;
                mIsFullImage = false;
                mIconSavePath = null;
            }

            /**
             * text_color and bg_color are hex digits without '#'. When missing, they give opaque
             * white text on an opaque black background.
             */
            static FloatingButtonItem fromJSONObject(JSONObject j) throws JSONException {
                FloatingButtonItem f = new FloatingButtonItem();

                f.mAlarmId = WebManager.getInt(j, "alarm_id", 0);
                f.mEntryId = WebManager.getInt(j, "entry_id", 0);
                f.mText = WebManager.getString(j, "text", null);
                f.mTextColor = j.isNull("text_color") ? 0xffffffff : Color.parseColor("#" + j.getString("text_color"));
                f.mBgColor = j.isNull("bg_color") ? 0xff000000 : Color.parseColor("#" + j.getString("bg_color"));
                f.mPosition = WebManager.getString(j, "position", null);
                f.mViewPosition = WebManager.getString(j, "view_position", null);
                f.mClickType = WebManager.getString(j, "click_type", null);
                f.mClickUrl = WebManager.getString(j, "click_url", null);
                f.mAnimType = WebManager.getString(j, "anim_type", null);
                f.mAnimDuration = WebManager.getDouble(j, "anim_duration", 0.0);
                f.mVerticalPadding = WebManager.getDouble(j, "vertical_padding", 0.0);
                f.mHoldDuration = WebManager.getDouble(j, "hold_duration", 0.0);
                f.mStartHoldDuration = WebManager.getDouble(j, "start_hold_duration", 0.0);
                f.mStartDatetime = WebManager.getString(j, "start_datetime", null);
                f.mEndDatetime = WebManager.getString(j, "end_datetime", null);
                f.mIsFullImage = WebManager.getBoolean(j, "is_full_image", false);
                f.mIconSavePath = WebManager.getString(j, "icon_save_path", null);

                return f;
            }
        }

        /**
         * Promotion entry; mIsDirect is a Boolean that starts as false.
         */
        public static class PromotionItem {
            public int mId;
            public String mIconSavePath;
            public String mBtnSavePath;
            public String mTitle;
            public String mUrl;
            public String mDirectUrl;
            public Boolean mIsDirect;

            public PromotionItem() {
                mId = 0;
                mIconSavePath = null;
                mBtnSavePath = null;
                mTitle = null;
                mUrl = null;
                mDirectUrl = null;
                mIsDirect = false;
            }

            static PromotionItem fromJSONObject(JSONObject j) throws JSONException {
                PromotionItem p = new PromotionItem();

                p.mId = j.isNull("id") ? 0 : j.getInt("id");
                p.mIconSavePath = j.isNull("icon_save_path") ? null : j.getString("icon_save_path");
                p.mBtnSavePath = j.isNull("btn_save_path") ? null : j.getString("btn_save_path");
                p.mTitle = j.isNull("title") ? null : j.getString("title");
                p.mUrl = j.isNull("url") ? null : j.getString("url");
                p.mDirectUrl = j.isNull("direct_url") ? null : j.getString("direct_url");
                // is_direct must be numeric when present, and only 1 means direct.
                p.mIsDirect = j.isNull("is_direct") ? false : (j.getInt("is_direct") == 1);

                return p;
            }
        }

        /**
         * Url and image path of one alarm top banner, each null when missing.
         */
        public static class AlarmTopBannerItem {
            public String mUrl;
            public String mSavePath;

            static AlarmTopBannerItem fromJSONObject(JSONObject j) throws JSONException {
                AlarmTopBannerItem a = new AlarmTopBannerItem();

                a.mUrl = j.isNull("url") ? null : j.getString("url");
                a.mSavePath = j.isNull("save_path") ? null : j.getString("save_path");

                return a;
            }
        }

        /**
         * Event sort option, read with the lenient helpers.
         */
        public static class EventSortItem {
            public String mType;
            public String mTitle;

            static EventSortItem fromJSONObject(JSONObject j) throws JSONException {
                EventSortItem e = new EventSortItem();

                e.mType = WebManager.getString(j, "type", null);
                e.mTitle = WebManager.getString(j, "title", null);

                return e;
            }
        }

        /**
         * Defaults for the ad settings. The constructor copies them into the instance fields, and
         * fromJSONObject replaces them one by one from ad_setting when present.
         */
        public static final int AD_DISTANCE_FILTER = 300;
        public static final int AD_AFTER_SECONDS = 300;
        public static final int AD_MAX_SPEED = 10;
        public static final int AD_TIMER_INTERVAL = 60;
        public static final int AD_ONCE_IN_TIME = 1;

        public String mInitVersion;
        public String mInitQuestionsSavePath;
        public int mAdDistanceFilter;
        public int mAdAfterSeconds;
        public int mAdMaxSpeed;
        public int mAdTimerInterval;
        public int mAdOnceInTimes;
        public int mNumAlarm;
        public int mPopupAlarmMemberId;
        public String mAdSavePath = null;
        /**
         * Package-private, unlike mAdSavePath, which it is read alongside.
         */
        int mAdFileSize = 0;
        public String mSpecialRegions;
        public ArrayList<String> mPopups;
        public String mYellowId;
        public Boolean mHasFileUpdate;
        public AcademySearchSort mAcademySorts;
        public String mIxnevioEmail;
        public String mKoroadDriveExamUrl;
        public ArrayList<PromotionItem> mPromotions;
        public String mAfterPopup;
        public String mAlarmTopBannerUrl;
        public String mAlarmTopBannerSavePath;
        public ArrayList<String> mPartnerAds;
        public String mEntryBoxBannerSavePath;
        public ArrayList<AlarmTopBannerItem> mAlarmTopBanners;
        public double mAlarmTopBannerWidth;
        public double mAlarmTopBannerHeight;
        public int mAlarmTopBannerAutoInterval;
        public Boolean mAlarmShowRolling;
        public String mAlarmRollingOnBorderColor;
        public String mAlarmRollingOnBackgroundColor;
        public String mAlarmRollingOffBorderColor;
        public String mAlarmRollingOffBackgroundColor;

        public long mKakaoCustomTemplateId;
        public WebManager.MainTopBanner mMainTopBanner;

        public String mMainPopupSavePath = null;
        public int mMainPopupFileSize = 0;

        public String mTest40EventSavePath = null;
        public int mTest40EventFileSize = 0;
        public String mTest40EventTestResultBtnName = null;
        public String mTest40EventButton2PopupWebViewUrl;
        public Boolean mTest40EventUseRemainEntryNum = true;
        public Boolean mTest40EventUseButton1TopImg = true;

        public int mMainBottomType = 1;
        public int mReviewPointTextColor;
        public int mNumReviewTextColor;
        public int mReviewPointTextSize;
        public int mNumReviewTextSize;

        public Boolean mVisibleAcademySearchEntryBtn = false;
        public Boolean mVisibleAcademySearchInitPopup = false;
        public ArrayList<DownloadPopup> mDownloadPopups = new ArrayList<>();

        public ArrayList<EventSortItem> mEventSorts = new ArrayList<>();

        public ArrayList<BannerList> mAllBanners = new ArrayList<>();

        public FloatingButtonItem mMainFloatingButton = null;
        public FloatingButtonItem mAcademyFloatingButton = null;

        public Boolean mIsShowForStudyKing = false;
        public String mStudyKingTitle = null;
        public String mStudyKingUrl = null;

        /**
         * Seeds the ad settings from the constants and leaves mPromotions and mAlarmTopBanners
         * null. fromJSONObject later always replaces mAlarmTopBanners, but replaces mPromotions
         * only when promotions is present.
         */
        public AccessInitItem()
        {
            mAdDistanceFilter = AD_DISTANCE_FILTER;
            mAdAfterSeconds = AD_AFTER_SECONDS;
            mAdMaxSpeed = AD_MAX_SPEED;
            mAdTimerInterval = AD_TIMER_INTERVAL;
            mAdOnceInTimes = 1;
            mPromotions = null;
            mAlarmTopBanners = null;
        }

        /**
         * Reads the startup object key by key. Flags read with jsonObject.getBoolean, such as
         * has_file_update, alarm_show_rolling and the visible_ flags, must be JSON booleans or
         * "true"/"false" strings when present; a number there throws. Flags read through
         * WebManager.getBoolean also accept 1. Any throw discards the whole AccessInitItem.
         */
        static AccessInitItem fromJSONObject(final JSONObject jsonObject) throws JSONException
        {
            AccessInitItem init = new AccessInitItem();

            // A missing yellow_id falls back to a fixed text instead of null.
            init.mYellowId = jsonObject.isNull("yellow_id") ? "운전면허PLUS" : jsonObject.getString("yellow_id");
            init.mHasFileUpdate = (jsonObject.isNull("has_file_update") ? false : jsonObject.getBoolean("has_file_update"));

            // Popups are kept as raw strings, and the list is empty when absent.
            init.mPopups = new ArrayList<>();
            if (!jsonObject.isNull("popups")) {
                JSONArray jsonPopups = jsonObject.getJSONArray("popups");
                for(int i = 0; i < jsonPopups.length(); i ++) {
                    String popup = jsonPopups.getString(i);
                    init.mPopups.add(popup);
                }
            }


            init.mInitVersion = jsonObject.isNull("init_version") ? null : jsonObject.getString("init_version");
            init.mInitQuestionsSavePath = jsonObject.isNull("init_questions_save_path") ? null : jsonObject.getString("init_questions_save_path");

            // Each ad setting key overrides its constructor default on its own, and keys missing
            // from ad_setting keep the default. An ad_setting holding only max_speed 20 leaves the
            // distance filter at 300 and sets the max speed to 20.
            if (!jsonObject.isNull("ad_setting")) {
                JSONObject ad_setting = jsonObject.getJSONObject("ad_setting");
                if (!ad_setting.isNull("distance_filter")) {
                    init.mAdDistanceFilter = ad_setting.getInt("distance_filter");
                }
                if (!ad_setting.isNull("after_seconds")) {
                    init.mAdAfterSeconds = ad_setting.getInt("after_seconds");
                }
                if (!ad_setting.isNull("max_speed")) {
                    init.mAdMaxSpeed = ad_setting.getInt("max_speed");
                }
                if (!ad_setting.isNull("timer_interval")) {
                    init.mAdTimerInterval = ad_setting.getInt("timer_interval");
                }
                if (!ad_setting.isNull("once_in_times")) {
                    init.mAdOnceInTimes = ad_setting.getInt("once_in_times");
                }

                if (!ad_setting.isNull("save_path")) {
                    init.mAdSavePath = ad_setting.getString("save_path");
                }
                if (!ad_setting.isNull("file_size")) {
                    init.mAdFileSize = ad_setting.getInt("file_size");
                }
            }

            init.mSpecialRegions = jsonObject.isNull("special_regions") ? null : jsonObject.getString("special_regions");
            init.mNumAlarm = jsonObject.isNull("num_alarm") ? 0 : jsonObject.getInt("num_alarm");
            init.mPopupAlarmMemberId = jsonObject.isNull("popup_alarm_member_id") ? 0 : jsonObject.getInt("popup_alarm_member_id");

            // A missing academy_sorts gives an empty AcademySearchSort, never null.
            if (jsonObject.isNull("academy_sorts")) {
                init.mAcademySorts = new AcademySearchSort();
            }
            else {
                init.mAcademySorts = AcademySearchSort.fromJSONArray(jsonObject.getJSONArray("academy_sorts"));
            }

            // The contact address falls back to a fixed value when missing.
            init.mIxnevioEmail = jsonObject.isNull("ixnevio_email") ? "help@mail.example" : jsonObject.getString("ixnevio_email");
            init.mKoroadDriveExamUrl = jsonObject.isNull("koroad_drive_exam_url") ? null : jsonObject.getString("koroad_drive_exam_url");

            // mPromotions stays null when promotions is absent, unlike partner ads and alarm top
            // banners, which become empty lists.
            if (!jsonObject.isNull("promotions")) {
                JSONArray promotions = jsonObject.getJSONArray("promotions");
                init.mPromotions = new ArrayList<>();
                for(int i = 0; i < promotions.length(); i ++) {
                    PromotionItem m = PromotionItem.fromJSONObject(promotions.getJSONObject(i));
                    init.mPromotions.add(m);
                }
            }

            init.mAfterPopup = jsonObject.isNull("after_popup") ? null : jsonObject.getString("after_popup");
            init.mAlarmTopBannerUrl = jsonObject.isNull("alarm_top_banner_url") ? null : jsonObject.getString("alarm_top_banner_url");
            init.mAlarmTopBannerSavePath = jsonObject.isNull("alarm_top_banner_save_path") ? null : jsonObject.getString("alarm_top_banner_save_path");

            init.mPartnerAds = new ArrayList<>();
            if (!jsonObject.isNull("partner_ads")) {
                JSONArray partnerAds = jsonObject.getJSONArray("partner_ads");
                for(int i = 0; i < partnerAds.length(); i ++) {
                    String s = partnerAds.getString(i);
                    init.mPartnerAds.add(s);
                }
            }

            init.mEntryBoxBannerSavePath = jsonObject.isNull("entry_box_banner_save_path") ? null : jsonObject.getString("entry_box_banner_save_path");

            // Always replaced with a list here, so mAlarmTopBanners is never null after parsing.
            init.mAlarmTopBanners = new ArrayList<>();
            if (!jsonObject.isNull("alarm_top_banners")) {
                JSONArray banners = jsonObject.getJSONArray("alarm_top_banners");
                for(int i = 0; i < banners.length(); i ++) {
                    AlarmTopBannerItem b = AlarmTopBannerItem.fromJSONObject(banners.getJSONObject(i));
                    init.mAlarmTopBanners.add(b);
                }
            }

            init.mAlarmTopBannerWidth = jsonObject.isNull("alarm_top_banner_width") ? 0.0 : jsonObject.getDouble("alarm_top_banner_width");
            init.mAlarmTopBannerHeight = jsonObject.isNull("alarm_top_banner_height") ? 0.0 : jsonObject.getDouble("alarm_top_banner_height");
            init.mAlarmTopBannerAutoInterval = jsonObject.isNull("alarm_top_banner_auto_interval") ? 0 : jsonObject.getInt("alarm_top_banner_auto_interval");
            init.mAlarmShowRolling = jsonObject.isNull("alarm_show_rolling") ? false : jsonObject.getBoolean("alarm_show_rolling");
            init.mAlarmRollingOnBorderColor = jsonObject.isNull("alarm_rolling_on_border_color") ? null : jsonObject.getString("alarm_rolling_on_border_color");
            init.mAlarmRollingOnBackgroundColor = jsonObject.isNull("alarm_rolling_on_background_color") ? null : jsonObject.getString("alarm_rolling_on_background_color");
            init.mAlarmRollingOffBorderColor = jsonObject.isNull("alarm_rolling_off_border_color") ? null : jsonObject.getString("alarm_rolling_off_border_color");
            init.mAlarmRollingOffBackgroundColor = jsonObject.isNull("alarm_rolling_off_background_color") ? null : jsonObject.getString("alarm_rolling_off_background_color");

            // Read as a long, and 0 when missing.
            init.mKakaoCustomTemplateId = jsonObject.isNull("kakao_custom_template_id") ? 0 : jsonObject.getLong("kakao_custom_template_id");

            // mMainTopBanner stays null without download_main_top_banner.
            if (!jsonObject.isNull("download_main_top_banner")) {
                JSONObject d = jsonObject.getJSONObject("download_main_top_banner");
                init.mMainTopBanner = MainTopBanner.fromJSONObject(d);
            }

            // Only the path and the size of the main popup are kept.
            if (!jsonObject.isNull("download_main_popup")) {
                JSONObject d = jsonObject.getJSONObject("download_main_popup");
                init.mMainPopupSavePath = d.isNull("save_path") ? null : d.getString("save_path");
                init.mMainPopupFileSize = d.isNull("file_size") ? 0 : d.getInt("file_size");
            }

            if (!jsonObject.isNull("download_popups")) {
                JSONArray downloadPopups = jsonObject.getJSONArray("download_popups");
                for(int i = 0; i < downloadPopups.length(); i ++) {
                    DownloadPopup d = DownloadPopup.fromJSONObject(downloadPopups.getJSONObject(i));
                    init.mDownloadPopups.add(d);
                }
            }

            jsonObject.isNull("download_test40_back_popup");

            // When download_test40_event is absent, the initialisers remain: a null path, size 0,
            // and both use_ flags true.
            if (!jsonObject.isNull("download_test40_event")) {
                JSONObject d = jsonObject.getJSONObject("download_test40_event");
                init.mTest40EventSavePath = d.isNull("save_path") ? null : d.getString("save_path");
                init.mTest40EventFileSize = d.isNull("file_size") ? 0 : d.getInt("file_size");
                init.mTest40EventTestResultBtnName = d.isNull("test_result_btn_name") ? null : d.getString("test_result_btn_name");
                init.mTest40EventUseButton1TopImg = d.isNull("use_button1_top_img") ? true : d.getBoolean("use_button1_top_img");
                init.mTest40EventUseRemainEntryNum = d.isNull("use_remain_entry_num") ? true : d.getBoolean("use_remain_entry_num");
                init.mTest40EventButton2PopupWebViewUrl = d.isNull("button2_popup_webview_url") ? null : d.getString("button2_popup_webview_url");
            }

            // Defaults to 1, the same as the field initialiser.
            init.mMainBottomType = jsonObject.isNull("main_bottom_type") ? 1 : jsonObject.getInt("main_bottom_type");

            // When academy_list_config is present, a missing color becomes opaque white and a
            // missing size becomes 0. When the whole config is absent, the color fields keep the
            // int default 0.
            if(!jsonObject.isNull("academy_list_config")) {
                JSONObject i = jsonObject.getJSONObject("academy_list_config");

                init.mReviewPointTextColor = i.isNull("review_point_text_color") ? 0xffffffff : Color.parseColor("#" + i.getString("review_point_text_color"));
                init.mNumReviewTextColor = i.isNull("num_review_text_color") ? 0xffffffff : Color.parseColor("#" + i.getString("num_review_text_color"));
                init.mReviewPointTextSize = i.isNull("review_point_text_size") ? 0 : i.getInt("review_point_text_size");
                init.mNumReviewTextSize = i.isNull("num_review_text_size") ? 0 : i.getInt("num_review_text_size");
            }

            init.mVisibleAcademySearchEntryBtn = jsonObject.isNull("visible_academysearch_entry_btn") ? false : jsonObject.getBoolean("visible_academysearch_entry_btn");
            init.mVisibleAcademySearchInitPopup = jsonObject.isNull("visible_academysearch_init_popup") ? false : jsonObject.getBoolean("visible_academysearch_init_popup");

            if (!jsonObject.isNull("event_sorts")) {
                JSONArray eventSorts = jsonObject.getJSONArray("event_sorts");
                for(int i = 0; i < eventSorts.length(); i ++) {
                    EventSortItem e = EventSortItem.fromJSONObject(eventSorts.getJSONObject(i));
                    init.mEventSorts.add(e);
                }
            }

            init.mAllBanners = new ArrayList<>();
            if (!jsonObject.isNull("all_banners")) {
                JSONArray allBanners = jsonObject.getJSONArray("all_banners");
                for(int i = 0; i < allBanners.length(); i ++) {
                    BannerList b = BannerList.fromJSONObject(allBanners.getJSONObject(i));
                    init.mAllBanners.add(b);
                }
            }

            // Only view_position main and academy_list are kept. A later button with the same
            // position replaces an earlier one, and other positions are skipped.
            if (!jsonObject.isNull("floating_buttons")) {
                JSONArray floatingButtons = jsonObject.getJSONArray("floating_buttons");
                for(int i = 0; i < floatingButtons.length(); i ++) {
                    JSONObject j = floatingButtons.getJSONObject(i);
                    String viewPosition = WebManager.getString(j, "view_position", null);
                    if("main".equals(viewPosition)) {
                        init.mMainFloatingButton = FloatingButtonItem.fromJSONObject(j);
                    }
                    else if("academy_list".equals(viewPosition)) {
                        init.mAcademyFloatingButton = FloatingButtonItem.fromJSONObject(j);
                    }
                }
            }

            // Each study key is read only when present, leaving false or null otherwise.
            if (!jsonObject.isNull("is_show_for_studyking")) {
                init.mIsShowForStudyKing = WebManager.getBoolean(jsonObject, "is_show_for_studyking", false);
            }
            if (!jsonObject.isNull("studyking_title")) {
                init.mStudyKingTitle = WebManager.getString(jsonObject, "studyking_title", null);
            }
            if (!jsonObject.isNull("studyking_url")) {
                init.mStudyKingUrl = WebManager.getString(jsonObject, "studyking_url", null);
            }

            return init;
        }

    }

    /**
     * Version and language data for downloadable files; each map or list is null when its section
     * is absent.
     */
    public static class DownloadFileItem {
        public HashMap<String, String> mVersionCurrent = null;
        public HashMap<String, String> mVersionNew = null;
        public HashMap<String, String> mVersionPrev = null;
        public ArrayList<HashMap<String, String>> mLanguages = null;

        /**
         * Flattens each section object into a key-to-string map, with nested values turned into
         * JSON text by getString. For current_version {"ver":3,"size":"1MB"} the map holds ver "3"
         * and size "1MB". names() is fetched again on every step, and the key order follows
         * names().
         */
        static DownloadFileItem fromJSONObject(JSONObject jsonObject) throws JSONException {
            DownloadFileItem downloadFileItem = new DownloadFileItem();
            if (!jsonObject.isNull("current_version")) {
                downloadFileItem.mVersionCurrent = new HashMap<>();
                JSONObject currentObject = jsonObject.getJSONObject("current_version");
                for (int i = 0; i < currentObject.length(); i++) {
                    downloadFileItem.mVersionCurrent.put(currentObject.names().getString(i), currentObject.getString(currentObject.names().getString(i)));
                }
            }
            if (!jsonObject.isNull("new_version")) {
                downloadFileItem.mVersionNew = new HashMap<>();
                JSONObject newObject = jsonObject.getJSONObject("new_version");
                for (int i = 0; i < newObject.length(); i++) {
                    downloadFileItem.mVersionNew.put(newObject.names().getString(i), newObject.getString(newObject.names().getString(i)));
                }
            }
            if (!jsonObject.isNull("prev_version")) {
                downloadFileItem.mVersionPrev = new HashMap<>();
                JSONObject prevObject = jsonObject.getJSONObject("prev_version");
                for (int i = 0; i < prevObject.length(); i++) {
                    downloadFileItem.mVersionPrev.put(prevObject.names().getString(i), prevObject.getString(prevObject.names().getString(i)));
                }
            }
            // Each language entry becomes its own map, kept in the order of the array.
            if (!jsonObject.isNull("languages")) {
                downloadFileItem.mLanguages = new ArrayList<>();
                JSONArray languageArray = jsonObject.getJSONArray("languages");
                for (int i = 0; i < languageArray.length(); i++) {
                    HashMap<String, String> languageMap = new HashMap<>();
                    JSONObject languageObject = languageArray.getJSONObject(i);
                    for (int j = 0; j < languageObject.length(); j++) {
                        languageMap.put(languageObject.names().getString(j), languageObject.getString(languageObject.names().getString(j)));
                    }
                    downloadFileItem.mLanguages.add(languageMap);
                }
            }
            return downloadFileItem;
        }
    }

    /**
     * Reply to a review block request: a message plus the affected review, which defaults to an
     * empty ReviewItem.
     */
    public static class ReviewBlock {
        public String mMessage;
        public ReviewList.ReviewItem mReviewItem = new ReviewList.ReviewItem();

        /**
         * Returns null only for a null object; a missing review keeps the empty default item.
         */
        static ReviewBlock fromJSONObject(JSONObject jsonObject) throws JSONException {
            ReviewBlock reviewBlock = new ReviewBlock();
            if (jsonObject != null) {
                reviewBlock.mMessage = WebManager.getString(jsonObject, "message", null);
                if (!jsonObject.isNull("review")) {
                    reviewBlock.mReviewItem = ReviewList.ReviewItem.fromJSONObject(jsonObject.getJSONObject("review"));
                }
                return reviewBlock;
            }
            return null;
        }
    }


    /**
     * Ad file info plus the banner groups, whose model AccessInitItem also uses.
     */
    public static class AdList {
        public AdFile mAdFile = new AdFile();
        public ArrayList<BannerList> mAllBanners = new ArrayList<>();

        /**
         * ad_file and all_banners are both optional. The banner list is rebuilt here, so it is an
         * empty list when absent.
         */
        static AdList fromJSONObject(JSONObject jsonObject) throws JSONException {
            AdList adList = new AdList();
            if (!jsonObject.isNull("ad_file")) {
                adList.mAdFile = AdFile.fromJSONObject(jsonObject.getJSONObject("ad_file"));
            }
            adList.mAllBanners = new ArrayList<>();
            if (!jsonObject.isNull("all_banners")) {
                JSONArray bannerArray = jsonObject.getJSONArray("all_banners");
                for (int i = 0; i < bannerArray.length(); i++) {
                    adList.mAllBanners.add(BannerList.fromJSONObject(bannerArray.getJSONObject(i)));
                }
            }
            return adList;
        }

        /**
         * Path and size of the ad file, null and 0 by default.
         */
        public static class AdFile {
            public int mFileSize = 0;
            public String mSavePath = null;

            static AdFile fromJSONObject(JSONObject jsonObject) throws JSONException {
                AdFile adFile = new AdFile();
                adFile.mSavePath = WebManager.getString(jsonObject, "save_path", null);
                adFile.mFileSize = WebManager.getInt(jsonObject, "file_size", 0);
                return adFile;
            }
        }
    }

    /**
     * Main top banner package with a general set and a region set. Each set has a path, a size, an
     * item list and a register time, and the item lists stay null when absent.
     */
    public static class MainTopBanner {
        public String mSavePath = null;
        public int mFileSize = 0;
        public ArrayList<MainTopBannerItem> mInfos = null;
        public String mRegisterDatetime = null;
        //영역기반
        public String mRegionSavePath = null;
        public int mRegionFileSize = 0;
        public ArrayList<MainTopBannerItem> mRegionInfos = null;
        public String mRegionRegisterDatetime = null;

        /**
         * 파싱 함수
         */
        static MainTopBanner fromJSONObject(JSONObject jsonObject) throws JSONException {
            // Every key is optional, and the region fields follow the same rules as the general
            // ones.
            MainTopBanner mainTopBanner = new MainTopBanner();
            mainTopBanner.mSavePath = jsonObject.isNull("save_path") ? null : jsonObject.getString("save_path");
            mainTopBanner.mFileSize = jsonObject.isNull("file_size") ? 0 : jsonObject.getInt("file_size");

            if (!jsonObject.isNull("infos")) {
                JSONArray jsonArrayInfo = jsonObject.getJSONArray("infos");
                mainTopBanner.mInfos = new ArrayList<>();
                for (int i = 0; i < jsonArrayInfo.length(); i++) {
                    mainTopBanner.mInfos.add(MainTopBannerItem.fromJSONObject(jsonArrayInfo.getJSONObject(i)));
                }
            }

            mainTopBanner.mRegisterDatetime = jsonObject.isNull("register_datetime") ? null : jsonObject.getString("register_datetime");

            //영역기반
            mainTopBanner.mRegionSavePath = jsonObject.isNull("region_save_path") ? null : jsonObject.getString("region_save_path");
            mainTopBanner.mRegionFileSize = jsonObject.isNull("region_file_size") ? 0 : jsonObject.getInt("region_file_size");

            if (!jsonObject.isNull("region_infos")) {
                JSONArray jsonArrayInfo = jsonObject.getJSONArray("region_infos");
                mainTopBanner.mRegionInfos = new ArrayList<>();
                for (int i = 0; i < jsonArrayInfo.length(); i++) {
                    mainTopBanner.mRegionInfos.add(MainTopBannerItem.fromJSONObject(jsonArrayInfo.getJSONObject(i)));
                }
            }
            mainTopBanner.mRegionRegisterDatetime = jsonObject.isNull("region_register_datetime") ? null : jsonObject.getString("region_register_datetime");

            return mainTopBanner;
        }

        /**
         * One banner inside a main top banner package.
         */
        public static class MainTopBannerItem {
            public int mId = 0;
            public String mType = null;
            public int mRandomRate = 0;
            public String mContainFileName = null;
            public String mUrl = null;
            public int mDuration = 0;
            public int mWidth = 0;
            public int mHeight = 0;
            public int mAcademyId = 0;
            public String mFileName = null;
            public String mStartDatetime = null;
            public String mEndDatetime = null;

            public boolean mIsRegion = false;
            public int mAlarmId = 0;
            public int mEntryId = 0;
            public int mBannerConfigId = 0;

            /**
             * 파싱함수
             */
            static MainTopBannerItem fromJSONObject(JSONObject jsonObject) throws JSONException {
                // duration defaults to 1, not 0, and the url is decrypted with
                // Crypto.decryptAES128. Start and end times fall back to the string "null", while
                // the other texts fall back to real null. is_region must be numeric, and only 1
                // counts.
                MainTopBannerItem mainTopBannerItem = new MainTopBannerItem();
                mainTopBannerItem.mId = jsonObject.isNull("id") ? 0 : jsonObject.getInt("id");
                mainTopBannerItem.mType = jsonObject.isNull("type") ? null : jsonObject.getString("type");
                mainTopBannerItem.mRandomRate = jsonObject.isNull("random_rate") ? 0 : jsonObject.getInt("random_rate");
                mainTopBannerItem.mContainFileName = jsonObject.isNull("contain_file_name") ? null : jsonObject.getString("contain_file_name");
                mainTopBannerItem.mUrl = jsonObject.isNull("url") ? null : Crypto.decryptAES128(jsonObject.getString("url"));
                mainTopBannerItem.mDuration = jsonObject.isNull("duration") ? 1 : jsonObject.getInt("duration");
                mainTopBannerItem.mWidth = jsonObject.isNull("width") ? 0 : jsonObject.getInt("width");
                mainTopBannerItem.mHeight = jsonObject.isNull("height") ? 0 : jsonObject.getInt("height");
                mainTopBannerItem.mAcademyId = jsonObject.isNull("academy_id") ? 0 : jsonObject.getInt("academy_id");
                mainTopBannerItem.mFileName = jsonObject.isNull("file_name") ? null : jsonObject.getString("file_name");
                mainTopBannerItem.mStartDatetime = jsonObject.isNull("start_datetime") ? "null" : jsonObject.getString("start_datetime");
                mainTopBannerItem.mEndDatetime = jsonObject.isNull("end_datetime") ? "null" : jsonObject.getString("end_datetime");

                mainTopBannerItem.mIsRegion = jsonObject.isNull("is_region") ? false : (jsonObject.getInt("is_region") == 1);
                mainTopBannerItem.mAlarmId = jsonObject.isNull("alarm_id") ? 0 : jsonObject.getInt("alarm_id");
                mainTopBannerItem.mEntryId = jsonObject.isNull("entry_id") ? 0 : jsonObject.getInt("entry_id");
                mainTopBannerItem.mBannerConfigId = jsonObject.isNull("banner_config_id") ? 0 : jsonObject.getInt("banner_config_id");

                return mainTopBannerItem;
            }
        }
    }

    /**
     * Exam guide entries with titles and urls.
     */
    public static class ExamGuide {
        public List<Item> mExamGuides = new ArrayList();

        /**
         * Returns null for a null array; every entry must be an object.
         */
        static ExamGuide fromJSONArray(JSONArray jsonArray) throws JSONException {
            ExamGuide newGuide = new ExamGuide();
            if (jsonArray == null) {
                return null;
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                newGuide.mExamGuides.add(Item.fromJSONObject(jsonArray.getJSONObject(i)));
            }
            return newGuide;
        }

        public static class Item {
            public String mTitle;
            public String mUrl;

            /**
             * A missing title or url stays null. The url has its ,Lat/…/ and ,Lng/…/ segments
             * removed, with '/' or '\' accepted as the separator, so
             * "Guide/,Lat/37.5/,Lng/127.01/,Id/3/" becomes "Guide/,Id/3/".
             */
            static Item fromJSONObject(JSONObject jsonObject) throws JSONException {
                Item newItem = new Item();

                if (jsonObject.isNull("title")) {
                    newItem.mTitle = null;
                } else {
                    newItem.mTitle = jsonObject.getString("title");
                }

                if (jsonObject.isNull("url")) {
                    newItem.mUrl = null;
                } else {
                    newItem.mUrl = jsonObject.getString("url");
                    // 좌표 경로 조각(",Lat/..."/",Lng/...") 제거
                    newItem.mUrl = newItem.mUrl.replaceAll(",((Lat)|(Lng))[\\\\/]([.0-9]+)[\\\\/]", "");
                }

                return newItem;
            }
        }

    }

    /**
     * Notice board rows.
     */
    public static class BoardList {
        public ArrayList<BoardItem> mBoards = new ArrayList<>();

        /**
         * Has no null check, so the array must not be null; each item reads every key leniently.
         */
        public static BoardList fromJSONArray(JSONArray jsonArray) throws JSONException {
            BoardList boardList = new BoardList();
            for (int i = 0; i < jsonArray.length(); i++) {
                boardList.mBoards.add(BoardItem.fromJSONObject(jsonArray.getJSONObject(i)));
            }
            return boardList;
        }

        /**
         * One board post: id 0 and null texts when keys are missing, and is_top and is_new accept
         * a boolean or 1.
         */
        public static class BoardItem {
            public int mId = 0;
            public String mTitle  = null;
            public String mContent  = null;
            public String mDate  = null;
            public String mHeadType = null;
            public boolean mIsTop  = false;
            public boolean mIsNew  = false;

            static BoardItem fromJSONObject(JSONObject jsonObject) throws JSONException {
                BoardItem boardItem = new BoardItem();
                boardItem.mId = getInt(jsonObject, "id", 0);
                boardItem.mTitle = getString(jsonObject, "title", null);
                boardItem.mContent = getString(jsonObject, "content", null);
                boardItem.mDate = getString(jsonObject, "date", null);
                boardItem.mHeadType = getString(jsonObject, "head_type", null);
                boardItem.mIsTop = getBoolean(jsonObject, "is_top", false);
                boardItem.mIsNew = getBoolean(jsonObject, "is_new", false);
                return boardItem;
            }

        }
    }

    /**
     * Event page reply: the event list, the total count and the num_ing count.
     */
    public static class EventTotal {
        public EventItemList mEvents;
        public int mNumIng;
        public int mNumTotal;

        /**
         * mEvents is null when list is missing, and both counts default to 0.
         */
        private static EventTotal fromJSONObject(JSONObject jsonObject) throws JSONException {
            EventTotal eventTotal = new EventTotal();
            eventTotal.mEvents = jsonObject.isNull("list") ? null : EventItemList.fromJSONArray(jsonObject.getJSONArray("list"));
            eventTotal.mNumTotal = getInt(jsonObject, "num_total", 0);
            eventTotal.mNumIng = getInt(jsonObject, "num_ing", 0);
            return eventTotal;
        }
    }

    /**
     * Alarm page: the item list plus mAddData, which endAlarmList replaces with the Message data.
     */
    public static class Alarm {
        public Bundle mAddData = new Bundle();

        public List<AlarmItem> mItems = new ArrayList();

        /**
         * Returns null for a null array; any malformed item fails the whole page.
         */
        static Alarm fromJSONArray(JSONArray jsonArray) throws JSONException {
            Alarm newAlarm = new Alarm();
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    newAlarm.mItems.add(AlarmItem.fromJSONObject(jsonArray.getJSONObject(i)));
                }
                return newAlarm;
            }
            return null;
        }

        public static class AlarmItem {
            public int mAlarmMemberId;
            public String mButtonIconSavePath;
            public String mButtonText;
            public String mDate;
            public String mEndText;
            public int mEntryId;
            public boolean mHasContent;
            public int mId;
            public boolean mIsEnd;
            public boolean mIsRead;
            public String mPopWebviewTitle;
            public String mSavePath;
            public boolean mSendIsRead;
            public String mSubContent;
            public double mSubContentImageHeight;
            public double mSubContentImageWidth;
            public String mTitle;
            public String mType;
            public String mUrl;

            /**
             * Texts fall back to the string "null", except pop_webview_title, which defaults to a
             * fixed title. is_read and has_content must be numeric, and only 1 counts. is_end must
             * be a boolean or a "true"/"false" string.
             */
            static AlarmItem fromJSONObject(JSONObject jsonObject) throws JSONException {
                AlarmItem newItem = new AlarmItem();
                newItem.mId = jsonObject.isNull("id") ? 0 : jsonObject.getInt("id");
                newItem.mTitle = jsonObject.isNull("title") ? "null" : jsonObject.getString("title");
                newItem.mSubContent = jsonObject.isNull("sub_content") ? "null" : jsonObject.getString("sub_content");
                newItem.mSavePath = jsonObject.isNull("save_path") ? "null" : jsonObject.getString("save_path");
                newItem.mDate = jsonObject.isNull("date") ? "null" : jsonObject.getString("date");
                newItem.mIsRead = !jsonObject.isNull("is_read") && jsonObject.getInt("is_read") == 1;
                newItem.mHasContent = !jsonObject.isNull("has_content") && jsonObject.getInt("has_content") == 1;
                newItem.mIsEnd = !jsonObject.isNull("is_end") && jsonObject.getBoolean("is_end");
                newItem.mEndText = jsonObject.isNull("end_text") ? "null" : jsonObject.getString("end_text");
                // mSendIsRead is true when the item is already read, or when it has content and
                // has not ended. With is_read 0, has_content 1 and is_end false it is true; with
                // is_end true it is false.
                newItem.mSendIsRead = newItem.mIsRead || (newItem.mHasContent && !newItem.mIsEnd);
                newItem.mAlarmMemberId = jsonObject.isNull("alarm_member_id") ? 0 : jsonObject.getInt("alarm_member_id");
                newItem.mUrl = jsonObject.isNull("url") ? "null" : jsonObject.getString("url");
                newItem.mType = jsonObject.isNull("type") ? "null" : jsonObject.getString("type");
                newItem.mButtonText = jsonObject.isNull("button_text") ? "null" : jsonObject.getString("button_text");
                newItem.mButtonIconSavePath = jsonObject.isNull("button_icon_save_path") ? "null" : jsonObject.getString("button_icon_save_path");
                newItem.mSubContentImageWidth = jsonObject.isNull("width") ? 0 : jsonObject.getDouble("width");
                newItem.mSubContentImageHeight = jsonObject.isNull("height") ? 0 : jsonObject.getDouble("height");
                newItem.mEntryId = jsonObject.isNull("entry_id") ? 0 : jsonObject.getInt("entry_id");
                newItem.mPopWebviewTitle = getString(jsonObject, "pop_webview_title", "이벤트");
                return newItem;
            }
        }
    }
    /**
     * Partner ads built from a JSON array.
     */
    public static class PartnerAdList {

        public List<PartnerAd> mItems = new ArrayList();

        /**
         * Returns null for a null array; each ad's path and url fall back to the string "null".
         */
        static PartnerAdList fromJSONArray(JSONArray jsonArray) throws JSONException {
            PartnerAdList newPartnerAdList = new PartnerAdList();
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    newPartnerAdList.mItems.add(PartnerAd.fromJSONObject(jsonArray.getJSONObject(i)));
                }
                return newPartnerAdList;
            }
            return null;
        }

        public static class PartnerAd {
            public String mSavePath;
            public String mUrl;

            private static PartnerAd fromJSONObject(JSONObject jsonObject) throws JSONException {
                PartnerAd newPartnerAd = new PartnerAd();
                newPartnerAd.mSavePath = jsonObject.isNull("save_path") ? "null" : jsonObject.getString("save_path");
                newPartnerAd.mUrl = jsonObject.isNull("url") ? "null" : jsonObject.getString("url");
                return newPartnerAd;
            }
        }

    }
    /**
     * Holder for the test main screen item.
     */
    public static class Test40MainInfo {
        public static class Item {
            public String mPopupUrl;
            public int mRemainEntryNum;

            /**
             * popup_url is real null when missing, and remain_entry_num defaults to 0.
             */
            static Item fromJSONObject(JSONObject jsonObject) throws JSONException {
                Item newItem = new Item();
                newItem.mPopupUrl = jsonObject.isNull("popup_url") ? null : jsonObject.getString("popup_url");
                newItem.mRemainEntryNum = jsonObject.isNull("remain_entry_num") ? 0 : jsonObject.getInt("remain_entry_num");
                return newItem;
            }
        }

    }
    /**
     * Top favorite questions as id and sequence pairs.
     */
    public static class QuestionFavoriteList {
        public List<QuestionFavoriteItem> mItems = new ArrayList();

        static QuestionFavoriteList fromJSONArray(JSONArray jsonArray) throws JSONException {
            QuestionFavoriteList newQuestionList = new QuestionFavoriteList();
            if (jsonArray == null) {
                return null;
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                newQuestionList.mItems.add(QuestionFavoriteItem.fromJSONObject(jsonArray.getJSONObject(i)));
            }
            return newQuestionList;
        }

        public static class QuestionFavoriteItem {
            public int mQuestionId;
            public int mSequence;

            /**
             * question_id and sequence are both required and throw when missing.
             */
            static QuestionFavoriteItem fromJSONObject(JSONObject jsonObject) throws JSONException {
                QuestionFavoriteItem newItem = new QuestionFavoriteItem();
                newItem.mQuestionId = jsonObject.getInt("question_id");
                newItem.mSequence = jsonObject.getInt("sequence");
                return newItem;
            }

            QuestionFavoriteItem() {
            }

            QuestionFavoriteItem(int questionId, int sequence) {
                this.mQuestionId = questionId;
                this.mSequence = sequence;
            }
        }

    }
    /**
     * Academy map data whose type decides which of the academy or location fields are set.
     */
    public static class AcademyMap {
        public AcademyMapLocation mLocation;
        public AcademyMapItem mRecommendAcademy1;
        public AcademyMapItem mRecommendAcademy2;
        public AcademyMapItem mSelectAcademy;
        public String mType;

        /**
         * Returns null when type is missing. For "recommendAcademy" it reads academy1 and
         * academy2, for "selectAcademy" it reads academy, and for "location" it reads coordinates
         * and address from the root object itself. Any other type yields an object with only mType
         * set.
         */
        static AcademyMap fromJSONObject(JSONObject jsonObject) throws JSONException {
            AcademyMap newMap = new AcademyMap();
            if (!jsonObject.isNull("type")) {
                newMap.mType = getString(jsonObject, "type", null);
                if (newMap.mType.equals("recommendAcademy")) {
                    if (!jsonObject.isNull("academy1")) {
                        newMap.mRecommendAcademy1 = AcademyMapItem.fromJSONObject(jsonObject.getJSONObject("academy1"));
                    }
                    if (!jsonObject.isNull("academy2")) {
                        newMap.mRecommendAcademy2 = AcademyMapItem.fromJSONObject(jsonObject.getJSONObject("academy2"));
                    }
                } else if (newMap.mType.equals("selectAcademy")) {
                    if (!jsonObject.isNull("academy")) {
                        newMap.mSelectAcademy = AcademyMapItem.fromJSONObject(jsonObject.getJSONObject("academy"));
                    }
                } else if (newMap.mType.equals("location")) {
                    newMap.mLocation = AcademyMapLocation.fromJSONObject(jsonObject);
                }
                return newMap;
            }
            return null;
        }

        /**
         * Academy summary for the map; every key is optional and read leniently.
         */
        public static class AcademyMapItem {
            public String mAddress;
            public int mContractId;
            public String mDiscountStatus;
            public double mDistance;
            public String mEventSentence;
            public String mEventStatus;
            public int mId;
            public boolean mIsRecommend;
            public double mLatitude;
            public String mLevel1ManualPrice;
            public String mLevel2AutoPrice;
            public String mLevel2ManualPrice;
            public double mLongitude;
            public int mNumReview;
            public boolean mNumReviewHasPlus;
            public String mPhone;
            public String mPoint;
            public String mPopupStatus;
            public String mRecommendStatus;
            public String mRoadAddress;
            public String mThumbSavePath;
            public String mTitle;
            public String mType;
            public String mUrl;

            AcademyMapItem() {
            }

            static AcademyMapItem fromJSONObject(JSONObject jsonObject) throws JSONException {
                AcademyMapItem newItem = new AcademyMapItem();
                newItem.mId = getInt(jsonObject, "id", 0);
                newItem.mTitle = getString(jsonObject, "title", null);
                newItem.mType = getString(jsonObject, "type", null);
                newItem.mUrl = getString(jsonObject, "url", null);
                newItem.mLatitude = getDouble(jsonObject, "latitude", 0.0d);
                newItem.mLongitude = getDouble(jsonObject, "longitude", 0.0d);
                newItem.mAddress = getString(jsonObject, "address", null);
                newItem.mRoadAddress = getString(jsonObject, "road_address", null);
                newItem.mLevel1ManualPrice = getString(jsonObject, "level1_manual_price", null);
                newItem.mLevel2ManualPrice = getString(jsonObject, "level2_manual_price", null);
                newItem.mLevel2AutoPrice = getString(jsonObject, "level2_auto_price", null);
                newItem.mPhone = getString(jsonObject, "phone", null);
                newItem.mRecommendStatus = getString(jsonObject, "recommend_status", null);
                newItem.mDiscountStatus = getString(jsonObject, "discount_status", null);
                newItem.mEventStatus = getString(jsonObject, "event_status", null);
                newItem.mPopupStatus = getString(jsonObject, "popup_status", null);
                newItem.mDistance = getDouble(jsonObject, "distance", 0.0d);
                // point is kept as text, unlike the double used in AcademyListItem.
                newItem.mPoint = getString(jsonObject, "point", null);
                newItem.mNumReview = getInt(jsonObject, "num_review", 0);
                newItem.mThumbSavePath = getString(jsonObject, "thumb_save_path", null);
                newItem.mIsRecommend = getBoolean(jsonObject, "is_recommend", false);
                newItem.mContractId = getInt(jsonObject, "contract_id", 0);
                newItem.mEventSentence = getString(jsonObject, "event_sentence", null);
                newItem.mNumReviewHasPlus = getBoolean(jsonObject, "num_review_has_plus", false);
                return newItem;
            }
        }

        /**
         * Coordinates default to 0.0, and the address to null.
         */
        public static class AcademyMapLocation {
            public String mAddress;
            public double mLatitude;
            public double mLongitude;

            AcademyMapLocation() {
            }

            static AcademyMapLocation fromJSONObject(JSONObject jsonObject) throws JSONException {
                AcademyMapLocation newLocation = new AcademyMapLocation();
                newLocation.mLatitude = getDouble(jsonObject, "latitude", 0.0d);
                newLocation.mLongitude = getDouble(jsonObject, "longitude", 0.0d);
                newLocation.mAddress = getString(jsonObject, "address", null);
                return newLocation;
            }
        }

    }
    /**
     * Study title plus a word list.
     */
    public static class TodayStudy {
        public String mTitle;
        public ArrayList<TodayWordItem> mWords;

        /**
         * mWords is always a list, empty when words is missing; the title falls back to the string
         * "null".
         */
        static TodayStudy fromJSONObject(JSONObject obj) throws JSONException {
            TodayStudy newTodayStudy = new TodayStudy();
            newTodayStudy.mTitle = obj.isNull("title") ? "null" : obj.getString("title");
            newTodayStudy.mWords = new ArrayList();
            if (!obj.isNull("words")) {
                JSONArray wordsArray = obj.getJSONArray("words");
                newTodayStudy.mWords = new ArrayList();
                for (int i = 0; i < wordsArray.length(); i++) {
                    newTodayStudy.mWords.add(TodayWordItem.fromJSONObject(wordsArray.getJSONObject(i)));
                }
            }
            return newTodayStudy;
        }

        public static class TodayWordItem {
            public int mId;
            public String mWord;

            /**
             * id defaults to 0, and word to the string "null".
             */
            static TodayWordItem fromJSONObject(JSONObject jsonObject) throws JSONException {
                TodayWordItem item = new TodayWordItem();
                item.mId = jsonObject.isNull("id") ? 0 : jsonObject.getInt("id");
                item.mWord = jsonObject.isNull("word") ? "null" : jsonObject.getString("word");
                return item;
            }
        }
    }

    //----------------------------------------------------------------------------------------------
    // 공통 웹 응답 결과
    //----------------------------------------------------------------------------------------------
    public static class ResponseResult {
        /**
         * isSuccess is true only for a "success:json:" reply; msg is set only on failure, and data
         * only on success.
         */
        public boolean isSuccess;
        public String msg;
        public JSONObject data = null;

        // 서버 응답 문자열을 접두어에 따라 해석한다.
        static ResponseResult fromStr(String resultStr) {
            // A "success:json:" reply stays successful even when its JSON is malformed, with data
            // null, so callers must check data as well; "success:json:{bad" gives isSuccess true
            // and data null. replace strips every occurrence of the prefix text, not only the
            // first.
            ResponseResult result = new ResponseResult();
            //성공 = success:json: 으로 시작되며 뒤의 JSON을 data로 읽는다.
            if (resultStr.startsWith("success:json:")) {
                result.isSuccess = true;
                try {
                    result.data = new JSONObject(resultStr.substring("success:json:".length()));
                } catch (JSONException e) {
                    e.printStackTrace();
                    result.data = null;
                }
            }
            //실패유형1 = success로 시작되며 json이 없는 경우
            else if(resultStr.startsWith("success:")) {
                result.isSuccess = false;
                result.msg = resultStr.replace("success:", "");
            }
            //실패유형2 = error로 시작되는 경우
            else if(resultStr.startsWith("error:")) {
                result.isSuccess = false;
                result.msg = resultStr.replace("error:", "");
            }
            else {
                result.isSuccess = false;
                result.msg = "기타 오류";
            }
            return result;
        }
    }


    //----------------------------------------------------------------------------------------------
    // 이벤트 목록 API 응답 결과
    //----------------------------------------------------------------------------------------------
    public static class EventItemList {
        /**
         * Event items in reply order.
         */
        public List<EventItem> mItems = new ArrayList<>();

        /**
         * Returns null for a null array; an element that is not an object fails the list.
         */
        static EventItemList fromJSONArray(JSONArray jsonArray) throws JSONException {
            EventItemList itemList = new EventItemList();
            if (jsonArray == null) {
                return null;
            }

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                itemList.mItems.add(EventItem.fromJSONObject(jsonObject));
            }

            return itemList;
        }

        /**
         * One event with its counters, dates and tags; the flags accept a boolean or 1.
         */
        public static class EventItem {
            public boolean mIsRead;
            public int mEntryId;
            public int mEntryBoxId;
            public String mTitle;
            public String mUrl;
            public boolean mIsCountType;
            public int mNumTotal;
            public int mNumEnable;
            public String mSavePath;
            public String mStartDate;
            public String mEndDate;
            public String mPeriod;
            public boolean mIsEnd;
            public boolean mIsNew;
            public String mOpenType;
            public ArrayList<EventItemTag> mTags = new ArrayList<>();

            EventItem() {}

            static EventItem fromJSONObject(JSONObject jsonObject) throws JSONException {
                EventItem item = new EventItem();
                item.mIsRead = WebManager.getBoolean(jsonObject, "is_read", false);
                item.mEntryId = WebManager.getInt(jsonObject, "entry_id", 0);
                item.mEntryBoxId = WebManager.getInt(jsonObject, "entry_box_id", 0);
                item.mTitle = WebManager.getString(jsonObject, "title", null);
                item.mUrl = WebManager.getString(jsonObject, "url", null);
                item.mIsCountType= WebManager.getBoolean(jsonObject, "is_count_type", false);
                item.mNumTotal = WebManager.getInt(jsonObject, "num_total", 0);
                item.mNumEnable = WebManager.getInt(jsonObject, "num_enable", 0);
                item.mSavePath = WebManager.getString(jsonObject, "save_path", null);
                item.mStartDate = WebManager.getString(jsonObject, "start_date", null);
                item.mEndDate = WebManager.getString(jsonObject, "end_date", null);
                item.mPeriod = WebManager.getString(jsonObject, "period", null);
                item.mIsEnd = WebManager.getBoolean(jsonObject, "is_end", false);
                item.mIsNew = WebManager.getBoolean(jsonObject, "is_new", false);
                // open_type defaults to "basic" rather than null.
                item.mOpenType = WebManager.getString(jsonObject, "open_type", "basic");

                if (!jsonObject.isNull("tags")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("tags");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject tagJsonObject = jsonArray.getJSONObject(i);
                        item.mTags.add(EventItemTag.fromJSONObject(tagJsonObject));
                    }
                }
                return item;
            }

            public static class EventItemTag {
                public String mType;
                public String mText;
                public int mTextColor;
                public int mBgColor;

                /**
                 * Colors are hex digits without '#'. Missing text_color and bg_color fall back to
                 * fixed defaults, and a malformed value makes Color.parseColor throw
                 * IllegalArgumentException.
                 */
                static EventItemTag fromJSONObject(JSONObject jsonObject) throws JSONException {
                    EventItemTag tag = new EventItemTag();
                    tag.mType = WebManager.getString(jsonObject, "type", null);
                    tag.mText = WebManager.getString(jsonObject, "text", null);
                    tag.mTextColor = Color.parseColor(jsonObject.isNull("text_color") ? "#5555DF" : "#" + jsonObject.getString("text_color"));
                    tag.mBgColor = Color.parseColor(jsonObject.isNull("bg_color") ? "#DFDFFB" : "#" + jsonObject.getString("bg_color"));
                    return tag;
                }
            }

        }

    }


    //----------------------------------------------------------------------------------------------
    // 공통 Banner API 응답 결과
    //----------------------------------------------------------------------------------------------
    public static class BannerList {
        /**
         * Defaults to a blank BannerPosition, so mBannerPosition is never null.
         */
        public BannerPosition mBannerPosition = new BannerPosition();;
        public ArrayList<BannerItem> mBanners = new ArrayList<>();
        /**
         * Not set by fromJSONObject; it starts as false.
         */
        public boolean isDownloading = false;

        /**
         * banner_position and banners are optional, and absent ones keep the blank defaults.
         */
        public static BannerList fromJSONObject(JSONObject jsonObject) throws JSONException {
            BannerList item = new BannerList();

            if (!jsonObject.isNull("banner_position")) {
                item.mBannerPosition = BannerPosition.fromJSONObject(jsonObject.getJSONObject("banner_position"));
            }

            if (!jsonObject.isNull("banners")) {
                JSONArray jsonArray = jsonObject.getJSONArray("banners");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject bannerObject = jsonArray.getJSONObject(i);
                    item.mBanners.add(BannerItem.fromJSONObject(bannerObject));
                }
            }

            return item;
        }

        public static class BannerPosition {
            public int mId = 0;
            public String mPosition = "";
            public boolean mIsAutoRolling = false;         //자동롤링여부(기본값 : false)
            public int mAutoInterval = 0;                   //롤링시간(기본값 : 0)
            public String mRollingOnColor = "";            //Rolling Indicator(On)
            public String mRollingOffColor = "";           //Rolling Indicator(Off)
            public String mRegisterDatetime = "";          //등록일
            public String mModifyDatetime = "";            //수정일
            public int mWidth = 0;
            public int mHeight = 0;
            /**
             * Every key goes through the lenient helpers, so missing strings become null here even
             * though the field initialisers use empty strings.
             */
            public static BannerPosition fromJSONObject(JSONObject jsonObject) throws JSONException {
                BannerPosition item = new BannerPosition();
                item.mId = WebManager.getInt(jsonObject,"id",0);
                item.mPosition = WebManager.getString(jsonObject,"position",null);
                item.mIsAutoRolling = WebManager.getBoolean(jsonObject,"is_auto_rolling",false);
                item.mAutoInterval = WebManager.getInt(jsonObject,"auto_interval",0);;
                item.mRollingOnColor = WebManager.getString(jsonObject,"rolling_on_color",null);
                item.mRollingOffColor = WebManager.getString(jsonObject,"rolling_off_color",null);;
                item.mRegisterDatetime = WebManager.getString(jsonObject,"register_datetime",null);;
                item.mModifyDatetime = WebManager.getString(jsonObject,"modify_datetime",null);;
                item.mWidth = WebManager.getInt(jsonObject,"width",0);;
                item.mHeight = WebManager.getInt(jsonObject,"height",0);;
                return item;
            }
        }

        public static class BannerItem {
            public int mId = 0;                              //배너ID
            public int mPartnerId = 0;                      //파트너ID
            public int mAcademyId = 0;                      //학원ID
            public int mAlarmId = 0;                      //알림ID
            public int mEntryId = 0;                      //엔트리ID
            public int mUpfileId = 0;                      //업로드 파일ID
            public int mSequence = 0;                       //순서
            public String mTitle = null;                    //배너명(제목)
            public String mType = null;                     //배너종류
            public String mContainFileName = null;         //포함된 파일명
            public int mWidth = 0;
            public int mHeight = 0;
            public int mDuration = 0;                       //보여주는 시간
            public String mUrl = null;                      //문자열, URL주소
            public String mBgColor = null;                  //문자열, BgColor
            public String mStyle = null;                    //문자열, Style
            public String mAcademyTitle = null;                    //문자열, 강좌명
            public String mAcademySubtitle = null;                    //문자열, 강좌 부제목
            public String mAcademyBgSavePath = null;                    //문자열, 강좌 배경 이미지 주소
            public String mRegisterDatetime = null;        //문자열, 등록일
            public int mBannerConfigId = 0;                 //정수형, 노출정보 ID
            public boolean mIsRegion = false;               //참/거짓값
            public String mStartDatetime = null;            //문자열, 시작일
            public String mEndDatetime = null;              //문자열, 종료일
            public int mFileSize = 0;                       //정수형, 파일크기
            public String mSavePath = null;                //문자열, 이미지 주소
            public ArrayList<BannerButtonItem> mButtons = new ArrayList<>();

            /**
             * url is decrypted by getStringWithDecryptAES128, so a value that fails to decrypt
             * becomes null, like a missing one. buttons is optional.
             */
            static BannerItem fromJSONObject(JSONObject jsonObject) throws JSONException {
                BannerItem item = new BannerItem();
                item.mId = WebManager.getInt(jsonObject,"id",0);
                item.mPartnerId = WebManager.getInt(jsonObject,"partner_id",0);
                item.mAcademyId = WebManager.getInt(jsonObject,"academy_id",0);
                item.mAlarmId = WebManager.getInt(jsonObject,"alarm_id",0);
                item.mEntryId = WebManager.getInt(jsonObject,"entry_id",0);
                item.mUpfileId = WebManager.getInt(jsonObject,"upfile_id",0);
                item.mSequence = WebManager.getInt(jsonObject,"sequence",0);
                item.mTitle = WebManager.getString(jsonObject,"title",null);
                item.mType = WebManager.getString(jsonObject,"type",null);
                item.mContainFileName = WebManager.getString(jsonObject,"contain_file_name",null);
                item.mWidth = WebManager.getInt(jsonObject,"width",0);
                item.mHeight = WebManager.getInt(jsonObject,"height",0);
                item.mDuration = WebManager.getInt(jsonObject,"duration",0);
                item.mUrl = WebManager.getStringWithDecryptAES128(jsonObject,"url",null);
                item.mBgColor = WebManager.getString(jsonObject,"bg_color",null);
                item.mStyle = WebManager.getString(jsonObject,"style",null);
                item.mAcademyTitle = WebManager.getString(jsonObject,"academy_title",null);
                item.mAcademySubtitle = WebManager.getString(jsonObject,"academy_subtitle",null);
                item.mAcademyBgSavePath = WebManager.getString(jsonObject,"academy_bg_save_path",null);
                item.mRegisterDatetime = WebManager.getString(jsonObject,"register_datetime",null);
                item.mBannerConfigId = WebManager.getInt(jsonObject,"banner_config_id",0);
                item.mIsRegion = WebManager.getBoolean(jsonObject,"is_region",false);
                item.mStartDatetime = WebManager.getString(jsonObject,"start_datetime",null);
                item.mEndDatetime = WebManager.getString(jsonObject,"end_datetime",null);
                item.mFileSize = WebManager.getInt(jsonObject,"file_size",0);
                item.mSavePath = WebManager.getString(jsonObject,"save_path",null);

                if (!jsonObject.isNull("buttons")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("buttons");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject buttonJsonObject = jsonArray.getJSONObject(i);
                        item.mButtons.add(BannerButtonItem.fromJSONObject(buttonJsonObject));
                    }
                }
                return item;
            }
        }
        /**
         * Tappable area on a banner, with position, size and target ids.
         */
        public static class BannerButtonItem {
            public int mId = 0;                              //버튼ID
            public int mBannerId = 0;                      //배너ID
            public int mPartnerId = 0;                      //파트너ID
            public int mAcademyId = 0;                      //학원ID
            public int mAlarmId = 0;                      //알림ID
            public int mEntryId = 0;                      //엔트리ID
            public int mUpfileId = 0;                      //업로드 파일ID
            public String mType = null;                     //버튼 종류
            public int mWidth = 0;
            public int mHeight = 0;
            public int mX = 0;
            public int mY = 0;
            public String mUrl = null;                      //문자열, URL주소
            public String mRegisterDatetime = null;        //문자열, 등록일
            public String mSavePath = null;                //문자열, 이미지 주소
            public int mFileSize = 0;                       //정수형, 파일크기
            public String mPhone = null;

            /**
             * url is decrypted the same way as the banner url, and every other key defaults
             * leniently.
             */
            static BannerButtonItem fromJSONObject(JSONObject jsonObject) throws JSONException {
                BannerButtonItem item = new BannerButtonItem();
                item.mId = WebManager.getInt(jsonObject,"id",0);
                item.mBannerId = WebManager.getInt(jsonObject,"banner_id",0);
                item.mPartnerId = WebManager.getInt(jsonObject,"partner_id",0);
                item.mAcademyId = WebManager.getInt(jsonObject,"academy_id",0);
                item.mAlarmId = WebManager.getInt(jsonObject,"alarm_id",0);
                item.mEntryId = WebManager.getInt(jsonObject,"entry_id",0);
                item.mUpfileId = WebManager.getInt(jsonObject,"upfile_id",0);
                item.mType = WebManager.getString(jsonObject,"type",null);
                item.mWidth = WebManager.getInt(jsonObject,"width",0);
                item.mHeight = WebManager.getInt(jsonObject,"height",0);
                item.mX = WebManager.getInt(jsonObject,"x",0);
                item.mY = WebManager.getInt(jsonObject,"y",0);
                item.mUrl = WebManager.getStringWithDecryptAES128(jsonObject,"url",null);
                item.mRegisterDatetime = WebManager.getString(jsonObject,"register_datetime",null);
                item.mSavePath = WebManager.getString(jsonObject,"save_path",null);
                item.mFileSize = WebManager.getInt(jsonObject,"file_size",0);
                item.mPhone = WebManager.getString(jsonObject,"phone",null);
                return item;
            }
        }

    }


    //----------------------------------------------------------------------------------------------
    // 셔틀버스
    //----------------------------------------------------------------------------------------------

    public static class ShuttleBusList implements Serializable {
        /**
         * Shuttle bus groups of an academy.
         */
        public List<ShuttleBus> mShuttleBusList = new ArrayList<>();

        /**
         * Returns null for a null array; each group is parsed in order.
         */
        static ShuttleBusList fromJSONArray(JSONArray jsonArray) throws JSONException {

            ShuttleBusList groupList = new ShuttleBusList();
            if (jsonArray == null) {
                return null;
            }

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                groupList.mShuttleBusList.add(ShuttleBus.fromJSONObject(jsonObject));
            }

            return groupList;
        }

        public static class ShuttleBus implements Serializable {
            public String mTitle;
            public String mPhone;
            public String mContent;
            public String mRunDirection;
            public String mFootContent;
            public int mBackgroundColor;
            public ShuttleBusTimeList mShuttleBusTimeList = new ShuttleBusTimeList();

            /**
             * Texts fall back to the string "null", and background_color is hex without '#', white
             * when missing. times is read as text and reparsed, so it may be an array or a string
             * holding one.
             */
            static ShuttleBus fromJSONObject(JSONObject jsonObject) throws JSONException {
                ShuttleBus shuttleBus = new ShuttleBus();
                shuttleBus.mTitle = jsonObject.isNull("title") ? "null" : jsonObject.getString("title");
                shuttleBus.mPhone = jsonObject.isNull("phone") ? "null" : jsonObject.getString("phone");
                shuttleBus.mContent = jsonObject.isNull("content") ? "null" : jsonObject.getString("content");
                shuttleBus.mRunDirection = jsonObject.isNull("run_direction") ? "null" : jsonObject.getString("run_direction");
                shuttleBus.mFootContent = jsonObject.isNull("foot_content") ? "null" : jsonObject.getString("foot_content");
                shuttleBus.mBackgroundColor = jsonObject.isNull("background_color") ? Color.WHITE : Color.parseColor("#"+jsonObject.getString("background_color"));
                if (!jsonObject.isNull("times")) {
                    JSONArray jsonArray = new JSONArray(jsonObject.getString("times"));
                    shuttleBus.mShuttleBusTimeList = ShuttleBusTimeList.fromJSONArray(jsonArray);
                }
                return shuttleBus;
            }
        }

        public static class ShuttleBusTimeList implements Serializable {
            public List<ShuttleBusTime> mShuttleBusTime = new ArrayList<>();
            /**
             * Returns null for both a null and an empty array. A bus with "times":[] therefore
             * ends with a null time list, while one without times keeps the empty initialiser.
             */
            static ShuttleBusTimeList fromJSONArray(JSONArray jsonArray) throws JSONException {
                ShuttleBusTimeList shuttleBusTime = new ShuttleBusTimeList();
                if (jsonArray == null) { return null;}
                else if (jsonArray.length() == 0) { return null;}

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    shuttleBusTime.mShuttleBusTime.add(ShuttleBusTime.fromJSONObject(jsonObject));
                }
                return shuttleBusTime;
            }
            public static class ShuttleBusTime implements Serializable {
                public String mTime;
                public String mRunDirection;
                static ShuttleBusTime fromJSONObject(JSONObject jsonObject) throws JSONException {
                    ShuttleBusTime shuttleBusTime = new ShuttleBusTime();
                    shuttleBusTime.mTime = jsonObject.isNull("time") ? "null" : jsonObject.getString("time");
                    shuttleBusTime.mRunDirection = jsonObject.isNull("run_direction") ? "null" : jsonObject.getString("run_direction");
                    return shuttleBusTime;
                }
            }
        }
    }

    //----------------------------------------------------------------------------------------------
    // 학원 검색 정렬 리스트
    //----------------------------------------------------------------------------------------------
    public static class AcademySearchSort {
        /**
         * Academy sort options from access init.
         */
        public List<SortItem> mSortItems = new ArrayList<>();

        /**
         * Returns null for a null array; each item goes through SortItem's lenient reads.
         */
        static AcademySearchSort fromJSONArray(JSONArray jsonArray) throws JSONException {

            AcademySearchSort groupList = new AcademySearchSort();
            if (jsonArray == null) {
                return null;
            }

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                groupList.mSortItems.add(SortItem.fromJSONObject(jsonObject));
            }

            return groupList;
        }

        public static class SortItem {
            /**
             * Package-private, unlike the other SortItem fields.
             */
            int mId;
            public String mType;
            public String mTitle;
            public String mIcons;

            public SortItem(int mId, String mType, String mTitle, String mIcons) {
                this.mId = mId;
                this.mType = mType;
                this.mTitle = mTitle;
                this.mIcons = mIcons;
            }

            static SortItem fromJSONObject(JSONObject jsonObject) throws JSONException {
                SortItem sortItem = new SortItem(
                        WebManager.getInt(jsonObject,"id",0),
                        WebManager.getString(jsonObject,"type",null),
                        WebManager.getString(jsonObject,"title",null),
                        WebManager.getString(jsonObject,"icons",null)
                );
                return sortItem;
            }
        }

    }


    //----------------------------------------------------------------------------------------------
    // 테스트 보기 API
    //----------------------------------------------------------------------------------------------
    public static class Test40EntryBox {
        /**
         * Entry box items for the test screen.
         */
        public List<EntryItem> mItems = new ArrayList<>();

        /**
         * Returns null for a null array; one malformed item fails the list.
         */
        static Test40EntryBox fromJSONArray(JSONArray jsonArray) throws JSONException{
            Test40EntryBox itemList = new Test40EntryBox();

            if (jsonArray == null) {
                return null;
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                itemList.mItems.add(EntryItem.fromJSONObject(jsonObject));
            }
            return itemList;
        }
        public static class EntryItem {
            public int mEntryId;
            public int mEntryBoxId;
            public String mTitle;
            public String mSubTitle;
            public boolean mIsCountType;
            public String mUrl;
            public String mNewText;
            public String mStatusText;
            public int mNewTextBgColor;
            public int mStatusTextBgColor;
            public int mNumTotal;
            public int mNumEnable;
            public String mSavePath;
            public int mWidth;
            public int mHeight;
            public String mRightTopText;
            public String mEtcText;
            public int mEtcTextBgColor;
            static EntryItem fromJSONObject(JSONObject jsonObject) throws JSONException {
                EntryItem item = new EntryItem();
                item.mEntryId = jsonObject.isNull("entry_id") ? 0 : jsonObject.getInt("entry_id");
                item.mEntryBoxId = jsonObject.isNull("entry_box_id") ? 0 : jsonObject.getInt("entry_box_id");
                item.mTitle = jsonObject.isNull("title") ? "null" : jsonObject.getString("title");
                item.mSubTitle = jsonObject.isNull("sub_title") ? "null" : jsonObject.getString("sub_title");

                // is_count_type must be numeric when present, and only 1 counts.
                if(!jsonObject.isNull("is_count_type")){
                    item.mIsCountType = jsonObject.getInt("is_count_type") == 1 ;
                }else{
                    item.mIsCountType = false;
                }
                item.mUrl = jsonObject.isNull("url") ? "null" : jsonObject.getString("url");
                item.mNewText = jsonObject.isNull("new_text") ? "null" : jsonObject.getString("new_text");
                item.mStatusText = jsonObject.isNull("status_text") ? "null" : jsonObject.getString("status_text");
                // Unlike the other color fields in this class, these values go to Color.parseColor
                // as sent, so the server value must already include '#'. Missing values use fixed
                // ARGB defaults.
                item.mNewTextBgColor = jsonObject.isNull("new_text_bg_color") ? 0xFFFF3131 : Color.parseColor(jsonObject.getString("new_text_bg_color"));
                item.mStatusTextBgColor = jsonObject.isNull("status_text_bg_color") ? 0xFF2E6EFF: Color.parseColor(jsonObject.getString("status_text_bg_color"));
                item.mNumTotal = jsonObject.isNull("num_total") ? 0 : jsonObject.getInt("num_total");
                item.mNumEnable = jsonObject.isNull("num_enable") ? 0 : jsonObject.getInt("num_enable");
                item.mSavePath = jsonObject.isNull("save_path") ? "null" : jsonObject.getString("save_path");
                item.mWidth = jsonObject.isNull("width") ? 0 : jsonObject.getInt("width");
                item.mHeight = jsonObject.isNull("height") ? 0 : jsonObject.getInt("height");
                item.mRightTopText = jsonObject.isNull("right_top_text") ? "null" : jsonObject.getString("right_top_text");
                item.mEtcText = jsonObject.isNull("etc_text") ? "null" : jsonObject.getString("etc_text");
                item.mEtcTextBgColor = jsonObject.isNull("etc_text_bg_color") ? 0xFFFF3131 : Color.parseColor(jsonObject.getString("etc_text_bg_color"));
                return item;
            }
        }
    }

}
