/*
 * Shows a full-screen answer-result popup whose look depends on a boolean passed to setResult
 * before the dialog starts. On a correct result, onStart shows the O layout, plays the answer
 * sound and schedules mTimerRunnable, which calls onNext and dismisses after one second. On a
 * wrong result, it shows the X layout and waits for the retry or check-answers button; each button
 * calls its listener method and then dismisses. onStop cancels the pending timer, and the listener
 * must be set before any of these paths run.
 */
package com.ixnevio.driverlicense300.renewal.popup;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.DialogFragment;

import com.ixnevio.driverlicense300.R;
import com.ixnevio.driverlicense300.Sounds;

public class AnswerCheckDialogFragment extends DialogFragment {
    private AppCompatImageView mIvCharacter;
    private AppCompatTextView mTvAnswerO;
    private LinearLayoutCompat mLlAnswerX;
    private boolean mResult;

    /**
     * Bound to the main looper so that the delayed callback touches views on the UI thread.
     */
    private Handler mHandler  = new Handler(Looper.getMainLooper());

    private OnAnswerResultListener mOnAnswerResultListener;

    public interface OnAnswerResultListener {
        void onNext();
        void onEnd();
        void onRetry();
        void onCheckAnswers();
    }

    /**
     * Notifies the listener before dismissing, so the caller learns the outcome even though the
     * dialog then closes.
     */
    private final Runnable mTimerRunnable = new Runnable() {
        @Override
        public void run() {
            mOnAnswerResultListener.onNext();
            dismiss();
        }
    };

    @Nullable
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The transparent window background lets the layout's own shapes show at the edges.
        // Dropping the title feature makes the inflated view the whole content. requestFeature has
        // to run here, before the content view is attached.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.dialog_answer_check_layout, container, false);

        mIvCharacter = (AppCompatImageView) v.findViewById(R.id.iv_character);
        mTvAnswerO = (AppCompatTextView) v.findViewById(R.id.tv_answer_o);
        mLlAnswerX = (LinearLayoutCompat) v.findViewById(R.id.ll_answer_x);

        AppCompatButton btnRetry = (AppCompatButton) v.findViewById(R.id.btn_retry);
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnAnswerResultListener.onRetry();
                dismiss();
            }
        });

        AppCompatButton btnNext = (AppCompatButton) v.findViewById(R.id.btn_answer_check);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnAnswerResultListener.onCheckAnswers();
                dismiss();
            }
        });

        return v;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Stretches the window to MATCH_PARENT in both directions so the popup covers the whole
        // screen; this is reapplied on every start.
        if (dialog != null) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }

        // mResult is read on every start, so it must be set before the dialog is shown. With true,
        // the 1000 ms timer is posted; with false, nothing is scheduled and only the buttons close
        // the dialog.
        if (mResult ) {
            mIvCharacter.setImageResource(R.drawable.wrongnote_o_character);
            mTvAnswerO.setVisibility(View.VISIBLE);
            mLlAnswerX.setVisibility(View.GONE);
            Sounds.instance().playAnswerSound();
            mHandler.postDelayed(mTimerRunnable, 1000);
        } else {
            mIvCharacter.setImageResource(R.drawable.wrongnote_x_character);
            mTvAnswerO.setVisibility(View.GONE);
            mLlAnswerX.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        // The callback is removed before the superclass stops, so a dialog stopped within the
        // one-second window does not later call onNext or dismiss.
        mHandler.removeCallbacks(mTimerRunnable);
        super.onStop();
    }

    public void setResult(boolean result) {
        mResult = result;
    }

    public void setOnAnswerResultListener(OnAnswerResultListener listener) {
        mOnAnswerResultListener = listener;
    }

    /**
     * Places the view at the starting offset and returns its animator, leaving the caller to chain
     * the target values and the duration.
     */
    public static ViewPropertyAnimator animateFromTransXY(@NonNull View view, final float fromTransX, final float fromTransY) {
        view.setTranslationX(fromTransX);
        view.setTranslationY(fromTransY);
        return view.animate();
    }

    static ViewPropertyAnimator animateFromScaleXY(@NonNull View view, final float fromScaleX, final float fromScaleY) {
        view.setScaleX(fromScaleX);
        view.setScaleY(fromScaleY);
        return view.animate();
    }

}
