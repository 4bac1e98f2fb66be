/*
 * Hosts a header layout, inflated from a resource, inside a custom ViewGroup and sizes it by hand.
 * Both measure and layout give the header the full display width and a fixed height from a
 * dimension resource, whatever specs the parent passes. The constructor caches the left button,
 * title, right text and right button, and the setters change those cached views in place. The
 * context must be an Activity, because display width is read through a cast to one.
 */
package com.ixnevio.driverlicense300;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixnevio.driverlicense300.util.Util;

class TitleBar extends ViewGroup {

    public static int ID_EXIT;
    public static int ID_RIGHT_BTN;

    private final AppCompatImageButton mExitBtn;
    private final AppCompatImageButton mIbRightBtn;
    private final AppCompatTextView mTitle;
    private final AppCompatTextView mTvRightText;
    private final ConstraintLayout mContainer;

    public TitleBar(Context context) {
        super(context);
        setClickable(true);

        // Inflating with attachToRoot false and then calling addView makes the header this group's
        // single child, which onMeasure and onLayout then size.
        mContainer = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.layout_header, this, false);

        addView(mContainer);

        // The static ids are written on every construction, so getButton can compare against them
        // once any instance exists.
        ID_EXIT = R.id.ib_left;
        mExitBtn = mContainer.findViewById(ID_EXIT);

        mTitle = mContainer.findViewById(R.id.tv_title);
        mTvRightText = mContainer.findViewById(R.id.tv_right_text);

        ID_RIGHT_BTN = R.id.ib_right;
        mIbRightBtn = mContainer.findViewById(ID_RIGHT_BTN);
        // The right button starts hidden, and no method here shows it again.
        mIbRightBtn.setVisibility(View.GONE);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = Util.getDisplayWidth((Activity) getContext());
        int height = getResources().getDimensionPixelSize(R.dimen.title_bar_height);

        // Places the header at the top-left corner, independent of the l, t, r, b bounds this
        // group received.
        mContainer.layout(0, 0, width, height);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure sets this group's own size from the incoming specs; only the child is
        // forced to display width and bar height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int displayWidth = Util.getDisplayWidth((Activity) getContext());
        mContainer.measure(
                MeasureSpec.makeMeasureSpec(displayWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getResources().getDimensionPixelSize(R.dimen.title_bar_height), MeasureSpec.EXACTLY));
    }

    public ImageButton getButton(int id) {
        // Only the left button id is recognised, so any other id, ID_RIGHT_BTN included, returns
        // null.
        if (id == ID_EXIT) {
            return mExitBtn;
        }
        return null;
    }

    public ConstraintLayout getContainer() {
        return mContainer;
    }

    public void setText(String text) {
        if (mTitle != null) {
            mTitle.setText(text);
        }
        // measure(0, 0) passes UNSPECIFIED specs of size 0, so the header is measured again at
        // display width after the title changes.
        measure(0, 0);
    }

    public void setTextColor(int color) {
        if (this.mTitle != null) {
            this.mTitle.setTextColor(color);
        }
    }

    public void setBgColor(int color) {
        if (mContainer != null) {
            mContainer.setBackgroundColor(color);
        }
    }

    public void setBackBtnTintColor(int color) {
        if (mExitBtn != null) {
            mExitBtn.setImageTintList(ColorStateList.valueOf(color));
        }
    }

    public void setBackBtnExitStyle() {
        if (mExitBtn != null) {
            mExitBtn.setImageResource(R.drawable.black_close_btn_rect);
        }
    }

    public void setBackBtnBackStyle() {
        if (mExitBtn != null) {
            mExitBtn.setImageResource(R.drawable.back_arrow_white);
        }
    }

    public void setRightText(String txt) {
        if (mTvRightText != null) {
            // When Util.isNull reports the text as absent, the label is cleared and set to GONE so
            // it takes no space; otherwise it is filled and shown.
            if (!Util.isNull(txt)) {
                mTvRightText.setText("");
                mTvRightText.setText(txt);
                mTvRightText.setVisibility(View.VISIBLE);
            } else {
                mTvRightText.setText("");
                mTvRightText.setVisibility(View.GONE);
            }
        }
        // Re-measures so the header picks up the label's new visibility and text.
        measure(0, 0);
    }
}
