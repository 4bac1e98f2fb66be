/*
 * Handles the events of an entry box detail popup built on SlideWebViewPopup. Closing it removes
 * the popup without resuming the scene. Link events decode the link, report the click with
 * "only_link", and open it through Util.goAppUrl. The init event posts a read and counts a view.
 * The privacy event opens a privacy popup. The newer link event can also remove the popup one
 * second later.
 */
package com.ixnevio.driverlicense300;

import android.os.Handler;

import com.ixnevio.driverlicense300.util.ExLog;
import com.ixnevio.driverlicense300.util.Util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

class MainActivity$1$24 implements SlideWebViewPopup.OnPopupListener {
    final MainApp owner;
    final SlideWebViewPopup entryBoxDetailPopup;

    MainActivity$1$24(MainApp owner, SlideWebViewPopup entryBoxDetailPopup) {
        this.owner = owner;
        this.entryBoxDetailPopup = entryBoxDetailPopup;
    }

    @Override
    public void onComplete(MainPopup.CompleteType completeType, String... args) {
        if (completeType == MainPopup.CompleteType.EXIT_POPUP) {
            // The popup is removed here with no scene resume, unlike the alarm and entry detail
            // listeners.
            this.owner.mainActivity.mApp.removePopup(this.entryBoxDetailPopup);
        } else if (completeType == MainPopup.CompleteType.GO_ENTRY_BOX_LINK) {
            // Argument order: [0] message id, [1] encoded link; a non-numeric id throws
            // NumberFormatException before anything is sent.
            int currentMsgId = Integer.parseInt(args[0]);
            String link = args[1];
            String decodeLink = null;

            try {
                decodeLink = URLDecoder.decode(link, "UTF-8") ;
                ExLog.i("decodeLink : " + decodeLink);
            } catch(UnsupportedEncodingException e) { e.getStackTrace(); }

            // The click is reported with the decoded link before goAppUrl opens it, and goAppUrl
            // receives null as its dismiss value here.
            this.owner.mainActivity.mWeb.beginEntryBoxPost("only_link", UserInfo.instance().uuid(), currentMsgId, decodeLink);
            Util.goAppUrl(this.owner.mainActivity, ServerInfo.instance(), null, null, decodeLink,
                    UserInfo.instance().uuid(), getClass().getName(),null);
        } else if (completeType == MainPopup.CompleteType.INIT_ENTRY_BOX_DETAIL) {
            // Argument order: [0] code number, [1] message id; the read post carries no read flag,
            // so it is sent on every init.
            int codeNumber = Integer.parseInt(args[0]);
            int currentMsgId = Integer.parseInt(args[1]);

            this.owner.mainActivity.mWeb.beginEntryBoxPost("read", UserInfo.instance().uuid(), currentMsgId, null);

            String viewCode = this.owner.mainActivity.getResources().getString(R.string.view_type_entry_detail);
            // The code number goes in the last viewCount slot with zero counts, the same as in the
            // entry detail listener.
            this.owner.viewCount(viewCode, 0, 0, codeNumber);
        } else if(completeType == MainPopup.CompleteType.PRIVATE_INFO_POPUP) {
            // The title is the test result entry text, a space, the description, an underscore and
            // the privacy title.
            PrivacyPopup popup = new PrivacyPopup(this.owner.mainActivity, this.owner.mainActivity.getResources().getString(R.string.test_result_entry) + " " +
                    this.owner.mainActivity.getResources().getString(R.string.description) + "_" +
                    this.owner.mainActivity.getResources().getString(R.string.privacy_title));
            popup.create();

            this.owner.mainActivity.mApp.showPopup(popup);
        } else if(completeType == MainPopup.CompleteType.GO_ENTRY_BOX_LINK_NEW) {
            // Argument layout: [0] message id, [1] encoded link, [2] dismiss value for goAppUrl,
            // [3] "true" to remove the popup locally.
            int currentMsgId = Integer.parseInt(args[0]);
            String link = args[1];
            String isDismiss = args[2];
            String decodeLink = null;

            // args[3] must exist for this event, or indexing it throws before the link is reported
            // or opened.
            boolean dismissPopup = args[3].equals("true");

            try {
                decodeLink = URLDecoder.decode(link, "UTF-8") ;
                ExLog.i("decodeLink : " + decodeLink);
            } catch(UnsupportedEncodingException e) { e.getStackTrace(); }

            // The report and the opening happen right away; only the removal below waits.
            this.owner.mainActivity.mWeb.beginEntryBoxPost("only_link", UserInfo.instance().uuid(), currentMsgId, decodeLink);
            Util.goAppUrl(this.owner.mainActivity, ServerInfo.instance(), null, null, decodeLink,
                    UserInfo.instance().uuid(), getClass().getName(),isDismiss);

            if(dismissPopup) {
                // After 1000 ms, this popup is removed.
                new Handler().postDelayed(() -> {
                    this.owner.mainActivity.mApp.removePopup(this.entryBoxDetailPopup);
                }, 1000);
            }
        }
    }
}
