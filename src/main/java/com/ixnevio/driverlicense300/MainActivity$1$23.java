/*
 * Handles the events of the test result entry scene used as a popup. A link event decodes the
 * link, reports the click with "only_link" and the message id, and opens the link through
 * Util.goAppUrl. The detail init event always posts a read and records a view. The newer link
 * event also passes a dismiss value to goAppUrl and can remove this popup one second later.
 */
package com.ixnevio.driverlicense300;

import android.os.Handler;

import com.ixnevio.driverlicense300.util.ExLog;
import com.ixnevio.driverlicense300.util.Util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

class MainActivity$1$23 implements TestResultEntryWebViewScene.OnCompleteListener {
    final MainApp owner;
    final TestResultEntryWebViewScene resertEntryPoup;

    MainActivity$1$23(MainApp owner, TestResultEntryWebViewScene resertEntryPoup) {
        this.owner = owner;
        this.resertEntryPoup = resertEntryPoup;
    }

    @Override
    public void onComplete(MainPopup.CompleteType completeType, String... args) {
        if (completeType == MainPopup.CompleteType.EXIT_POPUP) {
            // This close path removes the popup but does not resume the scene underneath, unlike
            // the detail popup listeners.
            this.owner.mainActivity.mApp.removePopup(this.resertEntryPoup);
        } else if (completeType == MainPopup.CompleteType.GO_ENTRY_BOX_LINK) {
            // Argument order: [0] message id, [1] encoded link.
            int currentMsgId = Integer.parseInt(args[0]);
            String link = args[1];
            String decodeLink = null;

            try {
                decodeLink = URLDecoder.decode(link, "UTF-8");
                ExLog.i("decodeLink : " + decodeLink);
            } catch(UnsupportedEncodingException e) { e.getStackTrace(); }

            // The click is reported before the link opens, and the report carries the decoded
            // link.
            this.owner.mainActivity.mWeb.beginEntryBoxPost("only_link", UserInfo.instance().uuid(), currentMsgId, decodeLink);
            Util.goAppUrl(this.owner.mainActivity, ServerInfo.instance(), null, null, decodeLink,
                    UserInfo.instance().uuid(), getClass().getName(),null);
        } else if (completeType == MainPopup.CompleteType.INIT_ENTRY_BOX_DETAIL) {
            int codeNumber = Integer.parseInt(args[0]);
            int currentMsgId = Integer.parseInt(args[1]);

            // The read post is sent on every init, since this event carries no read flag.
            this.owner.mainActivity.mWeb.beginEntryBoxPost("read", UserInfo.instance().uuid(), currentMsgId, null);
            String viewCode = this.owner.mainActivity.getResources().getString(R.string.view_type_entry_detail);
            this.owner.viewCount(viewCode, 0, 0, codeNumber);
        } else if(completeType == MainPopup.CompleteType.GO_ENTRY_BOX_LINK_NEW) {
            // Argument layout: [0] message id, [1] encoded link, [2] dismiss value passed to
            // goAppUrl, [3] "true" to remove this popup locally.
            int currentMsgId = Integer.parseInt(args[0]);
            String link = args[1];
            String isDismiss = args[2];
            String decodeLink = null;

            // Only the exact string "true" removes the popup; any other value, such as "TRUE",
            // keeps it open.
            boolean dismissPopup = args[3].equals("true");

            try {
                decodeLink = URLDecoder.decode(link, "UTF-8");
                ExLog.i("decodeLink : " + decodeLink);
            } catch(UnsupportedEncodingException e) { e.getStackTrace(); }

            this.owner.mainActivity.mWeb.beginEntryBoxPost("only_link", UserInfo.instance().uuid(), currentMsgId, decodeLink);
            Util.goAppUrl(this.owner.mainActivity, ServerInfo.instance(), null, null, decodeLink,
                    UserInfo.instance().uuid(), getClass().getName(),isDismiss);

            if(dismissPopup) {
                // After 1000 ms, this entry popup is removed, even when another popup is then
                // on top.
                new Handler().postDelayed(() -> {
                    this.owner.mainActivity.mApp.removePopup(this.resertEntryPoup);
                }, 1000);
            }
        }
    }
}
