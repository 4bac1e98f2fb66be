/*
 * Hosts the app's single activity and drives its start-up: a loading scene, location consent,
 * member registration, location permission and a fix, an access-init request, question-data
 * download, and finally the main scene. After loading ends, it keeps location-driven ad updates
 * running while the activity is resumed. WebManager replies arrive on one main-looper handler that
 * switches on the message id. That handler writes results into UserInfo, static fields and pending
 * mTemp* fields, and then calls the App's download methods. Member checking runs on a worker
 * thread that reports through CheckMemberHandler, and each database access here goes through the
 * shared pDbLockObj lock. Lifecycle callbacks pass pause, stop, resume, start, low-memory and
 * destroy on to the current scene and to each open popup.
 */
package com.ixnevio.driverlicense300;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevio.driverlicense300.asyncTask.CallbackAsyncTask;
import com.ixnevio.driverlicense300.asyncTask.FileDownloadAsyncTask;
import com.ixnevio.driverlicense300.asyncTask.FileRemoveAsyncTask;
import com.ixnevio.driverlicense300.asyncTask.QuestionAsyncTask;
import com.ixnevio.driverlicense300.data.DBOpenHelper;
import com.ixnevio.driverlicense300.net.WebManager;
import com.ixnevio.driverlicense300.util.Crypto;
import com.ixnevio.driverlicense300.util.CustomFile;
import com.ixnevio.driverlicense300.util.ExLog;
import com.ixnevio.driverlicense300.util.NetworkChangeReceiver;
import com.ixnevio.driverlicense300.util.NetworkConnectionStateMonitor;
import com.ixnevio.driverlicense300.util.NetworkUtil;
import com.ixnevio.driverlicense300.util.RandomProgressThread;
import com.ixnevio.driverlicense300.util.Util;
import com.facebook.FacebookSdk;
import com.facebook.applinks.AppLinkData;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.normal.TedPermission;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.jsoup.Jsoup;

/**
 * Main Activity 클래스
 *
 */
public class MainActivity extends SceneActivity {
    /**
     * Message ids used only by CheckMemberHandler. checkMember and its worker thread send them,
     * and they are kept apart from the WebManager ids that the handler built in onCreate
     * dispatches on.
     */
    final static private int MSGID_COMPLETE_CHECKMEMBER = 102;
    final static private int MSGID_NETWORK_ERROR = 103;
    final static private int MSGID_JOIN_ERROR = 104;

    private static final int ALARM_VIEW_ID = -1;
    /**
     * Number of one-second ticks that mInitLocationTimer waits for a location during loading.
     * Location and geocode callbacks also set the counter straight to this value, so the next tick
     * stops waiting and starts access init.
     */
    private static final int TIMER_MAX_COUNT = 15;
    /**
     * Lock shared by this activity, its callbacks, the worker thread and the static tasks. Each
     * open-then-query or open-then-insert sequence on pDBOpenHelper holds it, so reads and writes
     * of config rows from different threads are not interleaved.
     */
    public static final Object pDbLockObj = new Object();
    // 카카오 플러스친구 정보
    public static String DRIVE_KAKAO_PLUS_ID = "YOUR_KAKAO_PLUS_ID";
    /**
     * Replaced by item.mYellowId when an access-init reply is parsed, so this literal only holds
     * until the first successful reply.
     */
    public static String DRIVE_YELLOW_ID = "운전면허PLUS";
    /**
     * MainApp bound to this activity, created in the constructor. Scenes, popups, the loading
     * scene and every download started here go through it.
     */
    final App mApp;
    Handler mCheckMemberHandler;
    WebManager mWeb = null;
    /**
     * 뒤로가기 버튼 동작 여부
     */
    boolean mBackEnabled = false;
    /**
     * 팝업 URL
     */
    ArrayList<String> mPopups = null;
    /**
     * 파일 업데이트 유무
     */
    Boolean mHasFileUpdate = false;
    /**
     * Alarm ids taken from the launch intent's notification extras and from the access-init reply.
     * When a notification supplied a detail id, mPopupAlarmMemberId is forced to 0, so the two are
     * never both non-zero after init.
     */
    int mPopupAlarmMemberId = 0;
    int mDetailAlarmMemberId = 0;
    String mPushOpenMenu = "";
    /**
     * Set true by onResume once loading has ended, and by lastAccess when there is no start-up ad.
     * The fallback ad download in startLocationTimer's failure listener runs only while this is
     * true.
     */
    boolean mIsForceAdDownload = false;
    FrameLayout mViewGroup;
    FusedLocationProviderClient mFusedLocationClient;

    Intent mStartIntent;
    /**
     * 네트워크 상태가 변경 브로드 캐스팅 등록
     */
    private Boolean mIsRegisterNetworkReceiver = false;
    private NetworkChangeReceiver mNetworkReceiver;
    private NetworkConnectionStateMonitor mNetworkConnectionStateMonitor;
    /**
     * Ad timing defaults: show after 5 minutes, ignore speeds above 10, timer tick every 60 s.
     * Access init replaces them; the reply gives seconds, which are multiplied by 1000L so the
     * result is computed as a long.
     */
    private long mAdAfterMilliSeconds = 5 * 60 * 1000;
    private int mAdMaxSpeed = 10;
    private long mAdTimerMilliInterval = 60 * 1000;
    int mAdOnceInTimes = 1;
    /**
     * mInitAdSavePath is the start-up ad path from access init, used by lastAccess. mInitPreventAd
     * is set when a stored address already exists; it makes lastAccess skip that ad and lets the
     * location timer's first tick run immediately and unconditionally.
     */
    private String mInitAdSavePath = null;
    private Boolean mInitPreventAd = false;

    private Boolean mIsInitAfterPopup = false;
    private String mAfterPopupUrl = null;
    boolean mIsInitDownloadMainBottomPopups = false;
    int mBottmPopupIndex = 0;

    /**
     * Fake progress animation for the current loading step. checkMember and setAccessInit replace
     * it, beginAccessInit and the check-member worker end it, and CheckMemberHandler clears it
     * when a result arrives.
     */
    private RandomProgressThread mProgressThread = null;
    ProgressDialog pDialog = null;

    /**
     * Static handles published in onCreate so code without an activity reference, such as the
     * static async tasks, can reach the App and the database helper.
     */
    public static App pApp;
    public static DBOpenHelper pDBOpenHelper;

    ArrayList<String> mSpinnerList = new ArrayList<>();
    SpinnerRenewalAdapter mSpinnerAdapter;
    /**
     * mLocationCallback receives the continuous updates requested by startLocationUpdates.
     * mTimerLocationCallback receives the one-shot requests made by the ad timer.
     */
    private final LocationCallback mLocationCallback;
    private final LocationCallback mTimerLocationCallback;
    int mSceneId;

    private boolean mIsNetworkConnected = false;

    private Thread mCheckMemberThread = null;

    // 광고 정보
    private long mAdDownloadAccessTime = 0;

    /**
     * Field initialisers run before this body, and mWeb stays null until onCreate assigns it. The
     * callbacks below use mWeb only when a location result arrives, and location updates are
     * requested only after onCreate.
     */
    public MainActivity() {
        mApp = new MainApp(this);
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);

                ExLog.i("mLocationCallback onLocationResult : " + locationResult.toString() + " : speed ("+locationResult.getLastLocation().getSpeed()+") maxSpeed("+mAdMaxSpeed+")");
                // A result arriving within 3 seconds of mAdOpenTimeInMilliSeconds is dropped. That
                // time is also stamped by access init and by the timer callback. Example: a result
                // 2.5 s after the last stamp returns here without re-stamping. During loading, the
                // wait counter is jumped to the maximum so the init timer goes ahead rather than
                // waiting for another fix.
                if (new Date().getTime() - mAdOpenTimeInMilliSeconds < 3000) {
                    if (mApp.getLoadingScene() != null) {
                        // 무한로딩 방지를 위한 추가처리
                        mInitLocationTimerCount = TIMER_MAX_COUNT;
                    }
                    return;
                }
                mAdOpenTimeInMilliSeconds = new Date().getTime();

                // A device moving faster than mAdMaxSpeed skips the address lookup.
                // Location.getSpeed is in metres per second, so with the default 10 a reading of
                // 12.5 returns here. The stamp above is already updated, so the next 3 seconds of
                // results are dropped as well.
                if (locationResult.getLastLocation().getSpeed() > mAdMaxSpeed) {
                    if (mApp.getLoadingScene() != null) {
                        // 무한로딩 방지를 위한 추가처리
                        mInitLocationTimerCount = TIMER_MAX_COUNT;
                    }

                    return;
                }

                // WebManager turns the accepted fix into an address. The reply comes back as
                // MSGID_NAVER_REVERSE_GEOCODE tagged with LOCATION_KEY, which the onCreate handler
                // uses to tell this source apart from the timer and find sources.
                mWeb.beginNaverReverseGeocode(locationResult.getLastLocation().getLatitude(), locationResult.getLastLocation().getLongitude(), LOCATION_KEY);
            }

            @Override
            public void onLocationAvailability(LocationAvailability locationAvailability) {
                super.onLocationAvailability(locationAvailability);

                ExLog.i("mLocationCallback onLocationAvailability : " + locationAvailability.toString());

                mApp.setIsLocationAvailable(locationAvailability.isLocationAvailable());

                // checkSelfPermission returns 0 for a granted permission. The loading wait is
                // therefore cut short only when location is unavailable and fine-location
                // permission is not granted; with permission granted, the timer keeps waiting for
                // a fix.
                if (mApp.getLoadingScene() != null && locationAvailability.isLocationAvailable() == false && ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != 0) {
                    // 무한로딩 방지를 위한 추가처리
                    mInitLocationTimerCount = TIMER_MAX_COUNT;
                }
            }
        };

        // One-shot callback for the ad timer. It stamps the open time, unregisters itself after
        // its first result so that only one lookup follows each timer firing, and sends the fix
        // for geocoding under TIMER_LOCATION_KEY.
        mTimerLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);

                ExLog.i("onLocationResult mTimerLocationCallback : " + locationResult.toString());

                mAdOpenTimeInMilliSeconds = new Date().getTime();
                if (mFusedLocationClient != null) {
                    mFusedLocationClient.removeLocationUpdates(mTimerLocationCallback);
                }

                mWeb.beginNaverReverseGeocode(locationResult.getLastLocation().getLatitude(), locationResult.getLastLocation().getLongitude(), TIMER_LOCATION_KEY);
            }
        };

        // 광고 정보
        mIsForceAdDownload = false;
        mBackEnabled = false;
        mPopups = null;

        mCheckMemberHandler = new CheckMemberHandler(this);
    }

    /**
     * Tags passed with each reverse-geocode request and echoed back as the reply bundle's key. The
     * handler switches on them to choose what the new address updates.
     */
    private static final String TIMER_LOCATION_KEY = "timerLocationKey";
    private static final String LOCATION_KEY = "locationKey";
    private static final String FIND_LOCATION_KEY = "findLocationKey";

    /**
     * 위치 정보 업데이트 주기 설정 속성(15초)
     */
    private static final int LOCATION_UPDATE_DELAY_INTERVAL = 15000;
    /**
     * The fastest interval caps how often fixes are delivered, even when other requesters on the
     * device receive location more often than the 15-second interval.
     */
    private static final int LOCATION_UPDATE_DELAY_FAST_INTERVAL = 5000;
    /**
     * Static, so one request object is shared across activity instances. It is built once, and
     * later calls refresh only its priority. The displacement filter takes mAdDistanceFilter at
     * build time, so a distance from a later access-init reply does not reach a request that
     * already exists.
     */
    static LocationRequest mLocationRequest;

    /**
     * Set to true when access init goes ahead without any stored address, whether because of a
     * timeout, a denied permission or a location exception.
     */
    static boolean mIsNotFoundLocation = false;

    int mAdDistanceFilter = 300;
    long mAdOpenTimeInMilliSeconds = 0;

    private Timer mLocationTimer = null;

    /**
     * 위치 정보 업데이트 설정
     * 초기 로딩 중에는 1초 간격으로 최대 15회까지 위치 수신을 기다린 후 접속 초기화를 진행한다.
     */
    public void startLocationUpdates() {

        ExLog.i("위치 업데이트");

        try {
            // The request is built with the 15 s interval, the 5 s fastest interval and the
            // current distance filter. Its priority is re-read from Util on each call, so a change
            // there applies to the next registration.
            if (mLocationRequest == null) {
                mLocationRequest = LocationRequest.create();
                mLocationRequest.setPriority(Util.getLocationRequest(this));

                mLocationRequest.setInterval(LOCATION_UPDATE_DELAY_INTERVAL);

                // 응답시간의 최소 시간을 정할 수 있음
                mLocationRequest.setFastestInterval(LOCATION_UPDATE_DELAY_FAST_INTERVAL);
                mLocationRequest.setSmallestDisplacement(mAdDistanceFilter);
            }
            else {
                mLocationRequest.setPriority(Util.getLocationRequest(this));
            }

            if (mFusedLocationClient != null) {
                // Removing the callback before registering it again means repeated calls, from
                // onResume, onChangeNetworkStatus and the permission grant, start from one
                // registration of mLocationCallback.
                mFusedLocationClient.removeLocationUpdates(mLocationCallback);
                mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper());
            }

            // The wait timer exists only while the loading scene is showing and no other wait
            // timer is set. It first ticks after 500 ms and then every second, counting up.
            // Example: with no callback shortcut, tick 16 at about 15.5 s finds the count at 15,
            // stops updates and calls beginAccessInit. A successful LOCATION_KEY reply sets the
            // count to 15, so the very next tick proceeds.
            if (mApp.getLoadingScene() != null && mInitLocationTimer == null) {
                mInitLocationTimerCount = 0;
                mInitLocationTimer = new Timer();
                mInitLocationTimer.schedule(new TimerTask() {

                    @Override
                    public void run() {
                        if (mApp.getLoadingScene() != null) {
                            if (mInitLocationTimerCount >= TIMER_MAX_COUNT) {
                                // 위치 업데이트 중단
                                if (mFusedLocationClient != null) {
                                    mFusedLocationClient.removeLocationUpdates(mLocationCallback);
                                }
                                // This runs on the Timer's own thread, not the main thread, so
                                // beginAccessInit and the database read inside it are called from
                                // that thread.
                                mInitLocationTimer.cancel();

                                // 위치 정보를 찾지 못함
                                beginAccessInit();
                                if (Util.isNull(UserInfo.instance().getLastLocation())) {
                                    mIsNotFoundLocation = true;
                                }
                                cancel();
                                mInitLocationTimer = null;
                            }
                            else {
                                mInitLocationTimerCount++;
                            }
                        }
                        else {
                            // 혹시 모를 충돌 방지를 위한 추가처리
                            mInitLocationTimerCount = TIMER_MAX_COUNT;

                            mInitLocationTimer.cancel();
                            cancel();
                            mInitLocationTimer = null;
                        }
                    }
                }, 500, 1000);
            }

        }
        catch (SecurityException | IllegalStateException e) {
            e.printStackTrace();

            if (mApp.getLoadingScene() != null) {
                if (Util.isNull(UserInfo.instance().getLastLocation())) {
                    // 위치 정보를 찾지 못함
                    mIsNotFoundLocation = true;
                }

                beginAccessInit();
            }
        }
    }

    /**
     * Static, so the wait counter and timer are shared by all instances and outlive activity
     * recreation. While mInitLocationTimer is non-null, startLocationUpdates creates no second
     * timer.
     */
    private static int mInitLocationTimerCount = 0;
    private static Timer mInitLocationTimer;

    /**
     * Starts the repeating ad timer, at most once until onPause clears mLocationTimer. Each tick
     * measures the time since mAdOpenTimeInMilliSeconds. Once that exceeds mAdAfterMilliSeconds,
     * it posts a one-shot location request through mTimerLocationCallback. Example: with the
     * defaults it ticks every 60 s and fires on the first tick after 5 minutes without an accepted
     * fix.
     */
    final void startLocationTimer() {
        if (mLocationTimer != null) {
            return;
        }
        // Bound to the looper of the calling thread. The tick's location work is posted back to
        // that thread instead of running on the Timer thread, and Looper.myLooper() inside the
        // post then names that same looper.
        final Handler handler = new Handler();
        // With mInitPreventAd set, the first tick comes with no delay and passes the time check
        // regardless of elapsed time. The flag is then cleared, so later ticks follow the
        // mAdAfterMilliSeconds rule.
        long interval = (mInitPreventAd) ? 0 : mAdTimerMilliInterval;
        mLocationTimer = new Timer();
        mLocationTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                long timeDiffMilliSeconds = new Date().getTime() - mAdOpenTimeInMilliSeconds;
                ExLog.i("독점팝업 타이머 시간 차이: " + (timeDiffMilliSeconds / 1000) + "초");

                if (timeDiffMilliSeconds > mAdAfterMilliSeconds || mInitPreventAd) {
                    // 광고 노출을 방지하지 않기 위해
                    mInitPreventAd = false;

                    ExLog.i("독점팝업 타이머로 위치 검색");

                    handler.post(() -> {
                        try {
                            if (mLocationRequest == null) {
                                mLocationRequest = LocationRequest.create();
                                mLocationRequest.setInterval(LOCATION_UPDATE_DELAY_INTERVAL);
                                mLocationRequest.setFastestInterval(LOCATION_UPDATE_DELAY_FAST_INTERVAL);
                                mLocationRequest.setPriority(Util.getLocationRequest(MainActivity.this));
                                mLocationRequest.setSmallestDisplacement(mAdDistanceFilter);
                            }
                            else {
                                mLocationRequest.setPriority(Util.getLocationRequest(MainActivity.this));
                            }

                            if (mFusedLocationClient != null) {
                                mFusedLocationClient.requestLocationUpdates(mLocationRequest, mTimerLocationCallback, Looper.myLooper());
                                // The last-location lookup is used only for its failure path. On a
                                // SecurityException, once UserInfo is loaded and
                                // mIsForceAdDownload is set, an ad download starts with the stored
                                // address passed as both the old and the new location.
                                mFusedLocationClient.getLastLocation()
                                    .addOnFailureListener(MainActivity.this, e -> {
                                        if (e instanceof SecurityException) {
                                            if (UserInfo.instance().isInitLoad()) {
                                                if (mIsForceAdDownload) {
                                                    // 예외 발생시 마지막 위치로 광고 다운로드 시도
                                                    mApp.startAdDownloadFromLocation(UserInfo.instance().getLastLocation(), UserInfo.instance().getLastLocation());
                                                }
                                            }
                                        }
                                    });
                            }
                        }
                        catch (SecurityException | IllegalStateException se) {
                            se.printStackTrace();
                        }
                    });
                }
            }
        }, interval, mAdTimerMilliInterval);

    }


    /**
     * Debounces the all-banner refresh: any pending run is removed and a new one is posted 1 s
     * later with the latest list. Several ad-path replies in quick succession therefore produce a
     * single refresh using the last list received.
     */
    private void checkAllBannerDownload(WebManager.AdList adList) {
        ExLog.i("AllBannerDownload : " + adList.mAllBanners.size());

        if (mAllBannerDownloadRunnable == null) {
            mAllBannerDownloadRunnable = new AllBannerDownloadRunnable();
        }
        mAllBannerHandler.removeCallbacks(mAllBannerDownloadRunnable);

        mAllBannerDownloadRunnable.setData(adList);
        mAllBannerHandler.postDelayed(mAllBannerDownloadRunnable, 1000);

    }

    final Handler mAllBannerHandler = new Handler();
    private AllBannerDownloadRunnable mAllBannerDownloadRunnable;
    public ArrayList<WebManager.AccessInitItem.DownloadPopup> mDownloadPopups = new ArrayList<>();
    public ArrayList<WebManager.BannerList> mAllBanners = new ArrayList<>();

    /**
     * Replaces mAllBanners with the new list and starts downloading it, but only when no banner
     * currently held is mid-download. Otherwise it goes back through checkAllBannerDownload, so it
     * retries every second until those downloads finish, keeping the list it was given.
     */
    class AllBannerDownloadRunnable implements Runnable {
        WebManager.AdList adList;

        public void setData(WebManager.AdList adList) {
            this.adList = adList;
        }

        @Override
        public void run() {
            ExLog.i("AllBannerDownload : " + adList.mAllBanners.size());

            boolean isFind = false;
            for (int index = 0; index < mAllBanners.size(); index++) {
                if (mAllBanners.get(index).isDownloading) {
                    isFind = true;
                }
            }

            ExLog.i("AllBannerDownload : " + isFind);

            if (isFind == false) {

                mAllBanners.clear();
                mAllBanners.addAll(adList.mAllBanners);

                mApp.startAllBannersDownload();
            }
            else {
                // 다운로드 중인 배너가 있으면 나중에 다시 확인
                checkAllBannerDownload(adList);
            }
        }
    };


    /**
     * Runs when the already running activity receives a new intent, such as a notification tap.
     * Unlike the start intent, which is read during access init, this intent is acted on
     * immediately.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (intent != null) {
            handleIntent(intent);
        }

    }


    /**
     * 푸시 알림 또는 딥링크(host=openpage)로 전달된 인텐트를 처리한다.
     */
    final void handleIntent(Intent intent) {
        ExLog.d("call handleIntent");
        if (intent == null) {
            ExLog.d("intent is null");
            return;
        }

        // The notification flag can arrive as a boolean extra or as the string "1", so both forms
        // count as a notification.
        Boolean is_notification = false;
        is_notification = intent.getBooleanExtra("is_notification", false);
        String is_notification_string = intent.getStringExtra("is_notification");

        // intent로 전달받은 is_notification : true 인경우
        if (is_notification || (is_notification_string != null && is_notification_string.equals("1"))) {

            // Opening from a notification clears all notifications, resets the stored push badge
            // to 0 and removes the launcher badge before the target screen is shown.
            clearNotification();

            // 푸시메세지의 내부 이동페이지 값은 intent의 extras로 옴
            Bundle bundle = intent.getExtras();

            if (bundle != null) {
                String open_menu = bundle.getString("open_menu", "");

                if (open_menu.equals(this.getResources().getString(R.string.alarm_list))) {
                    mApp.showAlarmMenu();
                }
                else if (open_menu.equals(this.getResources().getString(R.string.alarm_detail))) {
                    // alarm_member_id arrives as a string extra. A missing value defaults to "0",
                    // and a detail id of 0 opens nothing.
                    int member_id = Integer.parseInt(bundle.getString("alarm_member_id", "0"));
                    if (member_id != 0) {
                        mApp.showAlarmDetail(member_id, "", "", true);
                    }
                }
            }
        }
        else {
            Uri deepLink = intent.getData();
            if (deepLink != null) {
                // Deep links are handled only for host openpage. type selects the screen by
                // prefix, so a value such as alarmList2 also matches. A missing or non-numeric
                // dataId raises NumberFormatException, which is caught and logged without opening
                // anything.
                if (deepLink.getHost().equals("openpage")) {

                    String type = deepLink.getQueryParameter("type");
                    final String dataId = deepLink.getQueryParameter("dataId");

                    if (type == null) {
                        return;
                    }

                    if (type.startsWith("alarmList") || type.startsWith("eventList")) {
                        try {
                            int member_id = Integer.parseInt(dataId);
                            mApp.showAlarmDetail(member_id, "", "", false);
                        }
                        catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    else if (type.startsWith("goScholarship")) {
                        mApp.showEntryBoxDetail();
                    }
                }
            }
        }
    }

    /**
     * 전체 알림 삭제
     */
    private void clearNotification() {
        // onNewIntent can run before the delayed start-up in onCreate has initialised UserInfo and
        // ServerInfo, so they are initialised here first when needed.
        if (!UserInfo.instance().isInitLoad()) {
            UserInfo.instance().initialize(getApplicationContext());
        }

        if (!ServerInfo.instance().isInitLoad()) {
            ServerInfo.instance().initialize(getApplicationContext());
        }
        UserInfo.instance().setPushBadge(0);

        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.cancelAll();
        }

        // Badge removal is attempted only on launchers that ShortcutBadger reports as supporting
        // badge counts.
        if (ShortcutBadger.isBadgeCounterSupported(getApplicationContext())) {
            ShortcutBadger.removeCount(getApplicationContext());
        }
    }

    /**
     * From API 28 the platform does not let several processes share one WebView data directory. A
     * process other than the main one therefore gets its own suffix, and this has to happen before
     * any WebView is created in that process.
     */
    private void initWebView() {
        if (Build.VERSION.SDK_INT >= 28) {
            String processName = getProcessName(this);
            // 메인 프로세스가 아닌 경우 WebView 데이터 디렉토리를 분리
            if (!getApplicationContext().getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    /**
     * Finds this process's name by matching its pid in the running-process list. Returns null when
     * the context, the ActivityManager or the list is null, or when no entry matches.
     */
    public String getProcessName(Context context) {
        if (context == null) {
            return null;
        }

        ActivityManager manager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return null;
        }

        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = manager.getRunningAppProcesses();
        if (runningAppProcesses == null) {
            return null;
        }

        for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcesses) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }


    /**
     * Returns the platform ANDROID_ID, or null if the lookup throws.
     */
    public String getAndroidId() {
        String androidID = null;
        try {
            androidID = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return androidID;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ExLog.i("MainActivity.onCreate()");

        mStartIntent = getIntent();

        initWebView();

        // Google Play Service 점검, 사용할 수 없다면 설정 화면으로 이동 후 종료
        if (!servicesConnected()) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + "com.google.android.gms"));
            startActivity(intent);
            mApp.exit();
        }
        FirebaseAnalytics.getInstance(MainActivity.this);
        FirebaseCrashlytics.getInstance();

        mIsRegisterNetworkReceiver = false;

        // The monitor is only created here. onResume registers it and onPause unregisters it.
        // mIsNetworkConnected holds the starting state, so onChangeNetworkStatus reacts only to
        // real changes.
        mNetworkConnectionStateMonitor = new NetworkConnectionStateMonitor(this);
        mIsNetworkConnected = NetworkUtil.isConnected(this);


        // 프로그래스 다이얼로그 초기화
        pDialog = new ProgressDialog(new ContextThemeWrapper(this, android.R.style.Theme_DeviceDefault_Light));
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setMessage(getResources().getString(R.string.loading));
        pDialog.setCancelable(false);

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(MainActivity.this);

        // pApp, pDBOpenHelper and the FrameLayout root are set up before mWeb, so reply handling
        // and the static tasks find them already in place.
        pApp = mApp;
        mViewGroup = new FrameLayout(this);
        mViewGroup.setKeepScreenOn(true);
        mViewGroup.setFitsSystemWindows(true);

        pDBOpenHelper = new DBOpenHelper(this);

        // Each WebManager reply lands on this main-looper handler. Each case first passes the
        // message to the matching end method on mWeb to get a parsed result, then stores it or
        // starts the next step.
        mWeb = new WebManager(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case WebManager.MSGID_JOIN: // 가입 결과
                        ExLog.i("Current Join End");
                        // A server access error moves ServerInfo to another access type before the
                        // join reply is parsed.
                        if (ServerInfo.checkServerAccessError(msg.obj)) {
                            ServerInfo.instance().changeServerAccessType(msg.obj);
                        }
                        Bundle bundle = mWeb.endJoin(msg);
                        if (bundle != null) {
                            // Only a device not yet joined takes this branch. If isResult is true
                            // the joined flag is set; if false it stays unset. Interrupting
                            // mCheckMemberThread wakes it from its 500 ms polling sleep, so it
                            // reports success or a join error at once instead of finishing the
                            // loop.
                            if (!UserInfo.instance().isJoined()) {
                                UserInfo.instance().setIsPushInit();
                                UserInfo.instance().setJoined(bundle.getBoolean("isResult"));

                                if (bundle.containsKey("errorMsg")) {
                                    String errorMsg = bundle.getString("errorMsg");
                                    if (!Util.isNull(errorMsg)) {
                                        Toast.makeText(MainActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                                    }
                                }

                                if (mCheckMemberThread != null && mCheckMemberThread.isAlive()) {
                                    mCheckMemberThread.interrupt();
                                }
                            }
                        }
                        break;
                    // While online, a server access error moves ServerInfo to its next access
                    // type. Unless the previous type was SUPPORT_IP, lastAccess(msg.obj) then puts
                    // the loading scene into its error state, because it finds the error on that
                    // object. From SUPPORT_IP the reply is parsed anyway.
                    case WebManager.MSGID_ACCESS_INIT: // 접속 초기화 결과
                        ServerInfo.ServerAccessType previousType;
                        if (NetworkUtil.isConnected(MainActivity.this)) {
                            if (ServerInfo.checkServerAccessError(msg.obj)) {
                                previousType = ServerInfo.instance().getServerAccessType();
                                ServerInfo.instance().changeServerAccessType(msg.obj);

                                if (previousType != ServerInfo.ServerAccessType.SUPPORT_IP) {
                                    lastAccess(msg.obj);
                                    return;
                                }
                            }
                        }

                            WebManager.AccessInitItem item = mWeb.endAccessInit(msg);
                            if (item != null) {
                                // mPopups is reset to an empty list on each parsed reply. Popups
                                // that the local database marks as blocked (checkBlindPopup) are
                                // left out, and the lookup runs under the database lock.
                                mPopups = new ArrayList<>();
                                if (item.mPopups.size() > 0) {
                                    ArrayList<String> tmpPopups = new ArrayList<>();
                                    synchronized (pDbLockObj) {
                                        pDBOpenHelper.open();
                                        for (String popup : item.mPopups) {
                                            if (!pDBOpenHelper.checkBlindPopup(popup)) {
                                                tmpPopups.add(popup);
                                            }
                                        }
                                    }

                                    mPopups.addAll(tmpPopups);
                                }

                                DRIVE_YELLOW_ID = item.mYellowId;
                                mHasFileUpdate = item.mHasFileUpdate;
                                mAdDistanceFilter = item.mAdDistanceFilter;

                                // Example: mAdAfterSeconds of 300 becomes 300000 ms.
                                // mAdTimerInterval is converted the same way, so the timer period
                                // is in milliseconds.
                                mAdAfterMilliSeconds = item.mAdAfterSeconds * 1000L;
                                mAdMaxSpeed = item.mAdMaxSpeed;
                                mAdTimerMilliInterval = item.mAdTimerInterval * 1000L;
                                mAdOnceInTimes = item.mAdOnceInTimes;
                                mInitAdSavePath = item.mAdSavePath;
                                // Stamping the open time here makes the ad timer wait a full
                                // mAdAfterMilliSeconds after access init before its first lookup.
                                // It also causes location results in the next 3 seconds to be
                                // ignored.
                                mAdOpenTimeInMilliSeconds = new Date().getTime();

                                // The launch intent's notification extras are read again here to
                                // record which alarm screen to open once the main scene is
                                // showing; nothing is opened at this point.
                                if (getIntent() != null) {
                                    if (getIntent().getBooleanExtra("is_notification", false) || (getIntent().getStringExtra("is_notification") != null && getIntent().getStringExtra("is_notification").equals("1"))) {
                                        Bundle bundleExtra = getIntent().getExtras();
                                        if (bundleExtra != null) {
                                            String open_menu = bundleExtra.getString("open_menu", "");
                                            if (open_menu.equals(getResources().getString(R.string.alarm_list))) {
                                                mPushOpenMenu = getResources().getString(R.string.alarm_list);

                                            }
                                            else if (open_menu.equals(getResources().getString(R.string.alarm_detail))) {
                                                mDetailAlarmMemberId = Integer.parseInt(bundleExtra.getString("alarm_member_id", "0"));

                                            }
                                        }
                                    }
                                }
                                // Example: a notification detail id of 42 sets mPopupAlarmMemberId
                                // to 0, so the server's alarm popup is not used alongside it. With
                                // no detail id, the server's id is kept.
                                mPopupAlarmMemberId = (mDetailAlarmMemberId != 0) ? 0 : item.mPopupAlarmMemberId;

                                UserInfo.instance().setNumAlarm(item.mNumAlarm);
                                UserInfo.instance().setSpecialRegions(item.mSpecialRegions);
                                UserInfo.instance().setAcademySorts(item.mAcademySorts);
                                UserInfo.instance().setIxnevioEmail(item.mIxnevioEmail);
                                // The exam URL arrives encrypted and is stored after decryption
                                // through Crypto.decryptAES128.
                                UserInfo.instance().setKoroadDriveExamUrl(Crypto.decryptAES128(item.mKoroadDriveExamUrl));

                                UserInfo.instance().setPromotions(item.mPromotions);

                                UserInfo.instance().setEntryBoxBannerSavePath(item.mEntryBoxBannerSavePath);
                                UserInfo.instance().setAlarmTopBanners(item.mAlarmTopBanners);
                                UserInfo.instance().setAlarmTopBannerInfo(
                                        item.mAlarmTopBannerWidth,
                                        item.mAlarmTopBannerHeight,
                                        item.mAlarmTopBannerAutoInterval,
                                        item.mAlarmShowRolling,
                                        item.mAlarmRollingOnBorderColor,
                                        item.mAlarmRollingOnBackgroundColor,
                                        item.mAlarmRollingOffBorderColor,
                                        item.mAlarmRollingOffBackgroundColor);

                                UserInfo.instance().setKakaoCustomTemplateId(item.mKakaoCustomTemplateId);

                                UserInfo.instance().setAcademyListConfig(item.mReviewPointTextSize, item.mReviewPointTextColor, item.mNumReviewTextSize, item.mNumReviewTextColor);
                                UserInfo.instance().setVisibleAcademySearchEntry(item.mVisibleAcademySearchEntryBtn, item.mVisibleAcademySearchInitPopup);
                                UserInfo.instance().setEventSorts(item.mEventSorts);
                                UserInfo.instance().setMainFloatingButton(item.mMainFloatingButton);
                                UserInfo.instance().setAcademyFloatingButton(item.mAcademyFloatingButton);
                                UserInfo.instance().setStudyKing(item.mIsShowForStudyKing, item.mStudyKingTitle, item.mStudyKingUrl);

                                mAfterPopupUrl = item.mAfterPopup;

                                // Top-banner, main-popup and test-40 event data are stored in the
                                // mTemp* fields before the App's download calls below start. The
                                // id-62 reply refreshes the top-banner fields in the same way.
                                if (item.mMainTopBanner != null) {
                                    mTempMainTopBannerSavePath = item.mMainTopBanner.mSavePath;
                                    mTempMainTopBannerInfos = item.mMainTopBanner.mInfos;
                                    mTempMainTopBannerRegisterDatetime = item.mMainTopBanner.mRegisterDatetime;

                                    mTempRegionMainTopBannerSavePath = item.mMainTopBanner.mRegionSavePath;
                                    mTempRegionMainTopBannerInfos = item.mMainTopBanner.mRegionInfos;
                                    mTempRegionMainTopBannerRegisterDatetime = item.mMainTopBanner.mRegionRegisterDatetime;
                                }

                                mTempMainPopupSavePath = item.mMainPopupSavePath;
                                mTempMainPopupFileSize = item.mMainPopupFileSize;

                                // The download-popup and all-banner lists are appended to, not
                                // replaced, so a repeated access init adds to any entries already
                                // held.
                                mDownloadPopups.addAll(item.mDownloadPopups);
                                mAllBanners.addAll(item.mAllBanners);

                                mTempTest40EventSavePath = item.mTest40EventSavePath;
                                mTempTest40EventFileSize = item.mTest40EventFileSize;
                                mTempTest40EventTestResultBtnName = item.mTest40EventTestResultBtnName;
                                mTempTest40EventUseButton1TopImg = item.mTest40EventUseButton1TopImg;
                                mTempTest40EventUseRemainEntryNum = item.mTest40EventUseRemainEntryNum;
                                mTempTest40EventButton2PopupWebViewUrl = item.mTest40EventButton2PopupWebViewUrl;

                                // 광고 동적 팝업 데이터 다운로드
                                mApp.startAllBannersDownload();
                                mApp.startMainPopupDownload();
                                mApp.startMainTopBannerDownload();

                                // 메인화면 바텀팝업
                                mApp.startBottomSheetPopupsDownload();

                                mApp.startTest40EventDownload();

                                // 초기 문제 데이터 다운로드 처리
                                if (!Util.isNull(item.mInitVersion) && !Util.isNull(item.mInitQuestionsSavePath)) {
                                    mApp.getLoadingScene().setProgress(0);
                                    mApp.getLoadingScene().setText(MainActivity.this.getResources().getString(R.string.splash_message3) + " (0%)");

                                    String questionFolderPath = FileDownloadAsyncTask.FolderPath.QUESTION.getPath(MainActivity.this);


                                    FileDownloadAsyncTask task = new FileDownloadAsyncTask(MainActivity.this);
                                    task.executeOnExecutor(FileDownloadAsyncTask.SERIAL_EXECUTOR, item.mInitQuestionsSavePath, questionFolderPath);
                                    task.setOnCallbackAsyncListener(new CallbackAsyncTask.OnCallbackAsyncListener() {
                                        @Override
                                        public void onSuccess() {
                                            mApp.getLoadingScene().setProgress(0);
                                            mApp.getLoadingScene().setText(MainActivity.this.getResources().getString(R.string.splash_message4) + " (0%)");

                                            QuestionAsyncTask task = new QuestionAsyncTask(MainActivity.this);
                                            task.executeOnExecutor(QuestionAsyncTask.SERIAL_EXECUTOR, questionFolderPath);
                                            task.setOnCallbackAsyncListener(new CallbackAsyncTask.OnCallbackAsyncListener() {
                                                @Override
                                                public void onSuccess() {
                                                    synchronized (pDbLockObj) {
                                                        pDBOpenHelper.open();
                                                        String version = String.valueOf(pDBOpenHelper.getConfig("version"));
                                                        if (Util.isNull(version)) {
                                                            pDBOpenHelper.insertConfig("version", item.mInitVersion);
                                                        }

                                                        // The selected license is read again after the
                                                        // import, so the stored last-license id matches the
                                                        // newly loaded data.
                                                        DBOpenHelper.license = pDBOpenHelper.getSelectedLicense();
                                                    }
                                                    if (DBOpenHelper.license != null) {
                                                        UserInfo.instance().setLastLicenseId(DBOpenHelper.license.getId());
                                                    }
                                                    lastAccess();
                                                }

                                                @Override
                                                public void onFailure() {
                                                    Toast.makeText(MainActivity.this, MainActivity.this.getResources().getString(R.string.init_questions_set_error), Toast.LENGTH_LONG)
                                                        .show();
                                                    mApp.getLoadingScene().error();
                                                }

                                                @Override
                                                public void onUpdateProgress(String... progress) {
                                                    if (mApp.getLoadingScene() != null) {
                                                        try {
                                                            // Progress values are percentage strings shown as
                                                            // "(n%)". A value that is not a number is shown as
                                                            // the loading text itself.
                                                            int nProgress = Integer.parseInt(progress[0]);
                                                            mApp.getLoadingScene().setProgress(nProgress);
                                                            mApp.getLoadingScene().setText(MainActivity.this.getResources().getString(R.string.splash_message4) + " (" + progress[0] + "%)");
                                                        }
                                                        catch (NumberFormatException | NullPointerException ne) {
                                                            mApp.getLoadingScene().setText(progress[0]);
                                                        }
                                                    }
                                                }
                                            });
                                        }

                                        @Override
                                        public void onFailure() {
                                            // ServerInfo's access type is changed with an
                                            // IOException as the cause, the same path the handler
                                            // takes for failed server replies. The toast then
                                            // combines the download-error and network-error
                                            // messages.
                                            ServerInfo.instance().changeServerAccessType(new IOException());
                                            Toast.makeText(MainActivity.this, MainActivity.this.getResources().getString(R.string.init_questions_download_error) + MainActivity.this.getResources().getString(R.string.network_error_message), Toast.LENGTH_LONG)
                                                .show();
                                            mApp.getLoadingScene().error();
                                        }

                                        @Override
                                        public void onUpdateProgress(String... progress) {
                                            if (mApp.getLoadingScene() != null) {
                                                try {
                                                    int nProgress = Integer.parseInt(progress[0]);
                                                    mApp.getLoadingScene().setProgress(nProgress);
                                                    mApp.getLoadingScene().setText(MainActivity.this.getResources().getString(R.string.splash_message3) + " (" + progress[0] + "%)");
                                                }
                                                catch (NumberFormatException | NullPointerException ne) {
                                                    mApp.getLoadingScene().setText(progress[0]);
                                                }
                                            }
                                        }
                                    });
                                }
                                else {
                                    // Without a question archive to fetch, or when the reply could
                                    // not be parsed, start-up finishes through lastAccess using
                                    // the stored question data.
                                    lastAccess();
                                }
                            }
                            else {
                                lastAccess();
                            }
                        break;
                    case WebManager.MSGID_INSERT_BANNER_COUNT: // 배너 카운트
                        // The id returned by the banner-count reply is stored on UserInfo.
                        int id = mWeb.endBannerCount(msg);
                        UserInfo.instance().setMainTopBannerCountId(id);
                        break;
                    // Id 62 is the main top banner reply. It replaces both the default and the
                    // region top-banner fields and restarts their download, matching the block in
                    // access init.
                    case 62: // 메인 상단 배너 다운로드 정보
                        WebManager.MainTopBanner banner = mWeb.endDownloadMainTopBanner(msg);
                        if (banner != null) {
                            mTempMainTopBannerSavePath = banner.mSavePath;
                            mTempMainTopBannerInfos = banner.mInfos;
                            mTempMainTopBannerRegisterDatetime = banner.mRegisterDatetime;

                            mTempRegionMainTopBannerSavePath = banner.mRegionSavePath;
                            mTempRegionMainTopBannerInfos = banner.mRegionInfos;
                            mTempRegionMainTopBannerRegisterDatetime = banner.mRegionRegisterDatetime;

                            mApp.startMainTopBannerDownload();
                        }
                        break;
                    case WebManager.MSGID_AD_SAVE_PATH: // 광고 저장 경로
                        // An ad path means the current area has an exclusive popup to download;
                        // otherwise any held ad is removed. When the reply also carries an
                        // all-banner list, it goes through the debounced check.
                        WebManager.AdList adList = mWeb.endAdSavePath(msg);
                        if (!Util.isNull(adList) && !Util.isNull(adList.mAdFile.mSavePath)) {
                            ExLog.i("독점팝업정보 있는 지역");
                            mApp.startAdDownload(adList.mAdFile.mSavePath);
                        }
                        else {
                            // 광고데이터 없으면
                            ExLog.i("독점팝업정보 없는 지역");
                            mApp.removeAd();
                        }

                        ExLog.i("독점팝업정보");

                        if (!Util.isNull(adList) && !Util.isNull(adList.mAllBanners)) {
                            checkAllBannerDownload(adList);

                        }

                        // Keeps the stored last-license id in step with the selected license. With
                        // no selected license, nowLicenseId equals the stored id and nothing is
                        // written.
                        int lastLicenseId = UserInfo.instance().getLastLicenseId();
                        int nowLicenseId = (DBOpenHelper.license != null) ? DBOpenHelper.license.getId() : lastLicenseId;

                        if (lastLicenseId != nowLicenseId) {
                            UserInfo.instance().setLastLicenseId(nowLicenseId);
                        }

                        // The main scene's banners are reloaded 500 ms later, and only if the main
                        // scene is the current scene when the delay expires.
                        new Handler().postDelayed(() -> {
                            Scene scene = mApp.getScene();
                            if (scene instanceof MainSceneRenewal) {
                                ExLog.i("독점팝업정보 : reloadBanners");

                                ((MainSceneRenewal)scene).reloadBanners();
                            }
                        }, 500);

                        break;
                    case WebManager.MSGID_UPDATE_TOKEN: { // 토큰 업데이트
                        ExLog.i("Current Update token");
                        // Token-update replies are parsed with endJoin as well, and the token from
                        // the bundle replaces the stored one.
                        Bundle bund = mWeb.endJoin(msg);
                        if (bund != null) {
                            UserInfo.instance().setToken(bund.getString("token"));
                        }
                    }
                    break;
                    case WebManager.MSGID_NAVER_REVERSE_GEOCODE: { // 위치 주소 변환 결과
                        Bundle bund = mWeb.endNaverReverseGeocode(msg);
                        if (bund != null) {
                            String key = bund.getString("key");
                            String location = bund.getString("location");
                            double latitude = bund.getDouble("latitude");
                            double longitude = bund.getDouble("longitude");

                            // 주소를 얻지 못한 경우 마지막 위치 정보를 사용
                            if (Util.isNull(location)) {
                                location = UserInfo.instance().getLastLocation();
                                latitude = UserInfo.instance().getLastLatitude();
                                longitude = UserInfo.instance().getLastLongitude();
                            }

                            if (key != null) {
                                switch (key) {
                                    // During loading, a successful address only updates the stored
                                    // location and ends the wait. After loading, the previous
                                    // address is captured before the update, so
                                    // startAdDownloadFromLocation receives the old and new
                                    // addresses. A failed lookup during loading also ends the
                                    // wait, so init goes ahead without a new address.
                                    case LOCATION_KEY:
                                        ExLog.i("독점팝업 - 위치 KEY로 접근");
                                        if (bund.getBoolean("is_success")) {
                                            if (mApp.getLoadingScene() != null) {
                                                UserInfo.instance().setLastLocation(location, latitude, longitude);
                                                mInitLocationTimerCount = TIMER_MAX_COUNT;
                                            }
                                            else {
                                                String tmp = UserInfo.instance().getLastLocation();
                                                UserInfo.instance().setLastLocation(location, latitude, longitude);
                                                mApp.startAdDownloadFromLocation(tmp, location);
                                            }
                                        }
                                        else {
                                            if (mApp.getLoadingScene() != null) {
                                                mInitLocationTimerCount = TIMER_MAX_COUNT;
                                            }
                                        }
                                        break;
                                    case TIMER_LOCATION_KEY:
                                        ExLog.i("독점팝업 - 타이머 KEY로 접근");
                                        // A failed timer lookup changes nothing; the next timer
                                        // firing tries again once the stamp is old enough.
                                        if (bund.getBoolean("is_success")) {
                                            String tmp = UserInfo.instance().getLastLocation();
                                            UserInfo.instance().setLastLocation(location, latitude, longitude);
                                            mApp.startAdDownloadFromLocation(tmp, location);
                                        }
                                        break;
                                    case FIND_LOCATION_KEY:
                                        ExLog.i("\ub3c5\uc810\ud31d\uc5c5 - \uac80\uc0c9\uc704\uce58 KEY\ub85c \uc811\uadfc");
                                        if (bund.getBoolean("is_success")) {
                                            // The previous address is handed to the App before it
                                            // is overwritten. Availability follows the lookup
                                            // result, and the App's find-location counter is set
                                            // to its maximum in both outcomes.
                                            mApp.setLastLocation(UserInfo.instance().getLastLocation());
                                            UserInfo.instance().setLastLocation(location, latitude, longitude);

                                            mApp.setIsLocationAvailable(true);
                                        }
                                        else {
                                            mApp.setIsLocationAvailable(false);
                                        }
                                        mApp.setFindLocationTimerCount(TIMER_MAX_COUNT);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                    }
                    break;
                    default:
                        break;
                }
            }
        }, ServerInfo.instance());


        // The loading scene is shown first. Its retry reruns startAccess from the consent check,
        // and its exit quits the app.
        mApp.showLoadingScene();
        mApp.getLoadingScene().setOnLoadingSceneListener(new LoadingScene.OnLoadingSceneListener() {
            @Override
            public void retry() {
                startAccess();
            }

            @Override
            public void exit() {
                mApp.exit();
            }
        });

        // Start-up work runs 1 s after onCreate: music starts, UserInfo and ServerInfo load, and
        // notifications clear. The server access mode is reset when it is NONE or DNS, or when its
        // stored end time has passed. Example: an end time an hour ago compares below now (diff <
        // 0) and is reset, while one still in the future stays in force.
        new Handler().postDelayed(() -> {

            // 배경음악 재생
            Sounds.instance().playBGM();

            UserInfo.instance().initialize(getApplicationContext());
            ServerInfo.instance().initialize(getApplicationContext());
            clearNotification();

            ServerInfo.ServerAccessType tmpType = ServerInfo.instance().getServerAccessType();
            if (tmpType == ServerInfo.ServerAccessType.NONE || tmpType == ServerInfo.ServerAccessType.DNS) {
                ServerInfo.instance().resetServerAccess();
            }
            else {

                Date lastExceptionDate = ServerInfo.instance().getServerAccessEndDateTime();
                // 서버접속할 수 없는 환경 저장이 있고 타임 저장이 현재 시간보다 이전시간이면 다시 초기화
                if (lastExceptionDate != null) {
                    Date current = new Date();

                    int diff = lastExceptionDate.compareTo(current);
                    if (diff < 0) {
                        ServerInfo.instance().resetServerAccess();
                    }
                }
            }

            startAccess();
        }, 1000);

        // The Facebook SDK is fully initialised here. The deferred app-link fetch has an empty
        // callback, so no link it returns is acted on in this class.
        FacebookSdk.setAutoInitEnabled(true);
        FacebookSdk.fullyInitialize();
        AppLinkData.fetchDeferredAppLinkData(this, appLinkData -> {
        });


        // Activity-result launchers have to be registered before the activity is started, which is
        // why this happens in onCreate. A picked image goes to mOnImageListener; cancelling sends
        // it null and shows a toast.
        mGalleryLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(),
            uri -> {
                if (uri != null) {
                    if (mOnImageListener != null) {
                        mOnImageListener.onImageUri(uri);
                    }
                }
                else {
                    // 선택을 취소한 경우 null 전달
                    if (mOnImageListener != null) {
                        mOnImageListener.onImageUri(null);
                    }

                    Toast.makeText(MainActivity.this, MainActivity.this.getResources().getString(R.string.realtest_review_write_image_cancel), Toast.LENGTH_SHORT).show();
                }
            });

        // On RESULT_OK, the stored mCameraUri is passed to mOnImageListener when both are set. A
        // cancelled capture notifies no one.
        mCameraLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == RESULT_OK) {
                    if (mCameraUri != null) {
                        if (mOnImageListener != null) {
                            mOnImageListener.onImageUri(mCameraUri);
                        }
                    }
                }
            });
    }

    BottomSheetDialog mBottomSheetDialog;
    Uri mCameraUri;
    RecyclerView mRvList;
    String mTempMainPopupSavePath;
    int mTempMainPopupFileSize;
    private String mTempMainBottomSheetPopupSavePath;

    AcademyDetailReviewWrite.OnImageListener mOnImageListener;
    ActivityResultLauncher<PickVisualMediaRequest> mGalleryLauncher;
    ActivityResultLauncher<Intent> mCameraLauncher;

    // 추가 이미지 정보 프리페치
    String mTempMainTopBannerSavePath;
    /**
     * Pending default and region top-banner data from access init or the id-62 reply, with their
     * save paths and register times.
     */
    ArrayList<WebManager.MainTopBanner.MainTopBannerItem> mTempMainTopBannerInfos;
    String mTempMainTopBannerRegisterDatetime;
    String mTempRegionMainTopBannerSavePath;
    ArrayList<WebManager.MainTopBanner.MainTopBannerItem> mTempRegionMainTopBannerInfos;
    String mTempRegionMainTopBannerRegisterDatetime;

    /**
     * Pending test-40 event data from access init, stored before startTest40EventDownload is
     * called.
     */
    String mTempTest40EventSavePath;
    int mTempTest40EventFileSize;
    String mTempTest40EventTestResultBtnName;
    Boolean mTempTest40EventUseButton1TopImg;
    Boolean mTempTest40EventUseRemainEntryNum;
    String mTempTest40EventButton2PopupWebViewUrl;

    /**
     * 서비스 연결 상태 체크
     */
    private boolean servicesConnected() {
        // Returns true when Play services reports SUCCESS. Otherwise it shows the platform error
        // dialog, asks GoogleApiAvailability to make Play services available, and returns false so
        // that onCreate opens the settings screen.
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        if (resultCode == ConnectionResult.SUCCESS) {
            return true;
        }
        else {
            Dialog errorDialog = googleApiAvailability.getErrorDialog(this, resultCode, 0);
            Objects.requireNonNull(errorDialog).show();

            GoogleApiAvailability.getInstance().makeGooglePlayServicesAvailable(this);
            return false;
        }
    }

    /**
     * 위치정보 이용 동의 여부를 확인한 후 회원 확인을 시작한다.
     */
    private void startAccess() {
        // Location consent is asked only until it is approved. Confirming stores the location and
        // marketing approvals together with the chosen marketing flag, then closes the popup and
        // starts member checking. Declining shows a message and exits.
        if (UserInfo.instance().isApproveLocation()) {
            mApp.getLoadingScene().start();
            checkMember();
        }
        else {
            JoinNoticePopup popup = new JoinNoticePopup(this);
            popup.setOnConfirmButton(isMarketingEnabled -> {
                UserInfo.instance().setApproveLocation();
                UserInfo.instance().setApproveMarketing();
                UserInfo.instance().setMarketingEnabled(isMarketingEnabled);
                mApp.removeLastPopup();
                mApp.getLoadingScene().start();
                checkMember();
            });
            popup.setOnBackButton(isMarketingEnabled -> {
                Toast.makeText(MainActivity.this, getResources().getString(R.string.approve_loaction_cancel_msg), Toast.LENGTH_LONG).show();
                mApp.exit();
            });
            mApp.showPopup(popup);
        }
    }

    /**
     * The App as the popup listeners (AdPopupListener, AlarmPopupListener, MainPopupListener,
     * CameraPermissionListener) see it; MainApp implements it.
     */
    abstract static class MainListener extends App {
        boolean mIsShowAdPopup = true;

        abstract void openAfterPopup();

        abstract void openCamera();
    }

    /**
     * 회원 확인 결과 처리 핸들러
     */
    private static class CheckMemberHandler extends Handler {
        /**
         * A weak reference lets a message still queued after the activity is gone be dropped,
         * without keeping the activity alive.
         */
        private final WeakReference<MainActivity> mActivity;

        CheckMemberHandler(MainActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MainActivity activity = mActivity.get();
            if (activity == null) {
                return;
            }

            switch (msg.what) {
                case MSGID_COMPLETE_CHECKMEMBER:
                    // 회원 등록 완료 되면 접속 초기화 진행
                    ExLog.i("회원등록 완료");

                    // Clearing mProgressThread before setAccessInit lets the location step start a
                    // fresh progress animation.
                    activity.mProgressThread = null;
                    activity.setAccessInit();
                    break;
                case MSGID_JOIN_ERROR:
                    // 회원 등록 실패
                    ExLog.i("가입 오류");

                    activity.mProgressThread = null;
                    Toast.makeText(activity, activity.getResources().getString(R.string.join_error_message2) + activity.getResources().getString(R.string.server_error_message), Toast.LENGTH_SHORT).show();
                    // The error state of the loading scene offers retry, which runs startAccess
                    // and the member check again.
                    activity.mApp.getLoadingScene().error();
                    break;
                case MSGID_NETWORK_ERROR:
                    // 네트워크 에러
                    ExLog.i("네트워크 에러");

                    activity.mProgressThread = null;
                    Toast.makeText(activity, activity.getResources().getString(R.string.join_error_message1) + activity.getResources().getString(R.string.server_error_message), Toast.LENGTH_SHORT).show();
                    activity.mApp.getLoadingScene().error();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 네트워크 에러 점검 처리
     *
     * @param state connected / disconnected
     */
    public void onChangeNetworkStatus(boolean state) {
        // Acts only on a change to connected once loading has ended. Duplicate reports and
        // disconnects just update the flag, and during loading the start-up flow manages location
        // requests.
        if (mIsNetworkConnected == state) {
            return;
        }
        mIsNetworkConnected = state;
        if (!mIsNetworkConnected) {
            return;
        }

        // 로딩씬인 경우는 아직 준비가 안된 상태이므로 무시한다.
        if (mApp.getLoadingScene() != null) {
            return;
        }

        ExLog.i("네트워크 변화에 따라 위치검색 재실행");
        startLocationUpdates();
        startLocationTimer();
    }

    /**
     * Final start-up step. Without stored question data, or when the reply object is a server
     * access error, the loading scene shows an error. Otherwise the start-up ad is downloaded when
     * access init gave a path and no stored address suppressed it; if not, the loading scene is
     * removed and the main screen shows at once.
     */
    private void lastAccess(Object obj) {
        String initVersion;
        synchronized (pDbLockObj) {
            pDBOpenHelper.open();
            initVersion = String.valueOf(pDBOpenHelper.getConfig("version"));
        }
        if (Util.isNull(initVersion)) {
            Toast.makeText(this, this.getResources().getString(R.string.init_questions_download_error) + this.getResources().getString(R.string.network_error_message), Toast.LENGTH_LONG)
                .show();

            mApp.getLoadingScene().error();
            return;
        }

        if (ServerInfo.checkServerAccessError(obj)) {
            Toast.makeText(this, this.getResources().getString(R.string.server_error_message), Toast.LENGTH_LONG)
                .show();

            mApp.getLoadingScene().error();
            return;
        }

        if (!Util.isNull(mInitAdSavePath) && !mInitPreventAd) {
            mApp.startAdDownload(mInitAdSavePath);
        }
        else {
            // 광고데이터 없으면
            mIsForceAdDownload = true;
            mApp.removeLoadingScene(); // 바로 광고 없이 메인 화면 띄우기
        }
    }

    private void lastAccess() {
        // Form used on success paths, where there is no reply object to check.
        lastAccess(null);
    }

    private void requestAlarmPermission() {
        // The notification permission exists only from API 33 (Tiramisu). Its result is only
        // logged, so start-up continues whether it is granted or denied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Alarm Manager Permission
            PermissionListener permissionListener = new PermissionListener() {
                @Override
                public void onPermissionGranted() {
                    ExLog.i("alarm Permission Granted");
                }

                @Override
                public void onPermissionDenied(List<String> deniedPermissions) {
                    ExLog.i("alarm Permission Denied\n" + deniedPermissions.toString());
                }
            };

            // Alarm Manager Permission
            TedPermission.create()
                .setPermissionListener(permissionListener)
                .setPermissions(Manifest.permission.POST_NOTIFICATIONS)
                .check();
        }
    }

    private void setAccessInit() {
        // With a stored address, access init starts at once without waiting for a fix.
        // mInitPreventAd then makes lastAccess skip the start-up ad and lets the location timer's
        // first tick fire immediately.
        if (!Util.isNull(UserInfo.instance().getLastLocation())) {
            mInitPreventAd = true;

            beginAccessInit();
            return;
        }

        // From API 23 location is a runtime permission and the notification permission is
        // requested in both outcomes. Granting starts a progress animation and location updates,
        // whose geocoded result or the 15-tick wait leads to beginAccessInit. Denial starts init
        // without a new location.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // Location Desc Permission
            PermissionListener permissionlistener = new PermissionListener() {

                @Override
                public void onPermissionGranted() {
                    ExLog.i("lastAccess Permission Granted");

                    // Alarm Manager Permission
                    requestAlarmPermission();

                    if (mApp.getLoadingScene() != null) {
                        mApp.getLoadingScene().setText(MainActivity.this.getResources().getString(R.string.splash_message2) + " (0%)");

                        mProgressThread = new RandomProgressThread(new Handler(), 30, 100);
                        mProgressThread.setOnProgressListener(progress -> {
                            if (mApp.getLoadingScene() != null) {
                                mApp.getLoadingScene().setProgress(progress);
                                mApp.getLoadingScene().setText(MainActivity.this.getResources().getString(R.string.splash_message2) + " (" + progress + "%)");
                            }
                        });
                        mProgressThread.start();
                    }

                    startLocationUpdates();
                }

                @Override
                public void onPermissionDenied(List<String> deniedPermissions) {
                    ExLog.i("lastAccess Permission Denied\n" + deniedPermissions.toString());

                    // Alarm Manager Permission
                    requestAlarmPermission();

                    if (Util.isNull(UserInfo.instance().getLastLocation())) {
                        mIsNotFoundLocation = true;
                    }
                    beginAccessInit();
                }

            };

            TedPermission.create()
                .setPermissionListener(permissionlistener)
                .setPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .check();
        }
        else {
            // Below API 23 location access is granted at install time, so the progress animation
            // and location updates start directly.
            if (mApp.getLoadingScene() != null) {
                mApp.getLoadingScene().setText(this.getResources().getString(R.string.splash_message2) + " (0%)");

                mProgressThread = new RandomProgressThread(new Handler(), 30, 100);
                mProgressThread.setOnProgressListener(progress -> {
                    if (mApp.getLoadingScene() != null) {
                        mApp.getLoadingScene().setProgress(progress);
                        mApp.getLoadingScene().setText(MainActivity.this.getResources().getString(R.string.splash_message2) + " (" + progress + "%)");
                    }
                });
                mProgressThread.start();
            }
            startLocationUpdates();
        }
    }

    private void beginAccessInit() {
        // The location-step progress animation is ended before the access-init request goes out.
        if(mProgressThread != null){
            mProgressThread.end(3);
        }

        String language;
        String initVersion;
        synchronized (pDbLockObj) {
            pDBOpenHelper.open();
            language = String.valueOf(pDBOpenHelper.getConfig("language"));
            initVersion = String.valueOf(pDBOpenHelper.getConfig("version"));
            DBOpenHelper.license = pDBOpenHelper.getSelectedLicense();
        }
        // licenseName is null when no license is selected.
        String licenseName = (DBOpenHelper.license != null) ? DBOpenHelper.license.getNameForUrl() : null;

        // Falls back to "0.0.0" when the package info cannot be read.
        String version = "0.0.0";
        try {
            PackageInfo packageInfo = getApplicationContext().getPackageManager().getPackageInfo(this.getPackageName(), 0);
            version = packageInfo.versionName;
        }
        catch (PackageManager.NameNotFoundException | NullPointerException e) {
            e.printStackTrace();
        }

        // The reply comes back as MSGID_ACCESS_INIT to the handler built in onCreate.
        mWeb.beginAccessInit(UserInfo.instance().uuid(), language, initVersion, UserInfo.instance().getLastLocation(), licenseName, 2, version);
    }

    private void checkMember() {
        // 네트워크에 연결되었는지 확인
        if (!NetworkUtil.isConnected(MainActivity.this)) {
            if (mCheckMemberHandler != null) {
                if (!Util.isNull(UserInfo.instance().uuid())) {
                    // 서버와 통신이 되지 않더라도 기존 정보를 가지고 있다면 진행
                    mCheckMemberHandler.sendEmptyMessage(MSGID_COMPLETE_CHECKMEMBER);
                }
                else {
                    mCheckMemberHandler.sendEmptyMessage(MSGID_NETWORK_ERROR);
                }
            }
            else {
                mApp.exit();
            }
            return;
        }

        // 이전 버전의 유저 푸시 정보 제거
        if (!Util.isNull(UserInfo.instance().getRegisterId())) {
            UserInfo.instance().removeRegisterId();
            UserInfo.instance().setToken(null);
            FirebaseMessaging.getInstance().deleteToken();
        }

        // A device that has not joined gets a uuid and sends a join request. The reply sets the
        // joined flag in the onCreate handler, and the polling thread below waits for that flag.
        if (!UserInfo.instance().isJoined()) {
            // 가입이 안되어 있다면 가입 요청 보냄

            // 기기의 고유 정보 생성
            UserInfo.instance().setUUID();

            // UserAgent info parsing
            String systemVersion = Build.VERSION.RELEASE;
            // The system version is the second word of the third ';'-separated field of
            // http.agent. Example: "Dalvik/2.1.0 (Linux; U; Android 13; Model Build/X)" gives "
            // Android 13", trimmed and split to "13". When the property is null,
            // Build.VERSION.RELEASE is kept.
            try {
                String info = System.getProperty("http.agent");
                if (info != null) {
                    String[] infos = info.split(";");
                    systemVersion = infos[2].trim().split(" ")[1];

                }
            }
            catch (NullPointerException e) {
                e.printStackTrace();
            }

            // 가입 요청 보냄
            if (UserInfo.instance().uuid() != null) {
                mWeb.beginJoin(
                    UserInfo.instance().uuid(),  // 고유값
                    null,
                    "android",        // OS 정보
                    "Android", // 디바이스정보
                    systemVersion,        // 기기별 시스템 버전
                    "3.2.9", // 앱 버전
                    getResources().getString(R.string.app_name),
                    UserInfo.instance().isMarketingEnabled()
                );
            }
            else {
                Toast.makeText(this, "hash key is null", Toast.LENGTH_SHORT).show();
            }

        }

        mApp.getLoadingScene().setText(getResources().getString(R.string.splash_message1) + " (0%)");

        // 가입 확인 중 프로그래스 표시
        mProgressThread = new RandomProgressThread(new Handler(), 20, 100);
        mProgressThread.setOnProgressListener(progress -> {
            if (mApp.getLoadingScene() != null) {
                mApp.getLoadingScene().setProgress(progress);
                mApp.getLoadingScene().setText(getResources().getString(R.string.splash_message1) + " (" + progress + "%)");
            }
        });
        mProgressThread.start();

        // 가입 요청이 완료되었는지 확인 스레드 호출(최대 0.5초 간격 10회)
        mCheckMemberThread = new Thread(() -> {
            try {
                int timer = 0;
                while (timer < 10 && !UserInfo.instance().isJoined()) {
                    timer++;
                    Thread.sleep(500);
                }
            }
            catch (InterruptedException e) {
                ExLog.i("Join Error1");

                e.printStackTrace();
            }

            // 가입이 되었다면 FCM 토큰 처리, 정상적으로 가입이 되지 않았다면 에러처리 해준다.
            if (UserInfo.instance().isJoined()) {
                // A file version held in UserInfo is written to the config table only when no
                // version row exists, and only then is it deleted from UserInfo.
                if (!Util.isNull(UserInfo.instance().getCurrentFileVersion())) {
                    synchronized (pDbLockObj) {
                        pDBOpenHelper.open();

                        String version = String.valueOf(pDBOpenHelper.getConfig("version"));
                        if (Util.isNull(version)) {
                            pDBOpenHelper.insertConfig("version", UserInfo.instance().getCurrentFileVersion());

                            UserInfo.instance().deleteCurrentFileVersion();
                        }
                    }
                }

                // Topic subscriptions happen whatever the token outcome. The token is uploaded
                // only when it differs from the stored one, and the MSGID_UPDATE_TOKEN reply
                // stores it.
                FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
                    // 공지 토픽 구독
                    FirebaseMessaging.getInstance().subscribeToTopic("drive.notices");
                    FirebaseMessaging.getInstance().subscribeToTopic("drive.android.notices");

                    if (!task.isSuccessful()) {
                        ExLog.w("FirebaseMessaging", "Fetching FCM registration token failed : " + task.getException());
                        return;
                    }

                    // Get new FCM registration token
                    String token = task.getResult();

                    ExLog.i("Firebase Token received");

                    if (UserInfo.instance().getToken() == null || !UserInfo.instance().getToken().equals(token)) {
                        mWeb.beginUpdateToken(UserInfo.instance().uuid(), token);
                    }
                });

                if (mProgressThread != null) {
                    mProgressThread.end(3);
                }

                Handler handler = mCheckMemberHandler;
                if (handler != null) {
                    // 회원정보 등록이 완료되면 보낸다
                    handler.sendEmptyMessage(MSGID_COMPLETE_CHECKMEMBER);
                }
            }
            else {
                ExLog.i("Join Error2");
                if (mProgressThread != null) {
                    mProgressThread.cancel();
                }

                mCheckMemberHandler.sendEmptyMessage(MSGID_JOIN_ERROR);
            }
        });
        mCheckMemberThread.start();
    }

    @Override
    protected void onPause() {
        super.onPause();

        ExLog.i("MainActivity.onPause()");

        // While paused, network monitoring, music, scene and popup work, both location callbacks
        // and the ad timer all stop. Nulling mLocationTimer lets onResume start a new timer.
        if (mIsRegisterNetworkReceiver) {
            mIsRegisterNetworkReceiver = false;
            if (mNetworkConnectionStateMonitor != null) {
                mNetworkConnectionStateMonitor.unregister();
            }
        }

        // 배경음악 중지
        Sounds.instance().stopBGM();

        Scene scene = mApp.getScene();
        if (scene != null) {
            scene.pause();
        }

        ArrayList<Scene> popups = mApp.getPopups();
        if (popups.size() > 0) {
            for (Scene popup : popups) {
                popup.pause();
            }
        }

        if (mFusedLocationClient != null) {
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
            mFusedLocationClient.removeLocationUpdates(mTimerLocationCallback);
        }

        if (mLocationTimer != null) {
            mLocationTimer.cancel();
            mLocationTimer = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        ExLog.i("MainActivity.onStop()");

        // Scenes and popups receive stopForLife, the counterpart of the startForLife calls in
        // onStart.
        Scene scene = mApp.getScene();
        if (scene != null) {
            scene.stopForLife();
        }

        ArrayList<Scene> popups = mApp.getPopups();
        if (popups.size() > 0) {
            for (Scene popup : popups) {
                popup.stopForLife();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        Scene scene = mApp.getScene();
        if (scene != null) {
            scene.destroy();
        }

        ArrayList<Scene> popups = mApp.getPopups();
        if (popups.size() > 0) {
            for (Scene popup : popups) {

                popup.destroy();
            }
        }
        ExLog.i("MainActivity.onDestroy()");
        // When the activity is finishing, the whole process exits after the scenes and popups are
        // destroyed, ending any timers and worker threads still running in it.
        if (isFinishing()) {
            System.exit(0);
        }
    }

    @Override
    protected void onResume() {
        ExLog.i("MainActivity.onResume()");
        super.onResume();

        if (!mIsRegisterNetworkReceiver) {
            mIsRegisterNetworkReceiver = true;
            if (mNetworkConnectionStateMonitor != null) {
                mNetworkConnectionStateMonitor.register();
            }
        }

        // 일시정지 상황에서도 백그라운드 음악은 다시 재생한다.
        Sounds.instance().playBGM();

        // Runs only after loading ends. It allows later location-driven ad downloads and hands
        // over to mApp.initStart when the main scene is showing. For any other scene it restarts
        // location updates and the ad timer, then resumes the scene and its popups.
        if (mApp.getLoadingScene() == null) {
            mIsForceAdDownload = true;
            Scene scene = mApp.getScene();
            if (scene instanceof MainSceneRenewal) {
                mApp.initStart();
            }
            else {
                startLocationUpdates();
                startLocationTimer();
            }

            // 일시정지된 씬과 팝업을 다시 재개한다.
            if (scene != null) {
                scene.resume();
            }

            ArrayList<Scene> popups = mApp.getPopups();
            if (popups.size() > 0) {
                for (Scene popup : popups) {
                    popup.resume();
                }
            }
        }
    }

    /**
     * 로딩 화면이 아닌 경우 현재 씬과 팝업의 시작 처리를 한다.
     */
    @Override
    protected void onStart() {
        super.onStart();
        ExLog.i("MainActivity.onStart()");

        if (mApp.getLoadingScene() == null) {
            Scene scene = mApp.getScene();
            if (scene != null) {
                scene.startForLife();
            }

            ArrayList<Scene> popups = mApp.getPopups();
            if (popups.size() > 0) {
                for (Scene popup : popups) {
                    popup.startForLife();
                }
            }
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        ExLog.i("MainActivity.onLowMemory()");

        // Low-memory notices go to the current scene and then to each open popup.
        Scene scene = mApp.getScene();
        if (scene != null) {
            scene.lowMemory();
        }

        ArrayList<Scene> popups = mApp.getPopups();
        if (popups.size() > 0) {
            for (Scene popup : popups) {
                popup.lowMemory();
            }
        }
    }

    /**
     * 뒤로가기 버튼 누를시 발생되는 이벤트
     */
    @Override
    public void onBackPressed() {
        // While back is disabled, which is its initial state, the back key exits the app.
        // Otherwise it goes to the top popup when that popup is not GONE, and to the current scene
        // if not.
        if (mBackEnabled) {
            Scene pop = mApp.getLastPopup();

            if (pop != null && pop.getVisibility() != View.GONE) {
                pop.back();
            }
            else {
                Scene scene = mApp.getScene();
                if (scene != null) {
                    scene.back();
                }
            }
        }
        else {
            mApp.exit();
        }
    }

    /**
     * 광고 식별자 전송, 퀵테스트 진행 정보 저장 및 폴더 정리 작업
     */
    static class EtcAsyncTask extends AsyncTask<String, String, Boolean> {
        /**
         * Folders to delete are collected in doInBackground and handed to a FileRemoveAsyncTask
         * from onPostExecute on the main thread, and only while the activity is not finishing.
         */
        private final ArrayList<String> removeFolders = new ArrayList<>();
        private final WeakReference<MainActivity> mActivity;

        EtcAsyncTask(MainActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            if (removeFolders.size() > 0) {
                MainActivity activity = mActivity.get();
                if (activity != null && !activity.isFinishing()) {
                    FileRemoveAsyncTask task = new FileRemoveAsyncTask(activity);
                    task.execute(removeFolders.toArray(new String[removeFolders.size()]));
                }
            }
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // params[0] is posted along with the advertising id. Any failure, including a missing
            // param, is only logged, and the rest of the task still runs.
            MainActivity activity = mActivity.get();
            if (activity == null || activity.isFinishing()) {
                return false;
            }

            try {
                String advertisingId = AdvertisingIdClient.getAdvertisingIdInfo(activity).getId();
                String param = params[0];
                activity.mWeb.beginAdIdentifierPost(UserInfo.instance().uuid(), advertisingId, param);
            }
            catch (Exception e) {
                ExLog.e("AdvertisingIdClient Error", e.getMessage());
            }

            // A quick-test number held in UserInfo is written to the database and then reset to 0,
            // so it is saved only once.
            if (UserInfo.instance().getCurrentQuickTest() > 0) {
                synchronized (pDbLockObj) {
                    pDBOpenHelper.open();
                    pDBOpenHelper.updateQuickProgress(UserInfo.instance().getCurrentQuickTest());
                }
                UserInfo.instance().setCurrentQuickTest(0);
            }

            String imagePath = FileDownloadAsyncTask.FolderPath.IMAGE.getPath(activity);
            String moviePath = FileDownloadAsyncTask.FolderPath.MOVIE.getPath(activity);
            String imageConfig;
            String movieConfig;
            synchronized (pDbLockObj) {
                pDBOpenHelper.open();
                imageConfig = String.valueOf(pDBOpenHelper.getConfig(imagePath));
                movieConfig = String.valueOf(pDBOpenHelper.getConfig(moviePath));
            }

            // 저장된 폴더 크기 정보가 없으면 기록하고, "0"으로 기록되어 있는데 파일이 남아있으면 삭제 대상
            long imageFolderSize = CustomFile.getFolderSize(imagePath);
            // Example: a stored "0" while the folder now holds 2048 bytes marks the folder for
            // removal. A stored "5000" leaves the folder alone. The movie folder follows the same
            // rule.
            if (Util.isNull(imageConfig)) {
                synchronized (pDbLockObj) {
                    pDBOpenHelper.open();
                    pDBOpenHelper.insertConfig(imagePath, String.valueOf(imageFolderSize));
                }
            }
            else if (imageFolderSize > 0 && imageConfig.equals("0")) {
                removeFolders.add(imagePath);
            }

            long movieFolderSize = CustomFile.getFolderSize(moviePath);
            if (Util.isNull(movieConfig)) {
                synchronized (pDbLockObj) {
                    pDBOpenHelper.open();
                    pDBOpenHelper.insertConfig(moviePath, String.valueOf(movieFolderSize));
                }
            }
            else if (movieFolderSize > 0 && movieConfig.equals("0")) {
                removeFolders.add(moviePath);
            }
            return true;
        }
    }

    /**
     * 스토어의 앱 버전을 확인하여 업데이트 안내를 표시한다.
     */
    static class UpdateAsyncTask extends AsyncTask<String, Integer, String> {
        private final String ID_SUCCESS = "success";
        private final WeakReference<MainActivity> mActivity;

        UpdateAsyncTask(MainActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        protected String doInBackground(String... params) {
            MainActivity activity = mActivity.get();
            if (activity == null || activity.isFinishing()) {
                return null;
            }

            // params[0] is the installed version and params[1] is appended to the store URL.
            String currentVersion = params[0];
            String storeUrl = String.format(Locale.getDefault(), "%s%s", activity.getResources().getString(R.string.playstore_url), params[1]);
            // With the app's base-URL setting (a test server), that server answers the store page.
            String baseUrl = activity.getSharedPreferences(ServerInfo.PREFERENCE_NAME, Context.MODE_PRIVATE).getString(ServerInfo.KEY_SERVER_BASE_URL, null);
            if (baseUrl != null) {
                storeUrl = storeUrl.replace("https://play.google.com/", baseUrl);
            }
            String storeVersion;
            try {
                String agent = System.getProperty("http.agent");
                // The platform http.agent is used as the user agent when it is present; otherwise
                // a fixed desktop browser string is used.
                String userAgent = Util.isNull(agent) ? "Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6" : agent;
                // The first attempt scrapes the store page, taking the own text of the eighth
                // element that matches .hAyfc .htlgb. Any failure, such as fewer matches or a
                // timeout after 20 s, leaves storeVersion null.
                storeVersion = Jsoup.connect(storeUrl)
                    .timeout(20000)
                    .userAgent(userAgent)
                    .referrer("http://www.google.com")
                    .get()
                    .select(".hAyfc .htlgb")
                    .get(7)
                    .ownText();
            }
            catch (Exception e) {
                e.printStackTrace();
                storeVersion = null;
            }

            // 버전 정보를 찾지 못한 경우 페이지 원문에서 검색
            if (Util.isNull(storeVersion)) {
                HttpURLConnection connection = null;
                BufferedReader reader = null;
                try {
                    StringBuilder builder = new StringBuilder();
                    connection = (HttpURLConnection) new URL(storeUrl).openConnection();
                    if (connection == null) {
                        throw new Exception(activity.getResources().getString(R.string.network_error_message));
                    }
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(15000);
                    connection.setUseCaches(false);
                    if (connection.getResponseCode() != 200) {
                        throw new Exception(activity.getResources().getString(R.string.network_error_message));
                    }
                    reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8));

                    String line;
                    while ((line = reader.readLine()) != null) {
                        builder.append(line);
                    }
                    reader.close();

                    // The fallback reads the raw page and takes the first softwareVersion value
                    // made of digits, one character and digits, with the surrounding spaces
                    // included. Example: softwareVersion">3.2</ yields "3.2".
                    Matcher matcher = Pattern.compile("softwareVersion\"\\s*>(\\s*\\d+.\\d+\\s*)</", Pattern.CASE_INSENSITIVE).matcher(builder.toString());
                    if (matcher.find()) {
                        storeVersion = matcher.group(1);
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                    if (reader != null) {
                        try {
                            reader.close();
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            // An update is offered only when a store version was found and compareVersion reports
            // the current version as ASCENDING against it.
            if (!Util.isNull(storeVersion) && Util.compareVersion(currentVersion, storeVersion) == Util.VERSION_ORDER.ASCENDING) {
                return ID_SUCCESS;
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            MainActivity mainActivity = mActivity.get();
            if (mainActivity != null && !mainActivity.isFinishing()) {
                // Shows a non-cancelable dialog. Confirming opens the store summary page for this
                // package, and the tap is ignored when no app can handle that link.
                if (result != null && result.equals(ID_SUCCESS)) {
                    new AlertDialog.Builder(new ContextThemeWrapper(mainActivity, android.R.style.Theme_DeviceDefault_Light))
                        .setTitle(mainActivity.getResources().getString(R.string.version_update_title))
                        .setMessage(mainActivity.getResources().getString(R.string.version_update_message))
                        .setCancelable(false)
                        .setPositiveButton(mainActivity.getResources().getString(R.string.submit), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    Uri uri = Uri.parse(String.format(Locale.getDefault(), "%s%s", mainActivity.getResources().getString(R.string.playstore_summary_url), mainActivity.getPackageName()));
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    mainActivity.startActivity(intent);
                                }
                                catch (ActivityNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }
                        })
                        .setNegativeButton(mainActivity.getResources().getString(R.string.cancel), (dialog, which) -> dialog.dismiss())
                        .show();
                }
                onCancelled();
            }
        }
    }
}
