/*
 * Base for yellow-box popups. It inflates the popup layout, styles the title, and puts a
 * ViewFlipper into the content area, where callers add pages through addViewOfViewFlipper. The
 * close button calls back, which runs onBack and removes the app's last popup, so this popup is
 * expected to be the top one.
 */
package com.ixnevio.driverlicense300;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

class YellowBoxPopup extends Scene implements View.OnClickListener {

    private final FrameLayout mContainer;
    private final ImageButton mCloseBtn;
    private final TextView mTitle;
    private final ViewFlipper mViewFlipper;

    public YellowBoxPopup(Context context) {
        super(context);
        // A clickable view consumes the taps it receives, so taps on the popup do not reach views
        // behind it.
        setClickable(true);

        mContainer = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.yellow_box_popup, this, false);
        addView(mContainer);

        RelativeLayout contentContainer = (RelativeLayout) mContainer.findViewById(R.id.yellow_box_popup_content);

        mTitle = (TextView) mContainer.findViewById(R.id.yellow_box_popup_title);
        mTitle.setTypeface(Styles.DefaultFace, Typeface.BOLD);
        // The title size comes from a dimension resource in pixels, so it is not scaled again as
        // sp.
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dp_basic_text_size));
        mTitle.setSelected(true);

        mCloseBtn = (ImageButton) mContainer.findViewById(R.id.yellow_box_popup_close_btn);
        mCloseBtn.setOnClickListener(this);

        mViewFlipper = new ViewFlipper(context);
        // The flipper spans the content width and takes only the height its current page needs.
        contentContainer.addView(mViewFlipper, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * The ViewFlipper shows its first added child until it is flipped.
     */
    protected void addViewOfViewFlipper(ViewGroup view) {
        mViewFlipper.addView(view);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        mContainer.layout(0, 0, getDisplayWidth(), getDisplayHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.makeMeasureSpec(getDisplayWidth(), MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(getDisplayHeight(), MeasureSpec.EXACTLY);
        mContainer.measure(width, height);
    }

    public void setTitle(String str) {
        mTitle.setText(str);
    }

    public void removeCloseBtn() {
        // INVISIBLE hides the button but keeps its space in the layout. Back navigation still
        // closes the popup.
        mCloseBtn.setVisibility(INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        if(v == mCloseBtn) {
            back();
        }
    }

    @Override
    protected void onBack() {
        mApp.removeLastPopup();
    }
}
