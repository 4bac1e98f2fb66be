/*
 * Drives the count-down with a single Runnable re-posted on a main-looper Handler. mCount is the
 * step index shared by start and the tick. Steps 0 to 2 show a numbered circle, step 3 shows the
 * start image, and step 4 calls the end listener without re-posting, so the chain stops by itself.
 */
package com.ixnevio.driverlicense300;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.animation.BounceInterpolator;
import android.widget.FrameLayout;

import com.ixnevio.driverlicense300.databinding.CountDownBinding;

/**
 * Count-down overlay before the 40-question test: 3, 2, 1 one second apart, then the start
 * message, and one second later the end listener. The cancel button stops it and calls the cancel
 * listener; cancel() only stops it. After either, the end listener is never called.
 */
class CountDownView extends FrameLayout {
    /**
     * Indexed by mCount for steps 0 to 2, so index 0 is the 3 circle.
     */
    private static final int[] CIRCLE_RES_ID = {
            R.drawable.test40_game_no_3_circle,
            R.drawable.test40_game_no_2_circle,
            R.drawable.test40_game_no_1_circle
    };

    private final CountDownBinding mBinding;
    /**
     * Main looper, so every tick, with its view changes and listener call, runs on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable mOnCancelListener;
    private Runnable mOnEndListener;
    private int mCount;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // Step 4 comes one second after the start image; returning without postDelayed ends
            // the loop.
            if (mCount == 4) {
                if (mOnEndListener != null)
                    mOnEndListener.run();
                return;
            }
            if (mCount < 3) {
                Sounds.instance().playCountSound();
                mBinding.countDown.setImageResource(CIRCLE_RES_ID[mCount]);
                // The digit is 3 - mCount: step 0 shows 3, step 1 shows 2, step 2 shows 1.
                mBinding.countDownText.setText(String.valueOf(3 - mCount));
            } else {
                Sounds.instance().playStartSound();
                mBinding.countDown.setImageResource(R.drawable.test40_game_start_circle);
                mBinding.countDownText.setVisibility(INVISIBLE);
                mBinding.countDownStartMsg.setVisibility(VISIBLE);
            }
            // Each step replays a bounce from zero scale to full size over 300 ms.
            ViewUtils.animateFromScaleXY(mBinding.countDown, 0, 0)
                    .setInterpolator(new BounceInterpolator())
                    .scaleX(1)
                    .scaleY(1)
                    .setDuration(300);
            mCount++;
            // The next step is scheduled only here, so removing this callback stops the sequence.
            mHandler.postDelayed(this, 1000);
        }
    };

    public CountDownView(Context context) {
        super(context);
        // Touches stop here and do not reach the test underneath.
        setClickable(true);

        // Inflated unattached, then added with match-parent params so the overlay covers this
        // whole view.
        mBinding = CountDownBinding.inflate(LayoutInflater.from(context), this, false);
        addView(mBinding.getRoot(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mBinding.countDownStartMsg.setImageResource(R.drawable.test40_game_text);
        mBinding.countDownStartMsg.setVisibility(INVISIBLE);
        mBinding.countDownCancelBtn.setOnClickListener(v -> {
            cancel();
            if (mOnCancelListener != null)
                mOnCancelListener.run();
        });
    }

    public void setOnCancelListener(Runnable listener) {
        mOnCancelListener = listener;
    }

    public void setOnEndListener(Runnable listener) {
        mOnEndListener = listener;
    }

    public void start() {
        mCount = 0;
        // Dropping any pending tick first keeps a restart from running two chains at once.
        mHandler.removeCallbacks(mTick);
        mHandler.post(mTick);
    }

    public void cancel() {
        mHandler.removeCallbacks(mTick);
    }
}
