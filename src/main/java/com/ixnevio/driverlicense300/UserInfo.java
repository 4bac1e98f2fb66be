/*
 * Holds the app's per-user settings and server-supplied display config in one eagerly created
 * singleton, and mirrors many of them in a private SharedPreferences file. initialize must be
 * called first: it stores the Context and runs loadUserInfo, which reads each persisted key into
 * its field with a fixed default and parses the JSON-encoded region map and banner lists. After
 * that, most persisting setters update their field and then write the same value through an editor
 * with apply, while getters only read fields. Some values, such as promotions, floating buttons,
 * alarm banner layout and the per-load random key, are kept in memory only and are lost when the
 * process ends.
 */
package com.ixnevio.driverlicense300;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixnevio.driverlicense300.net.WebManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 사용자 정보.
 *
 */
public class UserInfo {
	/**
	 * Name of the preferences file opened in MODE_PRIVATE; package-private, so other classes in
	 * this package can open the same file.
	 */
	static final String PREFERENCE_NAME = "com.ixnevio.driverlicense300";
	
	/**
	 * The key strings below are the names stored on disk; changing one leaves values saved under
	 * the old string unread, and loadUserInfo falls back to the default for that field.
	 */
	private static final String KEY_UUID = "uuid";
	private static final String KEY_REGISTER_ID = "registerId";
	private static final String KEY_TOKEN = "token";
	private static final String KEY_IS_JOINED = "isJoined";
	private static final String KEY_APPROVE_LOCATION = "approveLocation";
    private static final String KEY_APPROVE_MARKETING = "approveMarketing";
    private static final String KEY_IS_INIT_TEST40_GUIDE = "isInitTest40Guide";
    private static final String KEY_CURRENT_QUICK_TEST = "currentQuickTest";
    private static final String KEY_CURRENT_FILE_VERSION = "currentFileVersion";
    private static final String KEY_LAST_LOCATION = "lastLocation";
    private static final String KEY_LAST_LATITUDE = "lastLatitude";
    private static final String KEY_LAST_LONGITUDE = "lastLongitude";
    private static final String KEY_SPECIAL_REGIONS = "specialRegions";
	private static final String KEY_PUSH_BADGE = "pushBadge";
	private static final String KEY_PUSH = "pushStatus";
    private static final String KEY_MARKETING = "marketingStatus";
    private static final String KEY_IS_PUSH_INIT = "isPushInit";
	private static final String KEY_IS_LICENSE_POPUP_OPEN = "isLicensePopupOpen";
    private static final String KEY_IS_FILE_DOWNLOAD_POPUP_OPEN = "isFileDownloadPopupOpen";
    /**
     * The stored string differs from the constant's name; only the string matters for reading back
     * earlier values.
     */
    private static final String KEY_LAST_LICENSE_ID = "isLastLicenseId";
    private static final String KEY_IXNEVIO_EMAIL = "ixnevioEmail";
    private static final String KEY_KOROAD_DRIVE_EXAM_URL = "koroadDriveExamUrl";
    private static final String KEY_ENTRY_BOX_BANNER_SAVE_PATH = "entryBoxBannerSavePath";
    private static final String KEY_KAKAO_CUSTOM_TEMPLATE_ID = "kakaoCustomTemplateId";
    private static final String KEY_MAIN_TOP_BANNER_INFOS = "mainTopBannerInfos";
	private static final String KEY_MAIN_TOP_BANNER_REGISTER_DATETIME = "mainTopBannerRegisterDatetime";
	private static final String KEY_REGION_MAIN_TOP_BANNER_INFOS = "regionMainTopBannerInfos";
	private static final String KEY_REGION_MAIN_TOP_BANNER_REGISTER_DATETIME = "regionMainTopBannerRegisterDatetime";
	private static final String KEY_REVIEW_POINT_TEXT_SIZE = "reviewPointTextSize";
	private static final String KEY_REVIEW_POINT_TEXT_COLOR = "reviewPointTextColor";
	private static final String KEY_NUM_REVIEW_TEXT_SIZE = "numReviewTextSize";
	private static final String KEY_NUM_REVIEW_TEXT_COLOR = "numReviewTextColor";
    private static final String KEY_MAIN_POPUP_SAVE_PATH = "mainPopupSavePath";
    private static final String KEY_MAIN_POPUP_FILE_SIZE = "mainPopupFileSize";
    private static final String KEY_TEST40_EVENT_SAVE_PATH = "test40EventSavePath";
    private static final String KEY_TEST40_EVENT_FILE_SIZE = "test40EventFileSize";
    private static final String KEY_TEST40_EVENT_TEST_RESULT_BTN_NAME = "test40EventTestResultBtnName";
    private static final String KEY_TEST40_EVENT_USE_BUTTON1_TOP_IMG = "test40EventUseButton1TopImg";
    private static final String KEY_TEST40_EVENT_USE_REMAIN_ENTRY_NUM = "test40EventUseRemainEntryNum";
    private static final String KEY_TEST40_EVENT_BUTTON2_POPUP_WEBVIEW_URL = "test40EventButton2PopupWebViewUrl";
    private static final String KEY_VISIBLE_ACADEMYSEARCH_ENTRY_BTN = "visibleAcademySearchEntryBtn";
    private static final String KEY_VISIBLE_ACADEMYSEARCH_INIT_POPUP = "visibleAcademySearchInitPopup";
    private static final String KEY_LAST_ACADEMY_ID = "lastAcademyId";
    private static final String KEY_LAST_ACADEMY_TITLE = "lastAcademyTitle";
    private static final String KEY_LAST_ACADEMY_TYPE = "lastAcademyType";
    private static final String KEY_LAST_ACADEMY_IS_RECOMMEND = "lastAcademyIsRecommend";
    private static final String KEY_LAST_ACADEMY_THUMB_SAVE_PATH = "lastAcademyThumbSavePath";

    private static final String KEY_STUDY_KING_TITLE = "studyKingTitle";
    private static final String KEY_IS_SHOW_FOR_STUDYKING = "isShowForStudyKing";
    private static final String KEY_STUDY_KING_URL = "studyKingUrl";

	/**
	 * Set to true at the start of initialize, before loading, so isInitLoad reports whether
	 * initialize has been entered at least once.
	 */
	private boolean mIsInitLoad = false;
	private String mUuid;
	private String mRegisterId = null;
	private String mToken = null;
	private boolean mJoined;
	private boolean mApproveLocation;
    private boolean mApproveMarketing;
	private Boolean mIsInitTest40Guide = false;
	private int mCurrentQuickTest = 0;
	private String mCurrentFileVersion = null;
	private String mLastLocation = null;
	private double mLastLatitude = 0;
	private double mLastLongitude = 0;
	/**
	 * Null until loadUserInfo creates the map; setSpecialRegions clears this map, so it depends on
	 * initialize having run.
	 */
	private HashMap<String,String> mSpecialRegions = null;
	private int mPushBadge = 0;
	/**
	 * Never persisted: loadUserInfo resets it to 0 and setNumAlarm keeps it non-negative.
	 */
	private int mNumAlarm = 0;
	/**
	 * The boxed Boolean fields are written with putBoolean, which unboxes them, so their setters
	 * need non-null arguments.
	 */
	private Boolean mPush = false;
    private Boolean mMarketing = false;
    private Boolean mIsPushInit = false;
	private Boolean mIsLicensePopupOpen = false;
    private Boolean mIsFileDownloadPopupOpen = false;
    private int mLastLicenseId = 0;
    private String mIxnevioEmail = null;
    private String mKoroadDriveExamUrl = null;
    private String mEntryBoxBannerSavePath = null;
    private long mKakaoCustomTemplateId = 0;
    /**
     * Memory only and null until setPromotions is called.
     */
    private ArrayList<WebManager.AccessInitItem.PromotionItem> mPromotions = null;
    /**
     * Memory only; setAlarmTopBanners replaces this reference, so the getter can return null if
     * null was passed in.
     */
    private ArrayList<WebManager.AccessInitItem.AlarmTopBannerItem> mAlarmTopBanners = new ArrayList<>();
	
	/**
	 * Persisted as Gson JSON under KEY_MAIN_TOP_BANNER_INFOS; when that key is absent after a
	 * load, this empty list stays.
	 */
	private ArrayList<WebManager.MainTopBanner.MainTopBannerItem> mMainTopBannerInfos = new ArrayList<>();
	private String mMainTopBannerRegisterDatetime = null;

	private ArrayList<WebManager.MainTopBanner.MainTopBannerItem> mRegionMainTopBannerInfos = new ArrayList<>();
	private String mRegionMainTopBannerRegisterDatetime = null;

	private String mMainPopupSavePath = null;
	private int mMainPopupFileSize = 0;
    /**
     * Per-process flag: loadUserInfo resets it to false and only setIsInitDownloadMainPopup sets
     * it true.
     */
    private Boolean mIsInitDownloadMainPopup = false;

    /**
     * Random 20-character key rebuilt by every loadUserInfo call and never stored.
     */
    private String mUniqueKey = null;

    private String mTest40EventSavePath = null;
    private int mTest40EventFileSize = 0;
    private String mTest40EventTestResultBtnName = null;
    /**
     * Starts true, the same default loadUserInfo uses when the key is absent.
     */
    private Boolean mTest40EventUseButton1TopImg = true;
    private Boolean mTest40EventUseRemainEntryNum = true;
    private String mTest40EventButton2PopupWebViewUrl = null;

    /**
     * Package-private, unlike the other fields; loaded from and saved to preferences as plain
     * ints.
     */
    int mReviewPointTextSize = 0;
	int mReviewPointTextColor = 0;
	int mNumReviewTextSize = 0;
	int mNumReviewTextColor = 0;

    private Boolean mVisibleAcademySearchEntryBtn = false;
    private Boolean mVisibleAcademySearchInitPopup = false;

    /**
     * getEventSorts refills this with a single default entry when it is empty, so callers of the
     * getter never get an empty list.
     */
    private ArrayList<WebManager.AccessInitItem.EventSortItem> mEventSorts = new ArrayList<>();
    private WebManager.AccessInitItem.FloatingButtonItem mMainFloatingButton = null;
    private WebManager.AccessInitItem.FloatingButtonItem mAcademyFloatingButton = null;
    /**
     * Memory only; kept until the process ends.
     */
    private int mMainTopBannerCountId = 0;
    private int mLastAcademyId = 0;
    private String mLastAcademyTitle = null;
    private String mLastAcademyType = null;
    private Boolean mLastAcademyIsRecommend = false;
    private String mLastAcademyThumbSavePath = null;
    /**
     * Per-process flag: reset to false on each load and set true by setShowLastAcademy; it is not
     * stored.
     */
    private Boolean mLastAcademyAlreadyShow = false;

    private Boolean mIsShowForStudyKing = false;
    private String mStudyKingTitle = null;
    private String mStudyKingUrl = null;
	/**
	 * These colour strings and the size, interval and rolling fields below are memory only, and
	 * keep these initial values until setAlarmTopBannerInfo runs.
	 */
	private String mAlarmRollingOnBorderColor = "#ffffff";
	private String mAlarmRollingOnBackgroundColor = "#ffffff";
	private String mAlarmRollingOffBorderColor = "#ffffff";
	private String mAlarmRollingOffBackgroundColor = "#ffffff";

	private double mAlarmTopBannerWidth = 0;
	private double mAlarmTopBannerHeight = 0;
	private int mAlarmTopBannerAutoInterval = 0;
	private boolean mAlarmShowRolling = false;

    /**
     * Created up front so getAcademySorts can fill it with defaults without a null check in most
     * cases.
     */
    private WebManager.AcademySearchSort mAcademySorts = new WebManager.AcademySearchSort();

	/**
	 * Built when the class loads; its fields hold only their initial values until initialize
	 * supplies a Context.
	 */
	private static final UserInfo instance = new UserInfo();

	/**
	 * UserInfo 인스턴스 반환.
	 * 
	 * @return UserInfo 인스턴스
	 */
	public static UserInfo instance() {
		return instance;
	}

	/**
	 * Private so instance() is the only way to obtain the object.
	 */
	private UserInfo() {
	}

	private SharedPreferences getSharedPreferences() {
		// Uses mContext, so any call that reads or writes preferences before initialize throws
		// NullPointerException.
		return mContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
	}

	private SharedPreferences.Editor getSharedPreferencesEditor() {
		return getSharedPreferences().edit();
	}
	
	/**
	 * Reads every persisted field with the same defaults used by the field initialisers, except
	 * the push flag, which defaults to true here; memory-only flags are reset and the random key
	 * is rebuilt.
	 */
	private void loadUserInfo() {
	    SharedPreferences preferences = getSharedPreferences();

		mUuid = preferences.getString(KEY_UUID, null);
		mRegisterId = preferences.getString(KEY_REGISTER_ID, null);
	    mToken = preferences.getString(KEY_TOKEN, null);
	    mJoined = preferences.getBoolean(KEY_IS_JOINED, false);
		mApproveLocation = preferences.getBoolean(KEY_APPROVE_LOCATION, false);
        mApproveMarketing = preferences.getBoolean(KEY_APPROVE_MARKETING, false);
		// An absent key means push is treated as enabled, unlike the other booleans, which default
		// to false.
		mPush = preferences.getBoolean(KEY_PUSH, true);
        mIsInitTest40Guide = preferences.getBoolean(KEY_IS_INIT_TEST40_GUIDE, false);
        mCurrentQuickTest = preferences.getInt(KEY_CURRENT_QUICK_TEST, 0);
        mCurrentFileVersion = preferences.getString(KEY_CURRENT_FILE_VERSION, null);
        mLastLocation = preferences.getString(KEY_LAST_LOCATION, null);
        // Coordinates are stored as floats, so after a reload these doubles hold float-rounded
        // values.
        mLastLatitude = preferences.getFloat(KEY_LAST_LATITUDE, 0);
        mLastLongitude = preferences.getFloat(KEY_LAST_LONGITUDE, 0);

		mPushBadge = preferences.getInt(KEY_PUSH_BADGE, 0);

        // Not read from storage; every load starts the alarm count at zero.
        mNumAlarm = 0;
        mMarketing = preferences.getBoolean(KEY_MARKETING, false);
        mIsPushInit = preferences.getBoolean(KEY_IS_PUSH_INIT, false);
		mIsLicensePopupOpen = preferences.getBoolean(KEY_IS_LICENSE_POPUP_OPEN, false);
        mIsFileDownloadPopupOpen = preferences.getBoolean(KEY_IS_FILE_DOWNLOAD_POPUP_OPEN, false);
        mLastLicenseId = preferences.getInt(KEY_LAST_LICENSE_ID, 0);
        mIxnevioEmail = preferences.getString(KEY_IXNEVIO_EMAIL, null);
        mKoroadDriveExamUrl = preferences.getString(KEY_KOROAD_DRIVE_EXAM_URL, null);
        mEntryBoxBannerSavePath = preferences.getString(KEY_ENTRY_BOX_BANNER_SAVE_PATH, null);
        mKakaoCustomTemplateId = preferences.getLong(KEY_KAKAO_CUSTOM_TEMPLATE_ID, 0);
        mVisibleAcademySearchEntryBtn = preferences.getBoolean(KEY_VISIBLE_ACADEMYSEARCH_ENTRY_BTN, false);
        mVisibleAcademySearchInitPopup = preferences.getBoolean(KEY_VISIBLE_ACADEMYSEARCH_INIT_POPUP, false);

        String specialRegions = preferences.getString(KEY_SPECIAL_REGIONS, null);
        // A fresh map on every load replaces any map created earlier, so references obtained from
        // getSpecialRegions before a reload no longer track updates.
        mSpecialRegions = new HashMap<String, String>();
        if(specialRegions!=null)
        {
            try
            {
                // Expects an array of arrays; for example [["a","b"],["c"]] yields {a=b}, because
                // the second inner array has fewer than two elements and is skipped.
                JSONArray arrays = new JSONArray(specialRegions);
                for(int i=0; i < arrays.length(); i++)
                {
                    JSONArray array = arrays.getJSONArray(i);
                    if(array.length()> 1)
                    {
                        // A key that appears twice keeps the value from its last occurrence, since
                        // HashMap.put overwrites.
                        mSpecialRegions.put(array.getString(0),array.getString(1));
                    }
                }
            }
            catch(JSONException e)
            {
                // Entries parsed before the failing element stay in the map; the rest are dropped
                // and loading continues.
                e.printStackTrace();
            }
        }

        String mainTopBannerInfos = preferences.getString(KEY_MAIN_TOP_BANNER_INFOS, null);
        if(mainTopBannerInfos!=null)
        {
			Gson gson = new Gson();
	        // The TypeToken keeps the generic element type so Gson builds MainTopBannerItem
	        // objects rather than untyped maps.
	        mMainTopBannerInfos = gson.fromJson(mainTopBannerInfos, new TypeToken<ArrayList<WebManager.MainTopBanner.MainTopBannerItem>>(){}.getType());
        }

		mMainTopBannerRegisterDatetime = preferences.getString(KEY_MAIN_TOP_BANNER_REGISTER_DATETIME, null);

		String regionMainTopBannerInfos = preferences.getString(KEY_REGION_MAIN_TOP_BANNER_INFOS, null);
		if(regionMainTopBannerInfos!=null)
		{
			Gson gson = new Gson();
			// Same Gson decoding as the main banner list, applied to the region-specific list and
			// its own key.
			mRegionMainTopBannerInfos = gson.fromJson(regionMainTopBannerInfos, new TypeToken<ArrayList<WebManager.MainTopBanner.MainTopBannerItem>>(){}.getType());
		}
		mRegionMainTopBannerRegisterDatetime = preferences.getString(KEY_REGION_MAIN_TOP_BANNER_REGISTER_DATETIME, null);

		mMainPopupSavePath = preferences.getString(KEY_MAIN_POPUP_SAVE_PATH, null);
		mMainPopupFileSize = preferences.getInt(KEY_MAIN_POPUP_FILE_SIZE, 0);
        // Reset on each load so the main popup download is treated as not yet done in this
        // process.
        mIsInitDownloadMainPopup = false;

        // Builds the per-load unique key: 20 characters, each picked with a coin flip between a
        // lowercase letter and a digit.
        Random rnd = new Random();
        StringBuilder key = new StringBuilder();
        for (int i=0; i<20; i++) {
            if(rnd.nextBoolean()) {
                // nextInt(26) gives 0 to 25; adding 97 maps that onto 'a' to 'z', so 0 becomes 'a'
                // and 25 becomes 'z'.
                key.append((char) ((int) (rnd.nextInt(26)) + 97));
            } else {
                // Appends the int itself, which StringBuilder renders as a single digit 0 to 9.
                key.append(rnd.nextInt(10));
            }
        }
        // A result looks like "k3b07xq9..." with 20 characters; a new one is made whenever
        // loadUserInfo runs again.
        mUniqueKey = key.toString();

        mTest40EventSavePath = preferences.getString(KEY_TEST40_EVENT_SAVE_PATH, null);
        mTest40EventFileSize = preferences.getInt(KEY_TEST40_EVENT_FILE_SIZE, 0);
        mTest40EventTestResultBtnName = preferences.getString(KEY_TEST40_EVENT_TEST_RESULT_BTN_NAME, null);
        mTest40EventUseButton1TopImg = preferences.getBoolean(KEY_TEST40_EVENT_USE_BUTTON1_TOP_IMG, true);
        mTest40EventUseRemainEntryNum = preferences.getBoolean(KEY_TEST40_EVENT_USE_REMAIN_ENTRY_NUM, true);
        mTest40EventButton2PopupWebViewUrl = preferences.getString(KEY_TEST40_EVENT_BUTTON2_POPUP_WEBVIEW_URL, null);

		mReviewPointTextSize = preferences.getInt(KEY_REVIEW_POINT_TEXT_SIZE, 0);
		mReviewPointTextColor = preferences.getInt(KEY_REVIEW_POINT_TEXT_COLOR, 0);
		mNumReviewTextSize = preferences.getInt(KEY_NUM_REVIEW_TEXT_SIZE, 0);
		mNumReviewTextColor = preferences.getInt(KEY_NUM_REVIEW_TEXT_COLOR, 0);

        mLastAcademyId = preferences.getInt(KEY_LAST_ACADEMY_ID, 0);
        mLastAcademyTitle = preferences.getString(KEY_LAST_ACADEMY_TITLE, null);
        mLastAcademyType = preferences.getString(KEY_LAST_ACADEMY_TYPE, null);
        mLastAcademyIsRecommend = preferences.getBoolean(KEY_LAST_ACADEMY_IS_RECOMMEND, false);
        mLastAcademyThumbSavePath = preferences.getString(KEY_LAST_ACADEMY_THUMB_SAVE_PATH, null);
        // Cleared on load so the last academy can be shown once again in the new process.
        mLastAcademyAlreadyShow = false;

        mIsShowForStudyKing = preferences.getBoolean(KEY_IS_SHOW_FOR_STUDYKING, false);
        mStudyKingTitle = preferences.getString(KEY_STUDY_KING_TITLE, null);
		mStudyKingUrl = preferences.getString(KEY_STUDY_KING_URL, null);
	}
	
	/**
	 * Only generates an identifier while not joined; once setJoined(true) has been stored, the
	 * existing UUID is left unchanged. Each call made while not joined replaces and persists a new
	 * value.
	 */
	void setUUID() {
        if(isJoined()) return;

        mUuid = newUuid();
        SharedPreferences.Editor preferencesEditor = getSharedPreferencesEditor();
        preferencesEditor.putString(KEY_UUID, mUuid);
        preferencesEditor.apply();
    }

	/**
	 * Formats 14 of 16 random bytes as upper-case hex in groups of 8-4-4-4-8 digits, 32 characters
	 * with dashes. The generator is seeded with the current time in milliseconds, so two calls
	 * within the same millisecond give the same result.
	 */
	private static String newUuid() {
        final int size = 16;
        byte[] bytes = new byte[size];

        Random random = new Random(System.currentTimeMillis());
        random.nextBytes(bytes);

        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < size; i++) {
            // Stops after index 13, so the last two generated bytes are never used.
            if (i >= 14) {
                break;
            }

            // Dashes go before bytes 4, 6, 8 and 10, which splits the 28 hex digits into the
            // 8-4-4-4-8 groups.
            if (i == 4 || i == 6 || i == 8 || i == 10) {
                buffer.append('-');
            }

            // toHexString sign-extends a negative byte: -1 gives "ffffffff" and 10 gives "a"; the
            // padding and the two-character tail below handle both cases.
            String temp = Integer.toHexString(bytes[i]);
            // Left-pads a one-digit result with '0', so "a" becomes "0a"; the bound is recomputed
            // each pass, and strings of length 2 or more are not touched.
            for (int j = 0; j < 2 - temp.length(); j++) {
                temp = "0" + temp;
            }

            // Keeps the last two characters, so "ffffffff" becomes "ff" and "0a" stays "0a".
            buffer.append(temp.substring(temp.length() - 2));
        }

        // Upper-casing gives results like "0AFF12C3-..." regardless of how toHexString cased its
        // digits.
        return buffer.toString().toUpperCase();
    }
	
	/**
	 * UUID 반환.
	 * 
	 * @return UUID
	 */
	public String uuid() {
		return mUuid;
	}

    /**
     * Differs after every initialize, because loadUserInfo rebuilds it each time.
     */
    public String getUniqueKey() {
	    return mUniqueKey;
    }

    /**
     * Both flags are stored and also restored by loadUserInfo; null arguments fail when putBoolean
     * unboxes them.
     */
    public void setVisibleAcademySearchEntry(Boolean visibleEntry, Boolean visibleInitPopup)
    {
        mVisibleAcademySearchEntryBtn = visibleEntry;
        mVisibleAcademySearchInitPopup = visibleInitPopup;

        SharedPreferences.Editor preferencesEditor = getSharedPreferencesEditor();
        preferencesEditor.putBoolean(KEY_VISIBLE_ACADEMYSEARCH_ENTRY_BTN, mVisibleAcademySearchEntryBtn);
        preferencesEditor.putBoolean(KEY_VISIBLE_ACADEMYSEARCH_INIT_POPUP, mVisibleAcademySearchInitPopup);
        preferencesEditor.apply();
    }

	public Boolean getVisibleAcademySearchEntryBtn() {
	    return mVisibleAcademySearchEntryBtn;
    }

    public Boolean getVisibleAcademySearchInitPopup() {
        return mVisibleAcademySearchInitPopup;
    }

    /**
     * Copies the elements into the existing list rather than keeping the caller's list, so later
     * changes to that list do not affect this one. A null argument installs one default entry
     * titled "전체" with type "all"; an empty non-null list leaves this list empty until
     * getEventSorts refills it.
     */
    public void setEventSorts(ArrayList<WebManager.AccessInitItem.EventSortItem> items)
    {
        // Guards against an earlier null so clear and add always have a list to work on.
        if(mEventSorts==null) mEventSorts = new ArrayList<>();
        mEventSorts.clear();
        if(items!=null)
        {
            mEventSorts.addAll(items);
        }
        else
        {
            WebManager.AccessInitItem.EventSortItem item = new WebManager.AccessInitItem.EventSortItem();
            item.mTitle = "전체";
            item.mType = "all";
            mEventSorts.add(item);
        }
    }

    public ArrayList<WebManager.AccessInitItem.EventSortItem> getEventSorts() {
        // Turns an empty or null list into the single default entry before returning, so callers
        // always get at least one sort option.
        if(mEventSorts==null || mEventSorts.isEmpty())
        {
            setEventSorts(null);
        }
        return mEventSorts;
    }

    /**
     * Memory only; the item is kept by reference and may be null.
     */
    public void setMainFloatingButton(WebManager.AccessInitItem.FloatingButtonItem item)
    {
        mMainFloatingButton = item;
    }

    public WebManager.AccessInitItem.FloatingButtonItem getMainFloatingButton() {
        return mMainFloatingButton;
    }

    public void setAcademyFloatingButton(WebManager.AccessInitItem.FloatingButtonItem item)
    {
        mAcademyFloatingButton = item;
    }

    public WebManager.AccessInitItem.FloatingButtonItem getAcademyFloatingButton() {
        return mAcademyFloatingButton;
    }

    /**
     * Persists all five values together, but leaves the already-shown flag alone, so a newly
     * stored academy is not shown again until the next load clears that flag.
     */
    void setLastAcademy(int id, String title, String type, boolean isRecommend, String thumbSavePath)
    {
        mLastAcademyId = id;
        mLastAcademyTitle = title;
        mLastAcademyType = type;
        mLastAcademyIsRecommend = isRecommend;
        mLastAcademyThumbSavePath = thumbSavePath;

        SharedPreferences.Editor preferencesEditor = getSharedPreferencesEditor();
        preferencesEditor.putInt(KEY_LAST_ACADEMY_ID, mLastAcademyId);
        preferencesEditor.putString(KEY_LAST_ACADEMY_TITLE, mLastAcademyTitle);
        preferencesEditor.putString(KEY_LAST_ACADEMY_TYPE, mLastAcademyType);
        preferencesEditor.putBoolean(KEY_LAST_ACADEMY_IS_RECOMMEND, mLastAcademyIsRecommend);
        preferencesEditor.putString(KEY_LAST_ACADEMY_THUMB_SAVE_PATH, mLastAcademyThumbSavePath);
        preferencesEditor.apply();
    }

    public int getLastAcademyId() {
        return mLastAcademyId;
    }

    public String getLastAcademyTitle() {
        return mLastAcademyTitle;
    }

    public String getLastAcademyType() {
        return mLastAcademyType;
    }

    public Boolean getLastAcademyIsRecommend() {
        return mLastAcademyIsRecommend;
    }

    public String getLastAcademyThumbSavePath() {
        return mLastAcademyThumbSavePath;
    }

    /**
     * True only after setShowLastAcademy in this process; loadUserInfo resets it to false.
     */
    public Boolean getLastAcademyAlreadyShow() {
        return mLastAcademyAlreadyShow;
    }

    public void setShowLastAcademy() {
        mLastAcademyAlreadyShow = true;
    }

    /**
     * Persists the flag, title and URL; the flag must be non-null because putBoolean unboxes it.
     */
    public void setStudyKing(Boolean isShow, String title, String url)
    {
        mIsShowForStudyKing = isShow;
        mStudyKingTitle = title;
        mStudyKingUrl = url;

        SharedPreferences.Editor preferencesEditor = getSharedPreferencesEditor();
        preferencesEditor.putBoolean(KEY_IS_SHOW_FOR_STUDYKING, mIsShowForStudyKing);
        preferencesEditor.putString(KEY_STUDY_KING_TITLE, mStudyKingTitle);
        preferencesEditor.putString(KEY_STUDY_KING_URL, mStudyKingUrl);
        preferencesEditor.apply();
    }

    public Boolean getIsShowForStudyKing() {
	    return mIsShowForStudyKing;
    }

    public String getStudyKingTitle() {
	    return mStudyKingTitle;
    }

    public String getStudyKingUrl() {
	    return mStudyKingUrl;
    }

    /**
     * Size and colour values are stored as given with no range checks; 0 is also what loadUserInfo
     * returns when nothing was saved.
     */
    void setAcademyListConfig(int reviewPointTextSize, int reviewPointTextColor, int numReviewTextSize, int numReviewTextColor)
	{
		mReviewPointTextSize = reviewPointTextSize;
		mReviewPointTextColor = reviewPointTextColor;
		mNumReviewTextSize = numReviewTextSize;
		mNumReviewTextColor = numReviewTextColor;

		SharedPreferences.Editor preferencesEditor = getSharedPreferencesEditor();
		preferencesEditor.putInt(KEY_REVIEW_POINT_TEXT_SIZE, mReviewPointTextSize);
		preferencesEditor.putInt(KEY_REVIEW_POINT_TEXT_COLOR, mReviewPointTextColor);
		preferencesEditor.putInt(KEY_NUM_REVIEW_TEXT_SIZE, mNumReviewTextSize);
		preferencesEditor.putInt(KEY_NUM_REVIEW_TEXT_COLOR, mNumReviewTextColor);
		preferencesEditor.apply();
	}

	public int getReviewPointTextSize() {
		return mReviewPointTextSize;
	}

	public int getReviewPointTextColor() {
		return mReviewPointTextColor;
	}

	public int getNumReviewTextSize() {
		return mNumReviewTextSize;
	}

	public int getNumReviewTextColor() {
		return mNumReviewTextColor;
	}

	/**
	 * Memory only; the counter returns to 0 when the process restarts.
	 */
	void setMainTopBannerCountId(int countId)
    {
        mMainTopBannerCountId = countId;
    }

    public int getMainTopBannerCountId() {
	    return mMainTopBannerCountId;
    }

    /**
     * One-way within a process: there is no reset except the one done by loadUserInfo.
     */
    void setIsInitDownloadMainPopup()
    {
        mIsInitDownloadMainPopup = true;
    }

    public boolean isInitDownloadMainPopup() {
	    return mIsInitDownloadMainPopup;
    }

    /**
     * The path and size are stored together so both come back from the same save after a reload.
     */
    void setMainPopup(String savePath, int fileSize)
	{
		mMainPopupSavePath = savePath;
		mMainPopupFileSize = fileSize;

		SharedPreferences.Editor preferencesEditor = getSharedPreferencesEditor();
		preferencesEditor.putString(KEY_MAIN_POPUP_SAVE_PATH, mMainPopupSavePath);
		preferencesEditor.putInt(KEY_MAIN_POPUP_FILE_SIZE, mMainPopupFileSize);
		preferencesEditor.apply();
	}

	public String getMainPopupSavePath() {
		return mMainPopupSavePath;
	}

	public int getMainPopupFileSize() {
		return mMainPopupFileSize;
	}

    /**
     * Stores all six values in one editor; the two Boolean flags must be non-null because
     * putBoolean unboxes them.
     */
    void setTest40Event(String savePath, int fileSize, String testResultBtnName, Boolean button1TopImgUse, Boolean remainEntryNumUse, String button2PopupWebViewUrl)
    {
        mTest40EventSavePath = savePath;
        mTest40EventFileSize = fileSize;
        mTest40EventTestResultBtnName = testResultBtnName;
        mTest40EventUseButton1TopImg = button1TopImgUse;
        mTest40EventUseRemainEntryNum = remainEntryNumUse;
        mTest40EventButton2PopupWebViewUrl = button2PopupWebViewUrl;

        SharedPreferences.Editor preferencesEditor = getSharedPreferencesEditor();
        preferencesEditor.putString(KEY_TEST40_EVENT_SAVE_PATH, mTest40EventSavePath);
        preferencesEditor.putInt(KEY_TEST40_EVENT_FILE_SIZE, mTest40EventFileSize);
        preferencesEditor.putString(KEY_TEST40_EVENT_TEST_RESULT_BTN_NAME, mTest40EventTestResultBtnName);
        preferencesEditor.putBoolean(KEY_TEST40_EVENT_USE_BUTTON1_TOP_IMG, mTest40EventUseButton1TopImg);
        preferencesEditor.putBoolean(KEY_TEST40_EVENT_USE_REMAIN_ENTRY_NUM, mTest40EventUseRemainEntryNum);
        preferencesEditor.putString(KEY_TEST40_EVENT_BUTTON2_POPUP_WEBVIEW_URL, mTest40EventButton2PopupWebViewUrl);
        preferencesEditor.apply();
    }

    public String getTest40EventSavePath() {
	    return mTest40EventSavePath;
    }

    public int getTest40EventFileSize() {
	    return mTest40EventFileSize;
    }

    public String getTest40EventTestResultBtnName() {
	    return mTest40EventTestResultBtnName;
    }

    public Boolean getTest40EventUseButton1TopImg() {
	    return mTest40EventUseButton1TopImg;
    }

    public Boolean getTest40EventUseRemainEntryNum() {
        return mTest40EventUseRemainEntryNum;
    }

    public String getTest40EventButton2PopupWebViewUrl() {
	    return mTest40EventButton2PopupWebViewUrl;
    }

	/**
	 * Keeps the caller's list by reference in memory, but writes a Gson JSON snapshot; later
	 * changes to that list show up in the getter yet reach storage only on the next call here.
	 */
	void setMainTopBanner(String date, ArrayList<WebManager.MainTopBanner.MainTopBannerItem> infos)
    {
        mMainTopBannerInfos = infos;
        mMainTopBannerRegisterDatetime = date;

		SharedPreferences.Editor preferencesEditor = getSharedPreferencesEditor();
        Gson gson = new Gson();
        preferencesEditor.putString(KEY_MAIN_TOP_BANNER_INFOS, gson.toJson(mMainTopBannerInfos));
        preferencesEditor.putString(KEY_MAIN_TOP_BANNER_REGISTER_DATETIME, mMainTopBannerRegisterDatetime);
        preferencesEditor.apply();
    }

    /**
     * Returns the live list, which loadUserInfo replaces with a newly decoded list on each load.
     */
    public ArrayList<WebManager.MainTopBanner.MainTopBannerItem> getMainTopBannerInfos() {
	    return mMainTopBannerInfos;
    }

    public String getMainTopRegisterDatetime() {
	    return mMainTopBannerRegisterDatetime;
    }

    /**
     * Same store-by-reference and JSON-snapshot handling as setMainTopBanner, for the region list
     * and its own keys.
     */
    void setRegionMainTopBanner(String date, ArrayList<WebManager.MainTopBanner.MainTopBannerItem> infos)
	{
        mRegionMainTopBannerInfos = infos;
        mRegionMainTopBannerRegisterDatetime = date;

		SharedPreferences.Editor preferencesEditor = getSharedPreferencesEditor();
		Gson gson = new Gson();
		preferencesEditor.putString(KEY_REGION_MAIN_TOP_BANNER_INFOS, gson.toJson(mRegionMainTopBannerInfos));
		preferencesEditor.putString(KEY_REGION_MAIN_TOP_BANNER_REGISTER_DATETIME, mRegionMainTopBannerRegisterDatetime);
		preferencesEditor.apply();
	}

	public ArrayList<WebManager.MainTopBanner.MainTopBannerItem> getRegionMainTopBannerInfos() {
		return mRegionMainTopBannerInfos;
	}

	public String getRegionMainTopRegisterDatetime() {
		return mRegionMainTopBannerRegisterDatetime;
	}

    /**
     * Stored as a long; 0 is returned when nothing has been saved.
     */
    void setKakaoCustomTemplateId(long kakaoCustomTemplateId)
    {
        mKakaoCustomTemplateId = kakaoCustomTemplateId;

        SharedPreferences.Editor preferencesEditor = getSharedPreferencesEditor();
        preferencesEditor.putLong(KEY_KAKAO_CUSTOM_TEMPLATE_ID, mKakaoCustomTemplateId);
        preferencesEditor.apply();
    }

    long getKakaoCustomTemplateId() {
	    return mKakaoCustomTemplateId;
    }

    /**
     * Memory only; replaced by reference, not copied.
     */
    void setAlarmTopBanners(ArrayList<WebManager.AccessInitItem.AlarmTopBannerItem> alarmTopBanners)
    {
        mAlarmTopBanners = alarmTopBanners;
    }

    public ArrayList<WebManager.AccessInitItem.AlarmTopBannerItem> getAlarmTopBanners() {
        return mAlarmTopBanners;
    }

	/**
	 * None of these eight values are persisted; after a restart the getters return 0, false and
	 * "#ffffff" until this is called again.
	 */
	void setAlarmTopBannerInfo(double bannerWidth, double bannerHeight, int autoInterval, boolean showRolling, String onBorderColorHex, String onBackgroundColorHex, String offBorderColorHex, String offBackgroundColorHex)
    {
        mAlarmTopBannerWidth = bannerWidth;
        mAlarmTopBannerHeight = bannerHeight;
        mAlarmTopBannerAutoInterval = autoInterval;
        mAlarmShowRolling = showRolling;
        mAlarmRollingOnBorderColor = onBorderColorHex;
		mAlarmRollingOnBackgroundColor = onBackgroundColorHex;
		mAlarmRollingOffBorderColor = offBorderColorHex;
		mAlarmRollingOffBackgroundColor = offBackgroundColorHex;
    }

    public double getAlarmTopBannerWidth() {
        return mAlarmTopBannerWidth;
    }

    public double getAlarmTopBannerHeight() {
	    return mAlarmTopBannerHeight;
    }

    public int getAlarmTopBannerAutoInterval() {
        return mAlarmTopBannerAutoInterval;
    }

    public boolean getAlarmShowRolling() { return mAlarmShowRolling; }

    public String getAlarmRollingOnBorderColor() { return mAlarmRollingOnBorderColor; }

    public String getAlarmRollingOnBackgroundColor() { return mAlarmRollingOnBackgroundColor;}
    public String getAlarmRollingOffBorderColor() { return mAlarmRollingOffBorderColor; }

    public String getAlarmRollingOffBackgroundColor() { return mAlarmRollingOffBackgroundColor;}

    /**
     * Persists only the path string; the file itself is not managed here.
     */
    void setEntryBoxBannerSavePath(String path)
    {
        mEntryBoxBannerSavePath = path;

        SharedPreferences.Editor preferencesEditor = getSharedPreferencesEditor();
        preferencesEditor.putString(KEY_ENTRY_BOX_BANNER_SAVE_PATH, mEntryBoxBannerSavePath);
        preferencesEditor.apply();
    }

    public String getEntryBoxBannerSavePath() {
	    return mEntryBoxBannerSavePath;
    }

    void setIxnevioEmail(String ixnevioEmail)
    {
        mIxnevioEmail = ixnevioEmail;

        SharedPreferences.Editor preferencesEditor = getSharedPreferencesEditor();
        preferencesEditor.putString(KEY_IXNEVIO_EMAIL, mIxnevioEmail);
        preferencesEditor.apply();
    }

    public String getIxnevioEmail() {
	    return mIxnevioEmail;
    }

    void setKoroadDriveExamUrl(String koroadDriveExamUrl)
    {
        mKoroadDriveExamUrl = koroadDriveExamUrl;

        SharedPreferences.Editor preferencesEditor = getSharedPreferencesEditor();
        preferencesEditor.putString(KEY_KOROAD_DRIVE_EXAM_URL, mKoroadDriveExamUrl);
        preferencesEditor.apply();
    }

    public String getKoroadDriveExamUrl() {
	    return mKoroadDriveExamUrl;
    }

    /**
     * Memory only; kept by reference and returned as is, including null.
     */
    void setPromotions(ArrayList<WebManager.AccessInitItem.PromotionItem> promotions)
    {
        mPromotions = promotions;
    }

    public ArrayList<WebManager.AccessInitItem.PromotionItem> getPromotions() {
	    return mPromotions;
    }

    /**
     * The in-memory doubles keep full precision until the next load, but storage narrows them to
     * float (about seven significant digits), so a longitude of 127.0276368 comes back as roughly
     * 127.02764 after a restart.
     */
    void setLastLocation(String name, double latitude, double longitude)
    {
        mLastLocation = name;
        mLastLatitude = latitude;
        mLastLongitude = longitude;

        SharedPreferences.Editor preferencesEditor = getSharedPreferencesEditor();
        preferencesEditor.putString(KEY_LAST_LOCATION, mLastLocation);
        preferencesEditor.putFloat(KEY_LAST_LATITUDE, (float) mLastLatitude);
        preferencesEditor.putFloat(KEY_LAST_LONGITUDE, (float) mLastLongitude);
        preferencesEditor.apply();
    }

    public String getLastLocation() {
	    return mLastLocation;
    }

    double getLastLatitude() {
	    return mLastLatitude;
    }

    double getLastLongitude() {
	    return mLastLongitude;
    }

    /**
     * Persisted as an int; 0 means nothing has been stored.
     */
    void setLastLicenseId(int lastId)
    {
        mLastLicenseId = lastId;

        SharedPreferences.Editor preferencesEditor = getSharedPreferencesEditor();
        preferencesEditor.putInt(KEY_LAST_LICENSE_ID, mLastLicenseId);
        preferencesEditor.apply();
    }

    int getLastLicenseId() {
	    return mLastLicenseId;
    }

	/**
	 * Removes the key instead of storing null, so the next load also gives null through the
	 * getString default.
	 */
	void deleteCurrentFileVersion()
	{
		mCurrentFileVersion = null;

		SharedPreferences.Editor preferencesEditor = getSharedPreferencesEditor();
		preferencesEditor.remove(KEY_CURRENT_FILE_VERSION);
		preferencesEditor.apply();
	}

    String getCurrentFileVersion() {
        return mCurrentFileVersion;
    }

    /**
     * One-way: the guide flag is only ever set to true here.
     */
    void setSeeInitTest40Guide()
    {
        mIsInitTest40Guide = true;

        SharedPreferences.Editor preferencesEditor = getSharedPreferencesEditor();
        preferencesEditor.putBoolean(KEY_IS_INIT_TEST40_GUIDE, mIsInitTest40Guide);
        preferencesEditor.apply();
    }

    Boolean isInitTest40Guide() {
	    return mIsInitTest40Guide;
    }

    /**
     * Stores the index as given; 0 is the default after a fresh install.
     */
    void setCurrentQuickTest(int index)
    {
        mCurrentQuickTest = index;

        SharedPreferences.Editor preferencesEditor = getSharedPreferencesEditor();
        preferencesEditor.putInt(KEY_CURRENT_QUICK_TEST, mCurrentQuickTest);
        preferencesEditor.apply();
    }

    int getCurrentQuickTest() {
	    return mCurrentQuickTest;
    }

    /**
     * Saves the raw string before parsing it, so a malformed string is still stored and will be
     * parsed, and fail the same way, on every later load.
     */
    void setSpecialRegions(String specialRegions )
    {
        SharedPreferences.Editor preferencesEditor = getSharedPreferencesEditor();
        preferencesEditor.putString(KEY_SPECIAL_REGIONS, specialRegions);
        preferencesEditor.apply();

        // Clears the map created by loadUserInfo in place, so references returned earlier by
        // getSpecialRegions see the new contents; this needs initialize to have run.
        mSpecialRegions.clear();
        if(specialRegions!=null)
        {
            try
            {
                JSONArray arrays = new JSONArray(specialRegions);
                for(int i=0; i < arrays.length(); i++)
                {
                    JSONArray array = arrays.getJSONArray(i);
                    if(array.length()> 1)
                    {
                        mSpecialRegions.put(array.getString(0),array.getString(1));
                    }
                }
            }
            catch(JSONException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the live map, so changes made by callers affect this object's state but are not
     * written to storage.
     */
    HashMap<String,String> getSpecialRegions() {
	    return mSpecialRegions;
    }

    /**
     * Persisted; the argument must be non-null because putBoolean unboxes it.
     */
    void setPushEnabled(Boolean enabled) {
        mPush = enabled;

        SharedPreferences.Editor preferencesEditor = getSharedPreferencesEditor();
        preferencesEditor.putBoolean(KEY_PUSH, mPush);
        preferencesEditor.apply();
    }

    Boolean isPushEnabled() {
	    return mPush;
    }

    void setMarketingEnabled(Boolean enabled) {
        mMarketing = enabled;

        SharedPreferences.Editor preferencesEditor = getSharedPreferencesEditor();
        preferencesEditor.putBoolean(KEY_MARKETING, mMarketing);
        preferencesEditor.apply();
    }

    Boolean isMarketingEnabled() {
        return mMarketing;
    }

    /**
     * One-way: sets the flag to true and stores it; nothing shown here resets it.
     */
    void setIsPushInit() {
        mIsPushInit = true;

        SharedPreferences.Editor preferencesEditor = getSharedPreferencesEditor();
        preferencesEditor.putBoolean(KEY_IS_PUSH_INIT, mIsPushInit);
        preferencesEditor.apply();
    }

    Boolean isPushInit() {
	    return mIsPushInit;
    }

    /**
     * One-way flag, stored so the popup state survives restarts.
     */
    void setIsLicensePopupOpen() {
        mIsLicensePopupOpen = true;

        SharedPreferences.Editor preferencesEditor = getSharedPreferencesEditor();
        preferencesEditor.putBoolean(KEY_IS_LICENSE_POPUP_OPEN, mIsLicensePopupOpen);
        preferencesEditor.apply();
    }

    Boolean isLicensePopupOpen() {
	    return mIsLicensePopupOpen;
    }

    /**
     * One-way flag, stored so the download popup state survives restarts.
     */
    void setIsFileDownloadPopupOpen() {
        mIsFileDownloadPopupOpen = true;

        SharedPreferences.Editor preferencesEditor = getSharedPreferencesEditor();
        preferencesEditor.putBoolean(KEY_IS_FILE_DOWNLOAD_POPUP_OPEN, mIsFileDownloadPopupOpen);
        preferencesEditor.apply();
    }

    Boolean isFileDownloadopupOpen() {
        return mIsFileDownloadPopupOpen;
    }

    /**
     * Persisted; while true, setUUID leaves the stored UUID unchanged.
     */
    void setJoined(boolean join) {
    	mJoined = join;
    	
    	SharedPreferences.Editor preferencesEditor = getSharedPreferencesEditor();
        preferencesEditor.putBoolean(KEY_IS_JOINED, mJoined);
        preferencesEditor.apply();
    }

    boolean isJoined() {
        return mJoined;
    }

	/**
	 * One-way: approval can only be set to true and stored here.
	 */
	void setApproveLocation() {
    	mApproveLocation = true;
    	
    	SharedPreferences.Editor preferencesEditor = getSharedPreferencesEditor();
        preferencesEditor.putBoolean(KEY_APPROVE_LOCATION, mApproveLocation);
        preferencesEditor.apply();
    }

	boolean isApproveLocation() {
        return mApproveLocation;
    }

    /**
     * One-way: marketing approval is only ever set to true here.
     */
    void setApproveMarketing() {
        mApproveMarketing = true;

        SharedPreferences.Editor preferencesEditor = getSharedPreferencesEditor();
        preferencesEditor.putBoolean(KEY_APPROVE_MARKETING, mApproveMarketing);
        preferencesEditor.apply();
    }

    boolean isApproveMarketing() {
        return mApproveMarketing;
    }

    /**
     * Passing null to putString removes the key, so the next load also returns null.
     */
    void removeRegisterId() {
		mRegisterId = null;
		
		SharedPreferences.Editor preferencesEditor = getSharedPreferencesEditor();
        preferencesEditor.putString(KEY_REGISTER_ID, mRegisterId);
        preferencesEditor.apply();
	}
                
	String getRegisterId() {
		return mRegisterId;
	}
	
	/**
	 * Stored as given, including null, which removes the key.
	 */
	void setToken(String token) {
        mToken = token;

        SharedPreferences.Editor preferences = getSharedPreferencesEditor();
		preferences.putString(KEY_TOKEN, mToken);
		preferences.apply();
	}
	
	String getToken() {
		return mToken;
	}

	/**
	 * Persisted as given; unlike setNumAlarm, no lower bound is applied.
	 */
	void setPushBadge(int badge) {
		mPushBadge = badge;
		
		SharedPreferences.Editor preferencesEditor = getSharedPreferencesEditor();
        preferencesEditor.putInt(KEY_PUSH_BADGE, mPushBadge);
        preferencesEditor.apply();
	}

	int getPushBadge() {
		return mPushBadge;
	}

	int getNumAlarm() {
		return mNumAlarm;
	}

	/**
	 * Negative counts are clamped: -3 becomes 0 and 5 stays 5.
	 */
	void setNumAlarm(int numAlarm)
	{
		mNumAlarm = Math.max(numAlarm, 0);
	}

    /**
     * Fills in the default "recommend" sort when the holder or its item list is null or empty, so
     * callers get at least one sort item.
     */
    WebManager.AcademySearchSort getAcademySorts() {
        if(mAcademySorts==null || mAcademySorts.mSortItems ==null || mAcademySorts.mSortItems.isEmpty())
        {
            setAcademySorts(null);
        }
		return mAcademySorts;
	}

	/**
	 * The current mSortItems list is cleared and refilled with add/addAll. A null or empty argument
	 * adds the default "recommend" entry instead.
	 */
	void setAcademySorts(WebManager.AcademySearchSort academySorts) {
        // Reuses the existing holder, so a reference obtained earlier from getAcademySorts sees
        // the new items.
        if(mAcademySorts ==null) mAcademySorts = new WebManager.AcademySearchSort();
        mAcademySorts.mSortItems.clear();

        if(academySorts ==null || academySorts.mSortItems ==null || academySorts.mSortItems.isEmpty())
        {
            // Default entry built with id 0, key "recommend", label "추천순" and an empty fourth
            // argument.
            WebManager.AcademySearchSort.SortItem item = new WebManager.AcademySearchSort.SortItem(0
                    ,"recommend","추천순","");
            mAcademySorts.mSortItems.add(item);
        }
        else
        {
            mAcademySorts.mSortItems.addAll(academySorts.mSortItems);
        }
	}
    
    /**
     * Returns the MD5 digest of the UTF-8 bytes as 32 upper-case hex characters; if the MD5
     * algorithm is unavailable, the input comes back unchanged.
     */
    private static String toMD5String(String input) {
       	byte[] input_bytes = input.getBytes(StandardCharsets.UTF_8);
       	
    	try {
    	    MessageDigest md = MessageDigest.getInstance("MD5");
    	    md.update(input_bytes);
    	    byte[] digest = md.digest();
        
    		// With a byte argument, %02X prints the unsigned value, so -16 becomes "F0" and 5
    		// becomes "05", two characters per byte.
    		return String.format("%02X%02X%02X%02X%02X%02X%02X%02X%02X%02X%02X%02X%02X%02X%02X%02X", digest[0], digest[1], digest[2], digest[3],
        			digest[4], digest[5], digest[6], digest[7],
        			digest[8], digest[9], digest[10], digest[11],
        			digest[12], digest[13], digest[14], digest[15]);
       		} catch (NoSuchAlgorithmException e) {
    		e.printStackTrace();
    	}
   
    	return input;
    }
    
    /**
     * Set only by initialize; every preferences access goes through it.
     */
    private Context mContext;
    
    /**
     * Must run before any call that touches preferences. Calling it again reloads every persisted
     * field, replaces in-memory lists and the random key, and resets the per-process flags.
     */
    void initialize( Context context ) {
		mIsInitLoad = true;

        mContext = context;
        loadUserInfo();
	}

	/**
	 * True once initialize has been entered; it does not show that loading finished without an
	 * exception.
	 */
	Boolean isInitLoad() {
		return mIsInitLoad;
	}
}
