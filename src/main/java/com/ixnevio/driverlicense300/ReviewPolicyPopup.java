/*
 * Full-screen popup showing the review-writing policy under a titled header. The close icon, the
 * confirm button and the back key all go through one close method, which only notifies the
 * registered listener, so hiding or removing the popup is up to that listener. The description
 * text is set separately after construction.
 */
package com.ixnevio.driverlicense300;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixnevio.driverlicense300.util.Util;

public class ReviewPolicyPopup
        extends Scene {

    public interface OnClickListener {
        void onClose();
    }

    private final ConstraintLayout mContainer;

    private final AppCompatTextView mTvDescription;

    private ReviewPolicyPopup.OnClickListener mOnClickListener;

    public ReviewPolicyPopup(Context context) {
        super(context);

        // Takes focus when created, in touch mode as well.
        requestFocus();
        requestFocusFromTouch();

        mContainer = (ConstraintLayout)LayoutInflater.from(context).inflate(R.layout.dialog_policy_layout, this, false);
        addView(mContainer);

        // 제목
        View header = mContainer.findViewById(R.id.include_dialog_header);
        AppCompatTextView titleText = header.findViewById(R.id.tv_title);
        titleText.setText(getResources().getString(R.string.realtest_review_write_policy_title));

        // 닫기 버튼
        AppCompatImageButton closeButton = header.findViewById(R.id.ib_close);
        closeButton.setOnClickListener(v -> close());

        // 설명
        mTvDescription = mContainer.findViewById(R.id.tv_description);

        // 확인 버튼
        AppCompatButton submitButton = mContainer.findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(v -> close());
    }

    public void setContent(String content) {
        // The content is treated as HTML and converted by Util.fromHtml before it is displayed.
        mTvDescription.setText(Util.fromHtml(content));
    }

    public void setOnCloseListener(ReviewPolicyPopup.OnClickListener listener) {
        mOnClickListener = listener;
    }

    private void close() {
        // With no listener set, closing has no visible effect.
        if (mOnClickListener != null) {
            mOnClickListener.onClose();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The container always takes the display size from the base layout, ignoring the bounds
        // and specs passed in.
        mContainer.layout(0, 0, getDisplayWidth(), getDisplayHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        mContainer.measure(MeasureSpec.makeMeasureSpec(getDisplayWidth(), MeasureSpec.EXACTLY)
                , MeasureSpec.makeMeasureSpec(getDisplayHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onBack() {
        close();
    }
}
