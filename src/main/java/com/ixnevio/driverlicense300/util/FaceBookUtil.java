/*
 * Sends two custom analytics events through the Facebook AppEventsLogger, each with its string
 * parameters in a Bundle.
 */
package com.ixnevio.driverlicense300.util;

import android.content.Context;
import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;

public class FaceBookUtil {
    /**
     * Static, so each new FaceBookUtil replaces the logger used by every instance.
     */
    private static AppEventsLogger mLogger;

    public FaceBookUtil(Context context) {
        mLogger = AppEventsLogger.newLogger(context);
    }

    public void logMainPopupClickEvent(String link, String image_save_path) {
        Bundle parameters = new Bundle();
        parameters.putString("link", link);
        parameters.putString("image_save_path", image_save_path);

        if (mLogger != null) mLogger.logEvent("MainPopupClick", parameters);
    }

    public void logMainPopupViewEvent(String link) {
        Bundle parameters = new Bundle();
        parameters.putString("link", link);

        if (mLogger != null) mLogger.logEvent("MainPopupView", parameters);
    }
}
