/*
 * Shows a full-screen loading screen with status text and a progress bar. It can switch to an
 * error panel with retry and exit buttons. The caller controls the state: start resets the screen
 * to loading at 0, setText and setProgress update it, stop hides the indicators, and error swaps
 * to the error panel. Clicks on the two error buttons are passed to the registered
 * OnLoadingSceneListener.
 */
package com.ixnevio.driverlicense300;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public class LoadingScene extends Scene implements View.OnClickListener {
    /**
     * Callbacks for the two buttons on the error panel.
     */
    public interface OnLoadingSceneListener {
        void exit();
        void retry();
    }

    private OnLoadingSceneListener mOnLoadingSceneListener = null;

    private final ConstraintLayout mContainer;
    private final ConstraintLayout mClMainContainer;
    private final ConstraintLayout mClErrorContainer;
    private final AppCompatButton mRetryDownloadBtn;
    private final AppCompatButton mExitBtn;
    private final AppCompatTextView mLoadingTextView;
    private final ProgressBar mLoadingProgressBar;

    public LoadingScene(Context context) {
        super(context);

        // Turns off clicks on the scene itself; only the two buttons listen for clicks.
        setClickable(false);

        mContainer = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.splash_loading, this, false);
        addView(mContainer);

        mClMainContainer = mContainer.findViewById(R.id.cl_main_container);
        mClErrorContainer = mContainer.findViewById(R.id.cl_error_container);
        mExitBtn = mContainer.findViewById(R.id.splash_exit_btn);
        mExitBtn.setOnClickListener(this);
        mRetryDownloadBtn = mContainer.findViewById(R.id.splash_retry_btn);
        mRetryDownloadBtn.setOnClickListener(this);

        mLoadingTextView = mContainer.findViewById(R.id.splash_text);
        mLoadingTextView.setTypeface(Styles.DefaultFace);
        mLoadingProgressBar = mContainer.findViewById(R.id.splash_progress_bar);
    }

    public void setOnLoadingSceneListener(OnLoadingSceneListener l) {
        // Null is ignored, so once a listener is set it cannot be cleared through this method.
        if(l != null) mOnLoadingSceneListener = l;
    }

    @Override
    public void onClick(View view) {
        // Before a listener is set, button clicks are dropped.
        if(mOnLoadingSceneListener == null)
            return;
        if(view == mExitBtn)
            mOnLoadingSceneListener.exit();
        else if(view == mRetryDownloadBtn)
            mOnLoadingSceneListener.retry();
    }

    /**
     * Resets everything to the loading state: main panel shown, error panel and both buttons
     * hidden, and progress back to 0.
     */
    public void start() {
        mClMainContainer.setVisibility(VISIBLE);
        mClErrorContainer.setVisibility(INVISIBLE);

        mRetryDownloadBtn.setVisibility(INVISIBLE);
        mExitBtn.setVisibility(INVISIBLE);
        mLoadingTextView.setVisibility(VISIBLE);
        mLoadingProgressBar.setVisibility(VISIBLE);
        mLoadingProgressBar.setProgress(0);
    }
    /**
     * Hides the text and progress bar and resets the progress to 0. The main and error panels are
     * left unchanged.
     */
    public void stop() {
        mLoadingTextView.setVisibility(INVISIBLE);
        mLoadingProgressBar.setVisibility(INVISIBLE);
        mLoadingProgressBar.setProgress(0);
    }
    /**
     * Calls stop first, so the loading indicators are hidden and progress is zeroed, then shows
     * the error panel and its buttons.
     */
    public void error() {
        stop();
        mClMainContainer.setVisibility(INVISIBLE);
        mClErrorContainer.setVisibility(VISIBLE);
        mRetryDownloadBtn.setVisibility(VISIBLE);
        mExitBtn.setVisibility(VISIBLE);
    }
    public void setText(String text) {
        mLoadingTextView.setText(text);
    }
    public void setTypeface(Typeface tf) {
        mLoadingTextView.setTypeface(tf);
    }
    public void setProgress(int progress) {
        mLoadingProgressBar.setProgress(progress);
    }
    public int getProgress() {
        return mLoadingProgressBar.getProgress();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The container is measured to exactly the display size, matching onLayout.
        mContainer.measure(
                MeasureSpec.makeMeasureSpec(getDisplayWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getDisplayHeight(), MeasureSpec.EXACTLY)
        );
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        mContainer.layout(0, 0, getDisplayWidth(), getDisplayHeight());
    }

    /**
     * Back presses do nothing while this scene is shown.
     */
    @Override
    protected void onBack() {

    }
}
