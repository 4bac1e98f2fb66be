/*
 * Handles the buttons of an ad popup and reports what the user did with it when it closes.
 * START_AD records the ad id, and the two academy callbacks raise 0/1 flags. On exit, those three
 * values go to beginLocationCount before the popup is removed and the next popup is opened through
 * the main listener. A blind event can turn off further ad popups by clearing the main listener's
 * flag, and may close the popup with the same report. onEndLoading hides the progress dialog.
 */
package com.ixnevio.driverlicense300;

import android.app.ProgressDialog;

import com.ixnevio.driverlicense300.util.Util;

/**
 * 광고 팝업 버튼 눌렀을 때 제어 리스너
 */
class AdPopupListener implements MainPopup.OnPopupListener {
    private final MainActivity activity;
    private final MainActivity.MainListener mainListener;
    private final ProgressDialog adPopupDialog;
    private final MainPopup adPopup;
    /**
     * Stays 0 until START_AD arrives, so an exit before that reports ad id 0.
     */
    private int adId;

    /**
     * These flags go from 0 to 1 on their callbacks and are never reset here, so one show or call
     * is reported for the rest of this listener's life.
     */
    private int isShowAcademy;
    private int isCallAcademy;

    AdPopupListener(MainActivity activity, MainActivity.MainListener mainListener, MainPopup adPopup, ProgressDialog adPopupDialog) {
        this.activity = activity;
        this.mainListener = mainListener;
        this.adPopup = adPopup;
        this.adPopupDialog = adPopupDialog;
        this.adId = 0;
        this.isShowAcademy = 0;
        this.isCallAcademy = 0;
    }

    @Override
    public void onStartLoading(int loadingScene) {

    }

    @Override
    public void onComplete(MainPopup.CompleteType completeType, String... messages) {
        if (completeType == MainPopup.CompleteType.START_AD) {
            // messages[0] must be a decimal number, or Integer.parseInt throws
            // NumberFormatException.
            adId = Integer.parseInt(messages[0]);
        } else if (completeType == MainPopup.CompleteType.EXIT_POPUP) {
            activity.mWeb.beginLocationCount(UserInfo.instance().uuid(), adId, UserInfo.instance().getLastLocation(), isShowAcademy, isCallAcademy);
            activity.mApp.removePopup(adPopup);

            mainListener.openAfterPopup();
        } else if (completeType == MainPopup.CompleteType.SHOW_ACADEMY_CALLBACK) {
            isShowAcademy = 1;
        } else if (completeType == MainPopup.CompleteType.CALL_ACADEMY_CALLBACK) {
            isCallAcademy = 1;
        } else if (completeType == MainPopup.CompleteType.BLIND_POPUP) {
            boolean blindFlag = messages[0].equals("1");             // 블라인드 처리 버튼을 눌렀는지 여부
            boolean isClosePopup = messages[1].equals("1");         // 버튼 클릭 후 팝업을 꺼야하는지 여부

            // For example, messages ["1","0"] stop ad popups from showing and leave this one open,
            // while ["0","1"] keep ad popups on and close this one.
            mainListener.mIsShowAdPopup = !blindFlag;        // 블라인드 처리 버튼 눌렀을 때 true 인 상황 -> 광고 팝업 더이상 안나오도록 설정

            // 한번 더 팝업을 꺼야할 상황이면 꺼준다.
            if (isClosePopup) {
                activity.mWeb.beginLocationCount(UserInfo.instance().uuid(), adId, UserInfo.instance().getLastLocation(), isShowAcademy, isCallAcademy);
                // This path closes through removeLastPopup, not removePopup(adPopup) as the
                // EXIT_POPUP branch does, but it sends the same count first.
                activity.mApp.removeLastPopup();

                mainListener.openAfterPopup();
            }
        } else if (completeType == MainPopup.CompleteType.GO_URL_NEW) {
            String goUrl = messages[0];
            String tcData = messages[1];
            Util.goAppUrl(activity, ServerInfo.instance(), null, null, goUrl, UserInfo.instance().uuid(), getClass().getName(), tcData);
        }
    }

    @Override
    public void onEndLoading(int loadingScene) {
        if (adPopupDialog != null && adPopupDialog.isShowing()) {
            adPopupDialog.dismiss();
        }
    }
}
