package com.ixnevio.driverlicense300.net;

import android.graphics.Color;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Nested JSON model classes that are built from server responses.
 */
public class WebManager {

    public static class AcademySearchZipcode {
        public List<ZipcodeItem> mZipcodeItems = new ArrayList<>();

        public static class ZipcodeItem {
            public String mZipcode;
            public String mRoadZipcode;
            public double mLongitude;
            public double mLatitude;
            public boolean mIsAcademy;

            /**
             * Only the parser uses this constructor; it leaves fields at their defaults until
             * filled.
             */
            ZipcodeItem() {}
            public ZipcodeItem(String zipcode, String roadZipcode, double longitude, double latitude, boolean isAcademy) {
                mZipcode = zipcode;
                mRoadZipcode = roadZipcode;
                mLongitude = longitude;
                mLatitude = latitude;
                mIsAcademy = isAcademy;
            }

            static ZipcodeItem fromJSONObject(JSONObject object) throws JSONException {
                ZipcodeItem item = new ZipcodeItem();
                item.mZipcode = object.getString("zipcode");
                // road_zipcode and is_academy are optional with defaults. zipcode, longitude and
                // latitude are required, and a missing one throws.
                item.mRoadZipcode = getString(object, "road_zipcode", null);
                item.mLongitude = object.getDouble("longitude");
                item.mLatitude = object.getDouble("latitude");
                item.mIsAcademy = getBoolean(object, "is_academy", false);
                return item;
            }
        }

        /**
         * A null array gives a null result, not an empty list. An empty array gives an empty list.
         * One malformed element throws and discards every item read so far.
         */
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

    public static class QuestionList {
        public List<Question> mQuestions = new ArrayList<>();

        public static class Question {
            public int mQuestionId;
            public int mTotalNum;
            public int mTotalNumRight;
            public int[] mAnswerNums;

            static Question fromJSONObject(JSONObject object) throws JSONException {
                Question question = new Question();
                // A missing or null count is stored as 0, so 0 cannot tell "absent" from a real
                // zero.
                question.mQuestionId = object.isNull("question_id") ? 0 : object.getInt("question_id");
                question.mTotalNum = object.isNull("total_num") ? 0 : object.getInt("total_num");
                question.mTotalNumRight = object.isNull("total_num_right") ? 0 : object.getInt("total_num_right");
                // There are always six slots: answer_1 to answer_6 map to indices 0 to 5. A
                // missing or null answer count is stored as 0.
                question.mAnswerNums = new int[6];
                for (int i=0; i<6; i++) {
                    question.mAnswerNums[i] = object.isNull("answer_" + (i+1)) ? 0 : object.getInt("answer_" + (i+1));
                }
                return question;
            }
        }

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

    public static class DriveGuideList {
        public int mBannerAcademyId;
        public String mBannerAcademyTitle;
        public String mBannerSavePath;
        public List<AcademySearchList.AcademyListItem> mAcademyItems = new ArrayList<>();

        static DriveGuideList fromJSONObject(JSONObject object) throws JSONException {
            DriveGuideList driveGuideList = new DriveGuideList();
            driveGuideList.mBannerAcademyId = object.isNull("course_banner_academy_id") ? 0
                    : object.getInt("course_banner_academy_id");
            // A missing or JSON-null value becomes the literal text "null", not a Java null.
            // Callers must compare against that text.
            driveGuideList.mBannerAcademyTitle = object.isNull("course_banner_academy_title") ? "null"
                    : object.getString("course_banner_academy_title");
            driveGuideList.mBannerSavePath = object.isNull("course_banner_save_path") ? "null"
                    : object.getString("course_banner_save_path");

            // optJSONArray yields null when "academys" is absent or not an array, so the academy
            // list is left empty instead of failing. Transport differs: it throws on a non-array
            // value.
            JSONArray array = object.optJSONArray("academys");
            if (array != null) {
                for (int i=0; i<array.length(); i++) {
                    driveGuideList.mAcademyItems.add(AcademySearchList.AcademyListItem.fromJSONObject(array.getJSONObject(i)));
                }
            }
            return driveGuideList;
        }
    }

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

            static CourseItem fromJSONObject(JSONObject object) throws JSONException {
                CourseItem item = new CourseItem();
                item.mTitle = object.getString("title");
                // Optional text fields here fall back to the text "null". The exception is
                // thumb_save_path, which passes null as the getString default.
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

    public static class Transport {
        public static class Station {
            /**
             * mCity is package-private, unlike the other station fields.
             */
            String mCity;
            public String mStation;
            public List<StationLine> mLine;
            public Double mDistance;

            Station() {}

            static Station fromJSONObject(JSONObject object) throws JSONException {
                Station item = new Station();
                item.mCity = object.getString("city");
                item.mStation = object.getString("station");
                // A missing distance becomes 0.0, so mDistance is never null when built here.
                item.mDistance = object.isNull("distance") ? 0.000 : object.getDouble("distance");
                item.mLine = new ArrayList<>();
                // The "lines" value is read as text and parsed again, so it must hold JSON array
                // text. Anything that does not parse as an array throws JSONException and fails
                // the whole station.
                JSONArray lineArray = new JSONArray(object.getString("lines"));
                for (int i=0; i<lineArray.length(); i++) {
                    // The server colour has no leading '#', so one is added: "FF0000" becomes
                    // "#FF0000", which is opaque red. Text that Color.parseColor rejects throws
                    // IllegalArgumentException. That is unchecked, so it is not covered by the
                    // JSONException in the signature.
                    item.mLine.add(new StationLine(lineArray.getJSONObject(i).getString("line"),
                            Color.parseColor("#" + lineArray.getJSONObject(i).getString("color"))));
                }
                return item;
            }
        }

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

        static Transport fromJSONObject(JSONObject object) throws JSONException {
            if (object != null) {
                Transport items = new Transport();
                // isNull is true for a missing key as well as JSON null, so either case leaves the
                // list empty. A present value that is not an array still throws.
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

    public static class SubwayList {
        public List<Transport.Station> mStations = new ArrayList<>();

        static SubwayList fromJSONArray(JSONArray array) throws JSONException {
            if (array != null) {
                SubwayList subwayList = new SubwayList();
                for (int i=0; i<array.length(); i++) {
                    subwayList.mStations.add(Transport.Station.fromJSONObject(array.getJSONObject(i)));
                }
                return subwayList;
            } else {
                return null;
            }
        }
    }
}
