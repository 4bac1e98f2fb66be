/*
 * Drives CountDownView on Robolectric's paused main looper and counts how often its end and cancel
 * listeners fire. Each test builds a fresh view through startCountDown, moves simulated time
 * forward with idleMainLooper, and checks both counters. The tests differ only in how the
 * count-down is stopped: not at all, by the view's own cancel button, or by calling cancel().
 */
package com.ixnevio.driverlicense300;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The count-down before the 40-question test calls its end listener once, four seconds after
 * start, and never after it is cancelled.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CountDownViewTest {
    private final Context mContext = ApplicationProvider.getApplicationContext();
    /**
     * One-element arrays because lambdas may only capture effectively final variables; the array
     * reference stays final while its element is incremented.
     */
    private final int[] mEnds = new int[1];
    private final int[] mCancels = new int[1];

    private CountDownView startCountDown() {
        CountDownView view = new CountDownView(mContext);
        view.setOnEndListener(() -> mEnds[0]++);
        view.setOnCancelListener(() -> mCancels[0]++);
        // Both listeners are set before start, so no callback can fire unobserved.
        view.start();
        return view;
    }

    @Test
    public void endsOnceAfterFourSeconds() {
        startCountDown();
        // 3.5 seconds is short of the four-second end; the following ten seconds go well past it,
        // so a single end call shows it does not repeat.
        ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS);
        assertEquals(0, mEnds[0]);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(1, mEnds[0]);
        assertEquals(0, mCancels[0]);
    }

    @Test
    public void cancelButtonCallsCancelListenerAndNoEnd() {
        CountDownView view = startCountDown();
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        // The view's own cancel button fires the cancel listener, and the ten seconds that follow
        // show no end is delivered afterwards.
        view.findViewById(R.id.count_down_cancel_btn).performClick();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(1, mCancels[0]);
        assertEquals(0, mEnds[0]);
    }

    @Test
    public void cancelStopsWithoutListeners() {
        CountDownView view = startCountDown();
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        // Calling cancel() directly, unlike the button, fires neither listener.
        view.cancel();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(0, mCancels[0]);
        assertEquals(0, mEnds[0]);
    }
}
