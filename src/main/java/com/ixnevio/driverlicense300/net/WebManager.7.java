package com.ixnevio.driverlicense300.net;

import android.os.Bundle;
import com.ixnevio.driverlicense300.util.Crypto;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebManager {

    /**
     * Version and language info. Each field stays null, not empty, when its key is absent or JSON
     * null, so callers must null-check each one.
     */
    public static class DownloadFileItem {
        public HashMap<String, String> mVersionCurrent = null;
        public HashMap<String, String> mVersionNew = null;
        public HashMap<String, String> mVersionPrev = null;
        public ArrayList<HashMap<String, String>> mLanguages = null;

        /**
         * An absent or JSON-null version key leaves the matching map null; a present but
         * non-object value throws JSONException.
         */
        static DownloadFileItem fromJSONObject(JSONObject jsonObject) throws JSONException {
            DownloadFileItem downloadFileItem = new DownloadFileItem();
            if (!jsonObject.isNull("current_version")) {
                downloadFileItem.mVersionCurrent = new HashMap<>();
                JSONObject currentObject = jsonObject.getJSONObject("current_version");
                // An empty object has length 0, so names(), which returns null for an empty
                // object, is never dereferenced. Every value is stored in its string form.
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
            // Each language entry becomes its own flat string map, and the list keeps server
            // order.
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

    public static class ReviewBlock {
        public String mMessage;
        public ReviewList.ReviewItem mReviewItem = new ReviewList.ReviewItem();

        static ReviewBlock fromJSONObject(JSONObject jsonObject) throws JSONException {
            ReviewBlock reviewBlock = new ReviewBlock();
            // A null object yields null. Otherwise a block is returned even when every key is
            // missing.
            if (jsonObject != null) {
                reviewBlock.mMessage = WebManager.getString(jsonObject, "message", null);
                // Without a "review" entry, mReviewItem keeps its default instance instead of
                // becoming null.
                if (!jsonObject.isNull("review")) {
                    reviewBlock.mReviewItem = ReviewList.ReviewItem.fromJSONObject(jsonObject.getJSONObject("review"));
                }
                return reviewBlock;
            }
            return null;
        }
    }


    public static class AdList {
        public AdFile mAdFile = new AdFile();
        public ArrayList<BannerList> mAllBanners = new ArrayList<>();

        static AdList fromJSONObject(JSONObject jsonObject) throws JSONException {
            AdList adList = new AdList();
            // Without "ad_file", mAdFile keeps its default instance, with a null path and size 0.
            if (!jsonObject.isNull("ad_file")) {
                adList.mAdFile = AdFile.fromJSONObject(jsonObject.getJSONObject("ad_file"));
            }
            // The banner list is always non-null, and it is empty when "all_banners" is absent or
            // JSON null.
            adList.mAllBanners = new ArrayList<>();
            if (!jsonObject.isNull("all_banners")) {
                JSONArray bannerArray = jsonObject.getJSONArray("all_banners");
                for (int i = 0; i < bannerArray.length(); i++) {
                    adList.mAllBanners.add(BannerList.fromJSONObject(bannerArray.getJSONObject(i)));
                }
            }
            return adList;
        }

        public static class AdFile {
            public int mFileSize = 0;
            public String mSavePath = null;

            static AdFile fromJSONObject(JSONObject jsonObject) throws JSONException {
                AdFile adFile = new AdFile();
                // A missing path stays null, and a missing size becomes 0.
                adFile.mSavePath = WebManager.getString(jsonObject, "save_path", null);
                adFile.mFileSize = WebManager.getInt(jsonObject, "file_size", 0);
                return adFile;
            }
        }
    }

    /**
     * Holds two parallel banner sets, a plain one and a region-based one. Each set has its own
     * path, size, item list and register time.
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
            MainTopBanner mainTopBanner = new MainTopBanner();
            mainTopBanner.mSavePath = jsonObject.isNull("save_path") ? null : jsonObject.getString("save_path");
            mainTopBanner.mFileSize = jsonObject.isNull("file_size") ? 0 : jsonObject.getInt("file_size");

            // mInfos stays null, not empty, when "infos" is absent. Callers can tell a missing key
            // from an empty array this way.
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

            // The region set follows the same rules as the plain set; mRegionInfos likewise stays
            // null when "region_infos" is absent.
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
                MainTopBannerItem mainTopBannerItem = new MainTopBannerItem();
                mainTopBannerItem.mId = jsonObject.isNull("id") ? 0 : jsonObject.getInt("id");
                mainTopBannerItem.mType = jsonObject.isNull("type") ? null : jsonObject.getString("type");
                mainTopBannerItem.mRandomRate = jsonObject.isNull("random_rate") ? 0 : jsonObject.getInt("random_rate");
                mainTopBannerItem.mContainFileName = jsonObject.isNull("contain_file_name") ? null : jsonObject.getString("contain_file_name");
                // Only the url is run through decryption before it is stored; every other field is
                // kept as received.
                mainTopBannerItem.mUrl = jsonObject.isNull("url") ? null : Crypto.decryptAES128(jsonObject.getString("url"));
                // A missing duration defaults to 1, not 0 like the other numeric fields, so an
                // absent key never yields 0.
                mainTopBannerItem.mDuration = jsonObject.isNull("duration") ? 1 : jsonObject.getInt("duration");
                mainTopBannerItem.mWidth = jsonObject.isNull("width") ? 0 : jsonObject.getInt("width");
                mainTopBannerItem.mHeight = jsonObject.isNull("height") ? 0 : jsonObject.getInt("height");
                mainTopBannerItem.mAcademyId = jsonObject.isNull("academy_id") ? 0 : jsonObject.getInt("academy_id");
                mainTopBannerItem.mFileName = jsonObject.isNull("file_name") ? null : jsonObject.getString("file_name");
                // Missing dates become the string "null", unlike the other text fields of this
                // item, which become Java null.
                mainTopBannerItem.mStartDatetime = jsonObject.isNull("start_datetime") ? "null" : jsonObject.getString("start_datetime");
                mainTopBannerItem.mEndDatetime = jsonObject.isNull("end_datetime") ? "null" : jsonObject.getString("end_datetime");

                // is_region must be an int; only the value 1 counts as true, so 0, 2 or -1 all
                // give false.
                mainTopBannerItem.mIsRegion = jsonObject.isNull("is_region") ? false : (jsonObject.getInt("is_region") == 1);
                mainTopBannerItem.mAlarmId = jsonObject.isNull("alarm_id") ? 0 : jsonObject.getInt("alarm_id");
                mainTopBannerItem.mEntryId = jsonObject.isNull("entry_id") ? 0 : jsonObject.getInt("entry_id");
                mainTopBannerItem.mBannerConfigId = jsonObject.isNull("banner_config_id") ? 0 : jsonObject.getInt("banner_config_id");

                return mainTopBannerItem;
            }
        }
    }

    public static class ExamGuide {
        public List<Item> mExamGuides = new ArrayList();

        /**
         * A null array yields null. An element that is not an object throws JSONException and
         * discards the whole guide.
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

    public static class BoardList {
        public ArrayList<BoardItem> mBoards = new ArrayList<>();

        /**
         * The array must be non-null, because it is dereferenced without a check.
         */
        public static BoardList fromJSONArray(JSONArray jsonArray) throws JSONException {
            BoardList boardList = new BoardList();
            for (int i = 0; i < jsonArray.length(); i++) {
                boardList.mBoards.add(BoardItem.fromJSONObject(jsonArray.getJSONObject(i)));
            }
            return boardList;
        }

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
                // Absent keys fall back to the defaults passed here: 0, null or false.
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

    public static class EventTotal {
        public EventItemList mEvents;
        public int mNumIng;
        public int mNumTotal;

        private static EventTotal fromJSONObject(JSONObject jsonObject) throws JSONException {
            EventTotal eventTotal = new EventTotal();
            // mEvents is null when "list" is absent or JSON null; both counts default to 0.
            eventTotal.mEvents = jsonObject.isNull("list") ? null : EventItemList.fromJSONArray(jsonObject.getJSONArray("list"));
            eventTotal.mNumTotal = getInt(jsonObject, "num_total", 0);
            eventTotal.mNumIng = getInt(jsonObject, "num_ing", 0);
            return eventTotal;
        }
    }

    public static class Alarm {
        /**
         * The parser never fills mAddData; it starts as an empty Bundle.
         */
        public Bundle mAddData = new Bundle();

        public List<AlarmItem> mItems = new ArrayList();

        /**
         * A null array yields null, not an empty Alarm.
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

            static AlarmItem fromJSONObject(JSONObject jsonObject) throws JSONException {
                AlarmItem newItem = new AlarmItem();
                newItem.mId = jsonObject.isNull("id") ? 0 : jsonObject.getInt("id");
                // Missing or JSON-null text fields fall back to the four-letter string "null", not
                // to Java null. Callers have to compare with "null" to detect an absent value.
                newItem.mTitle = jsonObject.isNull("title") ? "null" : jsonObject.getString("title");
                newItem.mSubContent = jsonObject.isNull("sub_content") ? "null" : jsonObject.getString("sub_content");
                newItem.mSavePath = jsonObject.isNull("save_path") ? "null" : jsonObject.getString("save_path");
                newItem.mDate = jsonObject.isNull("date") ? "null" : jsonObject.getString("date");
                newItem.mIsRead = !jsonObject.isNull("is_read") && jsonObject.getInt("is_read") == 1;
                newItem.mHasContent = !jsonObject.isNull("has_content") && jsonObject.getInt("has_content") == 1;
                // is_end is read as a JSON boolean, while is_read and has_content are read as ints
                // where only 1 counts as true. An int 1 sent for is_end makes getBoolean throw
                // JSONException, which ends parsing of the whole alarm list.
                newItem.mIsEnd = !jsonObject.isNull("is_end") && jsonObject.getBoolean("is_end");
                newItem.mEndText = jsonObject.isNull("end_text") ? "null" : jsonObject.getString("end_text");
                // Derived flag: true when the alarm is already read, or when it has content and
                // has not ended. For example, is_read 0, has_content 1, is_end false gives true;
                // is_read 0, has_content 1, is_end true gives false; is_read 1 gives true whatever
                // the rest.
                newItem.mSendIsRead = newItem.mIsRead || (newItem.mHasContent && !newItem.mIsEnd);
                newItem.mAlarmMemberId = jsonObject.isNull("alarm_member_id") ? 0 : jsonObject.getInt("alarm_member_id");
                newItem.mUrl = jsonObject.isNull("url") ? "null" : jsonObject.getString("url");
                newItem.mType = jsonObject.isNull("type") ? "null" : jsonObject.getString("type");
                newItem.mButtonText = jsonObject.isNull("button_text") ? "null" : jsonObject.getString("button_text");
                newItem.mButtonIconSavePath = jsonObject.isNull("button_icon_save_path") ? "null" : jsonObject.getString("button_icon_save_path");
                newItem.mSubContentImageWidth = jsonObject.isNull("width") ? 0 : jsonObject.getDouble("width");
                newItem.mSubContentImageHeight = jsonObject.isNull("height") ? 0 : jsonObject.getDouble("height");
                newItem.mEntryId = jsonObject.isNull("entry_id") ? 0 : jsonObject.getInt("entry_id");
                // A missing title defaults to "이벤트" instead of null or "null".
                newItem.mPopWebviewTitle = getString(jsonObject, "pop_webview_title", "이벤트");
                return newItem;
            }
        }
    }
    public static class PartnerAdList {

        public List<PartnerAd> mItems = new ArrayList();

        /**
         * A null array yields null. An empty array yields a list with no items.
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
                // Missing values become the string "null", the same as in AlarmItem.
                newPartnerAd.mSavePath = jsonObject.isNull("save_path") ? "null" : jsonObject.getString("save_path");
                newPartnerAd.mUrl = jsonObject.isNull("url") ? "null" : jsonObject.getString("url");
                return newPartnerAd;
            }
        }

    }
    public static class Test40MainInfo {
        public static class Item {
            public String mPopupUrl;
            public int mRemainEntryNum;

            static Item fromJSONObject(JSONObject jsonObject) throws JSONException {
                Item newItem = new Item();
                // A missing popup url stays null, and a missing entry count becomes 0.
                newItem.mPopupUrl = jsonObject.isNull("popup_url") ? null : jsonObject.getString("popup_url");
                newItem.mRemainEntryNum = jsonObject.isNull("remain_entry_num") ? 0 : jsonObject.getInt("remain_entry_num");
                return newItem;
            }
        }

    }
    public static class QuestionFavoriteList {
        public List<QuestionFavoriteItem> mItems = new ArrayList();

        /**
         * A null array yields null, not an empty list.
         */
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

            static QuestionFavoriteItem fromJSONObject(JSONObject jsonObject) throws JSONException {
                QuestionFavoriteItem newItem = new QuestionFavoriteItem();
                // Both keys are required: a missing or non-numeric value throws JSONException and
                // aborts the entire favorite list.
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
    public static class AcademyMap {
        public AcademyMapLocation mLocation;
        public AcademyMapItem mRecommendAcademy1;
        public AcademyMapItem mRecommendAcademy2;
        public AcademyMapItem mSelectAcademy;
        public String mType;

        static AcademyMap fromJSONObject(JSONObject jsonObject) throws JSONException {
            AcademyMap newMap = new AcademyMap();
            // Returns null when "type" is absent or JSON null. The type picks which fields get
            // filled and the rest stay null; an unrecognised type returns a map with only mType
            // set.
            if (!jsonObject.isNull("type")) {
                newMap.mType = getString(jsonObject, "type", null);
                if (newMap.mType.equals("recommendAcademy")) {
                    // Either recommended academy may be missing on its own, which leaves only that
                    // field null.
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
                    // For "location" the coordinates are read from this top-level object itself,
                    // not from a nested one.
                    newMap.mLocation = AcademyMapLocation.fromJSONObject(jsonObject);
                }
                return newMap;
            }
            return null;
        }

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
                // Absent keys fall back to 0, 0.0, null or false. Prices and point are kept as
                // strings exactly as sent.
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

        public static class AcademyMapLocation {
            public String mAddress;
            public double mLatitude;
            public double mLongitude;

            AcademyMapLocation() {
            }

            static AcademyMapLocation fromJSONObject(JSONObject jsonObject) throws JSONException {
                AcademyMapLocation newLocation = new AcademyMapLocation();
                // A missing coordinate becomes 0.0, which cannot be told apart from a real zero.
                newLocation.mLatitude = getDouble(jsonObject, "latitude", 0.0d);
                newLocation.mLongitude = getDouble(jsonObject, "longitude", 0.0d);
                newLocation.mAddress = getString(jsonObject, "address", null);
                return newLocation;
            }
        }

    }
    public static class TodayStudy {
        public String mTitle;
        public ArrayList<TodayWordItem> mWords;

        static TodayStudy fromJSONObject(JSONObject obj) throws JSONException {
            TodayStudy newTodayStudy = new TodayStudy();
            newTodayStudy.mTitle = obj.isNull("title") ? "null" : obj.getString("title");
            // mWords is always non-null, and it is empty when "words" is absent. A missing title
            // falls back to the string "null".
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

            static TodayWordItem fromJSONObject(JSONObject jsonObject) throws JSONException {
                TodayWordItem item = new TodayWordItem();
                item.mId = jsonObject.isNull("id") ? 0 : jsonObject.getInt("id");
                // A missing word becomes the string "null", and a missing id becomes 0.
                item.mWord = jsonObject.isNull("word") ? "null" : jsonObject.getString("word");
                return item;
            }
        }
    }
}
