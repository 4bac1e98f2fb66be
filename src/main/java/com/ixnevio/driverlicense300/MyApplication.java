/*
 * Sets up process-wide services once per app start and tracks whether an activity is visible.
 * onCreate creates the shared Firebase Analytics instance and reads the debuggable flag into the
 * static DEBUG. It then registers one lifecycle callback object and initializes Facebook app
 * events, the Kakao SDK (with its key from resources) and Mobile Ads. The callback object counts
 * started activities and moves mAppStatus between the three AppStatus values, which isForeground
 * reads for other components. The analyticsSelectContent overloads use the static Firebase
 * instance assigned in onCreate.
 */
package com.ixnevio.driverlicense300;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.multidex.MultiDex;

import com.ixnevio.driverlicense300.util.ExLog;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.kakao.sdk.common.KakaoSdk;

// - Application과 Activity는 각각 Context를 상속받는다.
// - Application은 App이 시작되면 한번만 생성되어 App이 종료될때까지 보관된다.
//      프로세스 관련된 부분을 여기서 관리한다.
public class MyApplication extends Application
{

    /**
     * Static so any class can read it without a context; it stays false until onCreate replaces it
     * with the installed build's debuggable flag.
     */
    public static boolean DEBUG = false; // 실행 시 android:debuggable 여부를 읽어와서 설정

    /**
     * Holds FOREGROUND only until the first activity starts; after that only the lifecycle
     * callbacks change it.
     */
    private AppStatus mAppStatus = AppStatus.FOREGROUND;

    public enum AppStatus
    {
        BACKGROUND, RETURNED_TO_FOREGROUND, FOREGROUND;
    }

    @Override
    protected void attachBaseContext(Context base)
    {
        super.attachBaseContext(base);
        // MultiDex.install runs after super.attachBaseContext, because it needs the attached base
        // context, and before onCreate, so classes in secondary dex files can load on older
        // platforms.
        MultiDex.install(this);
    }

    @Override
    public void onCreate()
    {
        super.onCreate();

        // Firebase
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        DEBUG = isDebuggable(this);
        Log.i("DEBUG_MODE", DEBUG ? "DEBUG" : "RELEASE");

        // 액티비티 생명주기 콜백을 등록해 포그라운드/백그라운드 상태를 추적한다.
        registerActivityLifecycleCallbacks(new MyActivityLifecycleCallbacks());

        // Facebook 앱 이벤트 로깅 활성화
        AppEventsLogger.activateApp(this);

        // 앱이 실행될 때 KaKao SDK 초기화
        KakaoSdk.init(this, getResources().getString(R.string.kakao_app_key));

        //Google AD용 초기화
        MobileAds.initialize(this, initializationStatus -> {
            // AdMob SDK 초기화 완료 리스너
        });
    }

    /** 현재 실행중인 APP가 debug모드인지 판별하는 메소드 */
    private boolean isDebuggable(Context context)
    {
        boolean debuggable = false;

        PackageManager pm = context.getPackageManager();
        try
        {
            android.content.pm.ApplicationInfo appinfo = pm.getApplicationInfo(context.getPackageName(), 0);
            // FLAG_DEBUGGABLE is one bit of the flags mask, so a nonzero AND means the debuggable
            // attribute is set. A missing package leaves the result false.
            debuggable = (0 != (appinfo.flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE));
        }
        catch(android.content.pm.PackageManager.NameNotFoundException e)
        {
            /*debuggable variable will remain false*/
        }

        return debuggable;
    }

    // 해당 Activity나 Fragment 그리고 그 하부 Acitivty 에서 참조할 Application Context를 리턴.
    // get(getActivity()) 또는 get(getActivity.getApplicationContext()) 와 같은 식으로 사용하면 됨.
    public MyApplication get(Context context)
    {
        // Works with any context from this app because its application context is this Application
        // subclass; the receiver instance itself is not used.
        return (MyApplication) context.getApplicationContext();
    }

    public void analyticsSelectContent(Context context, String contentType)
    {
        analyticsSelectContent(context, context.getClass().getSimpleName(), contentType);
    }

    public void analyticsSelectContent(View view, String contentType)
    {
        analyticsSelectContent(view.getContext(), view.getClass().getSimpleName(), contentType);
    }

    // screen_view와 select_content 이벤트를 기록한다.
    private void analyticsSelectContent(Context context, String contentId, String contentType)
    {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, contentId);
        // Both events use the same contentId: first as the screen name of screen_view, then as the
        // item id of select_content, where item_name is omitted when contentType is null.
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);

        Bundle bundle2 = new Bundle();
        bundle2.putString(FirebaseAnalytics.Param.ITEM_ID, contentId);
        if(contentType != null)
            bundle2.putString("item_name", contentType);
        bundle2.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "scene");

        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle2);
    }

    /**
     * 앱이 백그라운드에서 포그라운드로 돌아온 상태인지 여부
     */
    public boolean isForeground()
    {
        // True only in RETURNED_TO_FOREGROUND, when exactly one activity is started since the
        // count was last zero. With two or more started activities the state is FOREGROUND and
        // this returns false.
        return mAppStatus.ordinal() == AppStatus.RETURNED_TO_FOREGROUND.ordinal();
    }

    public class MyActivityLifecycleCallbacks implements ActivityLifecycleCallbacks
    {

        /**
         * Counts activities between onStart and onStop. Only one instance is registered, in
         * onCreate, so this counter covers every activity of the process.
         */
        private int running = 0;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState)
        {
        }

        @Override
        public void onActivityStarted(Activity activity)
        {
            ExLog.i("onActivityStarted begin : " + mAppStatus + " / " + running);
            // Example: a launch from the background takes running from 0 to 1 and sets
            // RETURNED_TO_FOREGROUND. A second activity starts before the first stops, so running
            // reaches 2 and the state becomes FOREGROUND.
            if(++running == 1)
            {
                mAppStatus = AppStatus.RETURNED_TO_FOREGROUND;
            }
            else if(running > 1)
            {
                mAppStatus = AppStatus.FOREGROUND;
            }
            ExLog.i("onActivityStarted after : " + mAppStatus + " / " + running);
        }

        @Override
        public void onActivityResumed(Activity activity)
        {
        }

        @Override
        public void onActivityPaused(Activity activity)
        {
        }

        @Override
        public void onActivityStopped(Activity activity)
        {
            ExLog.i("onActivityStopped begin : " + mAppStatus + " / " + running);
            // Only the stop of the last started activity brings the count to 0 and sets
            // BACKGROUND; going from 2 to 1 keeps the previous state.
            if(--running == 0)
            {
                mAppStatus = AppStatus.BACKGROUND;
                ExLog.i("onActivityStopped - mAppStatus : " + mAppStatus);
            }
            ExLog.i("onActivityStopped after : " + mAppStatus + " / " + running);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState)
        {
        }

        @Override
        public void onActivityDestroyed(Activity activity)
        {
        }

    }

    /**
     * Assigned in onCreate and shared by every analyticsSelectContent call.
     */
    private static FirebaseAnalytics mFirebaseAnalytics;

}
