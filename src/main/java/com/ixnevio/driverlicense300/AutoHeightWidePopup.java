/*
 * A wider version of the auto-height popup. It keeps the whole measuring and layout logic but
 * changes the width, bases the frame proportions on 720 instead of 580, uses wider buttons and
 * uses the popup1 frame drawables. Side and vertical padding and button height are inherited
 * unchanged.
 */
package com.ixnevio.driverlicense300;

import android.content.Context;

public class AutoHeightWidePopup extends AutoHeightPopup {
    protected int getPopupWidth() { return getResources().getDimensionPixelSize(R.dimen.popup_wide_width); }
    protected int getTopImageHeight() {
        // At a width of 1080 px the top is 150, the border 15 and the bottom 90.
        return getPopupWidth() * 100 / 720;
    }
    protected int getPopupBorder() {
        return getPopupWidth() * 10 / 720;
    }
    protected int getBottomImageHeight() {
        return getPopupWidth() * 60 / 720;
    }
    protected int getButtonWidth() {
        return getResources().getDimensionPixelSize(R.dimen.popup_wide_btn_width);
    }
    public AutoHeightWidePopup(Context context) {
        super(context);
    }
    public AutoHeightWidePopup(Context context, String viewDes) {
        super(context, viewDes);
    }
    @Override
    protected int getBottomImageResourceId() {
        return R.drawable.popup1_bottom;
    }

    @Override
    protected int getMiddleImageResourceId() {
        return R.drawable.popup1_middle;
    }

    @Override
    protected int getTopImageResourceId() {
        return R.drawable.popup1_top;
    }
}
