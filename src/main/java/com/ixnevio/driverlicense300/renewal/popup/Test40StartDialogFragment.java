/*
 * Runs a full-screen countdown before a test. From onStart, mTimerRunnable steps once per second
 * through 3, 2, 1 and a start frame, then calls OnCountEndListener.onEnd and dismisses. Each step
 * changes the images, plays a count or start sound, and bounces the number in. The cancel button
 * bounces into view after half a second; it removes the pending step, calls the cancel listener
 * and dismisses without onEnd. onStop also removes the pending step, so the countdown pauses while
 * the dialog is stopped, and onStart posts it again.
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
import android.view.animation.BounceInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;

import com.ixnevio.driverlicense300.R;
import com.ixnevio.driverlicense300.Sounds;
import com.ixnevio.driverlicense300.util.ExLog;

public class Test40StartDialogFragment extends DialogFragment {
    private AppCompatImageView mIvBubble;
    private AppCompatImageView mIvCircle;
    private AppCompatImageView mIvCount;
    private AppCompatImageView mIvStart;
    private AppCompatButton mBtnCancel;
    private View.OnClickListener mCancelListener;
    /**
     * Checked at the top of every step; when it is true, the runnable returns without reposting,
     * which ends the sequence.
     */
    private boolean mCancelFlag;

    private Handler mHandler  = new Handler(Looper.getMainLooper());

    private OnCountEndListener mOnCountEndListener;

    public interface OnCountEndListener {
        void onEnd();
    }

    private final Runnable mTimerRunnable = new Runnable() {
        // The step counter lives in the runnable and only ever increases, so a restart after
        // onStop resumes from the step already reached rather than from 3.
        private int count = 0;

        @Override
        public void run() {
            ExLog.i("CountDown: " + count);
            if(mCancelFlag){
                return;
            }
            // Trace: the first run happens at once and each later run one second after the
            // previous one. Count 0 shows the 3 images, count 1 shows 2, count 2 shows 1, and
            // count 3 shows the go bubble and start text. The run at count 4, about four seconds
            // after start, ends the countdown.
            if (count == 4) {
                if (mOnCountEndListener != null) {
                    mOnCountEndListener.onEnd();
                }
                dismiss();
                return;
            }
            // Counts 0 to 2 play the count sound; count 3 plays the start sound.
            if (count < 3) {
                Sounds.instance().playCountSound();
            } else {
                Sounds.instance().playStartSound();
            }
            int[] count_res_id = {
                    R.drawable.test40_game_no_3,
                    R.drawable.test40_game_no_2,
                    R.drawable.test40_game_no_1
            };
            int[] circle_res_id = {
                    R.drawable.test40_game_no_3_circle,
                    R.drawable.test40_game_no_2_circle,
                    R.drawable.test40_game_no_1_circle
            };
            if (count < 3) {
                // count is 0 to 2 here, so it indexes the three-element arrays directly: 0 picks
                // the 3 images and 2 picks the 1 images.
                mIvCount.setImageResource(count_res_id[count]);
                mIvCircle.setImageResource(circle_res_id[count]);
            } else {
                mIvBubble.setImageResource(R.drawable.test40_game_go);
                mIvCount.setVisibility(View.INVISIBLE);
                mIvStart.setVisibility(View.VISIBLE);
                mIvStart.setImageResource(R.drawable.test40_game_text);
                mIvCircle.setImageResource(R.drawable.test40_game_start_circle);
            }

            // On every step, the number is reset to zero scale and bounced back to full size over
            // 300 ms.
            animateFromScaleXY(mIvCount, 0, 0)
                    .setInterpolator(new BounceInterpolator())
                    .scaleX(1)
                    .scaleY(1)
                    .setDuration(300);

            // Incremented before reposting so that the next run, 1000 ms later, shows the next
            // frame.
            count++;
            mHandler.postDelayed(this, 1000);
        }
    };

    @Nullable
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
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
        mCancelFlag = false;
        View v = inflater.inflate(R.layout.count_down_layout, container, false);
        mIvBubble = (AppCompatImageView) v.findViewById(R.id.iv_bubble);
        mIvCircle = (AppCompatImageView) v.findViewById(R.id.iv_circle);
        mIvCount = (AppCompatImageView) v.findViewById(R.id.iv_count);
        mIvStart = (AppCompatImageView) v.findViewById(R.id.iv_start);

        mIvCount.setVisibility(View.VISIBLE);
        mIvStart.setVisibility(View.GONE);
        mBtnCancel = (AppCompatButton) v.findViewById(R.id.btn_cancel);
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing the pending step first stops the countdown from firing onEnd after the
                // cancel listener runs.
                mHandler.removeCallbacks(mTimerRunnable);
                mCancelFlag = false;
                mCancelListener.onClick(v);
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
        if (dialog != null) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }

        // The cancel button starts at zero scale and bounces to full size over 200 ms after a 500
        // ms delay.
        animateFromScaleXY(mBtnCancel, 0, 0)
                .setInterpolator(new BounceInterpolator())
                .scaleX(1)
                .scaleY(1)
                .setStartDelay(500)
                .setDuration(200);
        // A zero delay posts the first step to the main queue, so the 3 frame appears as soon as
        // the dialog starts.
        mHandler.postDelayed(mTimerRunnable, 0);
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
        mHandler.removeCallbacks(mTimerRunnable);
        super.onStop();
    }

    public void setCancelListener(View.OnClickListener listener) {
        mCancelListener = listener;
    }

    public void setOnCountEndListener(OnCountEndListener listener) {
        mOnCountEndListener = listener;
    }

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
