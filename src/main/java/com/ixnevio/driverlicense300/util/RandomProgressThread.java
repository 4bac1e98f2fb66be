/*
 * Counts a progress value from 0 up to a maximum on a worker thread, posting each step to a
 * Handler so the listener is called on that Handler's thread. end() switches to a new step delay
 * and blocks its caller until the count reaches the maximum, then reports the maximum itself;
 * cancel() jumps the count to the maximum so the loop stops.
 */
package com.ixnevio.driverlicense300.util;

import android.os.Handler;

public class RandomProgressThread extends Thread {
    private final Handler mHandler;
    private final int mMaxNum;
    /**
     * Volatile because it is incremented in posted runnables and read by the worker loop and end()
     * on other threads.
     */
    private volatile int mProgress = 0;
    private int mSleepTime;
    private OnProgressListener mOnProgressListener;

    public void setOnProgressListener(OnProgressListener onProgressListener)
    {
        this.mOnProgressListener = onProgressListener;
    }

    public RandomProgressThread(Handler handler, int initSleepTime, int maxNum)
    {
        this.mHandler = handler;
        this.mSleepTime = initSleepTime;
        this.mMaxNum = maxNum;
    }

    @Override
    public void run()
    {
        while (mProgress < mMaxNum)
        {
            try {
                sleep(mSleepTime);
                // A post is queued every sleep even if earlier ones have not run, so the inner
                // check keeps progress from passing the maximum; with maxNum 100 the listener sees
                // 0 through 99.
                mHandler.post(() -> {
                    if (mProgress < mMaxNum)
                    {
                        if(mOnProgressListener != null) {
                            mOnProgressListener.onUpdateProgress(mProgress);
                        }
                        mProgress++;
                    }
                    else
                    {
                        // Once the maximum is reached the worker is interrupted; the catch below
                        // only logs, so the loop condition then ends run().
                        if(!this.isInterrupted()) interrupt();
                    }
                });

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Blocks the calling thread, polling every sleepTime ms, until progress reaches the maximum;
     * the final post reports the maximum (100 in the example) that run() never reports.
     */
    public void end(int sleepTime)
    {
        this.mSleepTime = sleepTime;
        while (mProgress < mMaxNum)
        {
            try {
                sleep(mSleepTime);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        mHandler.post(() -> {
            if(mOnProgressListener != null) {
               mOnProgressListener.onUpdateProgress(mMaxNum);
            }
        });
        try {
            sleep(mSleepTime);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public void cancel()
    {
        // The loop exits after its current sleep, and already queued posts skip reporting because
        // the check in run() fails.
        this.mProgress = this.mMaxNum;
    }

    public interface OnProgressListener {
        void onUpdateProgress(int progress);
    }
}
