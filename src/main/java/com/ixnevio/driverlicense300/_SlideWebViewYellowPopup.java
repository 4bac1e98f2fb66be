/*
 * Reuses all of _SlideWebViewPopup's behavior and only supplies slide_webview2 as the layout
 * resource.
 */
package com.ixnevio.driverlicense300;

import android.content.Context;

public class _SlideWebViewYellowPopup extends _SlideWebViewPopup{

    public _SlideWebViewYellowPopup(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.slide_webview2;
    }
}
