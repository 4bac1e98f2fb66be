/*
 * Keeps a process-wide choice of which server base URL the app uses, and falls back from the DNS
 * host to two fixed IP hosts as I/O errors pile up. initialize loads four values from a private
 * SharedPreferences file into static fields: the access type, a failure counter, an end time and
 * an optional override URL. getBaseUrl reads those fields. changeServerAccessType advances them on
 * each IOException and resetServerAccess puts them back to DNS, and both write through to
 * preferences. initialize must run before either writing method, because preferences are reached
 * through the Context it stores.
 */
package com.ixnevio.driverlicense300;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.collection.ArrayMap;

import com.ixnevio.driverlicense300.util.ExLog;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class ServerInfo {
    //==============================================================================================
    // Fields
    //==============================================================================================
    /** 아카데미 찾기 URL */

    public static final String FIND_ACADEMY_URL = "https://app.quiz-service.example/";

    /**
     * 서버 접속 정보를 저장하는 Preference 이름
     */
    static final String PREFERENCE_NAME = "com.ixnevio.driverlicense300.server";

    public static final String DNS = "https://www.quiz-service.example/";

    /**
     * Access modes; each id is the int written to preferences and resolved back through lookup.
     */
    public enum ServerAccessType {
        NONE(0),
        DNS(1),
        IP(2),
        SUPPORT_IP(3);

        private static final Map<Integer, ServerAccessType> lookup = new ArrayMap<>();

        static {
            // Filled once when the enum class loads, so get(int) is a map lookup; an id not in the
            // table, such as an unexpected stored value, yields null.
            for (ServerAccessType serverAccessType : ServerAccessType.values()) {
                lookup.put(serverAccessType.getId(), serverAccessType);
            }
        }

        private final int id;

        ServerAccessType(int id) {
            this.id = id;
        }

        public static ServerAccessType get(int id) {
            return lookup.get(id);
        }

        /**
         * Returns the position in values(), which equals the declared id only because ids 0 to 3
         * follow declaration order; for null the loop runs out and returns 4.
         */
        public static int getId(ServerAccessType serverAccessType) {
            int i = 0;
            for (ServerAccessType type : ServerAccessType.values()) {
                if (serverAccessType == type) {
                    return i;
                }

                i++;
            }

            return i;
        }

        public int getId() {
            return id;
        }
    }

    /**
     * Preference keys for the three pieces of fallback state written back by
     * changeServerAccessType and resetServerAccess.
     */
    private static final String KEY_SERVER_ACCESS_TYPE = "serverAccessType";

    private static final String KEY_SERVER_ACCESS_NUMBER_OF_TIMES = "serverAccessNumberOfTimes";

    private static final String KEY_SERVER_ACCESS_END_DATETIME = "serverAccessEndDateTime";

    /**
     * When set, this address replaces every base URL below (DNS and the IP fallbacks alike), e.g. to
     * point the app at a test server.
     */
    public static final String KEY_SERVER_BASE_URL = "serverBaseUrl";

    /**
     * In-memory copies of the stored preferences, static so every caller of getBaseUrl sees the
     * same values; they stay null or 0 until initialize runs.
     */
    private static String mServerBaseUrl;

    private static int mServerAccessNumberOfTimes;

    private static ServerAccessType mServerAccessType;

    private static String mServerAccessEndDateTime;

    /**
     * Reported by isInitLoad; becomes true once initialize has supplied a Context.
     */
    private boolean mIsInitLoad = false;

    private Context mContext;

    private static final ServerInfo instance = new ServerInfo();

    //==============================================================================================
    // Methods
    //==============================================================================================

    /**
     * ServerInfo 객체를 반환함
     *
     * @return ServerInfo 객체
     */
    public static ServerInfo instance() {
        return instance;
    }

    /**
     * 설정들을 Preference로부터 Reader Class알 가져오게 함
     *
     * @return SharedPreferences 객체
     */
    private SharedPreferences getSharedPreferences() {
        // Depends on mContext from initialize; called earlier, this throws NullPointerException.
        return mContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 설정들을 Preference를 서술할수 있는 Writer Class를 선택함
     *
     * @return SharedPreferences.Editor 객체
     */
    private SharedPreferences.Editor getSharedPreferencesEditor() {
        return getSharedPreferences().edit();
    }

    private void loadServerInfo() {
        SharedPreferences pref = getSharedPreferences();

        // A missing key defaults to NONE's id 0, and getBaseUrl treats NONE like DNS.
        mServerAccessType = ServerAccessType.get(pref.getInt(KEY_SERVER_ACCESS_TYPE, ServerAccessType.getId(ServerAccessType.NONE)));
        mServerAccessNumberOfTimes = pref.getInt(KEY_SERVER_ACCESS_NUMBER_OF_TIMES, 0);
        mServerAccessEndDateTime = pref.getString(KEY_SERVER_ACCESS_END_DATETIME, null);
        mServerBaseUrl = pref.getString(KEY_SERVER_BASE_URL, null);
    }

    /**
     * Preference의 정보들을 메모리에 로딩한다.
     *
     * @param context Context
     */
    void initialize(Context context) {
        mIsInitLoad = true;
        // Kept for every later preference read and write.
        mContext = context;
        loadServerInfo();
    }

    Boolean isInitLoad() {
        return mIsInitLoad;
    }

    public String getBaseUrl() {
        // The stored override wins over any access type. Otherwise SUPPORT_IP and IP pick their
        // fixed hosts, while NONE, DNS or a null type (before initialize) fall through to DNS.
        if (mServerBaseUrl != null) {
            return mServerBaseUrl;
        } else if (mServerAccessType == ServerAccessType.SUPPORT_IP) {
            return "http://203.0.113.120:18081/";
        } else if (mServerAccessType == ServerAccessType.IP) {
            return "http://203.0.113.14:18081/";
        } else {
            return DNS;
        }
    }

    public void changeServerAccessType(Object error) {
        // Null and non-IOException errors leave state untouched and write nothing.
        if (error == null) {
            return;
        }

        if (!checkServerAccessError(error)) {
            return;
        }

        // Starting at count 0, successive I/O failures give DNS (count 1), then IP (count 2), IP
        // (count 3), then SUPPORT_IP with the count reset to 0. The next failure starts the cycle
        // over, so it repeats every four failures.
        if (mServerAccessNumberOfTimes < 1) {
            ExLog.i("changeServerAccessType SEVER_ACCESS_DNS times : ", String.valueOf(mServerAccessNumberOfTimes));

            mServerAccessNumberOfTimes += 1;
            mServerAccessType = ServerAccessType.DNS;
            mServerAccessEndDateTime = null;
        } else if (mServerAccessNumberOfTimes < 3) {
            ExLog.i("changeServerAccessType SERVER_ACCESS_IP times : ", String.valueOf(mServerAccessNumberOfTimes));

            mServerAccessNumberOfTimes += 1;
            mServerAccessType = ServerAccessType.IP;

            // IP mode records an end time 12 hours ahead, kept as a local-time "yyyy-MM-dd
            // HH:mm:ss" string.
            Calendar c = Calendar.getInstance();
            c.setTime(new Date());
            c.add(Calendar.HOUR, 12);

            mServerAccessEndDateTime =
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(c.getTime());
        } else {
            ExLog.i("changeServerAccessType SERVER_ACCESS_SUPPORT_IP times : ", String.valueOf(mServerAccessNumberOfTimes));

            // Resetting the counter sends the next failure back to DNS; SUPPORT_IP's end time is
            // only one hour ahead.
            mServerAccessNumberOfTimes = 0;
            mServerAccessType = ServerAccessType.SUPPORT_IP;

            Calendar c = Calendar.getInstance();
            c.setTime(new Date());
            c.add(Calendar.HOUR, 1);

            mServerAccessEndDateTime =
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(c.getTime());
        }

        // apply writes asynchronously, but the static fields already hold the new values for
        // getBaseUrl.
        SharedPreferences.Editor editor = getSharedPreferencesEditor();

        editor.putInt(KEY_SERVER_ACCESS_TYPE, ServerAccessType.getId(mServerAccessType));
        editor.putInt(KEY_SERVER_ACCESS_NUMBER_OF_TIMES, mServerAccessNumberOfTimes);
        editor.putString(KEY_SERVER_ACCESS_END_DATETIME, mServerAccessEndDateTime);

        editor.apply();
    }

    public Date getServerAccessEndDateTime() {
        if (mServerAccessEndDateTime != null) {
            try {
                // Parses with the same pattern and default locale used when writing; a string that
                // fails to parse yields null, like a missing one.
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(mServerAccessEndDateTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    public ServerAccessType getServerAccessType() {
        return mServerAccessType;
    }

    public static boolean checkServerAccessError(Object error) {
        // Only IOException and its subclasses count as server access failures.
        return error instanceof IOException;
    }

    public void resetServerAccess() {
        // Returns to DNS with the counter and end time cleared; the override base URL is left as
        // it is.
        mServerAccessType = ServerAccessType.DNS;
        mServerAccessNumberOfTimes = 0;
        mServerAccessEndDateTime = null;

        SharedPreferences.Editor editor = getSharedPreferencesEditor();

        editor.putInt(KEY_SERVER_ACCESS_TYPE, ServerAccessType.getId(mServerAccessType));
        editor.putInt(KEY_SERVER_ACCESS_NUMBER_OF_TIMES, mServerAccessNumberOfTimes);
        editor.putString(KEY_SERVER_ACCESS_END_DATETIME, mServerAccessEndDateTime);

        editor.apply();
    }
}
