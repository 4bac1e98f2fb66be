package com.ixnevio.driverlicense300;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Base of every scene and overlay. Children that a subclass does not measure or lay out itself are
 * placed as in a FrameLayout. The display size is the screen's, whatever bounds the parent gives.
 */
abstract class ContentLayout extends FrameLayout {

    abstract String analyticsDescription();

    /**
     * analyticsDescription runs here, before subclass fields are assigned, so implementations may
     * use only resources. The application context must be a MyApplication.
     */
    public ContentLayout(Context context) {
        super(context);

        // google analytics
        ((MyApplication) context.getApplicationContext()).analyticsSelectContent(this, analyticsDescription());
    }

    public int getDisplayWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    public int getDisplayHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }
}
