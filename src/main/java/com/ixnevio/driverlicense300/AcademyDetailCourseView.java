/*
 * Shows one course item as a popup scene: a header title with a back button, a description panel,
 * a video panel backed by a WebView and an image panel filled by Glide. The constructor inflates
 * the layout and hides the video and image sections, and start() fills them from a CourseItem and
 * shows those that have data. Touching the video opens URLWebViewActivity with the video address,
 * and tapping the image opens ImageWebViewActivity. Each call to start() with video data appends
 * another frame to the video container. The WebView made there is destroyed when the view leaves
 * its window.
 */
package com.ixnevio.driverlicense300;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixnevio.driverlicense300.net.WebManager;
import com.ixnevio.driverlicense300.util.Util;
import com.bumptech.glide.Glide;

class AcademyDetailCourseView extends Scene implements View.OnClickListener{
    private final LinearLayoutCompat mContainer;
    private final AppCompatTextView mTvTitle;
    private final LinearLayoutCompat mLlDescription;

    private final LinearLayoutCompat mLlVideo;
    private final AppCompatTextView mTvVideoTitle;
    private final LinearLayoutCompat mLlVideoContainer;

    private final LinearLayoutCompat mLlImage;
    private final AppCompatTextView mTvImageTitle;
    private final AppCompatImageButton mIbImageContainer;

    /**
     * Set by start(), and still null if start() was never called or was given null.
     */
    private WebManager.DriveCourseList.CourseItem mCourseItem = null;
    /**
     * Created only in start() when the item has a video, so it can be null at detach time.
     */
    private WebView mWebView = null;

    /**
     * Built once in the constructor and shared by all WebViewClient callbacks of the current
     * WebView.
     */
    private final ProgressDialog pDialog;

    public AcademyDetailCourseView(Context context) {
        super(context);

        // Inflated without attaching so it can be added as this scene's single child, then
        // measured and laid out by hand below.
        mContainer = (LinearLayoutCompat) LayoutInflater.from(context).inflate(R.layout.fragment_realtest_detail_cource_view, this,false);
        addView(mContainer);


        ConstraintLayout header = (ConstraintLayout)mContainer.findViewById(R.id.include_header);
        mTvTitle = (AppCompatTextView)header.findViewById(R.id.tv_title);
        mTvTitle.setText("");
        AppCompatImageButton ibBack = (AppCompatImageButton)header.findViewById(R.id.ib_left);
        ibBack.setOnClickListener(v -> back());

        mLlVideo = (LinearLayoutCompat)mContainer.findViewById(R.id.ll_video);
        mLlImage = (LinearLayoutCompat)mContainer.findViewById(R.id.ll_image);
        mLlDescription = (LinearLayoutCompat)mContainer.findViewById(R.id.ll_description);
        mTvVideoTitle = (AppCompatTextView)mContainer.findViewById(R.id.tv_video_title);
        mTvImageTitle = (AppCompatTextView)mContainer.findViewById(R.id.tv_image_title);
        mLlVideoContainer = (LinearLayoutCompat)mContainer.findViewById(R.id.ll_video_container);
        mIbImageContainer = (AppCompatImageButton)mContainer.findViewById(R.id.ib_image_container);

        // Both media sections stay hidden until start() finds data for them.
        mLlVideo.setVisibility(GONE);
        mLlImage.setVisibility(GONE);

        mLlVideoContainer.setOnClickListener(this);
        // When the item has an image, start() replaces this listener on the image button with one
        // that opens the image viewer.
        mIbImageContainer.setOnClickListener(this);

        //ProgressDialog 선언
        pDialog = new ProgressDialog(new ContextThemeWrapper(getContext(), android.R.style.Theme_DeviceDefault_Light));

        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setMessage(getContext().getResources().getString(R.string.loading));

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Forces the container to exactly the size this scene was given, so it fills the scene
        // whatever its own layout params say.
        mContainer.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Uses the scene's display size, not the left/top/right/bottom arguments, so the container
        // always starts at the scene's origin.
        mContainer.layout(0, 0, getDisplayWidth(), getDisplayHeight());
    }

    @Override
    protected void onBack() {
        // Closing this view removes it from the app's popup stack.
        mApp.removePopup(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Returns before touching any view when item is null, so the header keeps the empty title set
     * in the constructor. For a non-null item, mType, mVideoSavePath, mVideoUrl and mImageSavePath
     * must be non-null, because equals is called on each.
     */
    public void start(String title, WebManager.DriveCourseList.CourseItem item) {

        mCourseItem = item;
        if(mCourseItem==null)
            return;

        mTvTitle.setText(title);

        if(!Util.isNull(item.mTitle)) {
            //실기요령 있으면.
            mTvVideoTitle.setText(item.mTitle + " " + getResources().getString(R.string.realtest_course_movie_title));
            mTvImageTitle.setText(item.mTitle + " " + getResources().getString(R.string.realtest_course_image_title));

            mLlDescription.setVisibility(VISIBLE);
        }

        // Runs after the title check and sets the description visibility in both branches, so only
        // mType decides it: "road" shows the panel and any other type hides it, even when a title
        // exists.
        if(item.mType.equals("road")) {
            mLlDescription.setVisibility(VISIBLE);
        }
        else
            mLlDescription.setVisibility(GONE);

        // The text "null" marks a missing value. The video section appears if either the saved
        // path or the URL is present.
        if ( !item.mVideoSavePath.equals("null") || !item.mVideoUrl.equals("null") ){
            //동영상 있음.

            RelativeLayout relativeLayout = new RelativeLayout(getContext());

            int displayWidth = getDisplayWidth();
            // -2 is WRAP_CONTENT here, and -1 below is MATCH_PARENT, so the frame spans the
            // container's width and takes the WebView's height.
            int movieHeight = -2;

            mLlVideoContainer.addView(relativeLayout, new LinearLayout.LayoutParams(-1, movieHeight));
            mLlVideo.setVisibility(VISIBLE);

            String movie;
            // The saved path wins when both exist. Either way, the chosen address is what the
            // touch handler later passes to URLWebViewActivity.
            if ( !item.mVideoSavePath.equals("null") )
                movie = item.mVideoSavePath;
            else
                movie = item.mVideoUrl;

            mWebView = new WebView(getContext());
            mWebView.setHorizontalScrollBarEnabled(false);
            mWebView.setVerticalScrollBarEnabled(false);
            mWebView.getSettings().setJavaScriptEnabled(true); // 웹뷰에서 자바스크립트실행가능
            mWebView.getSettings().setSupportMultipleWindows(true);


            // A saved path is wrapped in an HTML page holding an iframe player with autoplay and
            // API flags appended to its address. That page is loaded with a fixed base URL so the
            // iframe runs under that origin. A plain video URL is loaded directly instead.
            if ( !item.mVideoSavePath.equals("null") ) {

                String embed = "<html><body style='margin:0px;padding:0px;'>"
                        + "<body style='margin:0px;padding:0px;'>"
                        + "<script type='text/javascript' src='https://www.youtube.com/iframe_api'></script>"
                        + "<iframe type='text/html' width='100%' height='100%' src='"+item.mVideoSavePath+"?enablejsapi=1&rel=0&playsinline=0&autoplay=1&origin=https://www.video-origin.example' frameborder='0' referrerpolicy='strict-origin-when-cross-origin'></body></html>";
                mWebView.loadDataWithBaseURL("https://www.video-origin.example", embed, "text/html", "utf-8",null);
            }
            else
                mWebView.loadUrl(movie);

            mWebView.setWebChromeClient(new WebChromeClient());
            mWebView.setWebViewClient(new WebViewClient()
            {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap facIcon)
                {
                    super.onPageStarted(view, url, facIcon);
                    // Dismissing first keeps a single dialog on screen when a new page load starts
                    // before the previous one finished.
                    if(pDialog.isShowing())
                        pDialog.dismiss();
                    pDialog.show();
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    pDialog.dismiss();
                }



                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    // On a load error the container gets the gray placeholder background, and the
                    // spinner is closed so it does not stay up.
                    mLlVideoContainer.setBackgroundResource(R.drawable.default_academy_gray);
                    pDialog.dismiss();
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning false lets this WebView load every navigation itself instead of
                    // passing it to another app.
                    return false;
                }
            });
            relativeLayout.addView(mWebView, new RelativeLayout.LayoutParams(-1, -1));

            // The WebView is made non-clickable, and the touch listener below handles taps on it.
            mWebView.setClickable(false);

            String movieUrl = movie;
            // On ACTION_DOWN this opens URLWebViewActivity with the chosen video address and
            // returns true, which consumes the touch. If the activity cannot be started, the
            // exception is printed and false lets the WebView handle the touch.
            mWebView.setOnTouchListener((v, event) -> {
                if(event.getAction()==MotionEvent.ACTION_DOWN) {
                    v.performClick();

                    Intent intent;
                    try {
                        intent = new Intent(getContext(), URLWebViewActivity.class);
                        intent.putExtra(URLWebViewActivity.URL_KEY, movieUrl);
                        getContext().startActivity(intent);
                        return true;
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }

                return false;
            });
        }

        // Glide loads the image into the button asynchronously. The new click listener passes the
        // same address to ImageWebViewActivity under the "imageUrl" extra.
        if ( !item.mImageSavePath.equals("null") ){
            String url = item.mImageSavePath;

            //Glide Library 이용
            Glide.with(getContext())
                    .load(url)
                    .into(mIbImageContainer);

            mIbImageContainer.setOnClickListener(v -> {
                Intent intent;
                try {
                    intent = new Intent(getContext(), ImageWebViewActivity.class);
                    intent.putExtra("imageUrl", url);
                    getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            });

            mLlImage.setVisibility(VISIBLE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clears the cache and destroys the WebView before detaching. Nulling the field makes a
        // later detach skip this block.
        if ( mWebView != null ) {
            mWebView.clearCache(true);
            mWebView.destroy();
            mWebView = null;
        }

        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View view) {
    }
}
