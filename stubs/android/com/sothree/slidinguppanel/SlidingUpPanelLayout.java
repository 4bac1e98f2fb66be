// Stand-in for the SlidingUpPanel library (com.sothree.slidinguppanel.SlidingUpPanelLayout): the served 3.4.0 is
// built on the pre-AndroidX support library, which is not served. The first child is the main content, the second
// the panel. Collapsed, the panel sits below the bottom edge (panel height 0); expanded, it stands on the bottom
// edge at its measured height over the main content, which is faded. setPanelState tells the listeners of the new
// state at once, then slides the panel there, reporting each step to onPanelSlide. The panel is not dragged by
// touch here; the layout itself never takes a touch.
package com.sothree.slidinguppanel;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SlidingUpPanelLayout extends FrameLayout {
    public enum PanelState { EXPANDED, COLLAPSED, ANCHORED }

    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelStateChanged(View panel, PanelState previousState, PanelState newState);
    }

    private static final int FADE_COLOR = 0x99000000;
    private final List<PanelSlideListener> listeners = new ArrayList<>();
    private final Paint fadePaint = new Paint();
    private PanelState state = PanelState.COLLAPSED;
    private float slideOffset; // 0 collapsed .. 1 expanded
    private boolean touchEnabled = true; // no drag gesture in this stand-in, so the panel moves only through setPanelState
    private ValueAnimator animator;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void addPanelSlideListener(PanelSlideListener listener) {
        listeners.add(listener);
    }

    public PanelState getPanelState() {
        return state;
    }

    public void setPanelState(PanelState newState) {
        if (newState == null || newState == state) return;
        PanelState previous = state;
        state = newState;
        for (PanelSlideListener l : new ArrayList<>(listeners)) l.onPanelStateChanged(getPanel(), previous, newState);
        if (state != newState) return; // a listener has already moved the panel on
        float target = newState == PanelState.COLLAPSED ? 0f : 1f;
        if (animator != null) animator.cancel();
        if (!isLaidOut()) {
            slideTo(target);
            return;
        }
        animator = ValueAnimator.ofFloat(slideOffset, target).setDuration(300);
        animator.addUpdateListener(a -> slideTo((Float) a.getAnimatedValue()));
        animator.start();
    }

    private View getPanel() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private void slideTo(float offset) {
        slideOffset = offset;
        View panel = getPanel();
        if (panel != null) panel.setTranslationY((1 - offset) * panel.getHeight());
        invalidate();
        for (PanelSlideListener l : new ArrayList<>(listeners)) l.onPanelSlide(panel, offset);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View panel = getPanel();
        if (panel != null) {
            int h = bottom - top;
            panel.layout(0, h - panel.getMeasuredHeight(), right - left, h);
            panel.setTranslationY((1 - slideOffset) * panel.getHeight());
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean more = super.drawChild(canvas, child, drawingTime);
        if (child == getChildAt(0) && getChildCount() > 1 && slideOffset > 0) {
            fadePaint.setColor(Math.round(Color.alpha(FADE_COLOR) * slideOffset) << 24);
            canvas.drawRect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom(), fadePaint);
        }
        return more;
    }
}
