/*
 * Handles the events of an entry detail popup. Closing it resumes either a MainSceneRenewal or an
 * AlarmScene underneath and then removes the popup. A link event decodes args[1] and opens it
 * through Util.goAppUrl. The init event marks an unread entry as read with its code number and
 * records a view. The privacy event opens a privacy popup titled from the test result entry
 * strings.
 */
package com.ixnevio.driverlicense300;

import com.ixnevio.driverlicense300.util.ExLog;
import com.ixnevio.driverlicense300.util.Util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

class MainActivity$1$22 implements _SlideWebViewPopup.OnPopupListener {
    final MainApp owner;
    final _SlideWebViewPopup entryDetailPopup;

    MainActivity$1$22(MainApp owner, _SlideWebViewPopup entryDetailPopup) {
        this.owner = owner;
        this.entryDetailPopup = entryDetailPopup;
    }

    @Override
    public void onComplete(MainPopup.CompleteType completeType, String... args) {
        if (completeType == MainPopup.CompleteType.EXIT_POPUP) {
            Scene scene = this.owner.mainActivity.mApp.getScene();
            if(scene != null) {
                // Either scene type is resumed before removal; any other scene is left as it is.
                if(scene instanceof MainSceneRenewal) ((MainSceneRenewal)scene).resume();
                else if(scene instanceof AlarmScene) ((AlarmScene)scene).resume();
            }

            this.owner.mainActivity.mApp.removePopup(this.entryDetailPopup);
        }
        else if (completeType == MainPopup.CompleteType.GO_ENTRY_LINK) {
            String link = args[1];
            String decodeLink = null;

            try {
                // A decode failure leaves decodeLink null, and that null is still passed to
                // goAppUrl.
                decodeLink = URLDecoder.decode(link, "UTF-8");
                ExLog.i("decodeLink : " + decodeLink);
            } catch(UnsupportedEncodingException e) { e.getStackTrace(); }

            Util.goAppUrl(this.owner.mainActivity, ServerInfo.instance(), null, null, decodeLink,
                    UserInfo.instance().uuid(), getClass().getName(),null);
        }
        else if(completeType == MainPopup.CompleteType.INIT_ENTRY_DETAIL) {
            // Argument order: [0] code number, [1] the read flag where 0 means unread, [2] message
            // id.
            int codeNumber = Integer.parseInt(args[0]);
            int dataIsReaded = Integer.parseInt(args[1]);
            int currentMsgId = Integer.parseInt(args[2]);

            if(dataIsReaded == 0)
                this.owner.mainActivity.mWeb.beginEntryPost("read", UserInfo.instance().uuid(), codeNumber, currentMsgId);

            String viewCode = this.owner.mainActivity.getResources().getString(R.string.view_type_entry_detail);
            // The code number goes in the last viewCount slot, and the count slots stay 0.
            this.owner.viewCount(viewCode, 0, 0, codeNumber);
        } else if(completeType == MainPopup.CompleteType.PRIVATE_INFO_POPUP) {
            // The title is the test result entry text, a space, the description, an underscore and
            // the privacy title.
            PrivacyPopup popup = new PrivacyPopup(this.owner.mainActivity, this.owner.mainActivity.getResources().getString(R.string.test_result_entry) + " " +
                    this.owner.mainActivity.getResources().getString(R.string.description) + "_" +
                    this.owner.mainActivity.getResources().getString(R.string.privacy_title));
            popup.create();

            this.owner.mainActivity.mApp.showPopup(popup);
        }
    }
}
