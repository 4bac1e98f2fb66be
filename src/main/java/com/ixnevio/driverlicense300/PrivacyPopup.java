/*
 * Builds a popup that shows the privacy text with a close button, which removes the last popup
 * through mApp. Only the constructor that takes a popupId fills in this content; the one-argument
 * constructor sets nothing beyond the base class.
 */
package com.ixnevio.driverlicense300;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;

public class PrivacyPopup extends AutoHeightWidePopup {

    public PrivacyPopup(Context context) {
        super(context);
    }

    public PrivacyPopup(Context context, String popupId) {
        super(context, popupId);

        setTitle(getResources().getString(R.string.privacy_title), Color.WHITE);
        setMessage(getResources().getString(R.string.private_content), Gravity.START, R.dimen.basic_small_text_size, true);
        setOnCancelButton(getResources().getString(R.string.popup_close_btn), Color.WHITE, R.drawable.popup_blue_btn, () -> mApp.removeLastPopup());
    }
}
