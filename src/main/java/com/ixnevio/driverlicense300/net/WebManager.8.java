package com.ixnevio.driverlicense300.net;

import android.graphics.Color;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebManager  {

    //----------------------------------------------------------------------------------------------
    // 공통 웹 응답 결과
    //----------------------------------------------------------------------------------------------
    public static class ResponseResult {
        public boolean isSuccess;
        public String msg;
        public JSONObject data = null;

        // 서버 응답 문자열을 접두어에 따라 해석한다.
        static ResponseResult fromStr(String resultStr) {
            ResponseResult result = new ResponseResult();
            //성공 = success:json: 으로 시작되며 뒤의 JSON을 data로 읽는다.
            if (resultStr.startsWith("success:json:")) {
                result.isSuccess = true;
                try {
                    // If the text after the prefix is not a valid JSON object, the exception is
                    // swallowed. isSuccess stays true while data is null, so callers must check
                    // data as well as isSuccess.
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
        public List<EventItem> mItems = new ArrayList<>();

        /**
         * A null array gives null, not an empty list. An empty array gives an empty list. Any
         * element that fails to parse aborts the whole list with JSONException.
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
                // Missing "open_type" falls back to "basic" instead of null, unlike the other
                // string fields here.
                item.mOpenType = WebManager.getString(jsonObject, "open_type", "basic");

                // org.json's isNull is true for both a missing key and an explicit JSON null. In
                // either case mTags stays an empty list. A "tags" value that is not an array
                // throws JSONException.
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

                static EventItemTag fromJSONObject(JSONObject jsonObject) throws JSONException {
                    EventItemTag tag = new EventItemTag();
                    tag.mType = WebManager.getString(jsonObject, "type", null);
                    tag.mText = WebManager.getString(jsonObject, "text", null);
                    // The server sends colors without '#', so it is added here. For example
                    // "FF0000" becomes "#FF0000". Color.parseColor throws an unchecked
                    // IllegalArgumentException on a malformed value, which is not covered by the
                    // throws clause. The defaults apply only when the key is absent or JSON null.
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
         * Starts as an empty instance, so it is non-null after fromJSONObject even when
         * "banner_position" is absent or JSON null.
         */
        public BannerPosition mBannerPosition = new BannerPosition();;
        public ArrayList<BannerItem> mBanners = new ArrayList<>();
        /**
         * Not set by fromJSONObject. It is always false on a freshly parsed list.
         */
        public boolean isDownloading = false;

        public static BannerList fromJSONObject(JSONObject jsonObject) throws JSONException {
            BannerList item = new BannerList();

            if (!jsonObject.isNull("banner_position")) {
                item.mBannerPosition = BannerPosition.fromJSONObject(jsonObject.getJSONObject("banner_position"));
            }

            // Absent or JSON-null "banners" leaves mBanners empty. Banner order follows the array
            // order, not mSequence.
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
            /**
             * These initial values only survive on the instance created when "banner_position" is
             * missing. A parsed position takes whatever the getters return, with null passed as
             * the fallback for the strings.
             */
            public String mPosition = "";
            public boolean mIsAutoRolling = false;         //자동롤링여부(기본값 : false)
            public int mAutoInterval = 0;                   //롤링시간(기본값 : 0)
            public String mRollingOnColor = "";            //Rolling Indicator(On)
            public String mRollingOffColor = "";           //Rolling Indicator(Off)
            public String mRegisterDatetime = "";          //등록일
            public String mModifyDatetime = "";            //수정일
            public int mWidth = 0;
            public int mHeight = 0;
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
                // Unlike the other fields, the URL is read through the AES-128 decrypting getter.
                // The button URL follows the same rule.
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

                // Absent or JSON-null "buttons" leaves mButtons empty. Otherwise, each element
                // must be a JSON object.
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
        public List<ShuttleBus> mShuttleBusList = new ArrayList<>();

        /**
         * A null array gives null. An empty array gives an empty, non-null list.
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

        /**
         * Serializable so it can be handed across components. Every field is a String, an int or a
         * Serializable type, and new fields must keep that rule.
         */
        public static class ShuttleBus implements Serializable {
            public String mTitle;
            public String mPhone;
            public String mContent;
            public String mRunDirection;
            public String mFootContent;
            public int mBackgroundColor;
            public ShuttleBusTimeList mShuttleBusTimeList = new ShuttleBusTimeList();

            static ShuttleBus fromJSONObject(JSONObject jsonObject) throws JSONException {
                ShuttleBus shuttleBus = new ShuttleBus();
                // A missing or JSON-null field becomes the four-letter string "null", not a Java
                // null. Code that checks for absence must compare against that text.
                shuttleBus.mTitle = jsonObject.isNull("title") ? "null" : jsonObject.getString("title");
                shuttleBus.mPhone = jsonObject.isNull("phone") ? "null" : jsonObject.getString("phone");
                shuttleBus.mContent = jsonObject.isNull("content") ? "null" : jsonObject.getString("content");
                shuttleBus.mRunDirection = jsonObject.isNull("run_direction") ? "null" : jsonObject.getString("run_direction");
                shuttleBus.mFootContent = jsonObject.isNull("foot_content") ? "null" : jsonObject.getString("foot_content");
                // Same rule as the tag colors: '#' is added in front of the server value. Absent
                // or JSON-null falls back to white. A malformed value throws
                // IllegalArgumentException.
                shuttleBus.mBackgroundColor = jsonObject.isNull("background_color") ? Color.WHITE : Color.parseColor("#"+jsonObject.getString("background_color"));
                if (!jsonObject.isNull("times")) {
                    // The value is read as a string and parsed again, so both a nested JSON array
                    // and a string holding array text are accepted. Text that is not a JSON array
                    // throws JSONException.
                    JSONArray jsonArray = new JSONArray(jsonObject.getString("times"));
                    // An empty "times" array makes ShuttleBusTimeList.fromJSONArray return null,
                    // which replaces the empty list set in the field initializer. Callers must
                    // therefore handle a null mShuttleBusTimeList. Only an absent or JSON-null
                    // "times" keeps the empty list.
                    shuttleBus.mShuttleBusTimeList = ShuttleBusTimeList.fromJSONArray(jsonArray);
                }
                return shuttleBus;
            }
        }

        public static class ShuttleBusTimeList implements Serializable {
            public List<ShuttleBusTime> mShuttleBusTime = new ArrayList<>();
            static ShuttleBusTimeList fromJSONArray(JSONArray jsonArray) throws JSONException {
                ShuttleBusTimeList shuttleBusTime = new ShuttleBusTimeList();
                // Both a null array and an empty array give null, never an empty list.
                // ShuttleBus.fromJSONObject stores this null as it is.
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
                    // Absent or JSON-null values become the string "null", matching the ShuttleBus
                    // convention.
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
        public List<SortItem> mSortItems = new ArrayList<>();

        /**
         * A null array gives null. Item order follows the server array.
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
             * Package-private, unlike the other fields. Code outside this package can only set it
             * through the constructor.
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
        public List<EntryItem> mItems = new ArrayList<>();

        /**
         * A null array gives null. An empty array gives an empty list.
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
                // This class reads keys directly from the JSONObject instead of using the
                // WebManager getters. A present value of the wrong type throws JSONException and
                // aborts the whole list.
                item.mEntryId = jsonObject.isNull("entry_id") ? 0 : jsonObject.getInt("entry_id");
                item.mEntryBoxId = jsonObject.isNull("entry_box_id") ? 0 : jsonObject.getInt("entry_box_id");
                // Same convention as ShuttleBus: absent or JSON-null text fields hold the literal
                // string "null", and absent ints hold 0.
                item.mTitle = jsonObject.isNull("title") ? "null" : jsonObject.getString("title");
                item.mSubTitle = jsonObject.isNull("sub_title") ? "null" : jsonObject.getString("sub_title");

                if(!jsonObject.isNull("is_count_type")){
                    // Only the integer 1 counts as true here. Any other number gives false. A
                    // value that is not numeric throws JSONException.
                    item.mIsCountType = jsonObject.getInt("is_count_type") == 1 ;
                }else{
                    item.mIsCountType = false;
                }
                item.mUrl = jsonObject.isNull("url") ? "null" : jsonObject.getString("url");
                item.mNewText = jsonObject.isNull("new_text") ? "null" : jsonObject.getString("new_text");
                item.mStatusText = jsonObject.isNull("status_text") ? "null" : jsonObject.getString("status_text");
                // Unlike the tag and shuttle colors, no '#' is added here, so the server value
                // must already be in a form Color.parseColor accepts, such as "#FF3131". The
                // fallbacks are opaque ARGB ints.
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
