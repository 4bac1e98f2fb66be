/*
 * A full-screen popup view built on Scene that inflates a dialog layout with a titled header, a
 * close button and cancel/submit buttons, and reports them to one listener. The header close
 * button, the cancel button and back all call onClose; only the submit button calls onSubmit. The
 * inflated container is measured and laid out to the display size that Scene reports.
 */
package com.ixnevio.driverlicense300;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public class ImageMovieUpdatePopup extends Scene {

    public interface OnClickListener {
        void onClose();
        void onSubmit();
    }

    /**
     * Optional; while it is null, button taps and back do nothing.
     */
    private OnClickListener mOnClickListener; // 클로즈 리스너

    /**
     * The listener set here receives both onClose and onSubmit.
     */
    public void setOnCloseListener(OnClickListener listener) {
        mOnClickListener = listener;
    }

    // 클로즈 딜리게니션
    private void close() {
        if (mOnClickListener != null) mOnClickListener.onClose();
    }

    private void submit() {
        if (mOnClickListener != null) mOnClickListener.onSubmit();
    }

    private final ConstraintLayout mContainer;
    public ImageMovieUpdatePopup(Context context) {
        super(context);

        requestFocus();
        requestFocusFromTouch();
        // Inflated without attaching, then added explicitly as this view's only child.
        mContainer = (ConstraintLayout)LayoutInflater.from(context).inflate(R.layout.dialog_image_movie_update_layout, this, false);
        addView(mContainer);

        View headerView = mContainer.findViewById(R.id.include_dialog_header);
        AppCompatTextView tvTitle = headerView.findViewById(R.id.tv_title);
        tvTitle.setText(getResources().getString(R.string.guide_title));
        AppCompatImageButton ibClose = headerView.findViewById(R.id.ib_close);
        ibClose.setOnClickListener(v -> {
            close();
        });

        // 취소 확인 분기 처리
        AppCompatButton btnCancel = mContainer.findViewById(R.id.btn_cancel);
        AppCompatButton btnSubmit = mContainer.findViewById(R.id.btn_submit);

        btnCancel.setOnClickListener(v -> {
            close();
        });

        btnSubmit.setOnClickListener(v -> {
            submit();
        });
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Ignores the given bounds and places the container at the origin at full display size.
        mContainer.layout(0, 0, getDisplayWidth(), getDisplayHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // EXACTLY specs force the container to the display size, whatever the parent allows.
        mContainer.measure(MeasureSpec.makeMeasureSpec(getDisplayWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getDisplayHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onBack() {
        // Back behaves the same as the close and cancel buttons.
        close();
    }
}
