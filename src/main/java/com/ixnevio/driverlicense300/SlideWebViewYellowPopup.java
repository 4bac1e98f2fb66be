/*
 * Behaves as SlideWebViewPopup in every respect except the layout resource it reports, which
 * getLayoutResourceId overrides to slide_webview2.
 */
package com.ixnevio.driverlicense300;

import android.content.Context;

public class SlideWebViewYellowPopup extends SlideWebViewPopup {
    /**
     * @see SlideWebViewPopup#SlideWebViewPopup(Context)
     */
    public SlideWebViewYellowPopup(Context context) {
        super(context);
    }

    /**
     * @see SlideWebViewPopup#getLayoutResourceId()
     */
    @Override
    protected int getLayoutResourceId() {
        return R.layout.slide_webview2;
    }
}
