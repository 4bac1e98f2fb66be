package com.ixnevio.driverlicense300.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class ChangeResizeForKeyboard {
    // Notifies a listener when the soft keyboard is shown or hidden

    public interface OnEndListener {
        void onKeyboardShown(int activityHeight, int kbHeight);

        void onKeyboardHide();
    }

    private OnEndListener mOnEndListener;

    public void setOnEndListener(OnEndListener onEndListener) {
        mOnEndListener = onEndListener;
    }

    private void onKeyboardShown(int activityHeight, int kbHeight) {
        if (mOnEndListener != null) {
            mOnEndListener.onKeyboardShown(activityHeight, kbHeight);
        }
    }

    private void onKeyboardHide() {
        if (mOnEndListener != null) {
            mOnEndListener.onKeyboardHide();
        }
    }

    public ChangeResizeForKeyboard(Activity activity) {
        final View decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private int lastVisibleDecorViewHeight;
            private final Rect windowVisibleDisplayFrame = new Rect();
            private boolean isKeyboardVisible = false;

            @Override
            public void onGlobalLayout() {
                // Retrieve visible rectangle inside window.
                decorView.getWindowVisibleDisplayFrame(windowVisibleDisplayFrame);
                final int visibleDecorViewHeight = windowVisibleDisplayFrame.height();

                // Decide whether keyboard is visible from changing decor view height.
                if (lastVisibleDecorViewHeight != 0) {
                    if (lastVisibleDecorViewHeight > visibleDecorViewHeight + 150 || (isKeyboardVisible && lastVisibleDecorViewHeight + 150 >= visibleDecorViewHeight)) {
                        // Calculate current keyboard height (this includes also navigation bar height when in fullscreen mode).
                        int currentKeyboardHeight = decorView.getHeight() - windowVisibleDisplayFrame.bottom;
                        // Notify listener about keyboard being shown.
                        onKeyboardShown(visibleDecorViewHeight, currentKeyboardHeight);
                        isKeyboardVisible = true;
                    } else if (lastVisibleDecorViewHeight + 150 < visibleDecorViewHeight) {
                        // Notify listener about keyboard being hidden.
                        onKeyboardHide();
                        isKeyboardVisible = false;
                    }
                }
                // Save current decor view height for the next call.
                lastVisibleDecorViewHeight = visibleDecorViewHeight;
            }
        });
    }
}
