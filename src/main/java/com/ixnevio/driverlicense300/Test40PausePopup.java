/*
 * Presents a pause dialog sized to the display, with a remaining-question count and either a
 * single continue button or the ll_bottom_btn row. The constructor inflates the layout and wires
 * the header close button and both continue buttons to close, and the submit button to submit. It
 * starts in the single-button state. setCurrentIdx fills in the count and picks between the paused
 * state and the last-question state. Because it resets every view it touches, it can be called
 * repeatedly. Callbacks are dropped while no listener is set.
 */
package com.ixnevio.driverlicense300;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

public class Test40PausePopup extends Scene {
    // Layout
    private final ConstraintLayout mContainer;

    // Header
    private final AppCompatTextView mTvTitle;

    // Body
    private final AppCompatTextView mTvDescription1;
    private final AppCompatTextView mTvRemainQuestion;
    private final AppCompatTextView mTvDescription2;
    private final AppCompatTextView mTvDescription3;

    // Bottom button
    private final LinearLayoutCompat mLlBottomBtn;
    private final AppCompatButton mBtnContinue1;
    private final AppCompatButton mBtnContinue2;
    private final AppCompatButton mBtnSubmit;

    public interface OnClickListener {
        void onSubmit();

        void onClose();
    }

    private OnClickListener mOnClickListener;

    /**
     * One listener receives both onSubmit and onClose; passing null silences both.
     */
    public void setOnCloseListener(OnClickListener listener) {
        mOnClickListener = listener;
    }

    private void close() {
        if (mOnClickListener != null)
            mOnClickListener.onClose();
    }

    private void submit() {
        if (mOnClickListener != null)
            mOnClickListener.onSubmit();
    }

    public Test40PausePopup(Context context) {
        super(context);

        requestFocus();
        requestFocusFromTouch();

        LayoutInflater inflater = LayoutInflater.from(context);

        // Main layout
        mContainer = (ConstraintLayout) inflater.
                inflate(R.layout.dialog_test40_pause_layout, this, false);

        addView(mContainer);

        // Header
        View headerLayout = mContainer.findViewById(R.id.include_dialog_header);
        mTvTitle = headerLayout.findViewById(R.id.tv_title);
        mTvTitle.setText(getResources().getString(R.string.test40_pause_title));

        AppCompatImageButton ibClose = headerLayout.findViewById(R.id.ib_close);
        ibClose.setOnClickListener((v -> {
            close();
        }));

        // Body
        mTvDescription1 = mContainer.findViewById(R.id.tv_description1);
        mTvRemainQuestion = mContainer.findViewById(R.id.tv_remain_question);
        mTvDescription2 = mContainer.findViewById(R.id.tv_description2);

        mTvDescription3 = mContainer.findViewById(R.id.tv_description3);

        // Bottom buttons
        mLlBottomBtn = mContainer.findViewById(R.id.ll_bottom_btn);
        mBtnContinue1 = mContainer.findViewById(R.id.btn_continue1);
        mBtnContinue2 = mContainer.findViewById(R.id.btn_continue2);
        mBtnSubmit = mContainer.findViewById(R.id.btn_submit);
        // The header button, both continue buttons and onBack all end in onClose; only btn_submit
        // reaches onSubmit.
        mBtnContinue1.setOnClickListener((v -> {
            close();
        }));
        mBtnContinue2.setOnClickListener((v -> {
            close();
        }));
        mBtnSubmit.setOnClickListener((v -> {
            submit();
        }));

        // This matches the non-last branch of setCurrentIdx, except that the description texts
        // stay as inflated until that method runs.
        mBtnContinue1.setVisibility(View.VISIBLE);
        mLlBottomBtn.setVisibility(View.GONE);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The container is laid out at the origin at display size, matching the EXACTLY specs from
        // onMeasure.
        mContainer.layout(0, 0, getDisplayWidth(), getDisplayHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        mContainer.measure(MeasureSpec.makeMeasureSpec(getDisplayWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getDisplayHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onBack() {
        close();
    }

    public void setCurrentIdx(boolean isLast, int current_idx, int total_idx) {
        mTvDescription1.setText("아직 ");
        // The remaining count is total minus current: setCurrentIdx(false, 35, 40) puts 5 before
        // the suffix. The three text views read as one sentence around that count.
        mTvRemainQuestion.setText(String.valueOf(total_idx - current_idx) + "문제");
        mTvDescription2.setText("가 남았어요");

        // The last-question state swaps the title, hides the single continue button and shows the
        // bottom row. The else branch restores every one of these, so the popup can switch back on
        // a later call.
        if (isLast) {
            mTvTitle.setText(getResources().getString(R.string.test40));
            mBtnContinue1.setVisibility(View.GONE);
            mLlBottomBtn.setVisibility(View.VISIBLE);
            mTvDescription3.setText(getResources().getString(R.string.test40_back_description2));
        } else {
            mTvTitle.setText(getResources().getString(R.string.test40_pause_title));
            mBtnContinue1.setVisibility(View.VISIBLE);
            mLlBottomBtn.setVisibility(View.GONE);
            mTvDescription3.setText(getResources().getString(R.string.test40_pause_description2));
        }
    }
}
