/*
 * Handles the events of one main notice popup, chosen by the complete type and the string
 * arguments sent with it. It can exit the app, close the popup, record or clear a "don't show for
 * N days" entry in the shared database under a lock, go to a menu or open a URL. When loading
 * finishes and the loading code matches popupSize + 10000, it dismisses the notice progress dialog
 * half a second later.
 */
package com.ixnevio.driverlicense300;

import android.app.ProgressDialog;
import android.os.Handler;

import com.ixnevio.driverlicense300.util.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

class MainActivity$1$2 implements MainPopup.OnPopupListener {
    final MainApp owner;
    final MainPopup mainPopup;
    final int popupSize;
    final ProgressDialog noticeDialog;

    MainActivity$1$2(MainApp owner, MainPopup MainPopup, int popupSize, ProgressDialog noticeDialog) {
        this.owner = owner;
        this.mainPopup = MainPopup;
        this.popupSize = popupSize;
        this.noticeDialog = noticeDialog;
    }

    @Override
    public void onComplete(MainPopup.CompleteType completeType, String... args) {
        if (completeType == MainPopup.CompleteType.EXIT_APP) {
            owner.mainActivity.mApp.exit();
        } else if (completeType == MainPopup.CompleteType.EXIT_POPUP) {
            owner.mainActivity.mApp.removePopup(this.mainPopup);
        } else if (completeType == MainPopup.CompleteType.BLIND_DAY_POPUP) {
            // Argument layout: [0] "1" to hide the popup, [1] "1" to close it afterwards, [2] the
            // number of days, [3] the popup code; e.g. ("1","1","7","P1") hides P1 for 7 days and
            // closes it.
            boolean blindPopup = (args[0]).equals("1");
            boolean exitPopup = (args[1]).equals("1");
            int blindPopupDay = Integer.parseInt(	args[2]);
            String blindPopCode = args[3];
            // The static lock keeps the open, insert and delete steps on the shared helper from
            // interleaving with other threads that use the same object.
            synchronized (MainActivity.pDbLockObj) {
                MainActivity.pDBOpenHelper.open();
                if(blindPopup) { // 기간 동안 보지 않기
                    try {
                        // Parsing with "yyyy-MM-dd" reads only a leading date and ignores any text
                        // after it, so the end time falls at midnight blindPopupDay days later;
                        // e.g. a 14:30 start with 7 days ends at 00:00 seven days on.
                        String startTime = MainActivity.pDBOpenHelper.getDateTimeString(System.currentTimeMillis());

                        SimpleDateFormat dateFormat = new SimpleDateFormat( "yyyy-MM-dd", Locale.getDefault());
                        Date prevDateTime = dateFormat.parse(startTime);
                        Calendar cal = Calendar.getInstance();
                        cal.setTime( Objects.requireNonNull(prevDateTime) );
                        cal.add( Calendar.DATE, blindPopupDay );
                        String endTime = MainActivity.pDBOpenHelper.getDateTimeString(cal.getTimeInMillis());

                        MainActivity.pDBOpenHelper.insertBlindPopup(blindPopCode, startTime, endTime);
                    } catch(ParseException e) { e.printStackTrace(); }
                } else { // 보지 않기 해제
                    // Clearing the flag deletes the stored entry by code, so the popup appears
                    // again.
                    MainActivity.pDBOpenHelper.deleteBlindPopup(blindPopCode);
                }
            }
            // The popup closes after the lock is released, and it is taken as the last popup
            // rather than this.mainPopup.
            if(exitPopup) this.owner.mainActivity.mApp.removeLastPopup();
        } else if (completeType == MainPopup.CompleteType.GO_MENU) {
            boolean removePopup = args[0].equals("1");
            String menu = args[1];

            // The popup is removed before the menu opens, so the new screen is not placed under
            // it; an unknown menu name only removes the popup.
            if(removePopup) this.owner.mainActivity.mApp.removeLastPopup();

            switch (menu) {
                case "test40Scholarship":
                    this.owner.mainActivity.mApp.showEntryBoxDetail();
                    break;
                case "test40":
                    this.owner.mainActivity.mApp.showTest40Menu();
                    break;
                case "notice":
                    this.owner.mainActivity.mApp.settings(103);
                    break;
                case "updateQuestion":
                    this.owner.mainActivity.mApp.showDownloadFileScene();
                    break;
                case "setting":
                    this.owner.mainActivity.mApp.settings(100);
                    break;
                case "faq":
                    this.owner.mainActivity.mApp.settings(104);
                    break;
                case "alarm":
                    this.owner.mainActivity.mApp.showAlarmMenu();
                    break;
            }
        } else if (completeType == MainPopup.CompleteType.GO_URL) {
            String url = args[0];

            // GO_URL passes null as the last argument, while GO_URL_NEW passes the caller's
            // isDismiss value from args[1].
            Util.goAppUrl(this.owner.mainActivity, ServerInfo.instance(), null, null, url,
                    UserInfo.instance().uuid(), getClass().getName(),null);
        } else if (completeType == MainPopup.CompleteType.GO_URL_NEW) {
            String url = args[0];
            String isDismiss = args[1];

            Util.goAppUrl(this.owner.mainActivity, ServerInfo.instance(), null, null, url,
                    UserInfo.instance().uuid(), getClass().getName(),isDismiss);
        }
    }

    @Override
    public void onStartLoading(int nLoadingCode) { }

    @Override
    public void onEndLoading(int nLoadingCode) {

        // The popup signals that its loading is done with the code popupSize + 10000; e.g. with 3
        // popups, only code 10003 closes the dialog.
        if(nLoadingCode == this.popupSize +10000) {
            // A Handler built with no argument posts to the calling thread's looper; the 500 ms
            // delay lets the popup content show before the dialog disappears.
            new Handler().postDelayed(() -> {
                if(noticeDialog != null && noticeDialog.isShowing()) {
                    noticeDialog.dismiss();
                }
            }, 500);
        }
    }
}
