package com.ixnevio.driverlicense300.net;

import android.os.Message;
import com.ixnevio.driverlicense300.util.Crypto;
import com.ixnevio.driverlicense300.util.Util;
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

public class WebManager {
    private final HttpClient mClient;

    public static class AcademySearchList {
        public List<AcademyListItem> mAcademyItems = new ArrayList<>();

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

            AcademyListItem()
            {
            }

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

            static AcademyListItem fromJSONObject(JSONObject json) throws JSONException {
                AcademyListItem model = new AcademyListItem();
                model.mId = json.getInt("id");
                model.mTitle = json.getString("title");
                model.mType = json.isNull("type") ? "null" : json.getString("type");
                model.mAddress = json.getString("address");
                model.mRoadAddress = getString(json, "road_address", null);
                model.mPhone = json.isNull("phone") ? "null" : json.getString("phone");
                model.mIsRecommend = json.isNull("is_recommend") ? false :
                        json.get("is_recommend") instanceof Boolean ? json.getBoolean("is_recommend") : json.getInt("is_recommend") == 1;
                model.mRecommendStatus = json.isNull("recommend_status") ? "null" : json.getString("recommend_status");
                model.mThumbSavePath = json.isNull("thumb_save_path") ? "null" : json.getString("thumb_save_path");
                model.mPopupStatus = json.isNull("popup_status") ? "null" : json.getString("popup_status");
                model.mDiscountStatus = json.isNull("discount_status") ? "null" : json.getString("discount_status");
                model.mEventStatus = json.isNull("event_status") ? "null" : json.getString("event_status");
                model.mDistance = json.getDouble("distance");
                model.mPoint = json.isNull("point") ? 0 : json.getDouble("point");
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

    public static class ExamGuide {
        public List<Item> mExamGuides = new ArrayList<>();

        static ExamGuide fromJSONArray(JSONArray jsonArr) throws JSONException {
            ExamGuide model = new ExamGuide();
            if (jsonArr != null) {
                for (int i = 0; i < jsonArr.length(); i++) {
                    model.mExamGuides.add(Item.fromJSONObject(jsonArr.getJSONObject(i)));
                }
                return model;
            }
            return null;
        }

        public static class Item {
            public String mTitle;
            public String mUrl;

            static Item fromJSONObject(JSONObject json) throws JSONException {
                Item model = new Item();
                model.mTitle = json.isNull("title") ? null : json.getString("title");
                if (json.isNull("url")) {
                    model.mUrl = null;
                }
                else {
                    model.mUrl = json.getString("url");
                    model.mUrl = model.mUrl.replaceAll(",((Lat)|(Lng))[\\\\/]([.0-9]+)[\\\\/]", "");
                }
                return model;
            }
        }
    }

    public static class PartnerAdList {
        public List<PartnerAd> mItems = new ArrayList<>();

        static PartnerAdList fromJSONArray(JSONArray jsonArr) throws JSONException {
            PartnerAdList model = new PartnerAdList();
            if (jsonArr != null) {
                for (int i = 0; i < jsonArr.length(); i++) {
                    model.mItems.add(PartnerAd.fromJSONObject(jsonArr.getJSONObject(i)));
                }
                return model;
            }
            return null;
        }

        public static class PartnerAd {
            public String mSavePath;
            public String mUrl;

            private static PartnerAd fromJSONObject(JSONObject json) throws JSONException {
                PartnerAd model = new PartnerAd();
                model.mSavePath = json.isNull("save_path") ? "null" : json.getString("save_path");
                model.mUrl = json.isNull("url") ? "null" : json.getString("url");
                return model;
            }
        }
    }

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
        mClient.startPost(url, form, 55);
    }

    public void beginEntryBoxPost(String type, String hash, int itemId, String gcmToken) {
        String url = String.format(Locale.getDefault(),
                                   "%sEntryBoxPost/,Type/%s/,Hash/%s/,EntryBoxId/%d/",
                                   getBaseUrl(), type, hash, itemId);
        HttpForm form = new HttpForm();
        form.initArguments();
        if (!Util.isNull(gcmToken)) {
            form.addField("link", Crypto.encryptAES128(gcmToken));
        }
        mClient.startPost(url, form, 58);
    }


    public void beginEntryBoxPost2(String type, String hash, int itemId, String gcmToken) {
        String url = String.format(Locale.getDefault(),
                "%sEntryBoxPost/,Type/%s/,Hash/%s/,EntryId/%d/",
                getBaseUrl(), type, hash, itemId);
        HttpForm form = new HttpForm();
        form.initArguments();
        if (!Util.isNull(gcmToken)) {
            form.addField("link", Crypto.encryptAES128(gcmToken));
        }
        mClient.startPost(url, form, 58);
    }

    public void beginPartnerAdsList(String location) {
        String url = String.format(Locale.getDefault(), "%sPartnerAdsJSON/", getBaseUrl());
        HttpForm form = new HttpForm();
        form.initArguments();
        if (!Util.isNull(location)) {
            form.addField("location", Crypto.encryptAES128(location));
        }
        mClient.startPost(url, form, 59);
    }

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
        String url = String.format(Locale.getDefault(), "%sTest40MainJSON/,Hash/%s/,Renewal/1/", getBaseUrl(), hash);
        mClient.startGet(url, 60);
    }

    public static class Test40MainInfo {
        public static class Item {
            public String mPopupUrl;       //팝업 URL
            public int mRemainEntryNum;    //남은 증정 응모 개수

            static Item fromJSONObject(JSONObject json) throws JSONException {
                Item model = new Item();
                model.mPopupUrl = json.isNull("popup_url") ? null : json.getString("popup_url");
                model.mRemainEntryNum = json.isNull("remain_entry_num") ? 0 : json.getInt("remain_entry_num");
                return model;
            }
        }
    }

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

    public void beginExamGuides(Double lat, Double lng) {
        String url = String.format(Locale.getDefault(), "%sExamGuideJSON/,Renewal/1/", getBaseUrl());
        if (lat == 0 || lng == 0) {
            mClient.startGet(url, 40);
        }
        else {
            HttpForm form = new HttpForm();
            form.initArguments();
            form.addField("latitude", Crypto.encryptAES128(String.valueOf(lat)));
            form.addField("longitude", Crypto.encryptAES128(String.valueOf(lng)));
            mClient.startPost(url, form, 40);
        }
    }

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
        mClient.startPost(url, form, 61);
    }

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
        mClient.startPost(url, form, 62);
    }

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
        String url = String.format(Locale.getDefault(), "%sReviewBlockPost/,Renewal/1/,Status/%s/", getBaseUrl(), status);
        final HttpForm form = new HttpForm();
        form.initArguments();
        if (!Util.isNull(hash))
            form.addField("hash", Crypto.encryptAES128(hash));
        if (!Util.isNull(id))
            form.addField("review_id", Crypto.encryptAES128(String.valueOf(id)));
        mClient.startPost(url, form, 63);
    }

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

    public static class ReviewBlock {
        public String mMessage;
        public ReviewList.ReviewItem mReviewItem = new ReviewList.ReviewItem();

        static ReviewBlock fromJSONObject(JSONObject json) throws JSONException {
            ReviewBlock model = new ReviewBlock();
            if(json != null){
                model.mMessage = getString(json, "message", null);
                if (!json.isNull("review")) {
                    model.mReviewItem = ReviewList.ReviewItem.fromJSONObject(json.getJSONObject("review"));
                }
                return model;
            }
            return null;
        }
    }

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
        String url = String.format(Locale.getDefault(), "%sQuestionFavoriteTop100JSON/,CurrentFileVersion/%s/,Language/%s/,License/%s/", getBaseUrl(), cFileVersion, language, license);
        mClient.startGet(url, 67);
    }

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

    public static class EventTotal
    {
        public EventItemList mEvents;
        public int           mNumTotal;
        public int           mNumIng;

        private static EventTotal fromJSONObject(JSONObject json) throws JSONException {
            EventTotal model = new EventTotal();
            model.mEvents = json.isNull("list") ? null : EventItemList.fromJSONArray(json.getJSONArray("list"));
            model.mNumTotal = getInt(json, "num_total", 0);
            model.mNumIng = getInt(json, "num_ing", 0);
            return model;
        }
    }

    public void beginEventList(String hash, int id, String isClick) {
        String url = String.format(Locale.getDefault(), "%sEventListNewJSON/,Hash/%s/,Paging/%d/,Type/%s/", getBaseUrl(), hash, id, isClick);
        mClient.startGet(url, 69);
    }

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
        String url = String.format(Locale.getDefault(), "%sBoardListJSON/,Type/notice/,Paging/%d/,SubType/write/", getBaseUrl(), id);
        mClient.startGet(url, 70);
    }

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
        String url = String.format(Locale.getDefault(), "%sReviewLikePost/", getBaseUrl());
        final HttpForm form = new HttpForm();
        form.initArguments();
        form.addField("hash", Crypto.encryptAES128(hash));
        form.addField("review_id", Crypto.encryptAES128(String.valueOf(id)));
        mClient.startPost(url, form, 71);
    }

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
        String url = String.format(Locale.getDefault(), "%sTodayQuestionWordJSON/,CurrentFileVersion/%s/,Language/%s/,License/%s/", getBaseUrl(), cFileVersion, language, license);
        mClient.startGet(url, 73);
    }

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

    public static class ResponseResult {
        public boolean isSuccess;
        public String msg;
        public JSONObject data = null;

        static ResponseResult fromStr(String str) {
            ResponseResult model = new ResponseResult();
            if (str.startsWith("success:json:")) {
                model.isSuccess = true;
                try {
                    model.data = new JSONObject(str.substring(13));
                }
                catch (JSONException e) {
                    e.printStackTrace();
                    model.data = null;
                }
            }
            else if (str.startsWith("success:")) {
                model.isSuccess = false;
                model.msg = str.replace("success:", "");
            }
            else if (str.startsWith("error:")) {
                model.isSuccess = false;
                model.msg = str.replace("error:", "");
            }
            else {
                model.isSuccess = false;
                model.msg = "기타 오류";
            }
            return model;
        }
    }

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
}
