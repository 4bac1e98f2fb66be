package com.ixnevio.driverlicense300.net;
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
 */
public class WebManager {
	private static final String ALARM_VERSION = "1";
	public static final int MSGID_ACADEMY_NEAR_SUBWAY = 30;
	public static final int MSGID_ACADEMY_NEAR_TRANSPORT = 75;
	public static final int MSGID_ACCESS_INIT = 33;
	public static final int MSGID_AD_IDENTIFIER_POST = 55;
	public static final int MSGID_AD_SAVE_PATH = 39;
	public static final int MSGID_ALARM_LIST = 43;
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
	private final HttpClient mClient;
	private final ServerInfo mServerInfo;
	
	/**
	 * Falls back to a fixed host only when no ServerInfo was given. The static URL helpers below
	 * call serverInfo directly and need it to be non-null.
	 */
	private String getBaseUrl() {
		if(mServerInfo == null) {
			return "https://www.server.example/";
		} else {
			return mServerInfo.getBaseUrl();
		}
	}

	public static class ReviewTotal implements Serializable {

		public ReviewList mReviews = new ReviewList();
		public int mNumTotal = 0;
		public double mPoint = 0.0d;

		/**
		 * JSON-null or missing keys keep the defaults: an empty ReviewList, 0 reviews and a 0.0
		 * point.
		 */
		private static ReviewTotal fromJSONObject(final JSONObject object) throws JSONException {
			ReviewTotal total = new ReviewTotal();
			if(!object.isNull("reviews")) {
				total.mReviews = ReviewList.fromJSONArray(object.getJSONArray("reviews"));
			}
			total.mPoint = object.isNull("point") ? 0.0d : object.getDouble("point");
			total.mNumTotal = object.isNull("num_total") ? 0 : object.getInt("num_total");
			return total;
		}
	}

	public WebManager(final Handler handler, final ServerInfo serverInfo) {
		mClient = new HttpClient(handler);
		mServerInfo = serverInfo;
	}
	
	public static String getNoticeUrl(final ServerInfo serverInfo) {
		return serverInfo.getBaseUrl() + "Board/,Type/notice/";
	}
	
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
	
	/**
	 * The alarm detail and entry detail URLs share ALARM_VERSION, so changing it moves both.
	 */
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
	 * A null or empty url falls back to the report page. For example, with eHash "h" and reviewId
	 * 5 the result ends in ",Hash/h/,ReviewId/5/".
	 */
	public static String getUrlForReviewSlidingPanel(final ServerInfo serverInfo, String url, String eHash, int reviewId) {
		if(Util.isNull(url)) url = serverInfo.getBaseUrl() + "Review/Report/";
		return String.format(Locale.getDefault(), "%s,Hash/%s/,ReviewId/%d/", url, eHash, reviewId);
	}
	
	public static String getAcademyMapUrl(final ServerInfo serverInfo) {
		return serverInfo.getBaseUrl() + "AcademyMap/";
	}

    /**
     * An absent or JSON-null key returns false, not defValue. defValue is returned only when
     * reading the value throws.
     */
    public static boolean getBoolean(final JSONObject jsonObject, final String key, final boolean defValue) {
		try {
			if (!jsonObject.isNull(key)) {
				Object valObj = jsonObject.get(key);
				if (valObj instanceof Boolean) {
					return jsonObject.getBoolean(key);
				} else {
					// A non-boolean value counts as true only if it reads as the integer 1. So 1
					// gives true, 0 or 2 give false, and a value getInt cannot read gives
					// defValue.
					return jsonObject.getInt(key) == 1;
				}
			}
		} catch (Exception e) {
			return defValue;
		}

		// Reached only when the key is absent or null.
		return false;
	}

	public static int getInt(final JSONObject jsonObject, final String key, final int defValue) {
		int result = defValue;
		try {
			// A missing, null or non-integer value leaves defValue. Exceptions are swallowed.
			if (!jsonObject.isNull(key)) {
				result = jsonObject.getInt(key);
			}
		} catch (Exception e) {
		}

		return result;
	}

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
	 * If the stored text cannot be decrypted, the exception is swallowed and defValue is returned.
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

	public static final int MSGID_JOIN = 0;
	public void beginJoin(String eHash, String token, String deviceName, String deviceModel, String osVersion, String verCode, String packageName, boolean isMarketing) {
		String url = String.format(Locale.getDefault(), "%sJoin/,Hash/%s/,ApnsToken/%s/,DeviceName/%s/,DeviceModel/%s/,DeviceVer/%s/,AppVer/%s/,AppName/%s/,IsMarketing/%d/",
				getBaseUrl(), eHash, token, deviceName, deviceModel, osVersion, verCode, packageName, (isMarketing ? 1 : 0));
		mClient.startGet(url, MSGID_JOIN);
	}
	
	/**
	 * msg.obj holds either an Exception or the response bytes. Callers check this before casting
	 * to byte[].
	 */
	public boolean checkError(Object retObject) {
		return retObject instanceof Exception;
	}
	
	/**
	 * Fills the message's own Bundle and returns it. isResult is set to false first, so every
	 * return path carries it.
	 */
	public Bundle endJoin(Message msg) {
		Bundle b = msg.getData();
		b.putBoolean("isResult", false);
		if (checkError(msg.obj)) {
			return b;
		}
		byte[] data = (byte[]) msg.obj;
        if(data != null && data.length > 0) {
            String crypto = new String(data, StandardCharsets.UTF_8);
            if(crypto.startsWith("success")) {
                b.putBoolean("isResult", true);
            }else if(crypto.startsWith("error:")) {
                // replace removes every "error:" in the body, not just the prefix. For example,
                // "error:bad" becomes "bad".
                b.putString("errorMsg", crypto.replace("error:", ""));
            }
        }
		return b;
	}
	
	public static final int MSGID_UPDATE_TOKEN = 42;
	public void beginUpdateToken(String eHash, String token) {
		String url = String.format(Locale.getDefault(), "%sJoin/,UpdateToken/,Hash/%s/,ApnsToken/%s/", getBaseUrl(), eHash, token);
		Bundle b = new Bundle();
		// The token is kept in the request Bundle so the reply handler can see which token was
		// sent.
		b.putString("token", token);
		mClient.startGet(url, MSGID_UPDATE_TOKEN, b);
	}

	public static final int MSGID_NEAR_ACADEMY_LIST = 31;
	/**
	 * paging is formatted with %d, so it always appears in the path, even when it is 0.
	 */
	public void beginNearAcademyList(Double razLat, Double razLng, int paging, String reqLicense) {
		String url = "";
		
		url = String.format(Locale.getDefault(), "%sNearAcademyJSON/,Paging/%d/", getBaseUrl(), paging);
		
		if (!Util.isNull(reqLicense)) {
			url = String.format(Locale.getDefault(), "%s,License/%s/", url, reqLicense);
		}
		
		HttpForm httpForm = new HttpForm();
		httpForm.initArguments();
		// Coordinates are sent encrypted in the POST body, not in the URL. A null Double becomes
		// the string "null" before encryption.
		httpForm.addField("latitude", Crypto.encryptAES128(String.valueOf(razLat)));
		httpForm.addField("longitude", Crypto.encryptAES128(String.valueOf(razLng)));
		
		mClient.startPost(url, httpForm, MSGID_NEAR_ACADEMY_LIST);
	}

	public static final int MSGID_ACADEMY_SEARCH_LIST = 8;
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
	 * Same reply id as the plain search, so endAcademySearchList parses both. Only the
	 * ",DriveGuide/" path segment differs.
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
	 * No paging or sort here. The reply still arrives under MSGID_ACADEMY_SEARCH_LIST.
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
	
	public AcademySearchList endAcademySearchList(Message msg) {
		if(checkError(msg.obj)) return null;
		
		byte[] data = (byte[]) msg.obj;
		if(data == null) return null;
		if(data.length == 0) return null;
		
		String retArray = "";
		String retPure = "";
		
		retArray = new String(data, StandardCharsets.UTF_8);
		
		try {
            // The body's first 13 characters are skipped before parsing. A body of 12 characters
            // or fewer throws IndexOutOfBoundsException, which is caught below, so the method
            // returns null.
            retPure = retArray.substring(13);
            JSONArray rootArray = new JSONArray(retPure);

            return AcademySearchList.fromJSONArray(rootArray);
		} catch (JSONException | IndexOutOfBoundsException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	public static final int MSGID_ACADEMY_DETAIL = 10;
	public void beginAcademyDetail(int academyId, String location, String reqLicense, String eHash) {
		String url = "";
		
		url = String.format(Locale.getDefault(), "%sAcademyDetailJSON/,Hash/%s/,Id/%d/,Renewal/6/", getBaseUrl(), eHash, academyId);

		if (!Util.isNull(reqLicense)) {
			url = String.format(Locale.getDefault(), "%s,License/%s/", url, reqLicense);
		}
		
		// With a location, the request is a POST carrying the encrypted location. Without one, it
		// is a plain GET. Both use MSGID_ACADEMY_DETAIL.
		if (!Util.isNull(location)) {
			HttpForm httpForm = new HttpForm();
			httpForm.initArguments();
			httpForm.addField("location", Crypto.encryptAES128(location));
			
			mClient.startPost(url, httpForm, MSGID_ACADEMY_DETAIL);
		} else {
			mClient.startGet(url, MSGID_ACADEMY_DETAIL);
		}
	}
	
	public Academy endAcademyDetail(Message msg) {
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

			return Academy.fromJSONObject(rootObject);
		} catch (JSONException | IndexOutOfBoundsException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	public static final int MSGID_ACADEMY_PICTURES = 72;
	public void beginAcademyPictures(int academyId, int paging) {
		String url = "";
		
		url = String.format(Locale.getDefault(), "%sAcademyPicturesJSON/,Id/%d/,Paging/%d/", getBaseUrl(), academyId, paging);
		
		mClient.startGet(url, MSGID_ACADEMY_PICTURES);
	}
	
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
	public void beginAcademyReviewList(int academyId, int paging, String reviewOrder, String eHash) {
		beginAcademyReviewList(academyId, paging, reviewOrder, eHash, false);
	}
	
	public static final int MSGID_ACADEMY_PHOTO_REVIEW_LIST = 74;
	/**
	 * onlyPhotoReview is unboxed in the if below, so it must not be null. Photo-only lists get
	 * their own reply id so both lists can be loaded at once. Both are parsed by
	 * endAcademyReviewList.
	 */
	public void beginAcademyReviewList(int academyId, int paging, String reviewOrder, String eHash, Boolean onlyPhotoReview) {
		String url = "";
		
		url = String.format(Locale.getDefault(), "%sAcademyDetailReviewsJSON/,Id/%d/,Hash/%s/,Paging/%d/,Renewal/1/", getBaseUrl(), academyId, eHash, paging);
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
	public void beginAcademyNaverBlogReviewList(int academyId, int paging, String reviewOrder) {
		String url = "";
		
		// reviewOrder is always inserted. A null value becomes the text "null" in the path.
		url = String.format(Locale.getDefault(), "%sAcademyNaverBlogReviewListJSON/,Id/%d/,Paging/%d/,Renewal/1/,Sort/%s/", getBaseUrl(), academyId, paging, reviewOrder);
		
		mClient.startGet(url, MSGID_ACADEMY_NAVER_BLOG_REVIEW_LIST);
	}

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
	public void beginAcademySearchZipcode(String txtSearch, int paging) {
		String url = String.format(Locale.getDefault(), "%sAcademySearchZipcodeNewJSON/,Search/%s/", getBaseUrl(), txtSearch);
		mClient.startGet(url, MSGID_ACADEMY_SEARCH_ZIPCODE);
	}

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
	 * This variant sends is_check_policy and no action field, unlike the insert, update and delete
	 * variants below. All of them share MSGID_ACADEMY_REVIEW_WRITE.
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
		
		// imageFiles must be non-null. An empty list sends the form without attachments.
		if(imageFiles.size() > 0){
			mClient.startPost(url, httpForm, imageFiles, MSGID_ACADEMY_REVIEW_WRITE);
		}else{
			mClient.startPost(url, httpForm, MSGID_ACADEMY_REVIEW_WRITE);
		}
	}
	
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
		// upfile_ids_str carries the IDs of already uploaded files alongside any new imageFiles.
		httpForm.addField("upfile_ids_str", upfileIds);
		
		if(imageFiles.size() > 0){
			mClient.startPost(url, httpForm, imageFiles, MSGID_ACADEMY_REVIEW_WRITE);
		}else{
			mClient.startPost(url, httpForm, MSGID_ACADEMY_REVIEW_WRITE);
		}
	}
	
	/**
	 * Delete sends only the identifying fields and no review content.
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
	 * Returns the raw body text without skipping any prefix. An empty body gives "", while a
	 * failed or null reply gives null.
	 */
	public String endAcademyReviewWrite(Message msg) {
		if(checkError(msg.obj)) return null;
		
		byte[] data = (byte[]) msg.obj;
		if(data == null) return null;
		return new String(data, StandardCharsets.UTF_8);
	}

}
