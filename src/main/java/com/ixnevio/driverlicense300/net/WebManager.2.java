package com.ixnevio.driverlicense300.net;

import android.os.Bundle;
import android.os.Message;
import com.ixnevio.driverlicense300.util.Crypto;
import com.ixnevio.driverlicense300.util.Util;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ss.pchj.net.HttpClient;
import ss.pchj.net.HttpForm;

/*
 * WebManager
 * Rest Server
 */

public class WebManager {
    /**
     * Each begin* method only starts a request on mClient with a numeric tag and returns at once.
     * The matching end* method takes the reply Message and turns its byte[] body into a result.
     */
    private final HttpClient mClient;

    public void beginSaveTest(String Hash,long StartTime,long Duration,float Score,String AnswerList,String Language, String FileVersion,String Location, String License,Double latitude, Double longitude)
    {
        // Every parameter is a ",Name/value/" path segment. %f always prints six decimals in the
        // default locale, e.g. Score 85.5 gives "85.500000", or "85,500000" where the locale uses
        // a decimal comma.
        String Url = String.format(Locale.getDefault(), "%sSaveTest40ResultNewPost/,Renewal/100/,Hash/%s/,StartTime/%d/,Duration/%d/,Score/%f/,Language/%s/,CurrentFileVersion/%s/",getBaseUrl(),Hash,StartTime,Duration,Score,Language,FileVersion);

        // License is appended as one more segment, and only when Util.isNull(License) is false.
        // The same rule holds in every builder below.
        if(!Util.isNull(License))
            Url = String.format(Locale.getDefault(), "%s,License/%s/",Url,License);

        HttpForm Form = new HttpForm();
        Form.initArguments();
        // Location, latitude and longitude are each optional and sent AES-encrypted. AnswerList is
        // always sent and never encrypted.
        if(!Util.isNull(Location))
            Form.addField("location", Crypto.encryptAES128(Location));


        if(!Util.isNull(latitude))
            Form.addField("latitude", Crypto.encryptAES128(String.valueOf(latitude)));

        if(!Util.isNull(longitude))
            Form.addField("longitude", Crypto.encryptAES128(String.valueOf(longitude)));

        Form.addField("result", AnswerList);


        mClient.startPost(Url, Form,21);
    }

    public String endSaveTest(Message msg) {
        // An error reply, a null body or an empty body all give null.
        if (checkError(msg.obj))
            return null;

        byte[] data = ((byte[]) msg.obj);
        if (data == null)
            return null;

        if (data.length == 0)
            return null;


        String result = new String(data, StandardCharsets.UTF_8);
        // Any body not starting with "success" gives null, whatever follows.
        if(!result.startsWith("success"))
            return null;

        // The first 13 characters are dropped and the rest is returned as it stands.
        result = result.substring(13);

        return result;
    }

    
    public void beginQuickTest(String Language, String FileVersion, String License) {

        // 빠른 테스트 응시 API
        // 파라미터 : Language, CurrentFileVersion, License

        String Url = String.format(Locale.getDefault(), "%sQuickTestJSON/,Language/%s/,CurrentFileVersion/%s/", getBaseUrl(), Language, FileVersion);

        if(!Util.isNull(License))
            Url = String.format(Locale.getDefault(), "%s,License/%s/",Url,License);

        mClient.startGet(Url,37);
    }

    /**
     * Returns a QuestionList when the body parses, and otherwise a String. Callers must check
     * which type they got.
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
            // A body shorter than 13 characters throws IndexOutOfBoundsException, which is caught
            // below like a JSON error.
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
        String Url = String.format(Locale.getDefault(), "%sDriveGuideListJSON/,Renewal/,Type/%s/,Paging/%d/", getBaseUrl(), Type, Paging);

        if(!Util.isNull(License))
            Url = String.format(Locale.getDefault(), "%s,License/%s/",Url,License);

        HttpForm Form = new HttpForm();
        Form.initArguments();

        // Latitude and longitude are always sent. A null Double goes through String.valueOf and is
        // sent as the encrypted text "null".
        Form.addField("latitude", Crypto.encryptAES128(String.valueOf(Latitude)));
        Form.addField("longitude", Crypto.encryptAES128(String.valueOf(Longitude)));

        // AcademyName goes in the "location" field, the same field name the other requests use for
        // a place.
        if(!Util.isNull(AcademyName))
            Form.addField("location", Crypto.encryptAES128(AcademyName));


        mClient.startPost(Url, Form,25);
    }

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
            // Same framing as the other JSON replies: skip 13 characters, then parse. A short body
            // or bad JSON gives null.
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
        String Url = String.format(Locale.getDefault(), "%sDriveGuideCoursesJSON/,AcademyId/%d/", getBaseUrl(), AcademyId);
        mClient.startGet(Url,26);
    }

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

    
    public static class SubwayList {
        public List<Transport.Station> mStations;

        public SubwayList() {
            mStations = new ArrayList<>();
        }

        /**
         * A null array gives null, and an empty array gives an empty list. An element that is not
         * an object throws JSONException to the caller, so the whole list is lost.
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
        String Url = String.format(Locale.getDefault(), "%sAcademyNearSubwayStationJSON/,Id/%d/", getBaseUrl(), Id);
        mClient.startGet(Url,30);
    }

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
        // Same endpoint as beginAcademyNearSubwayStationList, plus a Renewal/1 segment. This reply
        // is parsed as a Transport object, not a station array.
        String Url = String.format(Locale.getDefault(), "%sAcademyNearSubwayStationJSON/,Id/%d/,Renewal/1/", getBaseUrl(), Id);
        mClient.startGet(Url,75);
    }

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

    
    public void beginRealTimeAnaly(String Language, String FileVersion, String License)
    {
        String Url = String.format(Locale.getDefault(), "%sRealTimeAnalyJSON/,Language/%s/,CurrentFileVersion/%s/",getBaseUrl(),Language,FileVersion);

        if(!Util.isNull(License))
            Url = String.format(Locale.getDefault(), "%s,License/%s/",Url,License);

        mClient.startGet(Url,32);
    }

    public String endRealTimeAnaly(Message msg) {
        if (checkError(msg.obj))
            return null;

        byte[] data = ((byte[]) msg.obj);
        // The body is returned whole, prefix included. An empty body gives "" rather than null.
        if (data != null)
            return new String(data, StandardCharsets.UTF_8);

        return null;
    }

    
    public void beginAccessInit(String Hash, String Language, String FileVersion, String Location, String License, int PopUpVersion, String AppVer)
    {
        // IsLicense is a bare segment with no value. Language, CurrentFileVersion and License
        // follow only when present.
        String Url = String.format(Locale.getDefault(), "%sAccessInitJSON/,IsLicense/,DeviceModel/android/,Hash/%s/,PopupVersion/%d/,AppVer/%s/",getBaseUrl(), Hash, PopUpVersion, AppVer);

        if(!Util.isNull(Language))
            Url =String.format(Locale.getDefault(), "%s,Language/%s/",Url,Language);

        if(!Util.isNull(FileVersion))
            Url =String.format(Locale.getDefault(), "%s,CurrentFileVersion/%s/",Url,FileVersion);

        if(!Util.isNull(License))
            Url =String.format(Locale.getDefault(), "%s,License/%s/",Url,License);

        // With a Location the call is a POST carrying it encrypted, and without one it is a plain
        // GET. Both use tag 33, so only the HTTP method depends on Location.
        if (!Util.isNull(Location)) {
            HttpForm Form = new HttpForm();
            Form.initArguments();

            Form.addField("location", Crypto.encryptAES128(Location));
            mClient.startPost(Url, Form,33);
        } else {
            mClient.startGet(Url,33);
        }
    }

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

    
    public void beginViewCount(String Hash, String Type, int AcademyId, String location, int AlarmId, int EntryId, String UniqueKey)
    {
        String url = String.format(Locale.getDefault(), "%sViewCountPost/,Hash/%s/,Type/%s/,AcademyId/%d/,AlarmId/%d/,EntryId/%d/",getBaseUrl(),Hash,Type,AcademyId,AlarmId,EntryId);


        // Only when both location and UniqueKey are absent is this a GET. Otherwise the POST
        // carries whichever of the two is present, encrypted, under the same tag 34.
        if ((Util.isNull(location)) && (Util.isNull(UniqueKey)))
            mClient.startGet(url,34);
        else {
            HttpForm Form = new HttpForm();
            Form.initArguments();
            if(!Util.isNull(location))
                Form.addField("location", Crypto.encryptAES128(location));
            if(!Util.isNull(UniqueKey))
                Form.addField("unique_key",Crypto.encryptAES128(UniqueKey));

            mClient.startPost(url, Form,34);
        }

    }

    
    public void beginDownloadFile(int Tag, String Language, String FileVersion)
    {
        // 다운로드 파일 버전 정보 API
        //버전 정보 확인
        String Url = String.format(Locale.getDefault(), "%sDownloadFileJSON/,IsLicense/,Language/%s/,CurrentFileVersion/%s/,DeviceModel/android/,AppVer/%s/",getBaseUrl(),Language,FileVersion,"3.2.9");
        mClient.startGet(Url, Tag);

    }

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
        String url = String.format(Locale.getDefault(), "%sAcademyLocationCountPost/,Hash/%s/,AdId/%d/,isShowAcademy/%d/,isCallAcademy/%d/",getBaseUrl(),Hash,AdId,IsShowAcademy,IsCallAcademy);

        HttpForm Form = new HttpForm();
        Form.initArguments();
        // Location is added unconditionally, unlike the optional location fields elsewhere.
        Form.addField("location", Crypto.encryptAES128(Location));
        mClient.startPost(url, Form,38);
    }

    
    // 배너 카운트를 저장하는 API
    // BannerConfigId : 배너 ID
    public void beginBannerCount(String Hash, int BannerConfigId, String Location)
    {
        String url = String.format(Locale.getDefault(), "%sBannerCountPost/,Type/insert/,Hash/%s/,BannerConfigId/%d/",getBaseUrl(),Hash, BannerConfigId);

        HttpForm Form = new HttpForm();
        Form.initArguments();
        Form.addField("location", Crypto.encryptAES128(Location));


        mClient.startPost(url, Form, 65);
    }

    /**
     * Returns the number after the 8-character "success:" prefix, e.g. "success:1234" gives 1234.
     * Every failure also gives 0, so 0 cannot be told apart from an id of 0.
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
        // Goes out as a GET with every id in the path. Nothing is sent in a form.
        String url = String.format(Locale.getDefault(), "%sBannerCountPost/,Type/update/,Hash/%s/,BannerCountId/%d/,AcademyId/%d/,AlarmId/%d/,EntryId/%d/",getBaseUrl(),Hash,BannerCountId,AcademyId,AlarmId,EntryId);
        mClient.startGet(url, 66);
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
        String url = String.format(Locale.getDefault(), "%sClickAppUrlPost/,Hash/%s/,Version/1/",getBaseUrl(),Hash);

        HttpForm Form = new HttpForm();
        Form.initArguments();
        // Link, SchemeLink and ImageSavePath are encrypted. Package name, class name and success
        // type are sent as plain text.
        if (!Util.isNull(Link))
            Form.addField("link", Crypto.encryptAES128(Link));
        if (!Util.isNull(SchemeLink))
            Form.addField("scheme_link",Crypto.encryptAES128(SchemeLink));
        if (!Util.isNull(AppPackageName))
            Form.addField("app_package_name", AppPackageName);
        if (!Util.isNull(ClassName))
            Form.addField("class_name", ClassName);

        // is_success is always sent, as "1" or "0".
        Form.addField("is_success", IsSuccess ? "1" : "0");
        if (!Util.isNull(SuccessType))
            Form.addField("success_type",SuccessType);

        if (!Util.isNull(ImageSavePath))
            Form.addField("image_save_path", Crypto.encryptAES128(ImageSavePath));

        mClient.startPost(url, Form, 56);
    }

    
    public void beginAdSavePath(String Hash,String Location,String Language, String License)
    {
        String Url = String.format(Locale.getDefault(), "%sAcademyAdFileNewJSON/,Hash/%s/,Language/%s/",getBaseUrl(), Hash, Language);

        if(!Util.isNull(License))
            Url = String.format(Locale.getDefault(), "%s,License/%s/",Url,License);



		HttpForm Form = new HttpForm();
		Form.initArguments();
		Form.addField("location", Crypto.encryptAES128(Location));

		mClient.startPost(Url, Form,39);
    }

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
     * Latitude and Longitude must not be null, because Bundle.putDouble unboxes them. Key travels
     * only in the Bundle passed with the request and is never sent to the server.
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


        mClient.startPost(url, Form, 41,bl);
    }

    public Bundle endNaverReverseGeocode(Message msg)
    {
        Bundle data = msg.getData();
        // The flag is set to false before any check so every return path carries it. It becomes
        // true only for a "success" body.
        data.putBoolean("is_success", false);

        if (checkError(msg.obj))
            return data;

        byte[] msgData = ((byte[]) msg.obj);
        if (msgData != null && msgData.length > 0) {
            String result = new String(msgData, StandardCharsets.UTF_8);
            if (result.startsWith("success")) {
                data.putBoolean("is_success", true);
                // location is the body after the 8-character "success:" prefix. It is written into
                // the reply Message's own Bundle, which is also what gets returned.
                data.putString("location", result.substring(8));
            }
        }

        return data;
    }

    
    public void beginAlarmList(String Hash, int Paging)
    {
        String url = String.format(Locale.getDefault(), "%sAlarmListJSON/,Hash/%s/,Paging/%d/",getBaseUrl(),Hash,Paging);
        Bundle bl = new Bundle();
        // The request Bundle starts the unread count at 0. endAlarmList attaches the reply
        // Message's Bundle to the result.
        bl.putInt("X-Total-Unread-Count", 0);
        mClient.startGet(url, 43,bl);
    }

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
                // The Bundle is attached only when Alarm.fromJSONArray returned an object.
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
        String url = String.format(Locale.getDefault(), "%sAlarmPost/,Type/%s/,Hash/%s/,AlarmMemberId/%d/",getBaseUrl(),Type,Hash,AlarmMemberId);


        HttpForm Form = new HttpForm();
        Form.initArguments();
        if (!Util.isNull(Link))
            Form.addField("link", Crypto.encryptAES128(Link));

        mClient.startPost(url, Form,44);
    }

    
    public void beginIsPush(String Hash, boolean PushBool)
    {
        //회원정보업데이트 API
        //IsPush : 1, 0

        String url = String.format(Locale.getDefault(), "%sMemberPost/,Type/push/,Hash/%s/,IsPush/%d/",getBaseUrl(),Hash,PushBool ? 1 : 0);

        mClient.startGet(url, 47);
    }

    
    public void beginIsMarketing(String Hash, boolean MarketingBool)
    {
        //회원정보업데이트 API
        //IsMarketing : 0,1
        String url = String.format(Locale.getDefault(), "%sMemberPost/,Type/marketing/,Hash/%s/,IsMarketing/%d/",getBaseUrl(),Hash,MarketingBool ? 1: 0);

        mClient.startGet(url, 45);
    }

    
    // EntryPost API
    // Type
    // Hash
    // Id
    // TestEntryId
    public void beginEntryPost(String Type, String Hash, int Id, int TestEntryId)
    {
        String url = String.format(Locale.getDefault(), "%sEntryPost/,Type/%s/,Hash/%s/,Id/%d/,TestEntryId/%d/",getBaseUrl(),Type,Hash,Id,TestEntryId);

        mClient.startGet(url, 49);
    }

    public void beginHashTagList(String Language, String FileVersion, String License)
    {
        String url = String.format(Locale.getDefault(), "%sHashTagJSON/,Language/%s/,CurrentFileVersion/%s/", getBaseUrl(),Language,FileVersion);

        if(!Util.isNull(License))
            url = String.format(Locale.getDefault(), "%s,License/%s/",url,License);

        mClient.startGet(url, 50);
    }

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
            // Elements are read in order with getString. One element that cannot be read fails the
            // whole list, and null is returned.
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

        // Sentence is placed in the path as given. IsHashTag goes as 1 or 0.
        String url = String.format(Locale.getDefault(), "%sHashTagPost/,Hash/%s/,Language/%s/,CurrentFileVersion/%s/,Sentence/%s/,IsHashTag/%d/",getBaseUrl(),Hash,Language,FileVersion,Sentence,IsHashTag ? 1 : 0);
        if(!Util.isNull(License))
            url = String.format(Locale.getDefault(), "%s,License/%s/",url,License);
        mClient.startGet(url,51);
    }

    public void beginQuestionFavoritePost(String Hash, String Language, String FileVersion, int QuestionId)
    {
        String url = String.format(Locale.getDefault(), "%sQuestionFavoritePost/,Hash/%s/,Language/%s/,CurrentFileVersion/%s/,QuestionId/%d/",getBaseUrl(),Hash,Language,FileVersion,QuestionId);

        mClient.startGet(url,52);
    }

    
    public void beginCallLogPost(String Hash, String Type, String Phone)
    {
        String url = String.format(Locale.getDefault(), "%sCallLogPost/,Hash/%s/,Type/%s/,Phone/%s/",getBaseUrl(),Hash,Type,Phone);
        mClient.startGet(url,53);
    }

    
    public void beginPromotionDirectUrlPost(String Hash, int PromotionId, String Link)
    {
        String url = String.format(Locale.getDefault(), "%sPromotionPost/,Hash/%s/,Type/link/,PromotionId/%d/",getBaseUrl(),Hash,PromotionId);

        HttpForm Form = new HttpForm();
        Form.initArguments();
        // is_direct is always 1 here. Link is sent unencrypted, unlike the link field in
        // beginClickAppUrl and beginAlarmPost.
        Form.addField("is_direct",1);
        Form.addField("link",Link);

        mClient.startPost(url, Form,54);
    }

    
}
