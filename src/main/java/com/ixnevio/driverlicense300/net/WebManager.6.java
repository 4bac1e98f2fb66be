package com.ixnevio.driverlicense300.net;

import android.graphics.Color;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebManager
{
    /**
     * Holds values parsed by fromJSONObject. Fields left unset by the JSON keep the defaults from
     * the initializers and constructor.
     */
    public static class AccessInitItem {
        public static class DownloadPopup {
            public int mPopupId;
            public String mType;
            public int mSequence;
            public boolean mIsRegion;

            public String mSavePath;
            public int mFileSize;
            public String mFolderPath;

            /**
             * Timestamps are kept as raw strings without parsing. Numeric fields default to 0 and
             * strings to null when absent.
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

            static FloatingButtonItem fromJSONObject(JSONObject j) throws JSONException {
                FloatingButtonItem f = new FloatingButtonItem();

                f.mAlarmId = WebManager.getInt(j, "alarm_id", 0);
                f.mEntryId = WebManager.getInt(j, "entry_id", 0);
                f.mText = WebManager.getString(j, "text", null);
                // Opaque white when the key is missing or JSON null. Otherwise the server sends
                // hex without the '#', so "ff0000" becomes "#ff0000" and then 0xffff0000.
                // Color.parseColor throws IllegalArgumentException, not JSONException, on a
                // malformed value, so one bad color aborts the whole parse.
                f.mTextColor = j.isNull("text_color") ? 0xffffffff : Color.parseColor("#" + j.getString("text_color"));
                // Same format rule as the text color, but an absent value falls back to opaque
                // black (0xff000000).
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

                // Absent values map to 0 for the id and null for the strings.
                p.mId = j.isNull("id") ? 0 : j.getInt("id");
                p.mIconSavePath = j.isNull("icon_save_path") ? null : j.getString("icon_save_path");
                p.mBtnSavePath = j.isNull("btn_save_path") ? null : j.getString("btn_save_path");
                p.mTitle = j.isNull("title") ? null : j.getString("title");
                p.mUrl = j.isNull("url") ? null : j.getString("url");
                p.mDirectUrl = j.isNull("direct_url") ? null : j.getString("direct_url");
                // is_direct is read as an integer. Only the value 1 gives true, and any other
                // number gives false.
                p.mIsDirect = j.isNull("is_direct") ? false : (j.getInt("is_direct") == 1);

                return p;
            }
        }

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
         * Defaults for the ad_setting values, used when the server omits a key or the whole
         * object.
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

        public AccessInitItem()
        {
            // These defaults must be set here because fromJSONObject overrides them only key by
            // key.
            mAdDistanceFilter = AD_DISTANCE_FILTER;
            mAdAfterSeconds = AD_AFTER_SECONDS;
            mAdMaxSpeed = AD_MAX_SPEED;
            mAdTimerInterval = AD_TIMER_INTERVAL;
            mAdOnceInTimes = 1;
            mPromotions = null;
            mAlarmTopBanners = null;
        }

        /**
         * Builds the item from one JSON object. isNull is true both for a missing key and for JSON
         * null, so either case takes the default. Any JSONException from a wrongly typed value,
         * including inside nested items, propagates and no partial result is returned.
         */
        static AccessInitItem fromJSONObject(final JSONObject jsonObject) throws JSONException
        {
            AccessInitItem init = new AccessInitItem();

            // A missing or null yellow_id falls back to a fixed built-in name rather than null.
            init.mYellowId = jsonObject.isNull("yellow_id") ? "운전면허PLUS" : jsonObject.getString("yellow_id");
            init.mHasFileUpdate = (jsonObject.isNull("has_file_update") ? false : jsonObject.getBoolean("has_file_update"));

            // Always a non-null list. It is empty when "popups" is missing or JSON null.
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

            // Each ad_setting key overrides its default on its own. Keys that are absent keep the
            // AD_* constants set in the constructor, and a missing ad_setting object keeps all of
            // them.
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

            // A missing academy_sorts still yields a freshly constructed AcademySearchSort, so
            // mAcademySorts is never null after parsing.
            if (jsonObject.isNull("academy_sorts")) {
                init.mAcademySorts = new AcademySearchSort();
            }
            else {
                init.mAcademySorts = AcademySearchSort.fromJSONArray(jsonObject.getJSONArray("academy_sorts"));
            }

            // A missing or null value falls back to a fixed built-in address rather than null.
            init.mIxnevioEmail = jsonObject.isNull("ixnevio_email") ? "help@mail.example" : jsonObject.getString("ixnevio_email");
            init.mKoroadDriveExamUrl = jsonObject.isNull("koroad_drive_exam_url") ? null : jsonObject.getString("koroad_drive_exam_url");

            // Unlike mPopups, mPartnerAds and mAlarmTopBanners, this list stays null when
            // "promotions" is absent, because the constructor sets it to null. Callers must
            // null-check it. A present but empty array yields an empty list.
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

            // This overrides the null set in the constructor, so after fromJSONObject this list is
            // never null. It is empty when the key is absent.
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

            // Read as a long. It is 0 when absent.
            init.mKakaoCustomTemplateId = jsonObject.isNull("kakao_custom_template_id") ? 0 : jsonObject.getLong("kakao_custom_template_id");

            // mMainTopBanner stays null when this key is missing.
            if (!jsonObject.isNull("download_main_top_banner")) {
                JSONObject d = jsonObject.getJSONObject("download_main_top_banner");
                init.mMainTopBanner = MainTopBanner.fromJSONObject(d);
            }

            // When the object is absent, the save path stays null and the file size stays 0 from
            // the field initializers.
            if (!jsonObject.isNull("download_main_popup")) {
                JSONObject d = jsonObject.getJSONObject("download_main_popup");
                init.mMainPopupSavePath = d.isNull("save_path") ? null : d.getString("save_path");
                init.mMainPopupFileSize = d.isNull("file_size") ? 0 : d.getInt("file_size");
            }

            // Items are appended to the list created by the field initializer, so this stays an
            // empty list when the key is missing. Array order is preserved.
            if (!jsonObject.isNull("download_popups")) {
                JSONArray downloadPopups = jsonObject.getJSONArray("download_popups");
                for(int i = 0; i < downloadPopups.length(); i ++) {
                    DownloadPopup d = DownloadPopup.fromJSONObject(downloadPopups.getJSONObject(i));
                    init.mDownloadPopups.add(d);
                }
            }

            jsonObject.isNull("download_test40_back_popup");

            if (!jsonObject.isNull("download_test40_event")) {
                JSONObject d = jsonObject.getJSONObject("download_test40_event");
                init.mTest40EventSavePath = d.isNull("save_path") ? null : d.getString("save_path");
                init.mTest40EventFileSize = d.isNull("file_size") ? 0 : d.getInt("file_size");
                init.mTest40EventTestResultBtnName = d.isNull("test_result_btn_name") ? null : d.getString("test_result_btn_name");
                // Both test40 flags default to true, matching their field initializers. They stay
                // true when download_test40_event is missing entirely.
                init.mTest40EventUseButton1TopImg = d.isNull("use_button1_top_img") ? true : d.getBoolean("use_button1_top_img");
                init.mTest40EventUseRemainEntryNum = d.isNull("use_remain_entry_num") ? true : d.getBoolean("use_remain_entry_num");
                init.mTest40EventButton2PopupWebViewUrl = d.isNull("button2_popup_webview_url") ? null : d.getString("button2_popup_webview_url");
            }

            // Defaults to 1, the same value as the field initializer.
            init.mMainBottomType = jsonObject.isNull("main_bottom_type") ? 1 : jsonObject.getInt("main_bottom_type");

            if(!jsonObject.isNull("academy_list_config")) {
                JSONObject i = jsonObject.getJSONObject("academy_list_config");

                // These color defaults apply only when academy_list_config is present. Without
                // that object the color fields keep their int default of 0, which is fully
                // transparent rather than white.
                init.mReviewPointTextColor = i.isNull("review_point_text_color") ? 0xffffffff : Color.parseColor("#" + i.getString("review_point_text_color"));
                init.mNumReviewTextColor = i.isNull("num_review_text_color") ? 0xffffffff : Color.parseColor("#" + i.getString("num_review_text_color"));
                // Both text sizes fall back to 0 when absent, whether or not the config object
                // exists.
                init.mReviewPointTextSize = i.isNull("review_point_text_size") ? 0 : i.getInt("review_point_text_size");
                init.mNumReviewTextSize = i.isNull("num_review_text_size") ? 0 : i.getInt("num_review_text_size");
            }

            init.mVisibleAcademySearchEntryBtn = jsonObject.isNull("visible_academysearch_entry_btn") ? false : jsonObject.getBoolean("visible_academysearch_entry_btn");
            init.mVisibleAcademySearchInitPopup = jsonObject.isNull("visible_academysearch_init_popup") ? false : jsonObject.getBoolean("visible_academysearch_init_popup");

            // Appended in array order. The list is empty, not null, when "event_sorts" is absent.
            if (!jsonObject.isNull("event_sorts")) {
                JSONArray eventSorts = jsonObject.getJSONArray("event_sorts");
                for(int i = 0; i < eventSorts.length(); i ++) {
                    EventSortItem e = EventSortItem.fromJSONObject(eventSorts.getJSONObject(i));
                    init.mEventSorts.add(e);
                }
            }

            // Replaces the field-initializer list, so mAllBanners is always a non-null list in
            // array order.
            init.mAllBanners = new ArrayList<>();
            if (!jsonObject.isNull("all_banners")) {
                JSONArray allBanners = jsonObject.getJSONArray("all_banners");
                for(int i = 0; i < allBanners.length(); i ++) {
                    BannerList b = BannerList.fromJSONObject(allBanners.getJSONObject(i));
                    init.mAllBanners.add(b);
                }
            }

            if (!jsonObject.isNull("floating_buttons")) {
                JSONArray floatingButtons = jsonObject.getJSONArray("floating_buttons");
                for(int i = 0; i < floatingButtons.length(); i ++) {
                    // The view position is read before parsing the full item, so skipped entries
                    // never reach Color.parseColor and cannot throw from a bad color.
                    JSONObject j = floatingButtons.getJSONObject(i);
                    String viewPosition = WebManager.getString(j, "view_position", null);
                    // Only the "main" and "academy_list" positions are kept, and entries with any
                    // other position are skipped without parsing. If several entries share a
                    // position, the last one in the array wins. Either field stays null when no
                    // entry matches.
                    if("main".equals(viewPosition)) {
                        init.mMainFloatingButton = FloatingButtonItem.fromJSONObject(j);
                    }
                    else if("academy_list".equals(viewPosition)) {
                        init.mAcademyFloatingButton = FloatingButtonItem.fromJSONObject(j);
                    }
                }
            }

            // When a key is absent, the field keeps its initializer value: false for the flag and
            // null for the title and URL.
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

}
