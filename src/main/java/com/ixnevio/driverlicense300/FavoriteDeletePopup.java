/*
 * Confirmation popup built from a view binding: a header with a title and close button, a message
 * set through setMessage, and a submit button. One listener receives both outcomes; with no
 * listener set, the buttons and back do nothing. The content is sized and placed at the full
 * display size.
 */
package com.ixnevio.driverlicense300;

import android.content.Context;
import android.view.LayoutInflater;

import com.ixnevio.driverlicense300.databinding.DialogFavoriteDelLayoutBinding;

/**
 * Asks before deleting favourites. The submit button reaches onSubmit; the close button and back go
 * to onClose. The popup does not remove itself.
 */
class FavoriteDeletePopup extends Scene {
    /**
     * One object handles both outcomes, so a caller supplies close and submit together.
     */
    public interface OnClickListener {
        void onClose();

        void onSubmit();
    }

    private final DialogFavoriteDelLayoutBinding mBinding;
    private OnClickListener mOnClickListener;

    public FavoriteDeletePopup(Context context) {
        super(context);

        mBinding = DialogFavoriteDelLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        mBinding.includeDialogHeader.tvTitle.setText(getResources().getString(R.string.guide));
        mBinding.includeDialogHeader.ibClose.setOnClickListener(v -> close());
        mBinding.btnSubmit.setText(getResources().getString(R.string.submit));
        mBinding.btnSubmit.setOnClickListener(v -> {
            if (mOnClickListener != null)
                mOnClickListener.onSubmit();
        });
    }

    /**
     * Sets the single listener for both close and submit; a later call replaces the earlier one.
     */
    public void setOnCloseListener(OnClickListener listener) {
        mOnClickListener = listener;
    }

    public void setMessage(String message) {
        mBinding.tvDescription1.setText(message);
    }

    /**
     * Shared by the close button and back, so both reach onClose the same way.
     */
    private void close() {
        if (mOnClickListener != null)
            mOnClickListener.onClose();
    }

    @Override
    protected void onBack() {
        close();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Measured at the exact display size, whatever the parent's specs are.
        mBinding.getRoot().measure(MeasureSpec.makeMeasureSpec(getDisplayWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getDisplayHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Placed at this view's origin at display size; l, t, r and b are ignored.
        mBinding.getRoot().layout(0, 0, getDisplayWidth(), getDisplayHeight());
    }
}
