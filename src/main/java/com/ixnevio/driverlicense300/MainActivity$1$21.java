/*
 * Handles the events of an alarm detail popup. Closing it resumes a MainSceneRenewal underneath
 * and then removes the popup. A link event URL-decodes args[1] and opens it through Util.goAppUrl.
 * The detail init event marks an unread message as read on the server and records a view count.
 * The privacy event opens a privacy popup whose title is built from the alarm, description and
 * privacy strings.
 */
package com.ixnevio.driverlicense300;

import com.ixnevio.driverlicense300.util.ExLog;
import com.ixnevio.driverlicense300.util.Util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

class MainActivity$1$21 implements SlideWebViewPopup.OnPopupListener {
    final MainApp owner;
    final SlideWebViewPopup alarmDetailPopup;

    MainActivity$1$21(MainApp owner, SlideWebViewPopup alarmDetailPopup) {
        this.owner = owner;
        this.alarmDetailPopup = alarmDetailPopup;
    }

    @Override
    public void onComplete(MainPopup.CompleteType completeType, String... args) {
        if (completeType == MainPopup.CompleteType.EXIT_POPUP) {
            Scene scene = this.owner.mainActivity.mApp.getScene();
            if(scene != null) {
                // The scene is resumed before the popup is removed, and only a MainSceneRenewal is
                // resumed.
                if(scene instanceof MainSceneRenewal) ((MainSceneRenewal)scene).resume();
            }

            this.owner.mainActivity.mApp.removePopup(this.alarmDetailPopup);
        } else if (completeType == MainPopup.CompleteType.GO_ALARM_LINK) {

            // Only args[1] holds the link; args[0] is not read in this branch.
            String link = args[1];
            String decodeLink = null;

            try {
                // Links arrive percent-encoded and are decoded as UTF-8 before opening; if
                // decoding fails, decodeLink stays null.
                decodeLink = URLDecoder.decode(link, "UTF-8") ;
                ExLog.i("decodeLink : " + decodeLink);
            } catch(UnsupportedEncodingException e) { e.getStackTrace(); }

            Util.goAppUrl(this.owner.mainActivity, ServerInfo.instance(), null, null, decodeLink,
                    UserInfo.instance().uuid(), getClass().getName(), null);
        }  else if(completeType == MainPopup.CompleteType.INIT_ALARM_DETAIL) {
            // Argument order: [0] read count, [1] the read flag where 0 means unread, [2] message
            // id; a value that is not a number throws NumberFormatException.
            int numReadCount = Integer.parseInt(args[0]);
            int dataIsReaded = Integer.parseInt(args[1]);
            int currentMsgId = Integer.parseInt(args[2]);

            // The read post is sent only when the message is unread, so reopening a read alarm
            // sends nothing more.
            if(dataIsReaded == 0)
                this.owner.mainActivity.mWeb.beginAlarmPost("read",
                        UserInfo.instance().uuid(), currentMsgId, null);

            String viewCode = this.owner.mainActivity.getResources().getString(R.string.view_type_alarm_detail);
            // The read count goes in the third slot of viewCount, where the entry variants put 0.
            this.owner.viewCount(viewCode, 0, numReadCount, 0);

        } else if(completeType == MainPopup.CompleteType.PRIVATE_INFO_POPUP) {
            // The title is the alarm title, a space, the description, an underscore and the
            // privacy title.
            PrivacyPopup popup = new PrivacyPopup(this.owner.mainActivity, this.owner.mainActivity.getResources().getString(R.string.
                    alaram_title) + " " + this.owner.mainActivity.getResources().getString(R.string.description) + "_" +
                    this.owner.mainActivity.getResources().getString(R.string.privacy_title));
            popup.create();

            this.owner.mainActivity.mApp.showPopup(popup);
        }
    }
}
