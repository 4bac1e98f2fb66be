/*
 * Shows a full-screen overlay that tells the user whether an answer was right or wrong. setResult
 * stores the outcome, switches which character image, answer text and buttons are visible, and
 * plays the matching sound. A right answer needs no input: after one second it calls end() and
 * then onNext. A wrong answer leaves the retry and check-answers buttons on screen, and onClick
 * calls end() and then the matching callback. start() picks its entry animations from the stored
 * result, so setResult has to be called before start().
 */
package com.ixnevio.driverlicense300;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

class AnswerResultView extends ContentLayout implements OnClickListener {
    public void setOnAnswerResultListener(OnAnswerResultListener onAnswerResultListener) {
        mOnAnswerResultListener = onAnswerResultListener;
    }

    /**
     * Callbacks for the overlay's outcomes. On every path through this class, onEnd fires before
     * onNext, onRetry or onCheckAnswers.
     */
    public interface OnAnswerResultListener {
        void onNext();
        void onRetry();
        void onCheckAnswers();
        void onEnd();
    }

    private ConstraintLayout mContainer;
    private LinearLayoutCompat mLlCharacter;
    private AppCompatImageView mIvCharacterO;
    private AppCompatImageView mIvCharacterX;
    private AppCompatTextView mTvAnswerO;
    private LinearLayoutCompat mLlAnswerX;
    private AppCompatButton mCheckAnswersBtn;
    private AppCompatButton mRetryBtn;

    /**
     * May be null; every call site checks for null before calling it.
     */
    private OnAnswerResultListener mOnAnswerResultListener;
    /**
     * Kept so start() can choose the right-answer or wrong-answer animations after setResult has
     * run.
     */
    private boolean mResult;

    @Override
    String analyticsDescription() {
        return getResources().getString(R.string.view_type_test40) + "_" + getResources().getString(R.string.answer_result_view);
    }

    public AnswerResultView(final Context context) {
        super(context);

        // Inflated with attachToRoot false and then added explicitly, so mContainer is the
        // inflated root itself rather than this view.
        mContainer = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.dialog_answer_check_layout, this, false);
        addView(mContainer);

        // Swallow touches so they don't reach the views underneath
        mContainer.setOnTouchListener(((v, event) -> true));

        mLlCharacter = mContainer.findViewById(R.id.ll_character);
        mIvCharacterO = mContainer.findViewById(R.id.iv_character_o);
        mIvCharacterX = mContainer.findViewById(R.id.iv_character_x);
        mTvAnswerO = mContainer.findViewById(R.id.tv_answer_o);
        mLlAnswerX = mContainer.findViewById(R.id.ll_answer_x);
        mCheckAnswersBtn = mContainer.findViewById(R.id.btn_answer_check);
        mCheckAnswersBtn.setOnClickListener(this);
        mRetryBtn = mContainer.findViewById(R.id.btn_retry);
        mRetryBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Notifies onEnd first, so the owner can dismiss the overlay before it handles the retry
        // or check-answers request.
        end();
        if (v == mRetryBtn) {
            if (null != mOnAnswerResultListener) {
                mOnAnswerResultListener.onRetry();
            }
        } else if (v == mCheckAnswersBtn) {
            if (null != mOnAnswerResultListener) {
                mOnAnswerResultListener.onCheckAnswers();
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Lays the content out at the full display size from the top-left corner, whatever bounds
        // this view itself was given.
        mContainer.layout(0, 0, getDisplayWidth(), getDisplayHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Measures the content at exactly the display size so that it matches the bounds onLayout
        // uses.
        mContainer.measure(MeasureSpec.makeMeasureSpec(getDisplayWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(getDisplayHeight(), MeasureSpec.EXACTLY));
    }

    public void setResult(boolean result) {
        mResult = result;
        if (result) {
            mIvCharacterO.setVisibility(VISIBLE);
            mIvCharacterX.setVisibility(GONE);
        } else {
            mIvCharacterO.setVisibility(GONE);
            mIvCharacterX.setVisibility(VISIBLE);
        }

        // Right answer: only the O text is left, and after 1000 ms the view advances by itself
        // through end() and onNext. Wrong answer: the X text and both buttons are shown and wait
        // for a click.
        if (result) {
            Sounds.instance().playAnswerSound();
            mTvAnswerO.setVisibility(VISIBLE);
            mLlAnswerX.setVisibility(GONE);
            mCheckAnswersBtn.setVisibility(GONE);
            mRetryBtn.setVisibility(GONE);
            postDelayed(() -> {
                end();
                if (null != mOnAnswerResultListener) {
                    mOnAnswerResultListener.onNext();
                }
            }, 1000);
        } else {
            Sounds.instance().playNotAnswerSound();
            mTvAnswerO.setVisibility(GONE);
            mLlAnswerX.setVisibility(VISIBLE);
            mCheckAnswersBtn.setVisibility(VISIBLE);
            mRetryBtn.setVisibility(VISIBLE);
        }

        // The visibility changes alter the content, so a new measure and layout pass is requested.
        requestLayout();
    }

    public boolean getResult() {
        return mResult;
    }

    public void start() {
        // Resets alpha to fully opaque before the entry animations run.
        setAlpha(1.0f);

        // The character pops in from scale 0 to 1 with a bounce, after a 50 ms delay and over 100
        // ms.
        ViewUtils.animateFromScaleXY(mLlCharacter, 0.0f, 0.0f)
                .setInterpolator(new BounceInterpolator())
                .scaleX(1.0f)
                .scaleY(1.0f)
                .setStartDelay(50)
                .setDuration(100)
                .start();

        if (getResult()) {
            // The O text slides in from one display width to the right and settles at translationX
            // 0, 200 ms after the call.
            ViewUtils.animateFromTransXY(mTvAnswerO, getDisplayWidth(), 0)
                    .translationX(0)
                    .setInterpolator(new DecelerateInterpolator())
                    .setStartDelay(200)
                    .setDuration(50);
        } else {
            // The two buttons share one interpolator. Retry starts 100 ms after check-answers (300
            // ms against 200 ms), so they appear one after the other.
            BounceInterpolator bounceInterpolator = new BounceInterpolator();
            ViewUtils.animateFromScaleXY(mCheckAnswersBtn, 0.0f, 0.0f)
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .setInterpolator(bounceInterpolator)
                    .setStartDelay(200)
                    .setDuration(50);

            ViewUtils.animateFromScaleXY(mRetryBtn, 0.0f, 0.0f)
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .setInterpolator(bounceInterpolator)
                    .setStartDelay(300)
                    .setDuration(50);
        }
    }

    /**
     * Only forwards onEnd to the listener. It makes no change to this view.
     */
    public void end() {
        if (null != mOnAnswerResultListener) {
            mOnAnswerResultListener.onEnd();
        }
    }
}
