/*
 * Runs the screen flow for MainActivity. Every screen is a Scene view inside the activity's single
 * FrameLayout mViewGroup: child 0 is the current scene and each later child is a popup stacked on
 * top of it. Startup runs in order: showLoadingScene, then removeLoadingScene, then showHome
 * followed by initStart, and the one-time part of initStart runs only once. Ads, banners, main and
 * bottom-sheet popups, the 40-question event package and the top banners are downloaded into temp
 * folders by FileDownloadAsyncTask, and listener classes move them into place. Location comes from
 * fused location updates, watched by a one-second Timer. Shared state lives in MainActivity
 * fields, the UserInfo singleton and the database behind MainActivity.pDBOpenHelper, which is only
 * used inside synchronized(MainActivity.pDbLockObj).
 */
package com.ixnevio.driverlicense300;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixnevio.driverlicense300.asyncTask.CallbackAsyncTask;
import com.ixnevio.driverlicense300.asyncTask.FileDownloadAsyncTask;
import com.ixnevio.driverlicense300.asyncTask.FileRemoveAsyncTask;
import com.ixnevio.driverlicense300.data.DBOpenHelper;
import com.ixnevio.driverlicense300.data.DataStructs;
import com.ixnevio.driverlicense300.net.WebManager;
import com.ixnevio.driverlicense300.util.Crypto;
import com.ixnevio.driverlicense300.util.ExLog;
import com.ixnevio.driverlicense300.util.NetworkUtil;
import com.ixnevio.driverlicense300.util.Util;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.normal.TedPermission;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Most of its state lives on the activity passed to the constructor, which this class reads and
 * writes directly. The fields below only track the location search, the startup guards, the
 * home-visit counter and the loading scene.
 */
class MainApp extends MainActivity.MainListener {
    /**
     * Set by findMyLocation while a search is running and null otherwise. Both the location
     * callback and the timer's own timeout cancel it and set it back to null, so the next
     * findMyLocation call can start a fresh timer.
     */
    Timer mFindLocationTimer;
    /**
     * Holds the last non-empty address set through setLastLocation, which the location callback
     * calls after reverse geocoding.
     */
    String mLastLocation;

    /**
     * Makes initStart show the location-off alert at most once at a time. Either dialog button
     * sets it back to false, so the alert can appear again on a later initStart.
     */
    private Boolean mIsShowNotFoundLocationAlert = false;
    /**
     * Set to true the first time initStart gets past all its guards. The test, category,
     * quick-test and academy menus return early while it is false, so they stay unreachable until
     * startup has finished.
     */
    private boolean mIsInitStart = false;
    /**
     * Set to false when reverse geocoding returns an empty address, when getLastLocation fails
     * with a SecurityException, or when the timer gives up. Set to true when an address is found.
     * The timer only stops searching while this is false.
     */
    private boolean mIsLocationAvailable = true;
    /**
     * Counts one-second timer ticks since the search began. A location result resets it to 0.
     * setFindLocationTimerCount(15) pushes it past the 14 limit, so the next tick ends the search.
     */
    int mFindLocationTimerCount = 0;

    /**
     * Counts home visits that pass the guards in openAdPopup. It decides which visits show the
     * full-screen ad.
     */
    private int mAccessHomeCount = 0;
    /**
     * The loading scene while it is on screen, null before and after. initStart returns at once
     * while it is non-null, and removeLoadingScene uses it to detect that there is nothing to
     * remove.
     */
    private LoadingScene mLoading = null;

    final MainActivity mainActivity;
    /**
     * Keeps the activity reference. The constructor builds no views, so setScene or
     * showLoadingScene must run before getScene returns anything.
     */
    MainApp(MainActivity activity) {
        mainActivity = activity;
    }

    //--------------------------------------------------------------------------------------------//
    @Override
    public void setIsLocationAvailable(boolean isLocationAvailable) {
        mIsLocationAvailable = isLocationAvailable;
    }

    @Override
    public boolean getIsLocationAvailable() {
        return mIsLocationAvailable;
    }

    @Override
    public void exit() {
        ExLog.i("종료");
        mainActivity.finish();
    }

    /**
     * Replaces all content with a new loading scene and its first message. Styles, typeface and
     * sounds are set up in a post() runnable, so they run after the view is attached and laid out.
     */
    @Override
    public void showLoadingScene() {
        ExLog.i("로딩 화면");
        mLoading = new LoadingScene(mainActivity);
        mLoading.setText(mainActivity.getResources().getString(R.string.splash_message1));
        setScene(mLoading);

        // The null check covers removeLoadingScene clearing mLoading before this runnable gets its
        // turn. In that case styles and sounds are not set up here.
        mLoading.post(() -> {
            if (mLoading != null) {
                Styles.init(mainActivity);
                mLoading.setTypeface(Styles.DefaultFace);
                Sounds.instance().init(mainActivity);
            }
        });
    }

    @Override
    public LoadingScene getLoadingScene() {
        return mLoading;
    }

    /**
     * Ends the loading stage. It returns when there is no loading scene, so a second call has no
     * effect.
     */
    @Override
    public void removeLoadingScene() {
        if (mLoading == null) {
            return;
        }

        // Reports the loading_main view type with zero id, cost and ad id. It happens once per
        // loading scene because mLoading is cleared below.
        viewCount(mainActivity.getResources().getString(R.string.view_type_loading_main), 0, 0, 0);

        // Shows a full bar and the final splash message during the 200 ms pause before the home
        // scene replaces it.
        mLoading.setProgress(100);
        mLoading.setText(mainActivity.getResources().getString(R.string.splash_message6));

        // Drops the activity's member-check handler reference once loading is finished.
        mainActivity.mCheckMemberHandler = null;

        // new Handler() binds to the calling thread's looper. After 200 ms the runnable stops the
        // loading scene and clears mLoading, which initStart's first guard needs. It then calls
        // showHome before initStart, because initStart needs a MainSceneRenewal as the current
        // scene.
        new Handler().postDelayed(() -> {
            if (mLoading != null) {
                mLoading.stop();
                mLoading = null;
            }
            mainActivity.mApp.showHome();
            mainActivity.mApp.initStart();
        }, 200);
    }

    /**
     * Finishes startup on the home scene. It first returns when loading is still shown, when there
     * is no scene, when the scene is not MainSceneRenewal, or when a location search popup is on
     * top. When no location is stored it resolves that first. The one-time block then queues the
     * startup work: the question update prompt or media popup, server main popups, push-opened
     * alarms, the version check, the marketing consent dialog, push settings, the license popup
     * and the start intent. Every call that passes the guards restarts location updates and the
     * location timer.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void initStart() {
        // 로딩 화면이 살아있으면, 실행하지 않는다
        if (getLoadingScene() != null) {
            return;
        }
        // 씬이 없으면 실행하지 않는다
        Scene curScene = getScene();
        if (curScene == null) {
            return;
        }
        // 씬이 맞지 않으면 실행하지 않는다
        boolean isRightScene = (curScene instanceof MainSceneRenewal);
        if (!isRightScene) {
            return;
        }
        // 현재 장소 검색 팝업이면 실행하지 않는다
        Scene okLastPopup = getLastPopup();
        // The null check is implied by instanceof. Calling initStart while the search popup is
        // open must not stack a second one or start the timer under it.
        if (okLastPopup != null && okLastPopup instanceof LocationSearchPopupRenewal) {
            return;
        }

        //위치 권한 확인
        if (Util.isNull(UserInfo.instance().getLastLocation())) { //위치 정보 없는 경우
            // Reached only when UserInfo holds no last location. With permission granted and
            // location mode not OFF, the only action is to report an earlier failed search.
            // Otherwise the code falls through to the one-time block.
            if (Util.checkLocationPermission(mainActivity) && Util.getLocationMode(mainActivity) != Util.LocationMode.OFF) { //위치 권한 있고, 위치 설정이 OFF가 아닌 경우
                ExLog.i("success location permission & location mode");

                // mIsNotFoundLocation is a static flag that the location callback sets when
                // geocoding gave an empty address. It is consumed here, so the toast and search
                // popup appear once per failure, and the return skips the rest of startup.
                if (MainActivity.mIsNotFoundLocation) { //위치를 찾을 수 없는 경우
                    MainActivity.mIsNotFoundLocation = false;
                    Toast.makeText(mainActivity, mainActivity.getResources().getString(R.string.location_turn_off_msg3), Toast.LENGTH_LONG).show();
                    LocationSearchPopupRenewal searchPopupRenewal = new LocationSearchPopupRenewal(mainActivity);
                    mainActivity.mApp.showPopup(searchPopupRenewal);
                    return;
                }
            } else {
                // Handles missing permission or location mode OFF. The method returns below
                // whether or not the alert is shown, so startup waits until location is usable.
                if (!Util.checkLocationPermission(mainActivity) || Util.getLocationMode(mainActivity) == Util.LocationMode.OFF) { //위치 권한이 없거나, 위치 설정이 꺼져있는 경우
                    // The flag stops repeated initStart calls from stacking identical alerts while
                    // one is still open.
                    if (!mIsShowNotFoundLocationAlert) {
                        mIsShowNotFoundLocationAlert = true;

                        String message;
                        // API level 23 is where Android runtime permissions begin, so that path
                        // gets its own message text.
                        if (Build.VERSION.SDK_INT >= 23) {
                            message = mainActivity.getResources().getString(R.string.location_turn_off_msg1_1);
                        } else {
                            message = mainActivity.getResources().getString(R.string.location_turn_off_msg1);
                        }

                        // The dialog is not cancelable, so the user must pick a button. Both
                        // handlers clear mIsShowNotFoundLocationAlert before doing anything else.
                        AlertDialog alertDialog = new AlertDialog.Builder(new ContextThemeWrapper(mainActivity, android.R.style.Theme_DeviceDefault_Light))
                                .setTitle(mainActivity.getResources().getString(R.string.guide))
                                .setMessage(message)
                                .setPositiveButton(mainActivity.getResources().getString(R.string.device_setting), (dialog, which) -> {
                                    mIsShowNotFoundLocationAlert = false;
                                    Util.openDeviceSetting(mainActivity);
                                    dialog.dismiss();
                                })
                                .setNegativeButton(mainActivity.getResources().getString(R.string.location_setting), (dialog, which) -> {
                                    // Opens a LocationSearchPopupRenewal when no popup is open, or
                                    // when the top popup is not a LocationSearchPopup.
                                    mIsShowNotFoundLocationAlert = false;
                                    Scene okScene = mainActivity.mApp.getLastPopup();
                                    if (okScene == null) {
                                        LocationSearchPopupRenewal searchPopupRenewal = new LocationSearchPopupRenewal(mainActivity);
                                        mainActivity.mApp.showPopup(searchPopupRenewal);
                                    } else {
                                        if (!(okScene instanceof LocationSearchPopup)) {
                                            LocationSearchPopupRenewal searchPopupRenewal = new LocationSearchPopupRenewal(mainActivity);
                                            mainActivity.mApp.showPopup(searchPopupRenewal);
                                        }
                                    }
                                    dialog.dismiss();
                                })
                                .setCancelable(false)
                                .create();

                        alertDialog.show();
                    }
                    // Leaves without running the one-time block or the location updates. A later
                    // initStart retries once location is settled.
                    return;
                }
                if (MainActivity.mIsNotFoundLocation) {
                    MainActivity.mIsNotFoundLocation = false;
                    Toast.makeText(mainActivity, mainActivity.getResources().getString(R.string.location_turn_off_msg3), Toast.LENGTH_LONG).show();
                    LocationSearchPopupRenewal searchPopupRenewal = new LocationSearchPopupRenewal(mainActivity);
                    mainActivity.mApp.showPopup(searchPopupRenewal);
                    return;
                }
            }
        }

        // The block below runs only on the first call that gets this far. Later calls skip
        // straight to restarting location updates.
        if (!mIsInitStart) {
            mIsInitStart = true;

            MainSceneRenewal mainSceneRenewal = null;
            // Reloads the home scene that showHome just built, so it reflects the location state
            // resolved above.
            if (curScene != null && isRightScene) {
                mainSceneRenewal = (MainSceneRenewal) curScene;
                mainSceneRenewal.reloadHomeScene();
            }

            // 기타
            new MainActivity.EtcAsyncTask(mainActivity).execute(mainActivity.getAndroidId());

            // 문제업데이트
            if (mainActivity.mHasFileUpdate) {
                // Shown when the activity flagged new question files. Both buttons clear
                // mHasFileUpdate. Only the positive one opens the download scene.
                AlertDialog alertDialog = new AlertDialog.Builder(new ContextThemeWrapper(mainActivity, android.R.style.Theme_DeviceDefault_Light))
                        .setTitle(mainActivity.getResources().getString(R.string.guide))
                        .setMessage(mainActivity.getResources().getString(R.string.question_update_message))
                        .setPositiveButton(mainActivity.getResources().getString(R.string.submit), (dialog, which) -> {
                            mainActivity.mHasFileUpdate = false;
                            mainActivity.mApp.showDownloadFileScene();
                            dialog.dismiss();
                        })
                        .setNegativeButton(mainActivity.getResources().getString(R.string.cancel), (dialog, which) -> {
                            mainActivity.mHasFileUpdate = false;
                            dialog.dismiss();
                        })
                        .create();

                alertDialog.show();
            } else if (!UserInfo.instance().isFileDownloadopupOpen()) {
                // Runs only when no question update is pending and UserInfo reports that the
                // download popup has not been opened. The listener gets both this object and the
                // popup, so it can close it.
                ImageMovieUpdatePopup imageMovieUpdatePopup = new ImageMovieUpdatePopup(mainActivity);
                imageMovieUpdatePopup.setOnCloseListener(new ImageMovieUpdatePopupListener(this, imageMovieUpdatePopup));
                mainActivity.mApp.showPopup(imageMovieUpdatePopup);
            }

            // 메인팝업
            if (!Util.isNull(mainActivity.mPopups)) {
                // A non-cancelable spinner covers the screen while the server main popups load.
                // The popup listener receives pDialog and the total count, so it can close the
                // spinner.
                ProgressDialog pDialog = new ProgressDialog(new ContextThemeWrapper(mainActivity, android.R.style.Theme_DeviceDefault_Light));
                pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                pDialog.setMessage(mainActivity.getResources().getString(R.string.loading));
                pDialog.setCancelable(false);
                pDialog.show();

                int popupTotalCount = mainActivity.mPopups.size();
                // Main popups are numbered from 10001 upward. Example: three URLs get 10001, 10002
                // and 10003. The spinner closes when popup 10000 + 3 has loaded.
                int popupCount = 10000;
                // Each URL becomes its own MainPopup added on top of the previous one, so the last
                // URL in the list ends up topmost.
                for (String popupUrl : mainActivity.mPopups) {
                    MainPopup mainPopup = new MainPopup(mainActivity);
                    mainPopup.startFromUrl(popupUrl, ++popupCount);
                    // popupTotalCount was captured before the list is cleared below, so the
                    // listeners do not read mPopups.
                    mainPopup.setOnPopupListener(new MainActivity$1$2(this, mainPopup, popupTotalCount, pDialog));
                    mainActivity.mApp.showPopup(mainPopup);
                }
                // The list is used up here. Clearing it and then nulling the field leaves later
                // readers of mPopups with null.
                mainActivity.mPopups.clear();
                mainActivity.mPopups = null;
            }

            // 알림
            if (mainActivity.mPushOpenMenu.equals(mainActivity.getResources().getString(R.string.alarm_list))) {
                // Only one push target is handled per start, in this priority: the alarm list
                // menu, then an alarm detail by member id, then an alarm popup by member id. Each
                // branch resets the value it used, so the push is not replayed.
                mainActivity.mApp.showAlarmMenu();
                mainActivity.mPushOpenMenu = "";
            } else if (mainActivity.mDetailAlarmMemberId != 0) {
                // Passing true makes showAlarmDetail put the id into the AlarmMemberId URL segment
                // instead of AlarmId.
                mainActivity.mApp.showAlarmDetail(mainActivity.mDetailAlarmMemberId, "", "", true);
                mainActivity.mDetailAlarmMemberId = 0;
            } else if (mainActivity.mPopupAlarmMemberId != 0) {
                // Same non-cancelable spinner as for the main popups. AlarmPopupListener gets it
                // along with the popup.
                ProgressDialog pDialog = new ProgressDialog(new ContextThemeWrapper(mainActivity, android.R.style.Theme_DeviceDefault_Light));
                pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                pDialog.setMessage(mainActivity.getResources().getString(R.string.loading));
                pDialog.setCancelable(false);
                pDialog.show();

                // Appends comma-separated key/value segments to the alarm popup base URL. For
                // member id 7 the suffix is ",AlarmMemberId/7/,Hash/" followed by the uuid and a
                // closing "/". The popup number -1 keeps it apart from the 10001-and-up main
                // popups.
                String url = WebManager.getAlarmPopupUrl(ServerInfo.instance()) + ",AlarmMemberId/" + mainActivity.mPopupAlarmMemberId + "/,Hash/" + UserInfo.instance().uuid() + "/";
                MainPopup mainPopup = new MainPopup(mainActivity);
                mainPopup.startFromUrl(url, -1);
                mainPopup.setOnPopupListener(new AlarmPopupListener(mainActivity, this, mainPopup, pDialog));
                mainActivity.mApp.showPopup(mainPopup);
                mainActivity.mPopupAlarmMemberId = 0;
            }

            // 버전 업데이트 체크
            try {
                // Sends the installed versionName and the package name to UpdateAsyncTask. A
                // lookup failure is only logged, with a fallback text when the exception has no
                // message, and startup goes on.
                PackageInfo pinfo = mainActivity.getPackageManager().getPackageInfo(mainActivity.getPackageName(), 0);
                new MainActivity.UpdateAsyncTask(mainActivity).execute(pinfo.versionName, mainActivity.getPackageName());
            }
            catch (Exception e) {
                ExLog.e("versionCheckError", e.getMessage() == null ? mainActivity.getResources().getString(R.string.unexpected_error) : e.getMessage());
            }

            // 마케팅 정보 확인
            if (!UserInfo.instance().isApproveMarketing()) {
                // Shown only until UserInfo records that the question was answered. Both buttons
                // record it, store the choice and send it to the server, so the dialog never
                // reappears after either answer.
                AlertDialog alertDialog = new AlertDialog.Builder(new ContextThemeWrapper(mainActivity, android.R.style.Theme_DeviceDefault_Light))
                        .setCancelable(false)
                        .setTitle(mainActivity.getResources().getString(R.string.guide))
                        .setMessage(mainActivity.getResources().getString(R.string.approve_marketing_message))
                        .setPositiveButton(mainActivity.getResources().getString(R.string.approve), (dialog, which) -> {
                            UserInfo.instance().setApproveMarketing();
                            UserInfo.instance().setMarketingEnabled(true);
                            mainActivity.mWeb.beginIsMarketing(UserInfo.instance().uuid(), UserInfo.instance().isMarketingEnabled());
                            dialog.dismiss();
                        })
                        .setNegativeButton(mainActivity.getResources().getString(R.string.cancel), (dialog, which) -> {
                            UserInfo.instance().setApproveMarketing();
                            UserInfo.instance().setMarketingEnabled(false);
                            mainActivity.mWeb.beginIsMarketing(UserInfo.instance().uuid(), UserInfo.instance().isMarketingEnabled());
                            dialog.dismiss();
                        })
                        .create();

                alertDialog.show();
            }

            // 푸시 설정 정보 확인
            if (!UserInfo.instance().isPushInit()) {
                // Sends the current push setting to the server once. The init flag is set before
                // the request goes out.
                UserInfo.instance().setIsPushInit();
                mainActivity.mWeb.beginIsPush(UserInfo.instance().uuid(), UserInfo.instance().isPushEnabled());
            }

            //면허시험종류 선택 라이선스 팝업
            if (!UserInfo.instance().isLicensePopupOpen() && DBOpenHelper.license != null && !Util.isNull(DBOpenHelper.license.getNameForUrl())) {  // only run once
                // Opens the license-type popup only if UserInfo says it has not been opened yet
                // and a current license with a non-empty URL name exists.
                mainActivity.mApp.showLicensePopup();
            }

            // The start intent is handled after all startup popups and dialogs are queued, so
            // whatever it opens lands on top of them.
            mainActivity.handleIntent(mainActivity.mStartIntent);
        }

        // These run on every call that passes the guards, including calls after the first, so
        // returning to home resumes location tracking.
        mainActivity.startLocationUpdates();
        mainActivity.startLocationTimer();
    }

    /**
     * Decides whether the region ad package must be fetched again for destLocation and, if so,
     * asks the server for its save path. A region is the value of a matching special-region prefix
     * key, or else the first two space-separated words of the address. A download starts when the
     * region changed, when it is unchanged but a forced download was requested, or when the
     * license differs from the last stored license id. The forced flag is consumed on every call.
     */
    @Override
    public void startAdDownloadFromLocation(String mapLocation, String destLocation) {
        String mapRegion = null;
        if (!Util.isNull(mapLocation)) {
            // When several special-region keys are prefixes of the address, the last match seen in
            // the map's iteration order wins.
            if (UserInfo.instance().getSpecialRegions().size() > 0) {
                for (String key : UserInfo.instance().getSpecialRegions().keySet()) {
                    if (mapLocation.startsWith(key)) {
                        mapRegion = UserInfo.instance().getSpecialRegions().get(key);
                    }
                }
            }

            if (Util.isNull(mapRegion)) {
                // For "A B C" the region is "A B". A one-word address gives no region, and that
                // changes the decision below.
                String[] mapLocations = mapLocation.split(" ");
                if (mapLocations.length > 1) {
                    mapRegion = String.format("%s %s", mapLocations[0], mapLocations[1]); //실제 예) 서울특별시 서초구, 서울특별시 은평구
                }
            }
        }

        String destRegion = null;
        if (!Util.isNull(destLocation)) {
            if (UserInfo.instance().getSpecialRegions().size() > 0) {
                for (String key : UserInfo.instance().getSpecialRegions().keySet()) {
                    if (destLocation.startsWith(key)) {
                        destRegion = UserInfo.instance().getSpecialRegions().get(key);
                    }
                }
            }

            if (Util.isNull(destRegion)) {
                String[] destLocations = destLocation.split(" ");
                if (destLocations.length > 1) {
                    destRegion = String.format("%s %s", destLocations[0], destLocations[1]); //실제 예) 서울특별시 서초구, 서울특별시 은평구
                }
            }
        }

        boolean startDownload = false; //다운로드 여부

        // Worked cases. Map region "A B" with destination "A B" downloads only when forced.
        // Destination with no region never downloads. Map with no region and destination "A B", or
        // map "A B" with destination "A C", downloads.
        if (!Util.isNull(mapRegion) && !Util.isNull(destRegion) && mapRegion.equals(destRegion)) { //장소변경 후에도 구 별로 같은 구역이면 다운로드 하지 않는다
            if (!mainActivity.mIsForceAdDownload) {
                ExLog.i("독점팝업 다운로드 - 지역 같음 : " + destRegion);
                startDownload = false;
            } else {
                ExLog.i("독점팝업 다운로드 - 지역 같음 (강제 다운로드) : " + destRegion);
                startDownload = true; // 강제적으로 다시 다운로드 시작
            }
        } else if (Util.isNull(destRegion)) {
            // A destination without a region cannot be matched to an ad package, so only the
            // license check below can still start a download.
            startDownload = false;
        } else {
            if (Util.isNull(mapRegion)) {
                ExLog.i("독점팝업 다운로드 - 지역 다름 (다운로드 시작) : 없음-> " + destRegion);
            } else {
                ExLog.i("독점팝업 다운로드 - 지역 다름 (다운로드 시작) : " + mapRegion + " -> " + destRegion);
            }
            startDownload = true;
        }

        // Cleared on every call, so a forced download applies to one decision only.
        mainActivity.mIsForceAdDownload = false;

        if (startDownload == false) {
            // When there is no current license, the right side evaluates to okLicenseId itself, so
            // the comparison is false and no download is triggered by the license.
            int okLicenseId = UserInfo.instance().getLastLicenseId();
            if (okLicenseId != (DBOpenHelper.license == null ? okLicenseId : DBOpenHelper.license.getId())) {
                startDownload = true;
                ExLog.i("독점팝업 다운로드 - 면허시험종류 변경 : " + destRegion);
            }
        }

        // lastLicenseId is updated when the ad path reply arrives (MainActivity, message 39).
        if (startDownload == false) {
            return;
        }

        String language;
        // The language config is read under the shared DB lock. String.valueOf turns a null config
        // value into "null".
        synchronized (MainActivity.pDbLockObj) {
            MainActivity.pDBOpenHelper.open();
            language = String.valueOf(MainActivity.pDBOpenHelper.getConfig("language"));
        }

        String nameForUrl = null;
        if (DBOpenHelper.license != null) {
            nameForUrl = DBOpenHelper.license.getNameForUrl();
        }
        // Sends uuid, destination address, language and license URL name. The server's reply later
        // arrives through the activity, which calls startAdDownload with the save path.
        mainActivity.mWeb.beginAdSavePath(UserInfo.instance().uuid(), destLocation, language, nameForUrl);
    }

    /**
     * Downloads the ad package at adSavePath into the AD_TEMP folder. An empty path is ignored.
     */
    @Override
    public void startAdDownload(String adSavePath) {
        if (Util.isNull(adSavePath)) {
            return;
        }

        // While the loading scene is still on screen, the download progress restarts there from
        // 0%.
        if (mainActivity.mApp.getLoadingScene() != null) {
            mainActivity.mApp.getLoadingScene().setText(mainActivity.getResources().getString(R.string.splash_message5) + " (0%)");
            mainActivity.mApp.getLoadingScene().setProgress(0);
        }

        // The package lands in a temp folder first, so the ad folder in use is not overwritten
        // while the download is in progress.
        String adTempPath = FileDownloadAsyncTask.FolderPath.AD_TEMP.getPath(mainActivity);

        FileDownloadAsyncTask adDownloadAsyncTask = new FileDownloadAsyncTask(mainActivity);
        // SERIAL_EXECUTOR queues this task behind other serial tasks in the process, such as the
        // other temp-folder downloads in this class.
        adDownloadAsyncTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, adSavePath, adTempPath);
        // DownloadListener moves the package into AD and then removes the loading scene, also
        // when the download fails; its progress is shown on the loading scene.
        adDownloadAsyncTask.setOnCallbackAsyncListener(new DownloadListener(mainActivity, adTempPath));
    }

    /**
     * Deletes the whole AD folder. The bottom-sheet popup chain starts whether the delete succeeds
     * or fails.
     */
    @Override
    public void removeAd() {
        String adPath = FileDownloadAsyncTask.FolderPath.AD.getPath(mainActivity);

        FileRemoveAsyncTask fileRemoveAsyncTask = new FileRemoveAsyncTask(mainActivity);
        fileRemoveAsyncTask.execute(adPath);
        // Progress updates from the remove task are ignored. Only completion matters here.
        fileRemoveAsyncTask.setOnCallbackAsyncListener(new CallbackAsyncTask.OnCallbackAsyncListener() {
            @Override
            public void onSuccess() {
                openAfterPopup();
            }

            @Override
            public void onFailure() {
                openAfterPopup();
            }

            @Override
            public void onUpdateProgress(String... progressValue) {

            }
        });
    }

    /**
     * Opens the next bottom-sheet popup from mDownloadPopups, one per call. mBottmPopupIndex
     * advances before the popup is shown. Once the index passes the end,
     * mIsInitDownloadMainBottomPopups is set and every later call returns at once.
     */
    final void openAfterPopup() {
        if (mainActivity.mIsInitDownloadMainBottomPopups) {
            return;
        }

        // With an empty mDownloadPopups the first call sets the done flag immediately.
        if (mainActivity.mBottmPopupIndex >= mainActivity.mDownloadPopups.size()) {
            mainActivity.mIsInitDownloadMainBottomPopups = true;
            ExLog.d("하단 팝업 로드 종료 : " + mainActivity.mBottmPopupIndex);
            return;
        }

        ExLog.d("하단 팝업 로드 : " + mainActivity.mBottmPopupIndex);

        // The index is increased before the files are checked, so a popup with missing files is
        // skipped for good in this chain.
        WebManager.AccessInitItem.DownloadPopup afterPopup = mainActivity.mDownloadPopups.get(mainActivity.mBottmPopupIndex);
        ++mainActivity.mBottmPopupIndex;

        // Type "T" and popup id 12 give POPUP_LIST + "T/popup12". This is the folder that
        // startBottomSheetPopupsDownload downloads into.
        String afterPopupPath = FileDownloadAsyncTask.FolderPath.POPUP_LIST.getPath(mainActivity) + afterPopup.mType + "/popup" + afterPopup.mPopupId;

        File[] afterPopupImgFiles = null;
        File[] afterPopupHtmlFiles = null;
        File afterPopupPathFolder = new File(afterPopupPath);
        if (afterPopupPathFolder.exists()) {
            // PNG images are looked for first, and JPG only when there is no PNG. The popup needs
            // at least one image and one HTML file, and the first HTML file listed is opened.
            afterPopupImgFiles = afterPopupPathFolder.listFiles((dir, name) -> name.endsWith(".png"));
            if (Util.isNull(afterPopupImgFiles)) {
                afterPopupImgFiles = afterPopupPathFolder.listFiles((dir, name) -> name.endsWith(".jpg"));
            }
            afterPopupHtmlFiles = afterPopupPathFolder.listFiles((dir, name) -> name.endsWith(".html"));
        }

        // When the folder is missing or lacks an image or an HTML file, nothing opens in this
        // call. The index has still advanced.
        if (null != afterPopupHtmlFiles && null != afterPopupImgFiles && afterPopupHtmlFiles.length > 0 && afterPopupImgFiles.length > 0) {
            File afterPopupHtmlFile = afterPopupHtmlFiles[0];

            boolean isBlindPopup;
            // checkBlindPopup is keyed by the HTML file's path and runs under the shared DB lock.
            synchronized (MainActivity.pDbLockObj) {
                MainActivity.pDBOpenHelper.open();
                isBlindPopup = MainActivity.pDBOpenHelper.checkBlindPopup(afterPopupHtmlFile.getPath());
            }

            // A non-cancelable spinner covers the load. MainPopupListener gets the dialog and this
            // object, so it can close the spinner once the popup has loaded.
            if (!isBlindPopup) {
                ProgressDialog pDialog = new ProgressDialog(new ContextThemeWrapper(mainActivity, android.R.style.Theme_DeviceDefault_Light));
                pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                pDialog.setMessage(mainActivity.getResources().getString(R.string.loading));
                pDialog.setCancelable(false);
                pDialog.show();

                MainPopup mainPopup = new MainPopup(mainActivity);
                mainPopup.setOnPopupListener(new MainPopupListener(mainActivity, this, mainPopup, pDialog));
                mainActivity.mApp.showPopup(mainPopup);
                // The popup is added to the view group before its background is set and its file
                // is loaded.
                mainPopup.setOpacityBackground();
                mainPopup.startFromFile(afterPopupHtmlFile, 0);
            } else {
                // A blind popup is passed over by recursing to the next index. Recursion depth is
                // at most the number of remaining popups.
                openAfterPopup();
            }
        }
    }

    /**
     * Shows the full-screen ad on home visits. It returns when a push alarm or menu is pending,
     * when the ad popup is disabled, or when the scene is not the home scene. Only visits past
     * those guards are counted. The ad shows on the first counted visit and then every
     * mAdOnceInTimes visits. A value of 0 or below turns ads off entirely.
     */
    private void openAdPopup() {
        if (mainActivity.mPopupAlarmMemberId != 0) {
            return;
        }

        if (mainActivity.mDetailAlarmMemberId != 0) {
            return;
        }

        if (!Util.isNull(mainActivity.mPushOpenMenu)) {
            return;
        }

        // mIsShowAdPopup is not set anywhere in the code shown here, so its value comes from
        // elsewhere.
        if (!mIsShowAdPopup) {
            return;
        }

        Scene okScene = getScene();
        if (!(okScene instanceof MainSceneRenewal)) {
            return;
        }
        // The counter goes up before the mAdOnceInTimes checks, so visits are counted even when
        // the setting turns ads off.
        ++mAccessHomeCount;

        if (mainActivity.mAdOnceInTimes <= 0) {
            return;
        }
        // With mAdOnceInTimes 3, visits 1, 4 and 7 pass ((count - 1) % 3 == 0) and visits 2, 3, 5
        // and 6 return. With 1, every visit shows the ad.
        if (mAccessHomeCount > 1 && ((mAccessHomeCount - 1) % mainActivity.mAdOnceInTimes != 0)) {
            return;
        }

        // The ad needs a PNG and an HTML file in the AD folder. Unlike the bottom popups, JPG
        // files are not considered here.
        File[] adImgFiles = null;
        File[] adHtmlFiles = null;
        File adFolder = new File(FileDownloadAsyncTask.FolderPath.AD.getPath(mainActivity));
        if (adFolder.exists()) {
            adImgFiles = adFolder.listFiles((dir, name) -> name.endsWith(".png"));
            adHtmlFiles = adFolder.listFiles((dir, name) -> name.endsWith(".html"));
        }
        if (null != adHtmlFiles && null != adImgFiles && adHtmlFiles.length > 0 && adImgFiles.length > 0) {
            File adHtmlFile = adHtmlFiles[0];

            ProgressDialog pDialog = new ProgressDialog(new ContextThemeWrapper(mainActivity, android.R.style.Theme_DeviceDefault_Light));
            pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pDialog.setMessage(mainActivity.getResources().getString(R.string.loading));
            pDialog.setCancelable(false);
            pDialog.show();

            MainPopup mainPopup = new MainPopup(mainActivity);
            // Closing the ad popup starts the bottom-popup chain.
            mainPopup.setOnPopupListener(new AdPopupListener(mainActivity, this, mainPopup, pDialog));

            mainActivity.mApp.showPopup(mainPopup);
            mainPopup.startFromFile(adHtmlFile, 0);
        } else if (!Util.isNull(UserInfo.instance().getLastLocation())) {
            // With no ad files but a known location, a location count is sent with zero values and
            // the bottom-sheet chain starts right away. With neither, nothing opens.
            mainActivity.mWeb.beginLocationCount(UserInfo.instance().uuid(), 0, UserInfo.instance().getLastLocation(), 0, 0);
            openAfterPopup();
        }
    }

    /**
     * Downloads the 40-question event package from the path the server last sent.
     */
    @Override
    public void startTest40EventDownload() {
        // No path from the server means there is nothing to fetch, and the stored package is left
        // alone.
        if (null == mainActivity.mTempTest40EventSavePath) {
            return;
        }

        // Skips the download when the stored save path equals the new one and the file sizes
        // match. A change in either one triggers a fresh download.
        if (UserInfo.instance().getTest40EventSavePath() != null && UserInfo.instance().getTest40EventSavePath().equals(mainActivity.mTempTest40EventSavePath) && mainActivity.mTempTest40EventFileSize == UserInfo.instance().getTest40EventFileSize()) {
            return;
        }

        // Downloads into the TEST40_EVENT_TEMP folder, so the current event folder stays usable
        // until TempMoveListener replaces it.
        String test40EventNewPath = FileDownloadAsyncTask.FolderPath.TEST40_EVENT_TEMP.getPath(mainActivity);
        String test40EventPath = FileDownloadAsyncTask.FolderPath.TEST40_EVENT.getPath(mainActivity);

        FileDownloadAsyncTask eventFileDownloadTask = new FileDownloadAsyncTask(mainActivity);
        eventFileDownloadTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, mainActivity.mTempTest40EventSavePath, test40EventNewPath);
        // TempMoveListener moves the temp folder into place; then all mTempTest40Event* values are
        // stored and the temp folder is removed.
        eventFileDownloadTask.setOnCallbackAsyncListener(new TempMoveListener(mainActivity, test40EventNewPath, test40EventPath));
    }

    @Override
    public void setSceneId(int sceneId) {
        mainActivity.mSceneId = sceneId;
    }

    @Override
    public int getSceneId() {
        return mainActivity.mSceneId;
    }

    /**
     * Stores the listener on the activity so the result callbacks can hand back the image. Index 0
     * opens the photo picker limited to images. Any other index asks for CAMERA permission first
     * and opens the camera only when it is granted.
     */
    @Override
    public void openGalleryOrCamera(AcademyDetailReviewWrite.OnImageListener listener, int index) {
        mainActivity.mOnImageListener = listener;
        if (index == 0) {
            mainActivity.mGalleryLauncher.launch(new PickVisualMediaRequest.Builder()
                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                    .build());
        } else {
            TedPermission.create()
                    .setPermissionListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            openCamera();
                        }

                        // Denial is silent. The camera is not opened and the listener is never
                        // called.
                        @Override
                        public void onPermissionDenied(List<String> deniedPermissions) {

                        }
                    })
                    .setPermissions(Manifest.permission.CAMERA)
                    .check();
        }
    }

    /**
     * Creates an empty JPEG in the app's external Pictures folder and passes its content URI to
     * the capture intent as EXTRA_OUTPUT, so the camera app writes the photo there. The URI is
     * kept in mCameraUri, where the result handler finds it.
     */
    final void openCamera() {
        try {
            // The name prefix follows the pattern yyyyMMdd_HHmmss. createTempFile adds a unique
            // suffix, so two shots in the same second do not collide.
            File file = File.createTempFile(new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()),".jpg", mainActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES));
            Context ctx = mainActivity.getApplicationContext();
            String packageName = ctx.getPackageName();
            // The authority passed to FileProvider is the package name, so the manifest's provider
            // must declare that same authority or getUriForFile throws.
            mainActivity.mCameraUri = FileProvider.getUriForFile(ctx, packageName, file);

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mainActivity.mCameraUri);
            mainActivity.mCameraLauncher.launch(intent);
        } catch (Exception e) {
            // Any failure, such as an unavailable storage directory, is only printed and the
            // camera is not launched.
            e.printStackTrace();
        }
    }

    /**
     * Syncs the general and the regional top banners in the same way. When the server sent a save
     * path, it downloads to a temp folder unless the stored register datetime equals the new one.
     * When no path was sent and the network is connected, it deletes the local banner.
     */
    @Override
    public void startMainTopBannerDownload() {
        // 배너
        if (null != mainActivity.mTempMainTopBannerSavePath) {
            // A null stored datetime counts as changed, so the first run always downloads.
            if (UserInfo.instance().getMainTopRegisterDatetime() == null || !UserInfo.instance().getMainTopRegisterDatetime().equals(mainActivity.mTempMainTopBannerRegisterDatetime)) {
                ExLog.i("메인 상단배너 다운로드", "배너 다운로드 시작");

                // The download goes to MAIN_TOP_BANNER_TEMP, and the listener moves it into
                // MAIN_TOP_BANNER.
                String bannerNewPath = FileDownloadAsyncTask.FolderPath.MAIN_TOP_BANNER_TEMP.getPath(mainActivity);
                String bannerPath = FileDownloadAsyncTask.FolderPath.MAIN_TOP_BANNER.getPath(mainActivity);

                FileDownloadAsyncTask bannerFileDownloadTask = new FileDownloadAsyncTask(mainActivity);
                bannerFileDownloadTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, mainActivity.mTempMainTopBannerSavePath, bannerNewPath);
                // MainTopBannerDownloadListener moves the temp folder into place; then the register datetime and
                // banner infos are stored and the temp folder is removed.
                bannerFileDownloadTask.setOnCallbackAsyncListener(new MainTopBannerDownloadListener(this, bannerNewPath, bannerPath));
            } else {
                ExLog.i("메인 상단배너 다운로드", "이전 배너와 동일");
            }
        } else if (NetworkUtil.isConnected(mainActivity)) {
            // With no banner from the server, the local banner is deleted only while the network
            // is connected; offline, the cached banner is kept. The stored banner is then cleared.
            String bannerPath = FileDownloadAsyncTask.FolderPath.MAIN_TOP_BANNER.getPath(mainActivity);
            FileRemoveAsyncTask fileRemoveAsyncTask = new FileRemoveAsyncTask(mainActivity);
            fileRemoveAsyncTask.execute(bannerPath);
            fileRemoveAsyncTask.setOnCallbackAsyncListener(new MainTopBannerRemoveListener(this));
        }

        // 지역별
        if (null != mainActivity.mTempRegionMainTopBannerSavePath) {
            // Same rule as the general banner, using the regional register datetime and folders.
            if (UserInfo.instance().getRegionMainTopRegisterDatetime() == null || !UserInfo.instance().getRegionMainTopRegisterDatetime().equals(mainActivity.mTempRegionMainTopBannerRegisterDatetime)) {
                ExLog.i("지역별 메인 상단배너 다운로드", "배너 다운로드 시작");

                String regionBannerNewPath = FileDownloadAsyncTask.FolderPath.REGION_MAIN_TOP_BANNER_TEMP.getPath(mainActivity);
                String regionBannerPath = FileDownloadAsyncTask.FolderPath.REGION_MAIN_TOP_BANNER.getPath(mainActivity);

                FileDownloadAsyncTask bannerFileDownloadTask = new FileDownloadAsyncTask(mainActivity);
                bannerFileDownloadTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, mainActivity.mTempRegionMainTopBannerSavePath, regionBannerNewPath);
                bannerFileDownloadTask.setOnCallbackAsyncListener(new RegionMainTopBannerDownloadListener(this, regionBannerNewPath, regionBannerPath));
            } else {
                ExLog.i("지역별 메인 상단배너 다운로드", "이전 배너와 동일");
            }
        } else if (NetworkUtil.isConnected(mainActivity)) {
            // Offline, the cached regional banner is kept. Online with no regional banner from the
            // server, its folder is deleted and RegionMainTopBannerRemoveListener handles the
            // completion.
            String newPath = FileDownloadAsyncTask.FolderPath.REGION_MAIN_TOP_BANNER.getPath(mainActivity);
            FileRemoveAsyncTask fileRemoveAsyncTask = new FileRemoveAsyncTask(mainActivity);
            fileRemoveAsyncTask.execute(newPath);
            fileRemoveAsyncTask.setOnCallbackAsyncListener(new RegionMainTopBannerRemoveListener(this));
        }
    }

    /**
     * For each server banner list whose position exists in the DB, removes stored banner rows that
     * are out of date. It only deletes rows and never deletes files.
     */
    private void checkAllBanners() {
        // 변경되었거나 파일이 없는 배너를 DB에서 삭제
        if (Util.isNull(mainActivity.mAllBanners)) {
            return;
        }

        // Positions without a DB row are skipped, since they have no banners to check.
        for (int i = 0; i < mainActivity.mAllBanners.size(); i++) {
            WebManager.BannerList bannerList = mainActivity.mAllBanners.get(i);

            DataStructs.BannerPosition bannerPosition;
            synchronized (MainActivity.pDbLockObj) {
                MainActivity.pDBOpenHelper.open();
                bannerPosition = MainActivity.pDBOpenHelper.getBannerPosition(bannerList.mBannerPosition.mPosition);
            }
            if (null == bannerPosition) {
                continue;
            }

            int positionId = bannerPosition.getId();

            for (WebManager.BannerList.BannerItem banner : bannerList.mBanners) {
                String saveFile = banner.mSavePath;

                DataStructs.Banner dbBanner;
                synchronized (MainActivity.pDbLockObj) {
                    MainActivity.pDBOpenHelper.open();
                    dbBanner = MainActivity.pDBOpenHelper.getBanner(positionId, saveFile);
                }

                //배너 세팅에 따른 유지(basic) & 삭제
                if (!Util.isNull(dbBanner) && dbBanner.getStyle().equals("basic") && dbBanner.getRegisterDatetime().equals(banner.mRegisterDatetime)) {
                    // A "basic" banner with an unchanged register datetime is kept only when its
                    // folder still holds a file whose name contains the banner's stored file name.
                    // Otherwise its row is deleted.
                    if (!Util.isNull(saveFile)) {
                        File bannerFolder = new File(saveFile);
                        File[] okbannerFiles = null;
                        if (bannerFolder.exists() && (!Util.isNull(dbBanner.getContainFileName()))) {
                            okbannerFiles = bannerFolder.listFiles((dir, name) -> name.contains(dbBanner.getContainFileName()));
                        }
                        // Any single matching file is enough to keep the row.
                        if (okbannerFiles != null && okbannerFiles.length >= 1) {
                            continue;
                        }
                    }
                } else if (!Util.isNull(dbBanner) && dbBanner.getRegisterDatetime().equals(banner.mRegisterDatetime)) {
                    // A banner of any other style is kept whenever the register datetime is
                    // unchanged, without checking files.
                    continue;
                }

                // 클라이언트에 저장되었고, 사용되지 않는 다른 DB 배너 삭제
                if (!Util.isNull(dbBanner)) {
                    // Reached for a changed datetime, or for a basic banner whose file is missing.
                    // The row is deleted so a later download can insert it again.
                    synchronized (MainActivity.pDbLockObj) {
                        MainActivity.pDBOpenHelper.open();
                        MainActivity.pDBOpenHelper.deleteBanner(dbBanner.getId());
                    }
                }
            }
        }
    }

    /**
     * Mirrors each server banner position into the DB and onto disk. For each position it updates
     * the position settings, reuses unchanged banners, inserts and downloads new or changed ones,
     * and then deletes the rows and folders the server no longer lists. Kept and new row ids are
     * collected in bannerPositions for that last step.
     */
    @Override
    public void startAllBannersDownload() {
        if (Util.isNull(mainActivity.mAllBanners)) {
            return;
        }

        for (int i = 0; i < mainActivity.mAllBanners.size(); i++) {
            WebManager.BannerList bannerList = mainActivity.mAllBanners.get(i);
            String position = bannerList.mBannerPosition.mPosition;

            // Position "P" gives BANNER_LIST + "P" as the live folder and BANNER_LIST_TEMP + "P"
            // as the download target.
            String positionPath = FileDownloadAsyncTask.FolderPath.BANNER_LIST.getPath(mainActivity) + position;
            String positionNewPath = FileDownloadAsyncTask.FolderPath.BANNER_LIST_TEMP.getPath(mainActivity) + position;

            // 받을 배너가 없는 위치는 DB와 배너파일을 삭제
            if (bannerList.mBanners.size() == 0) {
                // A position with no banners loses its banner rows, its position row and its
                // folder. A position that was never stored is simply skipped.
                DataStructs.BannerPosition bannerPos;
                synchronized (MainActivity.pDbLockObj) {
                    MainActivity.pDBOpenHelper.open();
                    bannerPos = MainActivity.pDBOpenHelper.getBannerPosition(position);
                }
                if (!Util.isNull(bannerPos)) {
                    int positionId = bannerPos.getId();
                    synchronized (MainActivity.pDbLockObj) {
                        MainActivity.pDBOpenHelper.open();
                        MainActivity.pDBOpenHelper.deleteBanners(positionId);
                        MainActivity.pDBOpenHelper.deleteBannerPosition(positionId);
                    }

                    // Only this position's folder is removed. BannerPositionRemoveListener handles
                    // the completion.
                    FileRemoveAsyncTask fileRemoveAsyncTask = new FileRemoveAsyncTask(mainActivity);
                    fileRemoveAsyncTask.execute(positionPath);
                    fileRemoveAsyncTask.setOnCallbackAsyncListener(new BannerPositionRemoveListener(this));
                }
                continue;
            }

            // The rolling, interval, color and size settings are written on every sync, so server
            // changes apply even when no banner file changed.
            boolean isAutoRolling = bannerList.mBannerPosition.mIsAutoRolling;
            int autoInterval = bannerList.mBannerPosition.mAutoInterval;
            String rollingOnColor = bannerList.mBannerPosition.mRollingOnColor;
            String rollingOffColor = bannerList.mBannerPosition.mRollingOffColor;
            int width = bannerList.mBannerPosition.mWidth;
            int height = bannerList.mBannerPosition.mHeight;

            DataStructs.BannerPosition bannerPosition;
            // The position is written and then read back in the same locked section, to get its
            // row id.
            synchronized (MainActivity.pDbLockObj) {
                MainActivity.pDBOpenHelper.open();
                MainActivity.pDBOpenHelper.setBannerPosition(position, isAutoRolling, autoInterval, rollingOnColor, rollingOffColor, width, height);
                bannerPosition = MainActivity.pDBOpenHelper.getBannerPosition(position);
            }

            // A missing row after the write leaves this position untouched, including the cleanup
            // below.
            if (null == bannerPosition) {
                continue;
            }

            int positionId = bannerPosition.getId();
            ArrayList<Integer> bannerPositions = new ArrayList<>();
            for (WebManager.BannerList.BannerItem banner : bannerList.mBanners) {
                String saveFile = banner.mSavePath;
                String registerDatetime = banner.mRegisterDatetime;
                int bannerConfigId = banner.mBannerConfigId;

                DataStructs.Banner dbBanner;
                synchronized (MainActivity.pDbLockObj) {
                    MainActivity.pDBOpenHelper.open();
                    dbBanner = MainActivity.pDBOpenHelper.getBanner(positionId, saveFile);
                }

                // A banner without a save path is skipped and its id is not collected, so an
                // existing row for it is deleted by the cleanup below.
                if (!Util.isNull(saveFile)) {
                    // A banner is unchanged only when its stored config id is non-zero, equals the
                    // server's id, and the non-empty register datetimes match. Such a banner is
                    // kept as it is and not downloaded again.
                    if (dbBanner != null && dbBanner.getBannerConfigId() != 0 && dbBanner.getBannerConfigId() == bannerConfigId && !Util.isNull(registerDatetime) && registerDatetime.equals(dbBanner.getRegisterDatetime())) {
                        ExLog.i("배너 다운로드", position + " 이전 배너와 동일");
                        bannerPositions.add(dbBanner.getId());
                        continue;
                    }
                } else {
                    continue;
                }

                // Config id 5 under position "P" gives ".../P/banner5" for both the live and the
                // temp paths.
                String bannerImage = "/banner" + bannerConfigId;
                String bannerPath1 = positionPath + bannerImage;
                String bannerNewPath1 = positionNewPath + bannerImage;

                // The new row already points at the live path before the download finishes, so the
                // listener is the step that puts the file there.
                int insertId;
                synchronized (MainActivity.pDbLockObj) {
                    MainActivity.pDBOpenHelper.open();
                    insertId = MainActivity.pDBOpenHelper.insertBanner(banner, positionId, bannerPath1);
                }

                // An insert id of 0 means no row was added, so no download starts and no id is
                // collected.
                if (insertId != 0) {
                    ExLog.i("배너 다운로드", position + " 배너 다운로드 시작 - " + saveFile);
                    mainActivity.mAllBanners.get(i).isDownloading = true;
                    FileDownloadAsyncTask bannerFileDownloadTask = new FileDownloadAsyncTask(mainActivity);
                    // THREAD_POOL_EXECUTOR lets banner downloads run in parallel, unlike the
                    // serial executor used for the other packages. isDownloading marks the list
                    // entry as busy.
                    bannerFileDownloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, saveFile, bannerNewPath1);
                    bannerFileDownloadTask.setOnCallbackAsyncListener(new BannerDownloadListener(this, position, bannerNewPath1, bannerPath1, bannerList, i, bannerConfigId));
                    bannerPositions.add(insertId);
                }
            }

            // The cleanup runs after every banner of the position has been processed, so the list
            // of collected ids is complete.
            synchronized (MainActivity.pDbLockObj) {
                // 클라이언트에 저장되었고, 사용되지 않는 다른 DB 배너 삭제 및 배너파일 삭제
                MainActivity.pDBOpenHelper.open();
                List<DataStructs.Banner> banners = MainActivity.pDBOpenHelper.getBanners(positionId);

                if (!Util.isNull(banners) && banners.size() > 0) {
                    for (DataStructs.Banner banner : banners) {
                        // For a stale row, the DB entry is deleted and the folder
                        // ".../<position>/banner<configId>" is removed on the serial executor.
                        if (!bannerPositions.contains(banner.getId())) {
                            MainActivity.pDBOpenHelper.deleteBanner(banner.getId());
                            String removeTempPath = positionPath + "/banner" + banner.getBannerConfigId();
                            String[] params = {removeTempPath};
                            FileRemoveAsyncTask fileRemoveAsyncTask = new FileRemoveAsyncTask(mainActivity);
                            fileRemoveAsyncTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, params);
                        }
                    }
                }
            }
        }
    }

    /**
     * Syncs the main popup package. When a save path was sent it downloads to a temp folder unless
     * path and size both match what is stored. When no path was sent it deletes the popup folder.
     */
    @Override
    public void startMainPopupDownload() {
        if (null != mainActivity.mTempMainPopupSavePath) {
            // Same skip rule as the event package: an unchanged path and an equal file size mean
            // no download.
            if (UserInfo.instance().getMainPopupSavePath() != null && UserInfo.instance().getMainPopupSavePath().equals(mainActivity.mTempMainPopupSavePath) && mainActivity.mTempMainPopupFileSize == UserInfo.instance().getMainPopupFileSize()) {
                return;
            }

            String popupNewPath = FileDownloadAsyncTask.FolderPath.MAIN_POPUP_TEMP.getPath(mainActivity);
            String popupPath = FileDownloadAsyncTask.FolderPath.MAIN_POPUP.getPath(mainActivity);

            FileDownloadAsyncTask mainPopupFileDownloadTask = new FileDownloadAsyncTask(mainActivity);
            mainPopupFileDownloadTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, mainActivity.mTempMainPopupSavePath, popupNewPath);
            mainPopupFileDownloadTask.setOnCallbackAsyncListener(new MainPopupDownloadListener(this, popupNewPath, popupPath));
        } else {
            // Unlike the top banners, this delete does not depend on network state.
            String popupPath = FileDownloadAsyncTask.FolderPath.MAIN_POPUP.getPath(mainActivity);

            FileRemoveAsyncTask fileRemoveAsyncTask = new FileRemoveAsyncTask(mainActivity);
            fileRemoveAsyncTask.execute(popupPath);
            fileRemoveAsyncTask.setOnCallbackAsyncListener(new MainPopupRemoveListener(this));
        }
    }

    /**
     * Mirrors the bottom-sheet popups listed by the server into the DB and into POPUP_LIST. Popups
     * with an unchanged register datetime are kept, new or changed ones are inserted and
     * downloaded, and stored popups not in the kept list are deleted with their folders. A null
     * list returns before any cleanup.
     */
    @Override
    public void startBottomSheetPopupsDownload() {
        if (Util.isNull(mainActivity.mDownloadPopups)) {
            return;
        }

        // Collects the DB ids of kept and newly inserted popups. Any stored popup whose id is not
        // in this list is treated as stale.
        ArrayList<Integer> popupIds = new ArrayList<>();
        String downloadPopupsPath = FileDownloadAsyncTask.FolderPath.POPUP_LIST.getPath(mainActivity);
        String downloadPopupsNewPath = FileDownloadAsyncTask.FolderPath.POPUP_LIST_TEMP.getPath(mainActivity);

        for (WebManager.AccessInitItem.DownloadPopup accessInitDownloadPopups : mainActivity.mDownloadPopups) {
            String downloadPopupsType = accessInitDownloadPopups.mType;
            String downloadPopupSavePath = accessInitDownloadPopups.mSavePath;
            String registerDatetime = accessInitDownloadPopups.mRegisterDatetime;

            // The lookup is keyed by popup type and save path.
            DataStructs.Popup dbPopup;
            synchronized (MainActivity.pDbLockObj) {
                MainActivity.pDBOpenHelper.open();
                dbPopup = MainActivity.pDBOpenHelper.getPopup(downloadPopupsType, downloadPopupSavePath);
            }
            // Popups without a save path are neither kept nor downloaded, so a stored row for them
            // is removed by the cleanup.
            if (Util.isNull(downloadPopupSavePath)) {
                continue;
            }

            // An equal, non-empty register datetime means the stored copy is current, so no
            // download happens.
            if (!Util.isNull(registerDatetime) && dbPopup != null && registerDatetime.equals(dbPopup.getRegisterDatetime())) {
                ExLog.i(dbPopup.getType() + " 팝업 다운로드", "이전 팝업 동일");
                popupIds.add(dbPopup.getId());
                continue;
            }

            int saveFilePopupId = accessInitDownloadPopups.mPopupId;
            String popupPath = downloadPopupsPath + downloadPopupsType + "/popup" + saveFilePopupId;
            String popupNewPath = downloadPopupsNewPath + downloadPopupsType + "/popup" + saveFilePopupId;

            // The row is inserted with the live path. The new row is then read back by type and
            // save path to get its id for the kept list.
            boolean insertResult;
            synchronized (MainActivity.pDbLockObj) {
                MainActivity.pDBOpenHelper.open();
                insertResult = MainActivity.pDBOpenHelper.insertPopup(accessInitDownloadPopups, popupPath);
            }
            if (insertResult) {
                DataStructs.Popup newPopup;
                synchronized (MainActivity.pDbLockObj) {
                    MainActivity.pDBOpenHelper.open();
                    newPopup = MainActivity.pDBOpenHelper.getPopup(downloadPopupsType, downloadPopupSavePath);
                }
                ExLog.i(downloadPopupsType + " 팝업 다운로드", "팝업 다운로드 시작");
                FileDownloadAsyncTask downloadPopupFileDownloadTask = new FileDownloadAsyncTask(mainActivity);
                // Serial executor, so bottom popups download one at a time.
                downloadPopupFileDownloadTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, downloadPopupSavePath, popupNewPath);
                // BottomSheetPopupDownloadListener moves the popup from POPUP_LIST_TEMP into POPUP_LIST, where
                // openAfterPopup looks for it.
                downloadPopupFileDownloadTask.setOnCallbackAsyncListener(new BottomSheetPopupDownloadListener(this, downloadPopupsType, saveFilePopupId));
                popupIds.add(newPopup.getId());
            }
        }

        // The cleanup reads every stored popup under one lock and deletes the rows and folders not
        // in the kept list.
        synchronized (MainActivity.pDbLockObj) {
            // 클라이언트에 저장되었고, 사용하지 않는 다른 DB 팝업 삭제 및 팝업파일 삭제
            MainActivity.pDBOpenHelper.open();
            List<DataStructs.Popup> popups = MainActivity.pDBOpenHelper.getPopupAll();
            // A null result from getPopupAll ends the method without deleting anything.
            if (Util.isNull(popups)) {
                return;
            }
            if (popups.size() > 0) {
                for (DataStructs.Popup popupItem : popups) {
                    if (!popupIds.contains(popupItem.getId())) {
                        MainActivity.pDBOpenHelper.deletePopup(popupItem.getId());
                        String removePopupTempPath = downloadPopupsPath + popupItem.getType() + "/popup" + popupItem.getId();
                        String[] params = {removePopupTempPath};
                        FileRemoveAsyncTask fileRemoveAsyncTask = new FileRemoveAsyncTask(mainActivity);
                        fileRemoveAsyncTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, params);
                    }
                }
            }
        }
    }

    //--------------------------------------------------------------------------------------------//

    @Override
    public void showHome() {
        // Clears the screen, including every popup, and installs a fresh home scene. It blocks
        // focus to the scene's children, calls onStart after the scene is attached, and enables
        // back handling. Only when the scene id is ID_TAB_HOME does it run the ad popup logic and
        // report a main view.
        ExLog.i("홈");

        setScene(null);

        MainSceneRenewal mainSceneRenewal = new MainSceneRenewal(mainActivity);
        mainSceneRenewal.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        setScene(mainSceneRenewal);
        mainSceneRenewal.onStart();

        mainActivity.mBackEnabled = true;

        if (mainActivity.mSceneId == SceneId.ID_TAB_HOME) {
            openAdPopup();
            viewCount(mainActivity.getResources().getString(R.string.view_type_main), 0, 0, 0);
        }
    }

    /**
     * Runs the same home ad check and view report as showHome, without rebuilding the scene.
     */
    @Override
    public void showHomeAdPopup() {
        if (mainActivity.mSceneId == SceneId.ID_TAB_HOME) {
            openAdPopup();
            viewCount(mainActivity.getResources().getString(R.string.view_type_main), 0, 0, 0);
        }
    }

    /**
     * Reports a view of type viewType along with the uuid, last location, unique key and the given
     * id, cost and ad id. Callers pass 0 for values that do not apply.
     */
    @Override
    public void viewCount(String viewType, int id, int cost, int adId) {
        ExLog.i("뷰카운팅 : " + viewType);
        mainActivity.mWeb.beginViewCount(UserInfo.instance().uuid(), viewType, id, UserInfo.instance().getLastLocation(), cost, adId, UserInfo.instance().getUniqueKey());
    }

    @Override
    public void bannerCount(int bannerId) {
        // An id of 0 means no banner, so nothing is sent.
        if (0 == bannerId) {
            return;
        }

        mainActivity.mWeb.beginBannerCount(UserInfo.instance().uuid(), bannerId, UserInfo.instance().getLastLocation());
    }

    /**
     * Sends a banner interaction update with type, position and time. An id of 0 is ignored.
     */
    @Override
    public void updateBannerCount(int bannerId, int type, int position, int time) {
        if (0 == bannerId) {
            return;
        }

        mainActivity.mWeb.updateBannerCount(UserInfo.instance().uuid(), bannerId, type, position, time);
    }

    //--------------------------------------------------------------------------------------------//
    @Override
    public void showLicensePopup() {
        // Opens the license-type popup unless one is already on top. The popup's close listener
        // removes the top popup.
        ExLog.i("면허시험종류 선택 팝업");
        Scene curScene = mainActivity.mApp.getScene();

        // 중복실행 팝업중복 방지
        Scene okPopup = mainActivity.mApp.getLastPopup();
        // Only the topmost popup is checked, so a license popup buried under another popup does
        // not stop a second one.
        if (okPopup instanceof LicensePopupRenewal) {
            return;
        }

        // The home scene is resumed before the popup is added over it.
        if (curScene instanceof MainSceneRenewal) {
            MainSceneRenewal mainSceneRenewal = (MainSceneRenewal) curScene;
            mainSceneRenewal.resume();
        }

        LicensePopupRenewal licensePopupRenewal = new LicensePopupRenewal(mainActivity);
        licensePopupRenewal.setOnCloseListener(mainActivity.mApp::removeLastPopup);
        mainActivity.mApp.showPopup(licensePopupRenewal);
    }

    /**
     * Fills mSpinnerList with license names and opens a bottom sheet with the current license
     * selected and scrolled into view. The sheet, its RecyclerView and its adapter are built on
     * the first call and reused afterwards. Later calls only refill the list and notify the
     * adapter.
     */
    @Override
    public void showLicenseBottomSheet() {
        ExLog.i("면허시험종류 선택 BottomSheet");

        List<DataStructs.License> dbLicensesArray;
        synchronized (MainActivity.pDbLockObj) {
            MainActivity.pDBOpenHelper.open();
            dbLicensesArray = MainActivity.pDBOpenHelper.getLicenses();
        }

        // The same list object is cleared and refilled on every call, so the adapter built on the
        // first call reads this list.
        mainActivity.mSpinnerList.clear();
        String[] strLicense = mainActivity.getResources().getStringArray(R.array.license_type_array);

        // 받은 라이선스가 모두 기존 라이선스에 있으면 기존 라이선스리스트를, 아니면 받은 라이선스리스트를 쓴다
        boolean isAllExist = true;
        // When every DB license name appears in the license_type_array resource, the resource
        // order is used. Otherwise the DB names are used as they are. An empty DB list leaves
        // isAllExist true, so the resource list is used.
        for (DataStructs.License dbStr : dbLicensesArray) {
            boolean isExist = false;
            for (int iStr = 0; iStr < strLicense.length; iStr++) {
                if (dbStr.getName().equals(strLicense[iStr])) {
                    isExist = true;
                }
            }
            if (!isExist) {
                isAllExist = false;
                break;
            }
        }

        // In the resource list, the two names shown get a " (자동/수동)" suffix. The same suffix is
        // added to the current license below, so the selected item matches its row.
        if (isAllExist) {  //기존 라이선스 세팅
            for (int iStr = 0; iStr < strLicense.length; iStr++) {
                if (strLicense[iStr].equals("1종 보통") || strLicense[iStr].equals("2종 보통")) {
                    mainActivity.mSpinnerList.add(strLicense[iStr] + " (자동/수동)");
                } else {
                    mainActivity.mSpinnerList.add(strLicense[iStr]);
                }
            }
        } else { // 신규 라이선스 세팅
            for (DataStructs.License dbStr2 : dbLicensesArray) {
                mainActivity.mSpinnerList.add(dbStr2.getName());
            }
        }

        // DBOpenHelper.license is read without a null check here.
        String curLicenseName = DBOpenHelper.license.getName();
        String mLicenseForRecyclerView = curLicenseName;
        if (curLicenseName.equals("1종 보통") || curLicenseName.equals("2종 보통")) {
            mLicenseForRecyclerView += " (자동/수동)";
        }

        // The dim amount of 0.85 and the transparent background are applied only when the dialog
        // is built.
        if (mainActivity.mBottomSheetDialog == null) {
            mainActivity.mBottomSheetDialog = new BottomSheetDialog(mainActivity, R.style.CustomBottomSheetDialogTheme);
            View view = LayoutInflater.from(mainActivity).inflate(R.layout.bottom_sheet_spinner, null);
            AppCompatTextView titleText = view.findViewById(R.id.tv_title);
            titleText.setText(mainActivity.getResources().getString(R.string.license_type_title));

            mainActivity.mBottomSheetDialog.setContentView(view);
            mainActivity.mBottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mainActivity.mBottomSheetDialog.getWindow().setDimAmount((float) 0.85); //0.0 ~ 1.0

            mainActivity.mRvList = view.findViewById(R.id.rv_list);
            mainActivity.mRvList.setLayoutManager(new LinearLayoutManager(mainActivity));

            // LicenseSelectListener selects the picked license (the view's tag is its index in
            // mSpinnerList), refreshes ads and the home scene, and dismisses the sheet.
            mainActivity.mSpinnerAdapter = new SpinnerRenewalAdapter(mainActivity.mSpinnerList, new LicenseSelectListener(this));
            mainActivity.mRvList.setAdapter(mainActivity.mSpinnerAdapter);
        }

        // The selection is set by display text, which is why mLicenseForRecyclerView carries the
        // same suffix as the list entry.
        mainActivity.mSpinnerAdapter.setSelectedItem(mLicenseForRecyclerView);
        mainActivity.mSpinnerAdapter.notifyDataSetChanged();

        // Scrolls only when the current license text is found in the list. A license missing from
        // the list leaves the scroll position alone.
        int findSelected = -1;
        for (int i = 0; i < mainActivity.mSpinnerList.size(); i++) {
            if (mainActivity.mSpinnerList.get(i).equals(mLicenseForRecyclerView)) {
                findSelected = i;
                break;
            }
        }
        if (findSelected >= 0) {
            mainActivity.mRvList.scrollToPosition(findSelected);
        }

        mainActivity.mBottomSheetDialog.show();
    }

    //--------------------------------------------------------------------------------------------//
    @Override
    public void showTest40Menu() {
        // Replaces the scene with the 40-question menu, telling it the class name of the scene it
        // came from. Before startup finishes it does nothing.
        ExLog.i("모의고사40제");

        if (!mIsInitStart) {
            return;
        }

        try {
            // The class name is read before setScene(null), because getScene returns null once the
            // view group is cleared.
            String lastSceneName = getScene().getClass().toString();

            setScene(null);

            Test40MenuScene test40MenuScene = new Test40MenuScene(mainActivity);
            setScene(test40MenuScene);
            test40MenuScene.start(lastSceneName);

            viewCount(mainActivity.getResources().getString(R.string.view_type_test40), 0, 0, 0);
        } catch (Exception e) {
            // Any failure, including a missing current scene, shows the exception message as a
            // short toast, and the menu is not opened.
            Toast.makeText(mainActivity, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Starts a 40-question test, or offers to resume a paused one. The pause is looked up by
     * license URL name, language config and version config. With none stored a new test starts
     * directly. Otherwise a progress popup offers a new test, resuming, or closing.
     */
    @Override
    public void test40() {
        ExLog.i("모의고사40제 문제시작");

        String curLicenseName = null;
        if (DBOpenHelper.license != null) {
            curLicenseName = DBOpenHelper.license.getNameForUrl();
        }

        String language;
        String version;
        DataStructs.Test40Pause test40Pause;

        synchronized (MainActivity.pDbLockObj) {
            // 중간에 종료하고 나가서 다시 관련 정보가 필요
            MainActivity.pDBOpenHelper.open();
            language = String.valueOf(MainActivity.pDBOpenHelper.getConfig("language"));
            version = String.valueOf(MainActivity.pDBOpenHelper.getConfig("version"));
            test40Pause = MainActivity.pDBOpenHelper.getTest40Pause(curLicenseName, language, version);
        }

        // No pause stored means a fresh test: cases are initialized, a new pause record is created
        // for this language and version, and the test starts.
        if (null == test40Pause) {
            ExLog.d("test40Pause is null");

            setScene(null);

            Test40Scene test40Scene = new Test40Scene(mainActivity);

            setScene(test40Scene);
            test40Scene.initTestCases();
            test40Scene.createTest40Pause(language, version);
            test40Scene.start();
        } else {
            // The popup shows lastSequence out of a fixed maximum of 40.
            ExLog.d("LastSequence : " + test40Pause.getLastSequence() + " / " + test40Pause.getDuration());

            String title = mainActivity.getResources().getString(R.string.test40_dialog_title);
            String message = mainActivity.getResources().getString(R.string.test40_resume_test_message);
            DataStructs.Test40Pause finalTest40Pause = test40Pause;

            Bundle args = new Bundle();
            args.putString("title", title);
            args.putBoolean("is_category", false);
            args.putString("category_type1", "");
            args.putString("category_type2", "");
            args.putString("message", message);
            args.putInt("progress", finalTest40Pause.getLastSequence());
            args.putInt("max", 40);

            ProgressPopup progressPopup = new ProgressPopup(mainActivity, mainActivity.getResources().getString(R.string.quick_test_menu) + "_" + mainActivity.getResources().getString(R.string.progress) + " " + mainActivity.getResources().getString(R.string.popup_guide));
            progressPopup.setArguments(args);

            // Starting over deletes this pause. If that delete reports failure, every pause is
            // deleted, so the stale one cannot be offered again.
            progressPopup.setNewListener(v -> {
                synchronized (MainActivity.pDbLockObj) {
                    MainActivity.pDBOpenHelper.open();
                    if (!MainActivity.pDBOpenHelper.deleteTest40Pause(finalTest40Pause.getId())) {
                        MainActivity.pDBOpenHelper.deleteTest40PauseAll();
                    }
                }
                setScene(null);

                Test40Scene test40Scene = new Test40Scene(mainActivity);
                setScene(test40Scene);
                test40Scene.initTestCases();
                test40Scene.createTest40Pause(language, version);
                test40Scene.start();

                mainActivity.mApp.removeLastPopup();
            });

            // Resuming hands the stored pause to the new scene instead of building new cases.
            progressPopup.setContinueButton(v -> {
                setScene(null);

                Test40Scene test40Scene = new Test40Scene(mainActivity);
                setScene(test40Scene);
                test40Scene.setContinue(finalTest40Pause);

                mainActivity.mApp.removeLastPopup();
            });

            // Closing only removes the popup and leaves the current scene in place.
            progressPopup.setCloseButton(v -> mainActivity.mApp.removeLastPopup());

            mainActivity.mApp.showPopup(progressPopup);
        }
    }

    /**
     * The scene is installed before setResult, so the result view is attached when it is filled.
     */
    @Override
    public void submitTest40Result(int questionId) {
        ExLog.i("모의고사40제 풀이결과 : " + questionId);

        setScene(null);

        Test40ResultNewScene test40ResultNewScene = new Test40ResultNewScene(mainActivity);
        setScene(test40ResultNewScene);
        test40ResultNewScene.setResult(questionId);
    }

    @Override
    public void showTest40GuidePopup() {
        // An empty event button-2 URL opens the slider guide popup. Any URL opens a web view popup
        // that loads it.
        if (Util.isNull(UserInfo.instance().getTest40EventButton2PopupWebViewUrl())) {
            ExLog.i("모의고사40제 이미지슬라이더 팝업 (ex.응모가이드)");
            Test40GuideNewPopup test40GuideNewPopup = new Test40GuideNewPopup(mainActivity);
            mainActivity.mApp.showPopup(test40GuideNewPopup);
        } else {
            ExLog.i("모의고사40제 웹뷰 팝업 (ex.이벤트결과)");
            Test40WebViewPopup test40WebViewPopup = new Test40WebViewPopup(mainActivity);
            test40WebViewPopup.start(UserInfo.instance().getTest40EventButton2PopupWebViewUrl());
            mainActivity.mApp.showPopup(test40WebViewPopup);
        }
    }

    @Override
    public void showTest40WinnerPopup() {
        ExLog.i("모의고사40제 당첨자 확인 팝업");

        Test40WinnerNewPopup test40WinnerNewPopup = new Test40WinnerNewPopup(mainActivity);
        mainActivity.mApp.showPopup(test40WinnerNewPopup);
    }

    //--------------------------------------------------------------------------------------------//
    @Override
    public void showCategoryMenu() {
        // Replaces the scene with the category menu and reports a category-list view. Before
        // startup finishes it does nothing.
        ExLog.i("유형별 학습하기");

        if (!mIsInitStart) {
            return;
        }

        setScene(null);
        CategoriesMenuScene categoriesMenuScene = new CategoriesMenuScene(mainActivity);
        setScene(categoriesMenuScene);
        categoriesMenuScene.start();

        viewCount(mainActivity.getResources().getString(R.string.view_type_category_list), 0, 0, 0);
    }

    /**
     * Opens the category test as a popup over the current scene.
     */
    @Override
    public void testCategory(DataStructs.QuestionCategory category) {
        try {
            ExLog.i("유형별 학습하기: " + category.toString());
            CategoryTestScene categoryTestScene = new CategoryTestScene(mainActivity);
            categoryTestScene.startByCategory(category);
            showPopup(categoryTestScene);
        } catch (NullPointerException e) {
            // A NullPointerException is reported as an empty category. Any other exception shows
            // its message.
            Toast.makeText(mainActivity, mainActivity.getResources().getString(R.string.test_category_empty), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(mainActivity, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Opens a search-based category test. An existing category test on top is removed first, so
     * repeated searches replace each other instead of stacking.
     */
    @Override
    public void testCategoryBySearch(final String keyword, int title) {
        ExLog.i("유형별 학습하기 검색 : " + keyword);

        CategoryTestScene categoryTestScene;
        if (getLastPopup() instanceof CategoryTestScene) {
            removeLastPopup();
        }
        categoryTestScene = new CategoryTestScene(mainActivity);
        categoryTestScene.startBySearch(keyword, title);
        showPopup(categoryTestScene);
    }

    @Override
    public void testCategoryPopupByFavorite(int questionId) {
        ExLog.i("즐겨찾기");

        CategoryTestScene categoryTestScene = new CategoryTestScene(mainActivity);
        categoryTestScene.startByFavorite(questionId);
        showPopup(categoryTestScene);
    }

    /**
     * Opens a category test from the favorite top-100 list, with the same exception handling as
     * testCategory.
     */
    @Override
    public void testCategoryFavoriteTop100(final DataStructs.QuestionCategory category, final List<WebManager.QuestionFavoriteList.QuestionFavoriteItem> arrayList) {
        try {
            ExLog.i("유형별 학습하기 - 즐겨찾기 Top100: " + category.toString());

            CategoryTestScene categoryTestScene = new CategoryTestScene(mainActivity);
            categoryTestScene.startByFavoriteTop100(category, arrayList);
            showPopup(categoryTestScene);
        } catch (NullPointerException e) {
            Toast.makeText(mainActivity, mainActivity.getResources().getString(R.string.test_category_empty), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(mainActivity, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Opens the today-study test unless a category test is already on top. Unlike the search path,
     * the open one is kept and no new popup is added.
     */
    @Override
    public void testCategoryTodayStudy(final WebManager.TodayStudy todayStudy) {
        try {
            ExLog.i("유형별 학습하기 - 오늘의 집중탐구: " + todayStudy.toString());

            // This check comes after the log line, so todayStudy.toString() runs even when nothing
            // opens. A null todayStudy lands in the NullPointerException toast.
            if (getLastPopup() instanceof CategoryTestScene) {
                return;
            }

            CategoryTestScene categoryTestScene = new CategoryTestScene(mainActivity);
            categoryTestScene.startByTodayStudy(todayStudy);
            showPopup(categoryTestScene);
        } catch (NullPointerException e) {
            Toast.makeText(mainActivity, mainActivity.getResources().getString(R.string.test_category_empty), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(mainActivity, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    //--------------------------------------------------------------------------------------------//
    @Override
    public void showQuickTestMenu() {
        // Replaces the scene with the quick-test main screen. Before startup finishes it does
        // nothing.
        ExLog.i(" 메인");

        if (!mIsInitStart) {
            return;
        }

        setScene(null);

        // start() is called before the scene is attached, unlike most scenes here.
        QuickTestMainScene quickTestMainScene = new QuickTestMainScene(mainActivity);
        quickTestMainScene.start();
        setScene(quickTestMainScene);

        viewCount(mainActivity.getResources().getString(R.string.view_type_quick_test), 0, 0, 0);
    }

    /**
     * Starts the 200-question quick test, which needs a network connection. A stored progress
     * above 0 shows a popup offering a new run, resuming, or closing. Otherwise the test opens
     * directly. The start view is reported whenever the network check passes, whatever the user
     * picks next.
     */
    @Override
    public void quickTest() {
        ExLog.i("급할때 200문제 풀이시작");

        // 네트워크 연결 확인
        if (!NetworkUtil.isConnected(mainActivity)) {
            Toast.makeText(mainActivity, mainActivity.getResources().getString(R.string.quick_test_menu_network_error) + " " + mainActivity.getResources().getString(R.string.network_error_message), Toast.LENGTH_LONG).show();
            return;
        }

        // Progress is the stored count of answered questions and is read under the shared DB lock.
        int progress;
        synchronized (MainActivity.pDbLockObj) {
            MainActivity.pDBOpenHelper.open();
            progress = MainActivity.pDBOpenHelper.getQuickProgress();
        }
        // Progress 0 counts as no saved run. Progress 57 shows a bar of 57 out of 200.
        if (progress > 0) {
            Bundle args = new Bundle();
            args.putString("title", mainActivity.getString(R.string.quick_test_menu));
            args.putBoolean("is_category", false);
            args.putString("category_type1", "");
            args.putString("category_type2", "");
            args.putInt("progress", progress);
            args.putInt("max", 200);

            ProgressPopup progressPopup = new ProgressPopup(mainActivity, mainActivity.getResources().getString(R.string.quick_test_menu) + "_" + mainActivity.getResources().getString(R.string.progress) + " " + mainActivity.getResources().getString(R.string.popup_guide));
            progressPopup.setArguments(args);

            // Starting over sets stored progress to 0 before the scene starts.
            progressPopup.setNewListener(v -> {
                synchronized (MainActivity.pDbLockObj) {
                    MainActivity.pDBOpenHelper.open();
                    MainActivity.pDBOpenHelper.updateQuickProgress(0);
                }
                QuickTestScene quickTestScene = new QuickTestScene(mainActivity);
                quickTestScene.start();
                showPopup(quickTestScene);
            });

            // Resuming starts the scene without touching stored progress.
            progressPopup.setContinueButton(v -> {
                QuickTestScene quickTestScene = new QuickTestScene(mainActivity);
                quickTestScene.start();
                showPopup(quickTestScene);
            });

            progressPopup.setCloseButton(v -> mainActivity.mApp.removeLastPopup());

            mainActivity.mApp.showPopup(progressPopup);
        } else {
            QuickTestScene quickTestScene = new QuickTestScene(mainActivity);
            quickTestScene.start();
            showPopup(quickTestScene);
        }

        viewCount(mainActivity.getResources().getString(R.string.view_type_quick_test_start), 0, 0, 0);
    }

    //--------------------------------------------------------------------------------------------//
    @Override
    public void showAcademySearchMenu(WebManager.AcademySearchZipcode.ZipcodeItem fromRecentZipcode) {
        // Opens academy search. Before startup finishes it does nothing. With no zip code on API
        // 23 or later, fine and coarse location permission are requested first, and the search
        // opens only if they are granted. A zip code skips the permission request.
        ExLog.i("학원 찾기");

        if (!mIsInitStart) {
            return;
        }

        if (fromRecentZipcode == null) {
            // Build.VERSION_CODES.M is API 23, where runtime permissions begin. Older versions
            // open the search directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                TedPermission.create()
                        .setPermissionListener(new PermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                _showAcademySearchMenu(null);
                            }

                            @Override
                            public void onPermissionDenied(List<String> deniedPermissions) {

                            }
                        })
                        .setPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                        .check();
            } else {
                _showAcademySearchMenu(null);
            }
        } else {
            _showAcademySearchMenu(fromRecentZipcode);
        }
    }

    /**
     * Scene ids from 200 up to but not including 300 count as academy-search screens. Coming from
     * any other id, for example 150, reports a view, resets the academy popup and clears the
     * keyword. Coming from 250, the keyword is kept.
     */
    final void _showAcademySearchMenu(WebManager.AcademySearchZipcode.ZipcodeItem fromRecentZipcode) {
        // 이전 SceneId가 학원찾기 메뉴가 아닌 경우에서 넘어온 경우에 검색어 초기화
        boolean keywordInit = false;
        if (mainActivity.mSceneId < 200 || mainActivity.mSceneId >= 300) {
            viewCount(mainActivity.getResources().getString(R.string.view_type_search_academy), 0, 0, 0);
            resetAcademyPopup();
            keywordInit = true;
        }

        // Reuses the current home scene when there is one. Otherwise the screen is cleared and a
        // new home scene is installed before the academy search view is started.
        Scene curScene = getScene();
        if (curScene instanceof MainSceneRenewal) {
            MainSceneRenewal mainSceneRenewal = (MainSceneRenewal) curScene;
            mainSceneRenewal.startRealScene(fromRecentZipcode, keywordInit);
        } else {
            setScene(null);

            MainSceneRenewal mainSceneRenewal = new MainSceneRenewal(mainActivity);
            setScene(mainSceneRenewal);
            mainSceneRenewal.startRealScene(fromRecentZipcode, keywordInit);
        }
    }

    /**
     * Shortcut with action false and page -1.
     */
    @Override
    public void showAcademy(int academyId, String academyName, String keyword) {
        showAcademy(academyId, academyName, keyword, false, -1);
    }

    /**
     * Opens the academy detail page in a web view popup. The last latitude, last longitude and the
     * keyword are each encrypted with Crypto.encryptAES128, and they are sent with the uuid and
     * the license name. The scene id is then set to ID_TAB_REAL.
     */
    @Override
    public void showAcademy(int academyId, String academyName, String keyword, boolean action, int goToPage) {
        ExLog.i("학원 상세");
        String uuid = UserInfo.instance().uuid();
        double lat = UserInfo.instance().getLastLatitude();
        double lon = UserInfo.instance().getLastLongitude();
        // The numbers are turned into strings first, so the encrypted text is that of their
        // decimal form.
        String encryptLatitude = Crypto.encryptAES128(String.valueOf(lat));
        String encryptLongitude = Crypto.encryptAES128(String.valueOf(lon));
        String encryptKeyword = Crypto.encryptAES128(keyword);

        String liceseName = DBOpenHelper.license.getName();

        WebViewAcademySearch webView = new WebViewAcademySearch(mainActivity);
        webView.setDraw(false);
        webView.setApp(mainActivity.mApp);
        webView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);

        // The encrypted keyword is sent as the encryptLocation parameter. The academy name becomes
        // a path segment.
        String url = String.format("https://app.academy.example/academy/%s/%s?hash=%s&encryptLocation=%s&encryptLatitude=%s&encryptLongitude=%s&license=%s&isApp=true", academyId, academyName, uuid, encryptKeyword, encryptLatitude, encryptLongitude, liceseName);
        // An empty or null name drops the name segment and leaves only the academy id in the path.
        if (academyName == null || academyName.isEmpty()) {
            url = String.format("https://app.academy.example/academy/%s?hash=%s&encryptLocation=%s&encryptLatitude=%s&encryptLongitude=%s&license=%s&isApp=true", academyId, uuid, encryptKeyword, encryptLatitude, encryptLongitude, liceseName);
        }

        // An empty byte array is passed as the request body.
        webView.init(url, "".getBytes());
        // The popup is shown through the static pApp rather than mApp.
        MainActivity.pApp.showPopup(webView);

        mainActivity.mApp.setSceneId(SceneId.ID_TAB_REAL);
    }

    /**
     * Replaces the scene with the academy zip-code search and starts it with the keyword.
     */
    @Override
    public void showAcademySearchZipcodeMenu(String keyword) {
        ExLog.i("학원 주소");

        setScene(null);
        AcademySearchZipCodeMenuScene academySearchZipCodeMenuScene = new AcademySearchZipCodeMenuScene(mainActivity);
        setScene(academySearchZipCodeMenuScene);
        academySearchZipCodeMenuScene.start(keyword);
    }

    /**
     * Opens the review form as a popup over the current scene.
     */
    @Override
    public void showAcademyReviewWrite(int academyId, String academyName, WebManager.Academy.AcademyItem.ReviewWriteSetting reviewWriteSetting) {
        ExLog.i("학원 리뷰 작성하기");

        AcademyReviewWriteScene academyReviewWriteScene = new AcademyReviewWriteScene(mainActivity);
        academyReviewWriteScene.start(academyId, academyName, reviewWriteSetting);
        showPopup(academyReviewWriteScene);

    }

    //--------------------------------------------------------------------------------------------//
    @Override
    public void showAcademyPopup(int academyId, String name, AcademyDetailPopupRenewal.OnCloseListener cancelListener) {
        // Unlike the other popups, this one is shown with its own show() call and is not added to
        // mViewGroup, so getLastPopup and removeLastPopup do not see it.
        ExLog.i("학원 팝업");

        AcademyDetailPopupRenewal popup = new AcademyDetailPopupRenewal(mainActivity);
        popup.setOnCloseListener(cancelListener);
        popup.start(academyId, name);
        popup.show();
    }

    //--------------------------------------------------------------------------------------------//
    @Override
    public void showExamNoticeMenu() {
        // Replaces the scene with the exam notice screen.
        ExLog.i("면허시험 안내");
        setScene(null);
        ExamNoticeScene examNoticeScene = new ExamNoticeScene(mainActivity);
        setScene(examNoticeScene);
        examNoticeScene.start();
    }

    //--------------------------------------------------------------------------------------------//
    @Override
    public void showDriveGuideCoursePopup(int menuType, String detailMenu, String menuName, String type, Boolean isDrawDisplay, String drawDisplayType) {
        // Draw settings are applied before the popup is attached, and start() runs after it is on
        // screen.
        ExLog.i("기능/도로주행 코스 리스트");

        DriveGuideCoursePopupRenewal courseListScene = new DriveGuideCoursePopupRenewal(mainActivity);
        courseListScene.setDraw(isDrawDisplay, drawDisplayType);
        showPopup(courseListScene);
        courseListScene.start(menuType, detailMenu, menuName, type);
    }

    //--------------------------------------------------------------------------------------------//
    @Override
    public void wrongAnswersHistory(boolean isPopup) {
        // Opens the review menu as a popup. When isPopup is false the screen, including any
        // popups, is cleared first.
        ExLog.i("복습하기");

        if (isPopup) {
            WrongnoteMenuScene wrongnoteMenuScene = new WrongnoteMenuScene(mainActivity);
            showPopup(wrongnoteMenuScene);
            wrongnoteMenuScene.start();
        } else {
            setScene(null);

            WrongnoteMenuScene wrongnoteMenuScene = new WrongnoteMenuScene(mainActivity);
            showPopup(wrongnoteMenuScene);
            wrongnoteMenuScene.start();
        }

        viewCount(mainActivity.getResources().getString(R.string.view_type_wrongnote_review), 0, 0, 0);
    }

    //--------------------------------------------------------------------------------------------//
    @Override
    public void wrongAnswersHistory(boolean isPopup, Test40HistorySceneRenewal.ViewType startViewType) {
        // Opens the test-history screen at startViewType, either as a popup or as a full
        // replacement of the scene.
        ExLog.i("복습하기");

        if (isPopup) {
            Test40HistorySceneRenewal test40HistorySceneRenewal = new Test40HistorySceneRenewal(mainActivity, startViewType);
            showPopup(test40HistorySceneRenewal);
            test40HistorySceneRenewal.start();
        } else {
            setScene(null);

            Test40HistorySceneRenewal test40HistorySceneRenewal = new Test40HistorySceneRenewal(mainActivity, startViewType);
            setScene(test40HistorySceneRenewal);
            test40HistorySceneRenewal.start();
        }
    }

    //--------------------------------------------------------------------------------------------//
    @Override
    public void showAlarmMenu() {
        // Opens the alarm list as a popup and reports an alarm-list view.
        ExLog.i("알림 메뉴");

        AlarmSceneRenewal alarmSceneRenewal = new AlarmSceneRenewal(mainActivity);
        mainActivity.mApp.showPopup(alarmSceneRenewal);

        viewCount(mainActivity.getResources().getString(R.string.view_type_alarm_list), 0, 0, 0);
    }

    /**
     * Uses "alarm_detail" as the type.
     */
    @Override
    public void showAlarmDetail(int alarmMemberId, String title, String message, boolean isMemberId) {
        showAlarmDetail(alarmMemberId, "alarm_detail", title, message, isMemberId);
    }

    /**
     * Opens an alarm detail page in a sliding web view popup. isMemberId chooses between the
     * AlarmId and AlarmMemberId URL segments.
     */
    @Override
    public void showAlarmDetail(int alarmId, String type, String title, String message, boolean isMemberId) {
        ExLog.i("알림 상세");

        // Id 42 with type alarm_detail gives the suffix ",AlarmId/42/,Type/alarm_detail/", or
        // ",AlarmMemberId/42/,Type/alarm_detail/" when isMemberId is true.
        String url = WebManager.getAlarmDetailUrl(ServerInfo.instance()) + ",AlarmId/" + alarmId + "/,Type/" + type + "/";
        if (isMemberId == true) {
            url = WebManager.getAlarmDetailUrl(ServerInfo.instance()) + ",AlarmMemberId/" + alarmId + "/,Type/" + type + "/";
        }

        SlideWebViewPopup slideWebViewPopup = new SlideWebViewPopup(mainActivity);
        slideWebViewPopup.setOnPopupListener(new MainActivity$1$21(this, slideWebViewPopup));
        slideWebViewPopup.start(url, title, message);
        mainActivity.mApp.showPopup(slideWebViewPopup);
        ExLog.d(url + "/" + title + "/" + message);
    }

    /**
     * Switches to the event tab. An existing home scene just changes tabs. Otherwise a new home
     * scene is built with scene id ID_TAB_EVENT, set before onStart.
     */
    @Override
    public void showEventTab() {
        ExLog.i("이벤트 메뉴");

        Scene curScene = getScene();
        if (curScene instanceof MainSceneRenewal) {
            MainSceneRenewal mainSceneRenewal = (MainSceneRenewal) curScene;
            mainSceneRenewal.goEventTab();
        } else {
            setScene(null);
            MainSceneRenewal mainSceneRenewal = new MainSceneRenewal(mainActivity);
            mainSceneRenewal.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            setScene(mainSceneRenewal);
            // The scene id is set before onStart, so the new home scene starts with the event
            // tab's id rather than the previous one.
            setSceneId(SceneId.ID_TAB_EVENT);
            mainSceneRenewal.onStart();

            mainSceneRenewal.goEventTab();
        }
    }

    /**
     * The partner-event URL carries the uuid hash and the entry id as comma-separated segments.
     */
    @Override
    public void showEntryDetail(int testEntryId) { //제휴 이벤트 상세
        ExLog.i("제휴 이벤트 상세");

        String url = WebManager.getEntryDetailUrl(ServerInfo.instance()) + ",Hash/" + UserInfo.instance().uuid() + "/,TestEntryId/" + testEntryId + "/";
        _SlideWebViewPopup eventSlideWebViewPopup = new _SlideWebViewPopup(mainActivity);
        // This popup removes itself on EXIT_POPUP.
        eventSlideWebViewPopup.setOnPopupListener(new MainActivity$1$22(this, eventSlideWebViewPopup));
        eventSlideWebViewPopup.start(url);
        mainActivity.mApp.showPopup(eventSlideWebViewPopup);
    }

    /**
     * Opens the event box page in a result web view popup. The completion listener gets both this
     * object and the popup.
     */
    @Override
    public void showEntryBoxDetail() {
        ExLog.i("이벤트BOX 상세 - (장학금+경품) 이벤트");

        // Only the uuid hash is appended. The overloads below add an entry box id or an entry id.
        String url = WebManager.getEntryBoxDetailUrl(ServerInfo.instance()) + ",Hash/" + UserInfo.instance().uuid() + "/";

        TestResultEntryWebViewScene testResultEntryWebViewScene = new TestResultEntryWebViewScene(mainActivity);
        testResultEntryWebViewScene.start(url);
        testResultEntryWebViewScene.setOnCompleteListener(new MainActivity$1$23(this, testResultEntryWebViewScene));
        mainActivity.mApp.showPopup(testResultEntryWebViewScene);
    }

    //--------------------------------------------------------------------------------------------//
    private void showEntryBoxDetail(String url) {
        // Shared by both id overloads. The page opens in a sliding web view popup with an empty
        // title and message.
        SlideWebViewPopup slideWebViewPopup = new SlideWebViewPopup(mainActivity);
        slideWebViewPopup.setOnPopupListener(new MainActivity$1$24(this, slideWebViewPopup));
        slideWebViewPopup.start(url, "", "");
        mainActivity.mApp.showPopup(slideWebViewPopup);
    }

    @Override
    public void showEntryBoxDetail(int id) {
        ExLog.i("이벤트BOX 상세");

        // Appends ",EntryBoxId/<id>/" after the hash segment.
        showEntryBoxDetail(WebManager.getEntryBoxDetailUrl(ServerInfo.instance()) + ",Hash/" + UserInfo.instance().uuid() + "/,EntryBoxId/" + id + "/");
    }

    //--------------------------------------------------------------------------------------------//
    @Override
    public void showEntryBoxDetailByEntryId(int id) {
        // Same page as above, addressed by ",EntryId/<id>/" instead.
        ExLog.i("이벤트BOX 상세");

        showEntryBoxDetail(WebManager.getEntryBoxDetailUrl(ServerInfo.instance()) + ",Hash/" + UserInfo.instance().uuid() + "/,EntryId/" + id + "/");
    }


    //--------------------------------------------------------------------------------------------//
    @Override
    public void settings(int selectedSettingsIndex) {
        // Replaces the scene with settings, opened at the given index, and reports a settings
        // view.
        ExLog.i("설정");
        setScene(null);
        SettingsScene settingsScene = new SettingsScene(mainActivity);
        setScene(settingsScene);
        settingsScene.start(selectedSettingsIndex);

        viewCount(mainActivity.getResources().getString(R.string.view_type_setting), 0, 0, 0);
    }

    //--------------------------------------------------------------------------------------------//
    @Override
    public void showPartnerAdScene() {
        // Replaces the scene with the partner-ad settings screen.
        ExLog.i("설정 > 제휴광고");
        setScene(null);
        PartnerAdScene partnerAdScene = new PartnerAdScene(mainActivity);
        // start() runs before the scene is attached, as in showQuickTestMenu.
        partnerAdScene.start();
        setScene(partnerAdScene);
    }

    /**
     * Opens the question download screen as a popup and starts it with the language and version
     * configs read under the DB lock.
     */
    @Override
    public void showDownloadFileScene() {
        ExLog.i("문제 업데이트 화면");

        // The popup is added before the configs are read, so it is on screen before start() runs.
        DownloadFileSceneRenewal downloadFileSceneRenewal = new DownloadFileSceneRenewal(mainActivity);
        mainActivity.mApp.showPopup(downloadFileSceneRenewal);

        String language;
        String version;

        synchronized (MainActivity.pDbLockObj) {
            MainActivity.pDBOpenHelper.open();
            language = String.valueOf(MainActivity.pDBOpenHelper.getConfig("language"));
            version = String.valueOf(MainActivity.pDBOpenHelper.getConfig("version"));
        }

        downloadFileSceneRenewal.start(35, language, version);
    }

    /**
     * After a question download, resumes the home scene when it is current. Any other scene is
     * left untouched.
     */
    @Override
    public void allReloadFormDownloadFile() {
        Scene oldscene = getScene();
        if (oldscene != null && oldscene instanceof MainSceneRenewal) {
            ((MainSceneRenewal) oldscene).resume();
        }
    }

    //--------------------------------------------------------------------------------------------//
    void recursiveRecycle(View root) {
        // Walks a view tree depth-first, clearing backgrounds and image drawables before the views
        // are removed. A null root does nothing.
        if (root == null) {
            return;
        }
        // Cleared at every level, so group backgrounds are released along with their children.
        root.setBackground(null);

        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            int count = group.getChildCount();
            for (int i = 0; i < count; i++) {
                recursiveRecycle(group.getChildAt(i));
            }
        }

        // Both the drawable and the bitmap are cleared on each ImageView.
        if (root instanceof ImageView) {
            ((ImageView) root).setImageDrawable(null);
            ((ImageView) root).setImageBitmap(null);
        }
    }

    //--------------------------------------------------------------------------------------------//
    private void setScene(Scene scene) {
        // Re-sets mViewGroup as the content view each time, so it is the content view even after
        // showLoadingScene.
        mainActivity.setContentView(mainActivity.mViewGroup);

        // All children are recycled and removed, the scene and every popup alike. Any popup open
        // before setScene is gone afterwards.
        recursiveRecycle(mainActivity.mViewGroup);
        mainActivity.mViewGroup.removeAllViews();

        // An explicit GC is requested only when Util.hasAutoGC reports false.
        if (!Util.hasAutoGC()) {
            System.gc();
        }

        // Passing null just clears the screen. A scene is added as child 0, sized to fill the
        // parent.
        if (scene != null) {
            scene.setApp(this);
            mainActivity.mViewGroup.addView(scene, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Returns child 0, which setScene makes the scene. getChildAt returns null for an empty group.
     */
    @Override
    public Scene getScene() {
        // The cast assumes every child of mViewGroup is a Scene.
        return (Scene) mainActivity.mViewGroup.getChildAt(0);
    }

    //--------------------------------------------------------------------------------------------//
    @Override
    public Scene getLastPopup() {
        // Child 0 is the scene, so at least two children are needed before there is a popup.
        int count = mainActivity.mViewGroup.getChildCount();
        if (count < 2) {
            return null;
        }

        return (Scene) mainActivity.mViewGroup.getChildAt(count - 1);
    }

    /**
     * Returns the popups from bottom to top, excluding the scene. The list is empty when none are
     * open.
     */
    @Override
    public ArrayList<Scene> getPopups() {
        ArrayList<Scene> scenes = new ArrayList<>();
        int count = mainActivity.mViewGroup.getChildCount();

        if (count < 2) {
            return scenes;
        }

        for (int i = 1; i < count; i++) {
            scenes.add((Scene) mainActivity.mViewGroup.getChildAt(i));
        }

        return scenes;
    }

    /**
     * Adds the scene as a full-size child on top of everything else, after giving it this object
     * as its app.
     */
    @Override
    public void showPopup(Scene scene) {
        scene.setApp(this);
        mainActivity.mViewGroup.addView(scene, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Recycles the given popup and removes it wherever it sits in the stack, not only at the top.
     */
    @Override
    public void removePopup(Scene scene) {
        recursiveRecycle(scene);
        mainActivity.mViewGroup.removeView(scene);

        if (!Util.hasAutoGC()) {
            System.gc();
        }
    }

    //--------------------------------------------------------------------------------------------//
    @Override
    public void removeLastPopup() {
        // Removes and recycles the top child only when there is more than one child. The scene at
        // index 0 is never removed this way.
        int count = mainActivity.mViewGroup.getChildCount();
        if (count > 1) {
            recursiveRecycle(mainActivity.mViewGroup.getChildAt(count - 1));
            mainActivity.mViewGroup.removeView(mainActivity.mViewGroup.getChildAt(count - 1));

            if (!Util.hasAutoGC()) {
                System.gc();
            }
        }
    }
    //--------------------------------------------------------------------------------------------//

    //--------------------------------------------------------------------------------------------//
    final Handler mFindLocationHandler = new Handler();

    /**
     * Handles one location fix. It removes itself on the first non-null result, so each
     * findMyLocation request yields a single result. The address is looked up and stored, the
     * search timer is stopped, the dialog is closed, and availability is set.
     * mFindLocationHandler, created on the constructing thread's looper, is what the Timer thread
     * uses to post UI work.
     */
    final LocationCallback mFindMyLocationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            ExLog.d("findMyLocation");
            // A null result keeps the callback registered and waits for the next update.
            if (locationResult == null) {
                return;
            }
            if (mainActivity.mFusedLocationClient != null) {
                // Unregistering first keeps later updates from repeating the geocoding and UI
                // work.
                mainActivity.mFusedLocationClient.removeLocationUpdates(mFindMyLocationCallback);
                // Each location in the batch is processed in turn, so the last one decides the
                // stored location and availability.
                for (Location location : locationResult.getLocations()) {
                    // Index 0 of the returned array is the address text. Latitude and longitude
                    // are stored even when it is empty.
                    String[] address = Util.getCurrentAddress(mainActivity, location.getLatitude(), location.getLongitude());
                    UserInfo.instance().setLastLocation(address[0], location.getLatitude(), location.getLongitude());

                    if (mFindLocationTimer != null) {
                        mFindLocationTimer.cancel();
                        mFindLocationTimer = null;
                    }
                    mFindLocationTimerCount = 0;

                    if (mainActivity.pDialog != null) {
                        if (mainActivity.pDialog.isShowing()) {
                            mainActivity.pDialog.dismiss();
                        }
                    }

                    // An empty address marks location as unavailable and sets the static not-found
                    // flag that initStart turns into a toast and a search popup.
                    if (Util.isNull(address[0])) {
                        // 위치를 찾지 못한 경우
                        mainActivity.mApp.setIsLocationAvailable(false);
                        MainActivity.mIsNotFoundLocation = true;
                    } else {
                        mainActivity.mApp.setIsLocationAvailable(true);
                        setLastLocation(address[0]);
                    }
                }
            }
        }
    };
    //--------------------------------------------------------------------------------------------//

    @SuppressLint("MissingPermission")
    @Override
    public void findMyLocation(int rid, boolean isAlert) {
        // Requests location updates and starts a one-second watchdog timer. The static location
        // request is built once, with a 15 s interval, a 5 s fastest interval and the activity's
        // ad distance filter as the smallest displacement. Only the priority is refreshed on later
        // calls. When no usable fix comes within about 15 ticks, the search stops, an alert is
        // shown if isAlert is true, and the academy tab falls back to a zip-code search.
        try {
            if (MainActivity.mLocationRequest == null) {
                MainActivity.mLocationRequest = LocationRequest.create();
                MainActivity.mLocationRequest.setInterval(15000); //15초
                MainActivity.mLocationRequest.setFastestInterval(5000); //5초

                MainActivity.mLocationRequest.setPriority(Util.getLocationRequest(mainActivity));
                MainActivity.mLocationRequest.setSmallestDisplacement(mainActivity.mAdDistanceFilter);
            } else {
                // The priority is recomputed on each call from the current device settings, since
                // it may have changed.
                MainActivity.mLocationRequest.setPriority(Util.getLocationRequest(mainActivity));
            }

            ExLog.i("location priority : " + MainActivity.mLocationRequest.getPriority());
            if (mainActivity.mFusedLocationClient != null) {
                // Looper.myLooper() is null on a thread without a looper, and requireNonNull then
                // throws, so this must run on a looper thread.
                mainActivity.mFusedLocationClient.requestLocationUpdates(MainActivity.mLocationRequest, mFindMyLocationCallback, Objects.requireNonNull(Looper.myLooper()));
                // 권한 문제로 마지막 위치를 못 가져오면 위치를 쓸 수 없는 것으로 보고 타이머를 바로 끝낸다
                mainActivity.mFusedLocationClient.getLastLocation()
                        .addOnFailureListener(mainActivity, e -> {
                            if (e instanceof SecurityException) {
                                mainActivity.mApp.setIsLocationAvailable(false);
                                // 15 is above the timer's limit of 14, so the next tick ends the
                                // search at once instead of waiting.
                                mainActivity.mApp.setFindLocationTimerCount(15);
                            }
                        });
            }

            // A running timer is reused. The progress dialog is shown only when a new timer
            // starts, and the location callback closes it.
            if (mFindLocationTimer == null) {
                mainActivity.pDialog.show();
                mFindLocationTimer = new Timer();
                // java.util.Timer runs the task on its own background thread. UI work from it
                // therefore goes through mFindLocationHandler.
                mFindLocationTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // The count is 0 on the first run at 0 s and rises by one per run, so the
                        // check first passes on the run near 15 s, and only while location is
                        // unavailable. A fix resets the count to 0, which keeps the timer from
                        // stopping the search.
                        if (!mainActivity.mApp.getIsLocationAvailable() && mFindLocationTimerCount > 14) { // 14초 뒤에는 위치 찾기를 멈추고 알린다
                            if (mFindLocationTimer != null) {
                                mFindLocationTimer.cancel();
                                mFindLocationTimer = null;
                            }
                            if (isAlert) {
                                mFindLocationHandler.post(() -> turnOffLocationAlert(rid));
                            }
                            mainActivity.mApp.setIsLocationAvailable(false);

                            // The fallback runs only on the academy tab, where it starts a
                            // zip-code search from the last stored coordinates and address. A
                            // scene that is not a MainSceneRenewal just prints the cast failure.
                            mFindLocationHandler.post(() -> {
                                Scene curScene = getScene();
                                if (mainActivity.mSceneId == SceneId.ID_TAB_REAL) { //학원검색의 권한을 켜주고나서 우편번호로 검색할 경우
                                    try {
                                        ExLog.d("initZipCodeRealScene");
                                        MainSceneRenewal mainSceneRenewal = (MainSceneRenewal) curScene;
                                        mainSceneRenewal.initZipCodeRealScene(UserInfo.instance().getLastLatitude(), UserInfo.instance().getLastLongitude(), UserInfo.instance().getLastLocation());
                                    } catch (ClassCastException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                        // Every tick raises the shared request's priority to high accuracy. This
                        // takes effect for later location requests that use it.
                        MainActivity.mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                        ++mFindLocationTimerCount;
                    }
                }, 0L, 1000L);
            }
        } catch (SecurityException e) {
            // A SecurityException from requesting updates means permission is missing. The alert
            // is always shown here, whatever isAlert is, and then the same academy-tab fallback
            // runs.
            e.printStackTrace();
            turnOffLocationAlert(rid);
            mainActivity.mApp.setIsLocationAvailable(false);

            Scene curScene = getScene();
            if (mainActivity.mSceneId == SceneId.ID_TAB_REAL) { //학원검색의 권한을 켜주고나서 우편번호로 검색할 경우
                try {
                    ExLog.d("initZipCodeRealScene");
                    MainSceneRenewal mainSceneRenewal = (MainSceneRenewal) curScene;
                    mainSceneRenewal.initZipCodeRealScene(UserInfo.instance().getLastLatitude(), UserInfo.instance().getLastLongitude(), UserInfo.instance().getLastLocation());
                } catch (ClassCastException e1) {
                    e1.printStackTrace();
                }
            }
        }

    }

    /**
     * Called by the location callback only for a non-empty address, so a failed lookup leaves the
     * previous value in place.
     */
    @Override
    public void setLastLocation(String location) {
        mLastLocation = location;
    }

    /**
     * Lets outside code move the timer count. 15 ends the search on the next tick, and 0 gives it
     * about 15 more seconds.
     */
    @Override
    public void setFindLocationTimerCount(int count) {
        mFindLocationTimerCount = count;
    }

    //--------------------------------------------------------------------------------------------//
    final void turnOffLocationAlert(int rid) {
        // Shows a non-cancelable alert whose message is the string resource rid. The
        // device-settings button opens the device settings and the cancel button closes the alert.
        AlertDialog alertDialog = new AlertDialog.Builder(new ContextThemeWrapper(mainActivity, android.R.style.Theme_DeviceDefault_Light))
                .setTitle(mainActivity.getResources().getString(R.string.guide))
                .setMessage(mainActivity.getResources().getString(rid))
                .setPositiveButton(mainActivity.getResources().getString(R.string.device_setting), (dialog, which) -> Util.openDeviceSetting(mainActivity))
                .setNegativeButton(mainActivity.getResources().getString(R.string.cancel), (dialog, which) -> dialog.dismiss())
                .setCancelable(false)
                .create();

        alertDialog.show();
    }
    //--------------------------------------------------------------------------------------------//
}
