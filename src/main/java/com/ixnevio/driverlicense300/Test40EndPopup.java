/*
 * A full-screen popup Scene with a title and a description, both switched by setIsTimeout between
 * an end message and a timeout message. The header close button, the end button and back all call
 * close. close does nothing but notify the listener set through setOnCloseListener, and nothing
 * happens when no listener is set. The inflated container is measured and laid out to the display
 * size from Scene.
 */
package com.ixnevio.driverlicense300;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public class Test40EndPopup extends Scene {
    private final ConstraintLayout mContainer;
    private final AppCompatTextView mTvTitle;
    private final AppCompatTextView mTvDescription1;

    private  OnClickListener mOnClickListener;

    public interface OnClickListener {
        void onClose();
    }

    public void setOnCloseListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    private void close() {
        if (mOnClickListener != null) {mOnClickListener.onClose();}
    }

    public Test40EndPopup(Context context) {
        super(context);

        this.requestFocus();
        this.requestFocusFromTouch();

        LayoutInflater inflater = LayoutInflater.from(context);

        // The layout is inflated with this as its parent to get layout params, but is not
        // attached, and is then added explicitly.
        mContainer = (ConstraintLayout)inflater.inflate(R.layout.dialog_test40_clearer_layout, this, false);
        addView(mContainer);

        View headerLayout = mContainer.findViewById(R.id.include_dialog_header);
        mTvTitle = (AppCompatTextView) headerLayout.findViewById(R.id.tv_title);
        // The title starts with the normal end text, matching setIsTimeout(false), until
        // setIsTimeout is called.
        mTvTitle.setText(getResources().getString(R.string.test40_end_title));

        AppCompatImageButton closeButton = (AppCompatImageButton) headerLayout.findViewById(R.id.ib_close);
        closeButton.setOnClickListener((View v) -> {
            close();
        });

        // The description keeps its layout text until setIsTimeout sets one of the two strings.
        mTvDescription1 = (AppCompatTextView) mContainer.findViewById(R.id.tv_description1);

        AppCompatButton okButton = (AppCompatButton) mContainer.findViewById(R.id.btn_end);
        okButton.setOnClickListener((View v) -> {
            close();
        });
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The container fills the display area no matter what bounds are passed in.
        mContainer.layout(0, 0, getDisplayWidth(), getDisplayHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The superclass is measured first, then the container is measured exactly to the display
        // size used by onLayout.
        mContainer.measure(MeasureSpec.makeMeasureSpec(getDisplayWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(getDisplayHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onBack() {
        // The back key acts like the two close buttons.
        close();
    }

    public void setIsTimeout(boolean isTimeOut) {
        if (isTimeOut) {
            // Both views are set in each branch, so the popup can switch between the end and
            // timeout messages in either direction.
            mTvTitle.setText(getResources().getString(R.string.test40_timeout_title));
            mTvDescription1.setText(getResources().getString(R.string.test40_timeout_description1));
        } else {
            mTvTitle.setText(getResources().getString(R.string.test40_end_title));
            mTvDescription1.setText(getResources().getString(R.string.test40_end_description1));
        }
    }
}
