/*
 * Shows one drive course item as a popup scene, with a TitleBar above a scrolling layout. The
 * layout holds an icon chosen by type, a title and optional subtitle, an optional video in a
 * WebView sized 315/560 of the display width, an optional image fetched by ImageViewAsyncTask, and
 * optional HTML text. The constructor hides every optional part, and start() reveals each one
 * whose field is not the text "null". start() handles video, then image, then text, because the
 * spacing added before the image and before the text depends on which earlier sections became
 * visible. The WebView, progress dialog and loading overlay exist only when there is a video, and
 * the WebView is destroyed on detach.
 */
package com.ixnevio.driverlicense300;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixnevio.driverlicense300.net.WebManager;
import com.ixnevio.driverlicense300.util.Util;

class AcademyDetailDriveCourseScene extends Scene{
    private final TitleBar mTitleBar;
    private final ScrollView mContainer;
    private final ImageView mIconImage;
    private final TextView mCourseTitle;
    private final TextView mCourseSubTitle;
    private final FrameLayout mMovieLayout;
    private final TextView mImageTopText;
    private final ImageView mImageView;
    private final ImageView mContentTopLine;
    private final TextView mContent;

    /**
     * These three are created together in start(), and only when the item has a video.
     */
    private WebView mWebView = null;
    private ProgressDialog pDialog;
    private ImageView mWebViewLoadingImage = null;

    public AcademyDetailDriveCourseScene(Context context) {
        super(context);
        mTitleBar = new TitleBar(context);
        // The title bar's exit button closes this scene through back().
        mTitleBar.getButton(TitleBar.ID_EXIT).setOnClickListener(v -> {
            back();
        });
        addView(mTitleBar);

        // Inflated without attaching, then added as the second child. onMeasure and onLayout place
        // it below the title bar.
        mContainer = (ScrollView) LayoutInflater.from(context).inflate(R.layout.academy_detail_course, this,false);

        addView(mContainer);

        mIconImage = (ImageView)mContainer.findViewById(R.id.academy_course_icon);
        mCourseTitle = (TextView)mContainer.findViewById(R.id.academy_course_title);
        mCourseTitle.setTypeface(Styles.DefaultFace, Typeface.BOLD);
        mCourseSubTitle = (TextView)mContainer.findViewById(R.id.academy_course_subtitle);
        mCourseSubTitle.setTypeface(Styles.DefaultFace, Typeface.BOLD);
        // Every optional section starts hidden, and start() shows the ones the item fills in.
        mCourseSubTitle.setVisibility(GONE);
        mMovieLayout = (FrameLayout)mContainer.findViewById(R.id.academy_course_movie_layout);
        mMovieLayout.setVisibility(GONE);
        mImageTopText = (TextView)mContainer.findViewById(R.id.academy_course_content_img_top_text);
        mImageTopText.setTypeface(Styles.DefaultFace);
        mImageTopText.setVisibility(GONE);
        mImageView = (ImageView)mContainer.findViewById(R.id.academy_course_content_img);
        mImageView.setVisibility(GONE);
        mContentTopLine = (ImageView)mContainer.findViewById(R.id.academy_course_content_topline);
        mContentTopLine.setVisibility(GONE);
        mContent = (TextView)mContainer.findViewById(R.id.academy_course_content_text);
        mContent.setTypeface(Styles.DefaultFace, Typeface.BOLD);
        mContent.setVisibility(GONE);
    }

    public void start(String title, WebManager.DriveCourseList.CourseItem item ) {
        // The icon follows mType: "road" and "skill" each pick their own drawable, and any other
        // type leaves the layout's icon. mType, mSubTitle, the video fields, mImageSavePath and
        // mContent must be non-null, since equals is called on each.
        mTitleBar.setText(title);

        //아이콘, 제목
        if ( item.mType.equals("road") )
            mIconImage.setBackgroundResource(R.drawable.icon_road);
        else if ( item.mType.equals("skill") )
            mIconImage.setBackgroundResource(R.drawable.icon_video);

        mCourseTitle.setText(item.mTitle);
        // With no subtitle, the title is centered in its RelativeLayout parent instead of keeping
        // its place beside the hidden subtitle.
        if ( !item.mSubTitle.equals("null") ) {
            mCourseSubTitle.setText(item.mSubTitle);
            mCourseSubTitle.setVisibility(VISIBLE);
        }
        else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)mCourseTitle.getLayoutParams();
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            mCourseTitle.setLayoutParams(params);
        }

        //동영상 있음.
        if ( !item.mVideoSavePath.equals("null") || !item.mVideoUrl.equals("null") ){
            // Holds the WebView and, on top of it, the loading overlay created at the end of this
            // block.
            RelativeLayout relativeLayout = new RelativeLayout(getContext());

            //동영상 가로 대비 세로 비율은 16:9 고정임.
            int displayWidth = getDisplayWidth();
            // Multiplying before dividing keeps precision for the 315:560 (16:9) ratio. For
            // example, width 1080 gives 1080 * 315 = 340200, and 340200 / 560 = 607 after integer
            // division.
            int movieHeight = (displayWidth * 315) / 560;

            mMovieLayout.addView(relativeLayout, new LinearLayout.LayoutParams(-1, movieHeight));
            mMovieLayout.setVisibility(VISIBLE);

            //ProgressDialog 선언
            pDialog = new ProgressDialog(new ContextThemeWrapper(getContext(), android.R.style.Theme_DeviceDefault_Light));

            // A new spinner dialog is built for each video load and is shown and cancelled by the
            // page callbacks below.
            pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pDialog.setMessage(getContext().getResources().getString(R.string.loading));

            final String movie;
            if ( !item.mVideoSavePath.equals("null") )
                movie = item.mVideoSavePath;
            else
                movie = item.mVideoUrl;

            mWebView = new WebView(getContext());
            mWebView.setHorizontalScrollBarEnabled(false);
            mWebView.setVerticalScrollBarEnabled(false);
            mWebView.getSettings().setJavaScriptEnabled(true); // 웹뷰에서 자바스크립트실행가능
            mWebView.getSettings().setSupportMultipleWindows(true);


            // Same choice as the saved-path check above: a saved path is wrapped in an iframe page
            // loaded under a fixed base URL, and a plain URL is loaded directly.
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
                    // These callbacks use mWebViewLoadingImage, which is only created further down
                    // in this call, so it has to stay created before start() returns.
                    pDialog.show();
                    mWebViewLoadingImage.setBackgroundResource(R.drawable.youtube_loading_thumbnail);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // When the page is done, the overlay is removed from the frame so the WebView
                    // underneath becomes visible.
                    relativeLayout.removeView(mWebViewLoadingImage);
                    pDialog.cancel();
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    // On error the overlay switches to the no-thumbnail drawable and stays over
                    // the WebView.
                    mWebViewLoadingImage.setBackgroundResource(R.drawable.youtube_no_thumbnail);
                    pDialog.cancel();
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    return false;
                }
            });
            relativeLayout.addView(mWebView, new RelativeLayout.LayoutParams(-1, -1));
            mWebView.setClickable(false);
            // On ACTION_DOWN this opens URLWebViewActivity with the video address and consumes the
            // touch. If no activity is found, it returns false so the WebView gets the touch.
            mWebView.setOnTouchListener((v, event) -> {
                if(event.getAction()== MotionEvent.ACTION_DOWN){
                    v.performClick();

                    Intent intent;
                    try {
                        intent = new Intent(getContext(), URLWebViewActivity.class);
                        intent.putExtra(URLWebViewActivity.URL_KEY, movie);
                        getContext().startActivity(intent);
                        return true;
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                return false;
            });

            // Added after the WebView, so it draws on top of it. addView without params gives it
            // RelativeLayout params, which makes the cast below valid, and the four alignment
            // rules stretch it over the whole frame.
            mWebViewLoadingImage = new ImageView(getContext());
            relativeLayout.addView(mWebViewLoadingImage);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)mWebViewLoadingImage.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            mWebViewLoadingImage.setLayoutParams(params);
        }

        //이미지가 있다면...
        if ( !item.mImageSavePath.equals("null") ){
            //동영상과 이미지가 같이 있다면...
            if ( mMovieLayout.getVisibility()==VISIBLE ) {
                // When the video section is shown above, extra top padding separates the image
                // caption from it.
                mImageTopText.setPadding(mImageTopText.getPaddingStart(), getResources().getDimensionPixelSize(R.dimen.test40_result_tb_margin_4), mImageTopText.getPaddingEnd(), mImageTopText.getPaddingBottom());
            }

            mImageTopText.setVisibility(VISIBLE);

            String url = item.mImageSavePath;

            // The task gets the image address and the display width as strings. The bitmap is set
            // only when the task returns a non-null result.
            ImageViewAsyncTask mNetworkTask = new ImageViewAsyncTask(getContext());
            mNetworkTask.setOnEndLinstener(bitmap -> {
                if(bitmap!=null) {
                    mImageView.setImageBitmap(bitmap);
                }
            });
            mNetworkTask.execute(url, String.valueOf(getDisplayWidth()));

            // Tapping the image opens ImageWebViewActivity with the same address under the
            // "imageUrl" extra.
            mImageView.setOnClickListener(v -> {
                Intent intent;
                try {
                    intent = new Intent(getContext(), ImageWebViewActivity.class);
                    intent.putExtra("imageUrl", url);
                    getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            });

            // Shown immediately, so it is visible before the bitmap arrives.
            mImageView.setVisibility(VISIBLE);
        }

        //텍스트가 있다면...
        if ( !item.mContent.equals("null") ){
            //동영상이나 이미지가 있다면...
            if ( mMovieLayout.getVisibility() == VISIBLE || mImageView.getVisibility() == VISIBLE ) {
                // When a video or image sits above the text, the separator line gets a fixed
                // height and the text gets top padding. With no media, the text starts at the top
                // with neither.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)mContentTopLine.getLayoutParams();
                params.height = getResources().getDimensionPixelSize(R.dimen.test40_result_tb_margin_4);
                mContentTopLine.setLayoutParams(params);
                mContentTopLine.setVisibility(VISIBLE);

                mContent.setPadding(mContent.getPaddingStart(), getResources().getDimensionPixelSize(R.dimen.academy_list_tb_margin), mContent.getPaddingEnd(), mContent.getPaddingBottom());
            }

            mContent.setVisibility(VISIBLE);
            // mContent is HTML and is converted by Util.fromHtml before display.
            mContent.setText(Util.fromHtml(item.mContent));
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
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The title bar gets a fixed height from resources, and the container gets exactly the
        // rest of the display height. For example, a 1920 display with a 150 bar leaves 1770.
        int titleBarHeight = getResources().getDimensionPixelSize(R.dimen.title_bar_height);
        mTitleBar.measure(MeasureSpec.makeMeasureSpec(getDisplayWidth(), MeasureSpec.EXACTLY),MeasureSpec.makeMeasureSpec(titleBarHeight, MeasureSpec.EXACTLY));

        mContainer.measure(MeasureSpec.makeMeasureSpec(getDisplayWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(getDisplayHeight()-titleBarHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int titleBarHeight = getResources().getDimensionPixelSize(R.dimen.title_bar_height);
        // Stacks the title bar at the top and the container directly under it, down to the display
        // bottom.
        mTitleBar.layout(0, 0, getDisplayWidth(), titleBarHeight);

        mContainer.layout(0, titleBarHeight, getDisplayWidth(), getDisplayHeight());
    }

    @Override
    protected void onBack() {
        // Closing this scene removes it from the app's popup stack.
        mApp.removePopup(this);
    }
}
