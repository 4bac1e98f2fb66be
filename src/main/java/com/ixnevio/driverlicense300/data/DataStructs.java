/*
 * Defines the read-only record types the app builds from string-keyed maps: popups, banners with
 * their buttons and positions, licenses, questions and answers, question categories, paused
 * 40-question tests and test history. Each constructor reads fixed snake_case keys, turns every
 * value into text with String.valueOf, and then parses it to int, float, long or double, so a
 * missing key or non-numeric value in a numeric field throws NumberFormatException. Flags are true
 * only when their value parses to exactly 1. Banner collects BannerButton objects through add
 * after it is built. Question holds answer statistics that stay at zero until setRightInfo and
 * setOptionNumChecks are called.
 */
package com.ixnevio.driverlicense300.data;

import com.ixnevio.driverlicense300.util.Util;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Only holds static nested record classes and has no state of its own; being final, it cannot be
 * subclassed.
 */
public final class DataStructs {
	/**
	 * Popup record built once from a map; every field is final, so a changed popup needs a new
	 * instance built from a new map.
	 */
	public static class Popup {
        private final int id;
        private final int popupId;
        private final String type;
        private final int sequence;
        private final String startDatetime;
        private final String endDatetime;
        private final boolean isRegion;
        private final String savePath;
        /**
         * Stored as int even though the source value may be fractional; see the truncating parse
         * in the constructor.
         */
        private final int fileSize;
        private final String folderPath;
        private final String registerDatetime;

        /**
         * String fields read from an absent key become the four-letter text "null", because
         * String.valueOf(Object) maps null to "null". The same missing key in any numeric field
         * makes the parse throw NumberFormatException, so the whole object fails to build.
         */
        public Popup(HashMap<String, Object> data) {
            this.id = Integer.parseInt(String.valueOf(data.get("id")));
            this.popupId = Integer.parseInt(String.valueOf(data.get("popup_id")));
            this.type = String.valueOf(data.get("type"));
            this.sequence = Integer.parseInt(String.valueOf(data.get("sequence")));
            this.startDatetime = String.valueOf(data.get("start_datetime"));
            this.endDatetime = String.valueOf(data.get("end_datetime"));
            {
                // Only a value that parses to exactly 1 sets the flag: "1" gives true, "0" or "2"
                // give false, and "true" throws NumberFormatException.
                this.isRegion = Integer.parseInt(String.valueOf(data.get("is_region"))) == 1;
            }
            this.savePath = String.valueOf(data.get("save_path"));
            // Parsed as a float and then cast, so the fraction is cut off toward zero: "2048.9"
            // gives 2048 and "-3.7" gives -3. A plain "2048" is accepted too.
            this.fileSize = (int) Float.parseFloat(String.valueOf(data.get("file_size")));
            this.folderPath = String.valueOf(data.get("folder_path"));
            this.registerDatetime = String.valueOf(data.get("register_datetime"));
        }

        public int getId() {
            return id;
        }

        public int getPopupId() {
            return popupId;
        }

        public String getType() {
            return type;
        }

        public int getSequence() {
            return sequence;
        }

        public String getStartDatetime() {
            return startDatetime;
        }

        public String getEndDatetime() {
            return endDatetime;
        }

        public boolean getIsRegion() {
            return isRegion;
        }

        public String getSavePath() {
            return savePath;
        }

        public int getFileSize() {
            return fileSize;
        }

        public String getFolderPath() {
            return folderPath;
        }

        public String getRegisterDatetime() {
            return registerDatetime;
        }
    }

    /**
     * Banner record parsed from one map, plus a list of BannerButton objects that callers attach
     * after construction through add.
     */
    public static class Banner {
        private final int id;
        private final int bannerConfigId;
        private final int bannerPositionId;
        private final int sequence;
        private final String containFileName;
        private final String startDatetime;
        private final String endDatetime;
        private final int width;
        private final int height;
        private final int duration;
        private final boolean isRegion;
        private final String savePath;
        private final int fileSize;
        private final String bgColor;
        private final String folderPath;
        private final String style;
        private final String academyTitle;
        private final String academySubtitle;
        private final String academyBgSavePath;
        private final String registerDatetime;
        /**
         * Not final and created empty in the constructor, so the banner starts with no buttons
         * until add is called.
         */
        private ArrayList<BannerButton> buttons;

        public Banner(HashMap<String, Object> data) {
            this.id = Integer.parseInt(String.valueOf(data.get("id")));
            this.bannerConfigId = Integer.parseInt(String.valueOf(data.get("banner_config_id")));
            this.bannerPositionId = Integer.parseInt(String.valueOf(data.get("banner_position_id")));
            this.sequence = Integer.parseInt(String.valueOf(data.get("sequence")));
            this.containFileName = String.valueOf(data.get("contain_file_name"));
            this.startDatetime = String.valueOf(data.get("start_datetime"));
            this.endDatetime = String.valueOf(data.get("end_datetime"));
            // Width and height go through Float.parseFloat and an int cast, so "320.0" and "320.6"
            // both give 320. Integer.parseInt would reject both.
            this.width = (int) Float.parseFloat(String.valueOf(data.get("width")));
            this.height = (int) Float.parseFloat(String.valueOf(data.get("height")));
            // Unlike width and height, duration uses Integer.parseInt, so a value such as "5.0"
            // throws NumberFormatException here.
            this.duration = Integer.parseInt(String.valueOf(data.get("duration")));
            {
                this.isRegion = Integer.parseInt(String.valueOf(data.get("is_region"))) == 1;
            }
            this.savePath = String.valueOf(data.get("save_path"));
            this.fileSize = (int) Float.parseFloat(String.valueOf(data.get("file_size")));
            this.bgColor = String.valueOf(data.get("bg_color"));
            this.folderPath = String.valueOf(data.get("folder_path"));
            this.style = String.valueOf(data.get("style"));
            this.academyTitle = String.valueOf(data.get("academy_title"));
            this.academySubtitle = String.valueOf(data.get("academy_subtitle"));
            this.academyBgSavePath = String.valueOf(data.get("academy_bg_save_path"));
            this.registerDatetime = String.valueOf(data.get("register_datetime"));
            // Creating the list here means add and getButtons never see a null list, even for a
            // banner that gets no buttons.
            this.buttons = new ArrayList<>();

        }

        public int getId() {
            return id;
        }

        public int getBannerConfigId() {
            return bannerConfigId;
        }

        public int getBannerPositionId() {
            return bannerPositionId;
        }

        public int getSequence() {
            return sequence;
        }

        public String getContainFileName() {
            return containFileName;
        }

        public String getStartDatetime() {
            return startDatetime;
        }

        public String getEndDatetime() {
            return endDatetime;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public int getDuration() {
            return duration;
        }

        public boolean getIsRegion() {
            return isRegion;
        }

        public String getSavePath() {
            return savePath;
        }

        public int getFileSize() {
            return fileSize;
        }

        public String getBgColor() {
            return bgColor;
        }

        public String getFolderPath() {
            return folderPath;
        }

        public String getStyle() {
            return style;
        }

        public String getAcademyTitle() {
            return academyTitle;
        }

        public String getAcademySubtitle() {
            return academySubtitle;
        }

        public String getAcademyBgSavePath() {
            return academyBgSavePath;
        }

        public String getRegisterDatetime() {
            return registerDatetime;
        }

        /**
         * Appends in call order and does not check for duplicates, so adding the same button twice
         * lists it twice.
         */
        public void add(BannerButton bannerButton){
            buttons.add(bannerButton);
        }

        /**
         * Returns the banner's own list rather than a copy, so changes a caller makes to it show
         * up in this banner.
         */
        public ArrayList<BannerButton> getButtons() {
            return buttons;
        }
    }

    /**
     * One clickable button record belonging to a banner, parsed from a map with its ids, type,
     * size, position, link targets and image file details.
     */
    public static class BannerButton {
        private final int id;
        private final int bannerId;
        private final int partnerId;
        private final int academyId;
        private final int alarmId;
        private final int entryId;
        private final String type;
        private final int width;
        private final int height;
        private final int x;
        private final int y;
        private final String url;
        private final String phone;
        private final String savePath;
        private final int fileSize;

        /**
         * All six id keys go through Integer.parseInt, so each must be present and hold a whole
         * number. An absent key becomes "null" and throws, so a button with no related partner or
         * academy still needs a numeric value there, such as 0.
         */
        public BannerButton(HashMap<String, Object> data) {
            this.id = Integer.parseInt(String.valueOf(data.get("id")));
            this.bannerId = Integer.parseInt(String.valueOf(data.get("banner_id")));
            this.partnerId = Integer.parseInt(String.valueOf(data.get("partner_id")));
            this.academyId = Integer.parseInt(String.valueOf(data.get("academy_id")));
            this.alarmId = Integer.parseInt(String.valueOf(data.get("alarm_id")));
            this.entryId = Integer.parseInt(String.valueOf(data.get("entry_id")));
            this.type = String.valueOf(data.get("type"));
            this.width = (int) Float.parseFloat(String.valueOf(data.get("width")));
            this.height = (int) Float.parseFloat(String.valueOf(data.get("height")));
            // The x and y coordinates use Integer.parseInt, whereas width and height accept
            // decimals. "10" works for x but "10.5" throws.
            this.x = Integer.parseInt(String.valueOf(data.get("x")));
            this.y = Integer.parseInt(String.valueOf(data.get("y")));
            this.url = String.valueOf(data.get("url"));
            this.phone = String.valueOf(data.get("phone"));
            this.savePath = String.valueOf(data.get("save_path"));
            this.fileSize = (int) Float.parseFloat(String.valueOf(data.get("file_size")));
        }

        public int getId() {
            return id;
        }

        public int getBannerId() {
            return bannerId;
        }

        public int getPartnerId() {
            return partnerId;
        }

        public int getAcademyId() {
            return academyId;
        }

        public int getAlarmId() {
            return alarmId;
        }

        public int getEntryId() {
            return entryId;
        }

        public String getType() {
            return type;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }

        public String getUrl() {
            return url;
        }

        public String getPhone() {
            return phone;
        }

        public String getSavePath() {
            return savePath;
        }

        public int getFileSize() {
            return fileSize;
        }
    }

    /**
     * Layout settings for one banner position: its name, whether it rolls automatically and at
     * what interval, its indicator colors and its size.
     */
    public static class BannerPosition{
        private final int id;
        private final String position;
        private final boolean isAutoRolling;
        private final int autoInterval;
        private final String rollingOnColor;
        private final String rollingOffColor;
        private final int width;
        private final int height;

        public BannerPosition(HashMap<String, Object> data){
            this.id = Integer.parseInt(String.valueOf(data.get("id")));
            this.position = String.valueOf(data.get("position"));
            // Auto-rolling is on only when the value parses to exactly 1. Any other integer turns
            // it off.
            this.isAutoRolling = Integer.parseInt(String.valueOf(data.get("is_auto_rolling"))) == 1;
            // Kept as a plain int with no unit conversion, and no range check is done on it.
            this.autoInterval = Integer.parseInt(String.valueOf(data.get("auto_interval")));
            this.rollingOnColor = String.valueOf(data.get("rolling_on_color"));
            this.rollingOffColor = String.valueOf(data.get("rolling_off_color"));
            this.width = (int) Float.parseFloat(String.valueOf(data.get("width")));
            this.height = (int) Float.parseFloat(String.valueOf(data.get("height")));
        }

        public int getId() {
            return id;
        }

        public String getPosition() {
            return position;
        }

        public boolean getIsAutoRolling() {
            return isAutoRolling;
        }

        public int getAutoInterval() {
            return autoInterval;
        }

        public String getRollingOnColor() {
            return rollingOnColor;
        }

        public String getRollingOffColor() {
            return rollingOffColor;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    /**
     * One answered question inside a paused 40-question test. The constructor is package-private,
     * so only code in this package can build one.
     */
    public static final class Test40PauseQuestion {
        private final int id;
        private final int test40PauseId;
        private final int questionId;
        private final int wrongnoteQuestionId;
        private final String checks;
        private final boolean isRight;
        private final int sequence;
        private final float score;

        Test40PauseQuestion(HashMap<String, Object> data) {
            this.id = Integer.parseInt(String.valueOf(data.get("id")));
            this.test40PauseId = Integer.parseInt(String.valueOf(data.get("test40_pause_id")));
            this.questionId = Integer.parseInt(String.valueOf(data.get("question_id")));
            this.wrongnoteQuestionId = Integer.parseInt(String.valueOf(data.get("wrongnote_question_id")));
            this.checks = String.valueOf(data.get("checks"));
            {
                this.isRight = Integer.parseInt(String.valueOf(data.get("is_right"))) == 1;
            }
            this.sequence = Integer.parseInt(String.valueOf(data.get("sequence")));
            // Score is kept as a float, so fractional points such as "2.5" survive, unlike the
            // truncated int fields in the banner classes.
            this.score = Float.parseFloat(String.valueOf(data.get("score")));
        }

        public int getId() {
            return id;
        }

        public int getTest40PauseId() {
            return test40PauseId;
        }

        public int getQuestionId() {
            return questionId;
        }

        public int getWrongnoteQuestionId() {
            return wrongnoteQuestionId;
        }

        public String getChecks() {
            return checks;
        }

        public boolean getIsRight() {
            return isRight;
        }

        public int getSequence() {
            return sequence;
        }

        public float getScore() {
            return score;
        }
    }

    /**
     * Header of a paused 40-question test: scores, license name and time, language, version, start
     * and modify dates, elapsed duration and the last sequence reached. The constructor is
     * package-private.
     */
    public static final class Test40Pause {
        private final int id;
        private final float totalScore;
        private final float licenseScore;
        private final String licenseName;
        private final int licenseTime;
        private final String language;
        private final String version;
        private final String startDate;
        private final int duration;
        private final String modifyDate;
        private final int lastSequence;

        Test40Pause(HashMap<String, Object> data) {
            this.id = Integer.parseInt(String.valueOf(data.get("id")));
            this.totalScore = Float.parseFloat(String.valueOf(data.get("total_score")));
            this.licenseScore = Float.parseFloat(String.valueOf(data.get("license_score")));
            this.licenseName = String.valueOf(data.get("license_name"));
            this.licenseTime = Integer.parseInt(String.valueOf(data.get("license_time")));
            this.language = String.valueOf(data.get("language"));
            this.version = String.valueOf(data.get("version"));
            this.startDate = String.valueOf(data.get("start_date"));
            this.duration = Integer.parseInt(String.valueOf(data.get("duration")));
            this.modifyDate = String.valueOf(data.get("modify_date"));
            // Parsed with Integer.parseInt, so the map must always hold a whole number here, even
            // for a test that has not been started.
            this.lastSequence = Integer.parseInt(String.valueOf(data.get("last_sequence")));
        }

        public int getId() {
            return id;
        }

        public float getTotalScore() {
            return totalScore;
        }

        public float getLicenseScore() {
            return licenseScore;
        }

        public String getLicenseName() {
            return licenseName;
        }

        public int getLicenseTime() {
            return licenseTime;
        }

        public String getLanguage() {
            return language;
        }

        public String getVersion() {
            return version;
        }

        public String getStartDate() {
            return startDate;
        }

        public int getDuration() {
            return duration;
        }

        public String getModifyDate() {
            return modifyDate;
        }

        public int getLastSequence() {
            return lastSequence;
        }
    }

    /**
     * License record. Two of its getters are package-private, so scores and question counts read
     * from outside this package go through other means.
     */
    public static final class License {
        private final int id;
        private final String name;
        private final float totalScore;
        private final float score;
        private final int numQuestion;
        private final int time;
        private final boolean isSelect;
        private final String iconFileName;
        private final String iconSavePath;

        License(HashMap<String, Object> data) {
            this.id = Integer.parseInt(String.valueOf(data.get("id")));
            this.name = String.valueOf(data.get("name"));
            this.totalScore = Float.parseFloat(String.valueOf(data.get("total_score")));
            this.score = Float.parseFloat(String.valueOf(data.get("score")));
            this.numQuestion = Integer.parseInt(String.valueOf(data.get("num_question")));
            this.time = Integer.parseInt(String.valueOf(data.get("time")));
            {
                this.isSelect = Integer.parseInt(String.valueOf(data.get("is_select"))) == 1;
            }
            this.iconFileName = String.valueOf(data.get("icon_file_name"));
            this.iconSavePath = String.valueOf(data.get("icon_save_path"));
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * Returns the name only when DBOpenHelper.checkLicense accepts it, and null otherwise.
         * Callers must handle null before putting the result into a URL.
         */
        public String getNameForUrl() {
            if (DBOpenHelper.checkLicense(name)) {
                return name;
            } else {
                return null;
            }
        }

        /**
         * Package-private, so only classes in the data package can read the total score.
         */
        float getTotalScore() {
            return totalScore;
        }

        public float getScore() {
            return score;
        }

        int getNumQuestion() {
            return numQuestion;
        }

        public int getTime() {
            return time;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public String getIconFileName() {
            return iconFileName;
        }

        public String getIconSavePath() {
            return iconSavePath;
        }
    }

    /**
     * One question answered in a finished test: which answers were checked, whether it was right,
     * its order, and an optional wrong-note link.
     */
    public static final class HistoryQuestion {
        private final int id;
        private final int questionId;
        private final String checks;
        /**
         * Boxed Boolean, although the constructor always sets it from a comparison, so it is never
         * null after construction.
         */
        private final Boolean isRight;
        private final int sequence;
        private final int wrongnoteQuestionId;

        HistoryQuestion(HashMap<String, Object> data) {
            this.id = Integer.parseInt(String.valueOf(data.get("id")));
            this.questionId = Integer.parseInt(String.valueOf(data.get("question_id")));
            this.checks = String.valueOf(data.get("checks"));
            {
                this.isRight = Integer.parseInt(String.valueOf(data.get("is_right"))) == 1;
            }
            this.sequence = Integer.parseInt(String.valueOf(data.get("sequence")));
            // Checks that the key exists rather than that its value is non-null. A missing key
            // gives 0, but a present key mapped to null becomes "null" and throws
            // NumberFormatException.
            if (data.containsKey("wrongnote_question_id")) {
                this.wrongnoteQuestionId = Integer.parseInt(String.valueOf(data.get("wrongnote_question_id")));
            } else {
                this.wrongnoteQuestionId = 0;
            }
        }

        public int getId() {
            return id;
        }

        public int getQuestionId() {
            return questionId;
        }

        public int getWrongnoteQuestionId() {
            return wrongnoteQuestionId;
        }

        public String getChecks() {
            return checks;
        }

        /**
         * Turns the checks text into one flag per character, true only for '1'. For example,
         * "0110" gives [false, true, true, false], and any other character such as '2' or 'x'
         * gives false. The array is as long as the text, so if the checks key was missing, the
         * stored "null" yields four false entries.
         */
        public boolean[] getChecksBoolArray() {
            char[] chars = checks.toCharArray();
            boolean[] result = new boolean[chars.length];
            for (int i = 0;i < chars.length;i++) {
                result[i] = chars[i] == '1';
            }
            return result;
        }

        /**
         * Unboxes safely because the constructor never leaves isRight null.
         */
        public Boolean getRight() {
            return isRight;
        }

        public int getSequence() {
            return sequence;
        }
    }

    /**
     * Summary of one finished test: score, pass mark, license name, start and end dates, and
     * duration in seconds as used by getDurationString.
     */
    public static final class History {
        private final int id;
        private final float score;
        private final float licenseScore;
        private final String licenseName;
        private final String startDate;
        private final long duration;
        private final String endDate;

        History(HashMap<String, Object> data) {
            this.id = Integer.parseInt(String.valueOf(data.get("id")));
            this.score = Float.parseFloat(String.valueOf(data.get("score")));
            this.licenseScore = Float.parseFloat(String.valueOf(data.get("license_score")));
            this.licenseName = String.valueOf(data.get("license_name"));
            this.startDate = String.valueOf(data.get("start_date"));
            // Stored as a long, and Long.parseLong rejects decimal text such as "90.0".
            this.duration = Long.parseLong(String.valueOf(data.get("duration")));
            this.endDate = String.valueOf(data.get("end_date"));
        }

        public int getId() {
            return id;
        }

        public float getScore() {
            return score;
        }

        public float getLicenseScore() {
            return licenseScore;
        }

        public String getLicenseName() {
            return licenseName;
        }

        public String getStartDate() {
            return startDate;
        }

        public long getDuration() {
            return duration;
        }

        /**
         * Splits the duration with integer division and remainder: 125 gives "2" and "5", joined
         * with the unit words into "2분 5초". A negative value keeps the sign on both parts, so -65
         * gives "-1분 -5초".
         */
        public String getDurationString() {
            return (String.valueOf(duration / 60) + "분 " + String.valueOf(duration % 60) + "초");
        }

        public String getEndDate() {
            return endDate;
        }
    }

    /**
     * One answer choice of a question, with its text, correctness flag and display order. The
     * constructor is package-private.
     */
    public static final class Answer {
        private final int id;
        private final String option;
        private final boolean isAnswer;
        private final int sequence;

        Answer(HashMap<String, Object> data) {
            this.id = Integer.parseInt(String.valueOf(data.get("id")));
            this.option = String.valueOf(data.get("option"));
            {
                // Marks the choice correct only when the value parses to exactly 1.
                this.isAnswer = Integer.parseInt(String.valueOf(data.get("is_answer"))) == 1;
            }
            this.sequence = Integer.parseInt(String.valueOf(data.get("sequence")));
        }

        public int getId() {
            return id;
        }

        public String getOption() {
            return option;
        }

        public boolean isAnswer() {
            return isAnswer;
        }

        public int getSequence() {
            return sequence;
        }
    }

    /**
     * Question record parsed from a map that also carries its category columns (type, view_name,
     * num_option, num_answer, score). It has optional favorite and answer-state fields, plus
     * statistics that callers fill in later.
     */
    public static class Question {
        private final int id;
        private final String question;
        private final String subQuestion;
        private final String comment;
        private final double imageRate;
        private final String imageFileName;
        private final String imageSavePath;
        private final String movieFileName;
        private final String movieSavePath;
        private final String questionCategoryType;
        private final String questionCategoryViewName;
        private final int questionCategoryNumOption;
        private final int questionCategoryNumAnswer;
        private final float questionCategoryScore;
        private final String language;
        private final String version;
        private final int favoriteQuestionId;
        /**
         * Unlike the fields above, these are not final. checks and isRight are set once in the
         * constructor, and the statistics stay at zero or null until their setters run.
         */
        private String checks;
        private boolean isRight;
        private int numTotal, numRight;
        private double rightPercent;
        /**
         * Stays null until setOptionNumChecks is called, and getOptionNumChecks reads its length.
         * So setOptionNumChecks must come first, or that getter throws NullPointerException.
         */
        private int[] optionNumChecks;

        public Question(HashMap<String, Object> data) {
            this.id = Integer.parseInt(String.valueOf(data.get("id")));
            this.question = String.valueOf(data.get("question"));
            this.subQuestion = String.valueOf(data.get("sub_question"));
            this.comment = String.valueOf(data.get("comment"));
            this.imageRate = Double.parseDouble(String.valueOf(data.get("image_rate")));
            this.imageFileName = String.valueOf(data.get("image_file_name"));
            this.imageSavePath = String.valueOf(data.get("image_save_path"));
            this.movieFileName = String.valueOf(data.get("movie_file_name"));
            this.movieSavePath = String.valueOf(data.get("movie_save_path"));
            this.questionCategoryType = String.valueOf(data.get("type"));
            this.questionCategoryViewName = String.valueOf(data.get("view_name"));
            this.questionCategoryNumOption = Integer.parseInt(String.valueOf(data.get("num_option")));
            this.questionCategoryNumAnswer = Integer.parseInt(String.valueOf(data.get("num_answer")));
            this.questionCategoryScore = Float.parseFloat(String.valueOf(data.get("score")));
            this.language = String.valueOf(data.get("language"));
            this.version = String.valueOf(data.get("version"));
            // A missing key gives 0. A key present with a null value still becomes "null" and
            // throws.
            if (data.containsKey("favorite_question_id")) {
                this.favoriteQuestionId = Integer.parseInt(String.valueOf(data.get("favorite_question_id")));
            } else {
                this.favoriteQuestionId = 0;
            }
            // Both are set inside one try, so if is_right is missing or not an integer, the catch
            // also throws away checks and sets it to "", even when a checks value was present.
            // When is_right parses but checks is absent, checks keeps the text "null".
            try {
                this.checks = String.valueOf(data.get("checks"));
                this.isRight = Integer.parseInt(String.valueOf(data.get("is_right"))) == 1;
            } catch (Exception e) {
                this.checks = "";
                this.isRight = false;
            }
            this.numTotal = 0;
            this.numRight = 0;
            this.rightPercent = 0.0;
            this.optionNumChecks = null;
        }
		
		/**
		 * Joins the view name, option count and answer count with the unit words. For example,
		 * view name "A" with 4 options and 1 answer gives "A 4지1답".
		 */
		public String getCategoryName() {
			return questionCategoryViewName + " " + questionCategoryNumOption + "지" + questionCategoryNumAnswer + "답";
		}

        public int getId() {
            return id;
        }

        public String getQuestion() {
            return question;
        }

        public String getSubQuestion() {
            return subQuestion;
        }

        public String getComment() {
            return comment;
        }

        public double getImageRate() {
            return imageRate;
        }

        public String getImageFileName() {
            return imageFileName;
        }

        public String getImageSavePath() {
            return imageSavePath;
        }

        public String getMovieFileName() {
            return movieFileName;
        }

        public String getMovieSavePath() {
            return movieSavePath;
        }

        /**
         * Package-private, unlike the other category getters, so the category type is visible only
         * inside the data package.
         */
        String getQuestionCategoryType() {
            return questionCategoryType;
        }

        public String getQuestionCategoryViewName() {
            return questionCategoryViewName;
        }

        public int getQuestionCategoryNumOption() {
            return questionCategoryNumOption;
        }

        public int getQuestionCategoryNumAnswer() {
            return questionCategoryNumAnswer;
        }

        public float getQuestionCategoryScore() {
            return questionCategoryScore;
        }

        /**
         * Stores both counts and works out the percentage. Util.round receives the float value and
         * 1 as its second argument, whose exact rounding is defined in Util.
         */
        public void setRightInfo(int numTotal, int numRight) {
            this.numTotal = numTotal;
            this.numRight = numRight;
            // Both counts must be positive, so numTotal 0 never reaches the division, and numRight
            // 0 goes straight to 0.0.
            if (numRight > 0 && numTotal > 0) {
                // Example: 2 right out of 3 gives 2 * 100.0f / 3 = 66.666664f, which is passed to
                // Util.round with 1.
                this.rightPercent = Util.round(numRight * 100.0f / numTotal, 1);
            } else {
                this.rightPercent = 0.0;
            }
        }

        /**
         * Keeps the caller's array itself rather than a copy, so later changes to that array
         * change what getOptionNumChecks returns.
         */
        public void setOptionNumChecks(int[] optionNumChecks) {
            this.optionNumChecks = optionNumChecks;
        }

        public int getNumTotal() {
            return numTotal;
        }

        public double getRightPercent() {
            return rightPercent;
        }

        /**
         * Returns the count for a zero-based option index, and 0 for any index outside the array.
         * With a 4-element array, index 3 returns the last element, while 4 and -1 both return 0.
         */
        public int getOptionNumChecks(int option) {
            if (option < 0) {
                return 0;
            }
            // Written as length-1 < option, which is the same as option >= length. The check stops
            // an ArrayIndexOutOfBoundsException for options past the end.
            if (optionNumChecks.length-1 < option) {
                return 0;
            }
            return optionNumChecks[option];
        }

        public String getLanguage() {
            return language;
        }

        public String getVersion() {
            return version;
        }

        public int getFavoriteQuestionId() {
            return favoriteQuestionId;
        }

        public String getChecks() {
            return checks;
        }

        public boolean getIsRight() {
            return isRight;
        }
    }

    /**
     * Question category with its display name, option and answer counts, regular and new icon
     * files, question count, progress and a progress id.
     */
    public static final class QuestionCategory {
        /**
         * Package-private key names that match the map keys "progress_id" and "num_question" read
         * by the constructor, for use by other code in this package.
         */
        static final String KEY_PROGRESS_ID = "progress_id";
        static final String KEY_NUM_QUESTION = "num_question";
        private final int id;
        private final String viewName;
        private final String type;
        private final int numOption;
        private final int numAnswer;
        private final String iconFileName;
        private final String iconSavePath;
        private final String newIconFileName;
        private final String newIconSavePath;
        private final int numQuestion;
        private final int progress;
        /**
         * Not final, so that a failed parse in the constructor can leave it at the int default of
         * 0.
         */
        private int progressId;

        public QuestionCategory(HashMap<String, Object> data) {
            this.id = Integer.parseInt(String.valueOf(data.get("id")));
            this.viewName = String.valueOf(data.get("view_name"));
            this.type = String.valueOf(data.get("type"));
            this.numOption = Integer.parseInt(String.valueOf(data.get("num_option")));
            this.numAnswer = Integer.parseInt(String.valueOf(data.get("num_answer")));
            this.iconFileName = String.valueOf(data.get("icon_file_name"));
            this.iconSavePath = String.valueOf(data.get("icon_save_path"));
            this.newIconFileName = String.valueOf(data.get("new_icon_file_name"));
            this.newIconSavePath = String.valueOf(data.get("new_icon_save_path"));
            this.numQuestion = Integer.parseInt(String.valueOf(data.get("num_question")));
            this.progress = Integer.parseInt(String.valueOf(data.get("progress")));
            // Only progress_id is allowed to fail. Its NumberFormatException is printed and
            // swallowed, so progressId stays 0, while a bad num_question or progress still makes
            // construction throw.
            try {
                this.progressId = Integer.parseInt(String.valueOf(data.get("progress_id")));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
		
		/**
		 * Puts the counts in parentheses after the view name. For example, "B" with 4 options and
		 * 2 answers gives "B(4지2답)", while Question.getCategoryName uses a space and no
		 * parentheses.
		 */
		public String getCategoryName() {
			return viewName + "(" + numOption + "지" + numAnswer + "답)";
		}

        public int getId() {
            return id;
        }

        public String getViewName() {
            return viewName;
        }

        public String getType() {
            return type;
        }

        public int getNumOption() {
            return numOption;
        }

        public int getNumAnswer() {
            return numAnswer;
        }

        public String getIconFileName() {
            return iconFileName;
        }

        public String getIconSavePath() {
            return iconSavePath;
        }

        public String getNewIconFileName() {
            return newIconFileName;
        }

        public String getNewIconSavePath() {
            return newIconSavePath;
        }

        public int getNumQuestion() {
            return numQuestion;
        }

        public int getProgress() {
            return progress;
        }

        public int getProgressId() {
            return progressId;
        }

    }
}
