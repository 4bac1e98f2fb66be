package com.ixnevio.driverlicense300;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Scene with a title bar across the top of the display. The title bar's back button and the back
 * key both go to onExit, unless a subclass overrides onBack or onClick without calling super.
 */
abstract class CommonTitledView extends Scene implements View.OnClickListener {

    protected final TitleBar mTitleBar;

    public CommonTitledView(Context context) {
        super(context);

        mTitleBar = new TitleBar(context);
        addView(mTitleBar);
        mTitleBar.getButton(TitleBar.ID_EXIT).setOnClickListener(this);
    }

    public abstract void onExit();

    @Override
    protected void onBack() {
        onExit();
    }

    @Override
    public void onClick(View v) {
        if (v == mTitleBar.getButton(TitleBar.ID_EXIT)) {
            onExit();
        }
    }

    /**
     * Adds an optional title and an empty vertical group to container, and returns the group for
     * its rows, so the group has no children yet.
     */
    protected LinearLayout addGroup(ViewGroup container, String title) {
        return addGroup(container, title, Color.DKGRAY);
    }

    protected LinearLayout addGroup(ViewGroup container, String title, int titleColor) {
        int lrMargin = getResources().getDimensionPixelSize(R.dimen.setting_option_lr_margin);
        int tbMargin = getResources().getDimensionPixelSize(R.dimen.setting_option_tb_margin);

        // 그룹 제목
        if (title != null) {
            TextView tv = ViewUtils.createTextView(getContext(), Styles.DefaultFace, Typeface.BOLD,
                    getResources().getDimensionPixelSize(R.dimen.setting_option_text_small_size), titleColor);
            tv.setText(title);
            tv.setPadding(lrMargin, tbMargin, lrMargin, 0);
            container.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }

        LinearLayout group = new LinearLayout(getContext());
        group.setOrientation(LinearLayout.VERTICAL);
        group.setBackgroundColor(getResources().getColor(R.color.setting_option_bg));

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = tbMargin;
        container.addView(group, lp);

        return group;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        mTitleBar.measure(MeasureSpec.makeMeasureSpec(getDisplayWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getResources().getDimensionPixelSize(R.dimen.title_bar_height), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        mTitleBar.layout(0, 0, getDisplayWidth(), getResources().getDimensionPixelSize(R.dimen.title_bar_height));
    }
}
