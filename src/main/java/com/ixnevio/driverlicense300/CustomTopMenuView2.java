/*
 * Same tab row as CustomTopMenuView, drawn with a second tab background and a second text colour
 * state list.
 */
package com.ixnevio.driverlicense300;

import android.content.Context;

public class CustomTopMenuView2 extends CustomTopMenuView{
    public CustomTopMenuView2(final Context context) {
        super(context);
    }

    @Override
    protected int setBackgroundResourceId() {
        return R.drawable.custom_top_menu_btn2;
    }

    @Override
    protected int setTextColorStateListResourceId() {
        return R.color.custom_top_menu_btn_text_color2;
    }
}
