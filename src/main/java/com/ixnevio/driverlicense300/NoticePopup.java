/*
 * Shows a full-screen notice popup inflated from a layout, with a title, a message and one submit
 * button, and passes user actions to a single listener. The header close button and the back
 * action both go through close(), and the submit button goes through submit(). Each calls the
 * listener only when one has been set, so actions taken before setOnClickListener are dropped. The
 * title, message and button text are filled in after construction through the three setters.
 */
package com.ixnevio.driverlicense300;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public class NoticePopup extends Scene {
    // 레이아웃 컨테이너
    private final ConstraintLayout mContainer;

    // 공지사항 제목
    private final AppCompatTextView mTvTitle;

    // 공지사항 내용
    private final AppCompatTextView mTvDescription1;

    // 확인버튼
    private final AppCompatButton mBtnSubmit;

    /**
     * Replaces any earlier listener, and passing null makes close and submit do nothing.
     */
    public void setOnClickListener(NoticePopup.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onClose();

        void onSubmit();
    }

    private NoticePopup.OnClickListener mOnClickListener;

    // 닫기버튼 / 뒤로가기
    private void close() {
        if (mOnClickListener != null)
            mOnClickListener.onClose();
    }

    // 확인버튼
    private void submit() {
        if (mOnClickListener != null) {

            mOnClickListener.onSubmit();
        }
    }



    /**
     * Inflates the layout without attaching it and then adds the container itself, so it becomes a
     * direct child that onMeasure and onLayout size by hand.
     */
    public NoticePopup(Context context) {
        super(context);

        requestFocus();
        requestFocusFromTouch();

        mContainer = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.dialog_notice_layout, this, false);
        addView(mContainer);

        View header = mContainer.findViewById(R.id.include_dialog_header);

        mTvTitle = header.findViewById(R.id.tv_title);
        AppCompatImageButton mIbClose = header.findViewById(R.id.ib_close);
        mIbClose.setOnClickListener(view -> {
            close();
        });

        mTvDescription1 = mContainer.findViewById(R.id.tv_description1);

        mBtnSubmit = mContainer.findViewById(R.id.btn_submit);

        mBtnSubmit.setOnClickListener(view -> {
            submit();
        });


    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Ignores the given bounds and places the container at the full display size, which
        // matches the exact size set in onMeasure.
        mContainer.layout(0, 0, getDisplayWidth(), getDisplayHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getDisplayWidth();
        int height = getDisplayHeight();

        mContainer.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onBack() {
        // Back is handled like the close button, so the listener's onClose is called for both.
        close();
    }

    public void setMessage(String message) {
        mTvDescription1.setText(message);
    }
    public void setButtonText(String text) {
        mBtnSubmit.setText(text);
    }

    public void setTitleText(String text) {
        mTvTitle.setText(text);
    }
}
