package com.ixnevio.driverlicense300;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * List footer with a centred loading spinner, shown while the next page is requested.
 */
class FooterLayout extends LinearLayout {
    private final ProgressBar mProgressBar;

    public FooterLayout(Context context) {
        super(context);
        setGravity(Gravity.CENTER);

        int padding = getResources().getDimensionPixelSize(R.dimen.list_tb_margin);
        setPadding(0, padding, 0, padding);

        mProgressBar = new ProgressBar(context);
        mProgressBar.setIndeterminate(true);
        addView(mProgressBar);
    }

    /**
     * Sets the spinner's size in pixels.
     */
    public void setSize(int width, int height) {
        mProgressBar.setLayoutParams(new LayoutParams(width, height));
    }
}
