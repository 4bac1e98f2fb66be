/*
 * Base activity locked to portrait with no title bar. Each resume keeps the screen on, turns it on
 * and shows the activity over the lock screen, and asks to dismiss a locked keyguard. Each time
 * the window gains focus, the status bar is painted black and the navigation bar white, with the
 * icon contrast set to match.
 */
package com.ixnevio.driverlicense300;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public class SceneActivity
        extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // requestWindowFeature has to be called before content is set, so subclasses should call
        // setContentView only after this super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onResume() {
        super.onResume();

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // From API 27 the activity methods take over from the window flags used on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setTurnScreenOn(true);
            setShowWhenLocked(true);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }

        // requestDismissKeyguard exists from API 26; it is only requested while the keyguard is
        // locked, with no callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
            if (keyguardManager != null) {
                if (keyguardManager.isKeyguardLocked())
                    keyguardManager.requestDismissKeyguard(this, null);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Styling is skipped for an activity that is finishing or destroyed, and is applied again
        // whenever focus returns.
        if (hasFocus && !isFinishing() && !isDestroyed()) {
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.black));
            window.setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
            WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(window, window.getDecorView());
            insetsController.setAppearanceLightStatusBars(false); // true로 설정하면 상태 표시줄 아이콘을 어둡게 표시
            insetsController.setAppearanceLightNavigationBars(true); // true로 설정하면 네비게이션 바 아이콘을 어둡게 표시

        }
    }
}
