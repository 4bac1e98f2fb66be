/*
 * Handles the buttons of the main popup. It can exit the app or close the popup and open the next
 * one. It can hide a popup for some days by storing a blind record, or undo that by deleting it.
 * It can also switch to a named screen, open a URL, or report a popup view count. Blind records go
 * through the shared static DB helper under a static lock.
 */
package com.ixnevio.driverlicense300;

import android.app.ProgressDialog;

import com.ixnevio.driverlicense300.util.Util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

/**
 * 메인 팝업 버튼 눌렀을 때 액션 리스너
 */
class MainPopupListener implements MainPopup.OnPopupListener {
    private final MainActivity activity;
    private final MainActivity.MainListener mainListener;
    /**
     * Removed by reference only on EXIT_POPUP; the other close paths use removeLastPopup.
     */
    private final MainPopup afterPopup1;
    private final ProgressDialog mainPopupDialog;

    public MainPopupListener(MainActivity activity, MainActivity.MainListener mainListener, MainPopup afterPopup1, ProgressDialog mainPopupDialog) {
        this.activity = activity;
        this.mainListener = mainListener;
        this.afterPopup1 = afterPopup1;
        this.mainPopupDialog = mainPopupDialog;
    }

    @Override
    public void onComplete(MainPopup.CompleteType completeType, String... messages) {
        if (completeType == MainPopup.CompleteType.EXIT_APP) {
            activity.mApp.exit();
        } else if (completeType == MainPopup.CompleteType.EXIT_POPUP) {
            activity.mApp.removePopup(afterPopup1);

            mainListener.openAfterPopup();
        } else if (completeType == MainPopup.CompleteType.BLIND_DAY_POPUP) {
            boolean blindFlag = messages[0].equals("1");             // 블라인드 처리 버튼을 눌렀는지 여부
            boolean isClosePopup = messages[1].equals("1");         // 버튼 클릭 후 팝업을 꺼야하는지 여부
            // Integer.parseInt throws if messages[2] is not a number, before any DB work starts.
            int blindDay = Integer.parseInt(messages[2]);           // 블라인드 처리를 할 날짜, 수
            String popupSeq = messages[3];                          // 블라인드 처리를 할 팝업 번호

            // Synchronizing on the shared lock keeps this open-and-write from interleaving with
            // other code that locks the same object.
            synchronized (MainActivity.pDbLockObj) {
                MainActivity.pDBOpenHelper.open();
                if (blindFlag) {
                    try {
                        // 블라인드 처리 DB 저장
                        String currentTime = MainActivity.pDBOpenHelper.getDateTimeString(System.currentTimeMillis());

                        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                        Calendar cal = Calendar.getInstance();
                        // parse either returns a date or throws, so requireNonNull does not fire
                        // in practice.
                        cal.setTime(Objects.requireNonNull(dateFormat.parse(currentTime)));
                        cal.add(Calendar.DATE, blindDay);
                        String endTime = MainActivity.pDBOpenHelper.getDateTimeString(cal.getTimeInMillis());

                        MainActivity.pDBOpenHelper.insertBlindPopup(popupSeq, currentTime, endTime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else {
                    // 블라인드 처리 취소 상황 -> DB 삭제
                    MainActivity.pDBOpenHelper.deleteBlindPopup(popupSeq);
                }
            }

            // 한번 더 팝업을 꺼야할 상황이면 꺼준다.
            if (isClosePopup) {
                // The close happens after the DB block and whether or not the blind was set.
                activity.mApp.removeLastPopup();
            }
        } else if (completeType == MainPopup.CompleteType.GO_MENU) {
            // 화면 이동
            boolean isClosePopup = messages[0].equals("1");         // 버튼 클릭 후 팝업을 꺼야하는지 여부
            String menu = messages[1];                              // 이동할 페이지 이름

            if (isClosePopup) {
                // The popup is closed first, then the screen switch runs.
                activity.mApp.removeLastPopup();
            }

            // Setting, notice and faq all go through settings() with different codes. An unknown
            // menu name falls to default and only the optional close above takes effect.
            switch (menu) {
                case "setting":        // 설정 화면
                    activity.mApp.settings(100);
                    break;
                case "notice":         // 공지사항 화면
                    activity.mApp.settings(103);
                    break;
                case "test40":         // 모의고사 화면
                    activity.mApp.showTest40Menu();
                    break;
                case "test40Scholarship":
                    activity.mApp.showEntryBoxDetail();
                    break;
                case "updateQuestion":    // 문제 파일 다운로드 화면
                    activity.mApp.showDownloadFileScene();
                    break;
                case "faq":            // 자주 묻는 질문 화면
                    activity.mApp.settings(104);
                    break;
                case "alarm":          // 알림 화면
                    activity.mApp.showAlarmMenu();
                    break;
                default:
                    break;
            }

        } else if (completeType == MainPopup.CompleteType.GO_URL) {
            // 외부 또는 분리된 웹화면 이동
            String goUrl = messages[0];
            // GO_URL passes null as the last argument, while GO_URL_NEW passes tcData from
            // messages[1].
            Util.goAppUrl(activity, ServerInfo.instance(), null, null, goUrl, UserInfo.instance().uuid(), getClass().getName(), null);
        } else if (completeType == MainPopup.CompleteType.GO_URL_NEW) {
            String goUrl = messages[0];
            String tcData = messages[1];
            Util.goAppUrl(activity, ServerInfo.instance(), null, null, goUrl, UserInfo.instance().uuid(), getClass().getName(), tcData);
        } else if (completeType == MainPopup.CompleteType.INIT_POPUP_COUNT) {
            // 카운팅 처리
            int popupNum = Integer.parseInt(messages[0]);
            String popupSeq = messages[1];

            // popupNum must parse as an int, and popupSeq is sent as the string it came in.
            activity.mWeb.beginInitPopupCount(UserInfo.instance().uuid(), popupNum, popupSeq);
        }
    }

    @Override
    public void onStartLoading(int loadingScene) {

    }

    @Override
    public void onEndLoading(int loadingScene) {
        // Needs a non-null dialog, since it is used here without a check.
        if (mainPopupDialog.isShowing()) {
            mainPopupDialog.dismiss();
        }
    }
}
