/*
 * Stopwatch that adds up elapsed milliseconds across start and stop calls and, while running,
 * sends message 0 to a notify handler every interval. start records the start time and schedules
 * the first tick. Each tick passes the message on to the notify handler and reschedules itself,
 * and stop cancels that chain and adds the run's span to the total. The constructor starts a
 * worker thread with its own looper and spins until that thread publishes the looper through the
 * volatile field. A shared default instance can be reconfigured with useDefaultService, and its
 * quit stops it rather than shutting it down.
 */
package com.ixnevio.driverlicense300;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

class TimerService implements Runnable {
    /**
     * The no-argument Handler constructor binds MyHandler to the looper of the thread that
     * constructs the service, so ticks and quit messages are handled on that thread.
     */
    private final MyHandler mMyHandler = new MyHandler(this);
    Handler mNotifyHandler;

    private boolean mRunning;
    private int mInterval;
    private long mStartTick;
    private long mTicks;
    private volatile Looper mLooper;

    // the shared service only stops on quit instead of shutting down its looper
    private static final TimerService mDefaultService = new TimerService() {
        @Override
        public void quit() {
            mNotifyHandler = null;
            stop();
        }
    };

    static TimerService getDefaultService() {
        return mDefaultService;
    }

    /**
     * Replaces the interval and notify handler on the shared instance, so a later caller
     * overwrites the settings of an earlier one.
     */
    static TimerService useDefaultService(final int interval, final Handler notify) {
        final TimerService service = mDefaultService;
        service.setInterval(interval);
        service.setHandler(notify);
        return service;
    }

    TimerService() {
        new Thread(this).start();
        while (mLooper == null) {
            // wait for the worker looper
        }
    }

    /**
     * Clearing mNotifyHandler first stops further notifications; message 2 then quits the worker
     * looper and clears the handler's pending messages.
     */
    public void quit() {
        mNotifyHandler = null;
        mMyHandler.sendEmptyMessage(2);
    }

    public void setHandler(final Handler handler) {
        synchronized (this) {
            mNotifyHandler = handler;
        }
    }

    private void setInterval(final int interval) {
        synchronized (this) {
            mInterval = interval;
        }
    }

    void reset() {
        mTicks = 0;
    }

    public void setTime(final int time) {
        mTicks = time;
    }

    /**
     * Calls made while already running are ignored; the first tick arrives after mInterval ms.
     */
    public void start() {
        if (mRunning) {
            return;
        }

        mRunning = true;
        mStartTick = System.currentTimeMillis();
        mMyHandler.sendEmptyMessageDelayed(0, mInterval);
    }

    void stop() {
        if (!mRunning) {
            return;
        }

        mRunning = false;
        mMyHandler.removeMessages(0);
        mTicks += System.currentTimeMillis() - mStartTick;
    }

    /**
     * While running, the current run is added to the total: mTicks of 5000 with a start 1200 ms
     * ago gives 6200.
     */
    long getElapsedTimeMillis() {
        final long time;
        if (mRunning) {
            time = mTicks + System.currentTimeMillis() - mStartTick;
        }
        else {
            time = mTicks;
        }

        return time;
    }

    @Override
    public void run() {
        Looper.prepare();
        mLooper = Looper.myLooper();
        Looper.loop();
    }

    private void handlerMessage(final Message msg) {
        switch (msg.what) {
            case 0:
                synchronized (this) {
                    if (mNotifyHandler != null) {
                        mNotifyHandler.sendEmptyMessage(0);
                    }
                    // A tick reschedules itself only while mRunning, so the chain ends after stop;
                    // stop also drops any tick already queued.
                    if (mRunning) {
                        mMyHandler.sendEmptyMessageDelayed(0, mInterval);
                    }
                }
                break;
            case 1:
                mMyHandler.removeMessages(0);
                break;
            case 2:
                final Looper looper = mLooper;
                if (looper != null) {
                    looper.quit();
                }
                mMyHandler.removeCallbacks(this);
                mMyHandler.removeCallbacksAndMessages(null);
                break;
        }
    }

    private static class MyHandler extends Handler {
        /**
         * Weak, so a queued message does not keep the service reachable; messages that arrive
         * after the service is collected are dropped.
         */
        private final WeakReference<TimerService> mTimerService;

        MyHandler(final TimerService timerService) {
            mTimerService = new WeakReference<>(timerService);
        }

        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            final TimerService timerService = mTimerService.get();
            if (timerService != null) {
                timerService.handlerMessage(msg);
            }
        }
    }
}
