/*
 * Handles the buttons of an alarm popup. Exit removes the popup. Init sends an "open_popup" alarm
 * post for the alarm id and records a view count. The private-info button opens a privacy popup on
 * top. The loading dialog is closed half a second after loading ends, not at once.
 */
package com.ixnevio.driverlicense300;

import android.app.ProgressDialog;
import android.os.Handler;

/**
 * 알림 팝업 버튼 눌렀을 때 제어 리스너
 */
class AlarmPopupListener implements MainPopup.OnPopupListener {
    private final MainActivity activity;
    private final MainActivity.MainListener mainListener;
    private final MainPopup alarmPopup;
    private final ProgressDialog alarmDialog;

    AlarmPopupListener(MainActivity activity, MainActivity.MainListener mainListener, MainPopup alarmPopup, ProgressDialog alarmDialog) {
        this.activity = activity;
        this.mainListener = mainListener;
        this.alarmPopup = alarmPopup;
        this.alarmDialog = alarmDialog;
    }

    @Override
    public void onComplete(MainPopup.CompleteType completeType, String... messages) {
        if (completeType == MainPopup.CompleteType.EXIT_POPUP) {
            activity.mApp.removePopup(alarmPopup);
        } else if (completeType == MainPopup.CompleteType.INIT_ALARM_POPUP) {
            // messages[0] is the alarm number and messages[1] the alarm id, and both must parse as
            // ints.
            int alarmNum = Integer.parseInt(messages[0]);
            int alarmId = Integer.parseInt(messages[1]);
            activity.mWeb.beginAlarmPost("open_popup", UserInfo.instance().uuid(), alarmId, null);
            String viewType = activity.getResources().getString(R.string.view_type_alarm_popup);
            // Only the alarm number is passed; the other two count arguments are 0.
            mainListener.viewCount(viewType, 0, alarmNum, 0);
        } else if (completeType == MainPopup.CompleteType.PRIVATE_INFO_POPUP) {
            // The view type is the main view type and the privacy title joined by "_".
            PrivacyPopup privacyPopup = new PrivacyPopup(activity, activity.getResources().getString(R.string.view_type_main) + "_" + activity.getResources().getString(R.string.privacy_title));
            privacyPopup.create();
            activity.mApp.showPopup(privacyPopup);
        }
    }

    @Override
    public void onStartLoading(int loadingScene) {

    }

    @Override
    public void onEndLoading(int loadingScene) {
        // 로딩창은 잠시 뒤에 닫는다
        new Handler().postDelayed(() -> {
            // This runs 500 ms later on the looper of the thread that called onEndLoading, and the
            // dialog may already be gone by then, so isShowing is checked again.
            if (alarmDialog != null && alarmDialog.isShowing()) {
                alarmDialog.dismiss();
            }
        }, 500);
    }
}
