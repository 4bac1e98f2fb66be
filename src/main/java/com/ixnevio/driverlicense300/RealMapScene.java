/*
 * Shows driving academies on a web map inside a WebView and mirrors the page's marker events into
 * native cards below it. The map page is loaded once at construction and again by initZipCode,
 * which arms mIsInit so that onPageFinished sends the page's reloadMap with the stored coordinates
 * once per such load. The page reports events by calling Android.onMarkerClick with a payload.
 * updateMapEvent parses that payload with WebManager on the main thread and, by its type, moves
 * the map location, fills the large selected-academy card or the two small recommendation cards,
 * or hides them. mLatitude, mLongitude and mLocation are shared by the reload script, the search
 * bar, the academy list listener and the detail navigation.
 */
package com.ixnevio.driverlicense300;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixnevio.driverlicense300.data.DBOpenHelper;
import com.ixnevio.driverlicense300.net.WebManager;
import com.ixnevio.driverlicense300.util.ExLog;
import com.ixnevio.driverlicense300.util.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

class RealMapScene extends Scene
{
    private final ConstraintLayout mContainer;
    private final WebView         mWebView;
    private final AppCompatTextView    mTvSearch;
    private final AppCompatImageButton mIbEditClear;
    private final AppCompatImageButton mIbViewType;

    private final LinearLayoutCompat mBottomContainer;
    /**
     * Three card slots in the bottom area: the large card for a selected academy and two small
     * cards for recommendations; visibility is switched by each page event.
     */
    private final ConstraintLayout clBigItemWrap;
    private final ConstraintLayout clSmallItemWrap1;
    private final ConstraintLayout clSmallItemWrap2;

    private final AppCompatTextView tvBigLabel1;
    private final AppCompatTextView tvBigLabel2;
    private final AppCompatTextView tvBigName;
    private final AppCompatTextView tvBigEvent;
    private final AppCompatTextView tvBigPoint;
    private final AppCompatTextView tvBigReviewCount;
    private final AppCompatTextView tvBigDistance;
    private final AppCompatTextView tvBigAddress;
    private final AppCompatTextView tvBigRecommend;
    private final AppCompatImageView ivBigImg;
    private final AppCompatTextView tvBigDetail;
    private final AppCompatTextView tvBigCall;

    private final AppCompatTextView tvSmallName1;
    private final AppCompatTextView tvSmallEvent1;
    private final AppCompatTextView tvSmallPoint1;
    private final AppCompatTextView tvSmallReviewCount1;
    private final AppCompatImageView ivSmallImg1;
    private final AppCompatTextView tvSmallRecommend1;

    private final AppCompatTextView tvSmallName2;
    private final AppCompatTextView tvSmallEvent2;
    private final AppCompatTextView tvSmallPoint2;
    private final AppCompatTextView tvSmallReviewCount2;
    private final AppCompatImageView ivSmallImg2;
    private final AppCompatTextView tvSmallRecommend2;

    /**
     * Set by initZipCode just before it reloads the page, and cleared in onPageFinished, so
     * reloadMap is injected once per such load and not after the constructor's first load.
     */
    private boolean mIsInit = false;
    /**
     * Coordinates sent to reloadMap; both start at 0.0, which initZipCode treats as no position
     * yet. Updated by initZipCode and by location events from the page.
     */
    private double  mLatitude = 0.0;
    private double  mLongitude = 0.0;
    /**
     * Address text for the search bar, the search popup and showAcademy calls; not null once the
     * constructor has run.
     */
    private String  mLocation = null;

    /**
     * Used here only to parse bridge payloads with parserAcademyMap.
     */
    private WebManager mWeb = new WebManager(new Handler(Looper.getMainLooper()), ServerInfo.instance());
    /**
     * Main-thread handler that updateMapEvent posts to; assigned at the end of the constructor.
     */
    private Handler mUiHandler = null;

    /**
     * Set by the owning scene; the view-type listener gets 0 from the view-type button, and the
     * academy list listener gets zipcode changes and list requests from location events.
     */
    private RealScene.OnViewTypeListener mOnViewTypeListener = null;
    private RealScene.OnAcademyListListener mOnAcademyListListener = null;

    /**
     * Builds the view tree, wires the header buttons, hides all cards, configures the WebView and
     * starts loading the map page; mIsInit is still false here, so this first load does not inject
     * reloadMap.
     */
    public RealMapScene(Context context)
    {
        super(context);

        // Inflated without attaching so it can be added with addView and then measured and placed
        // by hand in onMeasure and onLayout.
        mContainer = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.fragment_realtest_map, this, false);
        addView(mContainer);

        // A missing last location becomes an empty string so the search bar and popup never
        // receive null.
        mLocation = UserInfo.instance().getLastLocation();
        if(mLocation == null)
            mLocation = "";

        mWebView = (WebView) mContainer.findViewById(R.id.map_webview);

        mTvSearch = (AppCompatTextView) mContainer.findViewById(R.id.tv_search);
        mTvSearch.setOnClickListener((v) ->
        {
            // The popup gets the location current at click time, since the lambda reads the field
            // when it runs.
            AcademySearchPopup popup = new AcademySearchPopup(getContext(), mLocation);
            mApp.showPopup(popup);
            mApp.setSceneId(SceneId.ID_REAL_ACADEMY_SEARCH);
        });
        mTvSearch.setText(mLocation);

        mIbEditClear = (AppCompatImageButton) mContainer.findViewById(R.id.ib_edit_clear);
        mIbEditClear.setVisibility(View.GONE);
        // The view-type button only reports 0 to the listener set by setOnViewTypeListener; before
        // one is set, a click does nothing.
        mIbViewType = (AppCompatImageButton) mContainer.findViewById(R.id.ib_view_type);
        mIbViewType.setOnClickListener((v) ->
        {
            if(mOnViewTypeListener != null)
            {
                mOnViewTypeListener.onViewType(0);
            }
        });

        AppCompatImageButton ibMyLocation = (AppCompatImageButton) mContainer.findViewById(R.id.ib_my_location);
        ibMyLocation.setOnClickListener((view) ->
        {
            // The scene id is changed before mApp is asked for the academy search menu.
            mApp.setSceneId(SceneId.ID_TAB_REAL);
            mApp.showAcademySearchMenu(null);
        });

        mBottomContainer = (LinearLayoutCompat) mContainer.findViewById(R.id.include_academy_all_item);

        // The three card layouts contain child views with the same ids, so each lookup below runs
        // on its own wrap; searching from mContainer would return the first match for every slot.
        clBigItemWrap    = (ConstraintLayout) mBottomContainer.findViewById(R.id.include_big_item_wrap);
        clSmallItemWrap1 = (ConstraintLayout) mBottomContainer.findViewById(R.id.include_small_item_wrap1);
        clSmallItemWrap2 = (ConstraintLayout) mBottomContainer.findViewById(R.id.include_small_item_wrap2);

        tvBigLabel1 = (AppCompatTextView) clBigItemWrap.findViewById(R.id.tv_academy_label1);
        tvBigLabel2 = (AppCompatTextView) clBigItemWrap.findViewById(R.id.tv_academy_label2);
        tvBigName = (AppCompatTextView) clBigItemWrap.findViewById(R.id.tv_academy_name);
        tvBigEvent = (AppCompatTextView) clBigItemWrap.findViewById(R.id.tv_academy_event);
        tvBigPoint = (AppCompatTextView) clBigItemWrap.findViewById(R.id.tv_academy_point);
        tvBigReviewCount = (AppCompatTextView) clBigItemWrap.findViewById(R.id.tv_academy_review_count);
        tvBigDistance = (AppCompatTextView) clBigItemWrap.findViewById(R.id.tv_academy_distance);
        tvBigAddress = (AppCompatTextView) clBigItemWrap.findViewById(R.id.tv_academy_address);
        tvBigRecommend = (AppCompatTextView) clBigItemWrap.findViewById(R.id.tv_recommend);
        ivBigImg = (AppCompatImageView) clBigItemWrap.findViewById(R.id.iv_academy_img);
        tvBigDetail = (AppCompatTextView) clBigItemWrap.findViewById(R.id.tv_academy_detail);
        tvBigCall   = (AppCompatTextView) clBigItemWrap.findViewById(R.id.tv_academy_call);

        tvSmallName1 = (AppCompatTextView) clSmallItemWrap1.findViewById(R.id.tv_academy_name);
        tvSmallEvent1 = (AppCompatTextView) clSmallItemWrap1.findViewById(R.id.tv_academy_event);
        tvSmallPoint1 = (AppCompatTextView) clSmallItemWrap1.findViewById(R.id.tv_academy_point);
        tvSmallReviewCount1 = (AppCompatTextView) clSmallItemWrap1.findViewById(R.id.tv_academy_review_count);
        ivSmallImg1 = (AppCompatImageView) clSmallItemWrap1.findViewById(R.id.iv_academy_img);
        tvSmallRecommend1 = (AppCompatTextView) clSmallItemWrap1.findViewById(R.id.tv_recommend);

        tvSmallName2 = (AppCompatTextView) clSmallItemWrap2.findViewById(R.id.tv_academy_name);
        tvSmallEvent2 = (AppCompatTextView) clSmallItemWrap2.findViewById(R.id.tv_academy_event);
        tvSmallPoint2 = (AppCompatTextView) clSmallItemWrap2.findViewById(R.id.tv_academy_point);
        tvSmallReviewCount2 = (AppCompatTextView) clSmallItemWrap2.findViewById(R.id.tv_academy_review_count);
        ivSmallImg2 = (AppCompatImageView) clSmallItemWrap2.findViewById(R.id.iv_academy_img);
        tvSmallRecommend2 = (AppCompatTextView) clSmallItemWrap2.findViewById(R.id.tv_recommend);

        // All cards start hidden until the page reports a selection or recommendation.
        clBigItemWrap.setVisibility(View.GONE);
        clSmallItemWrap1.setVisibility(View.GONE);
        clSmallItemWrap2.setVisibility(View.GONE);

        // Cache and history are cleared and caching is turned off so each load fetches the map
        // page fresh rather than a stored copy.
        mWebView.clearCache(true);
        mWebView.clearHistory();

        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // JavaScript must be on for both the reloadMap call and the Android bridge registered
        // below.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);

        mWebView.getSettings().setSupportZoom(true); // 줌 작동여부
        mWebView.getSettings().setBuiltInZoomControls(true); // 내장 줌 확대 축소 버튼 작동여부
        mWebView.getSettings().setDisplayZoomControls(true); // 화면 상의 실제 줌 버튼 작동여부

        mWebView.getSettings().setLoadWithOverviewMode(true);	// 웹페이지 오버뷰 모드 사용 여부
        mWebView.getSettings().setUseWideViewPort(true);		// 와이드뷰포트 사용 여부, HTML 의 viewport메타 태그가 지원해야 작동

        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true); // 자바스크립트에서 새창 띄우기(멀티뷰) 허용 여부

        mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE); //https 페이지에서 http 이미지 등 일부 혼합 콘텐츠 로딩 허용

        mWebView.setVerticalScrollbarOverlay(true); //스크롤의 시각적인 여부

        // Exposes WebAppInterface to page scripts as the global Android, so the page can call
        // Android.onMarkerClick(payload).
        mWebView.addJavascriptInterface(new WebAppInterface(), "Android");

        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new WebViewClient()
        {
            // Injects reloadMap only when initZipCode has armed mIsInit; the flag is cleared first
            // so further onPageFinished calls do not repeat it until initZipCode arms it again.
            @Override
            public void onPageFinished(WebView view, String url)
            {
                super.onPageFinished(view, url);
                ExLog.d("WebViewClient : " + url);

                if(mIsInit)
                {
                    mIsInit = false;
                    callJavaScriptReloadMap();
                }
            }

            // Errors are only logged; no card or location state changes.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
            {
                super.onReceivedError(view, request, error);
                ExLog.e("WebViewClient - onReceivedError : " + error.toString());
            }

            // Both overloads return false, letting the WebView load every navigation itself
            // instead of handing it to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
            {
                ExLog.d("WebViewClient - shouldOverrideUrlLoading");
                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                ExLog.d("WebViewClient - shouldOverrideUrlLoading : " + url);
                return false;
            }
        });
        // First load at construction, with mLatitude and mLongitude still 0.0.
        mWebView.loadUrl(WebManager.getAcademyMapUrl(ServerInfo.instance()));

        mUiHandler = new Handler(Looper.getMainLooper());
    }

    public void setOnViewTypeListener(RealScene.OnViewTypeListener l)
    {
        mOnViewTypeListener = l;
    }

    public void setOnAcademyListListener(RealScene.OnAcademyListListener l)
    {
        mOnAcademyListListener = l;
    }

    /**
     * Posts to the WebView's queue so evaluateJavascript runs on the UI thread, and reads
     * mLatitude and mLongitude when the task runs, not when it is posted. With 37.5 and 127.0 the
     * script is javascript:reloadMap(37.5,127.0), since double concatenation prints 127.0 rather
     * than 127.
     */
    private void callJavaScriptReloadMap()
    {
        if(mWebView != null)
        {
            mWebView.post(() ->
            {
                String script = "javascript:reloadMap(" + mLatitude + "," + mLongitude + ")";
                mWebView.evaluateJavascript(script, null);
            });
        }
    }

    /**
     * Convenience form that passes false for forceReq.
     */
    public void start(WebManager.AcademySearchZipcode.ZipcodeItem zipcode)
    {
        start(zipcode, false);
    }

    /**
     * A null zipcode leaves the map unchanged; otherwise its coordinates and zipcode text go to
     * initZipCode.
     */
    public void start(WebManager.AcademySearchZipcode.ZipcodeItem zipcode, boolean forceReq)
    {
        if(zipcode != null)
        {
            initZipCode(zipcode.mLatitude, zipcode.mLongitude, zipcode.mZipcode);
        }
    }

    /**
     * Stores the new position, reloads the map page with cache and history cleared, and arms
     * mIsInit so onPageFinished sends reloadMap once the page is ready.
     */
    public void initZipCode(double latitude, double longitude, String location)
    {
        mLatitude  = latitude;
        mLongitude = longitude;
        mLocation  = location;

        mWebView.clearCache(true);
        mWebView.clearHistory();

        mIsInit = true;
        mWebView.loadUrl(WebManager.getAcademyMapUrl(ServerInfo.instance()));

        // A location that Util.isNull rejects keeps the previous search text.
        if(!Util.isNull(mLocation))
        {
            if(mTvSearch != null)
            {
                mTvSearch.setText(mLocation);
            }
        }

        // Also sends reloadMap right away when both coordinates are non-zero; a position with
        // either value exactly 0.0, such as (37.5, 0.0), is only sent by the onPageFinished path.
        if(mLatitude != 0.0 && mLongitude != 0.0)
        {
            callJavaScriptReloadMap();
        }
    }

    /**
     * Forces the container to exactly the size this scene is given, whatever mode the parent spec
     * uses; an AT_MOST width of 1080 still measures it at 1080.
     */
    protected @Override void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int actualWidth  = MeasureSpec.getSize(widthMeasureSpec);
        int actualHeight = MeasureSpec.getSize(heightMeasureSpec);
        mContainer.measure(MeasureSpec.makeMeasureSpec(actualWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(actualHeight, MeasureSpec.EXACTLY));
    }

    /**
     * Places the container at the origin with the scene's display width and height, not the bounds
     * passed in.
     */
    protected @Override void onLayout(boolean changed, int l, int t, int r, int b)
    {
        mContainer.layout(0, 0, getDisplayWidth(), getDisplayHeight());
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        startAnimation();
    }

    protected @Override void onUpdate()
    {
        super.onUpdate();
    }

    /**
     * Back is handed straight to mApp.exit().
     */
    protected @Override void onBack() { mApp.exit(); }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    /**
     * Handles one bridge payload. The JavaScript bridge calls in on a WebView background thread,
     * so all parsing and view work is posted to mUiHandler. Events are dropped when the WebView is
     * no longer on the map page, when parsing yields null, or when the type is empty or not one of
     * the five handled below.
     */
    private void updateMapEvent(String response)
    {
        ExLog.d(response);

        mUiHandler.post(() ->
        {
            // Only scheme, host and port are compared, so any path on the map server counts as the
            // map page.
            if(!isMapPage(mWebView.getUrl()))
                return;

            WebManager.AcademyMap academyMap = mWeb.parserAcademyMap(response);
            if(academyMap == null)
                return;

            if(!Util.isNull(academyMap.mType))
            {
                // A location event moves the search center to the point chosen on the map.
                if(academyMap.mType.equals("location"))
                {
                    // When device location cannot be used (no permission, location mode off, or
                    // mApp reports it unavailable), the map point is stored as the user's last
                    // location and ad download starts with the old and new addresses; otherwise
                    // the stored last location is left alone.
                    if(!Util.checkLocationPermission(getContext()) || Util.getLocationMode(getContext()) == Util.LocationMode.OFF || !mApp.getIsLocationAvailable())
                    {
                        // Read before setLastLocation so the previous address is the one passed
                        // along.
                        String lastLocation = UserInfo.instance().getLastLocation();
                        UserInfo.instance().setLastLocation(academyMap.mLocation.mAddress, academyMap.mLocation.mLatitude, academyMap.mLocation.mLongitude);
                        mApp.startAdDownloadFromLocation(lastLocation, academyMap.mLocation.mAddress);
                    }

                    // The listener gets the new zipcode first, then the local fields and search
                    // text follow, so later reloads and detail links use the same point.
                    mOnAcademyListListener.setZipcode(academyMap.mLocation.mLatitude, academyMap.mLocation.mLongitude, academyMap.mLocation.mAddress);
                    mLatitude = academyMap.mLocation.mLatitude;
                    mLongitude = academyMap.mLocation.mLongitude;
                    mLocation = academyMap.mLocation.mAddress;
                    mTvSearch.setText(mLocation);

                    // Clears the list and requests page 1 for the new point, sorted by the type of
                    // the first stored sort item and filtered by the current license name.
                    mOnAcademyListListener.clearList();
                    String order = UserInfo.instance().getAcademySorts().mSortItems.get(0).mType;
                    String license = DBOpenHelper.license.getName();
                    mOnAcademyListListener.reqAcademySearchList(mLatitude, mLongitude, 1, order, license, false);
                }
                else if(academyMap.mType.equals("selectAcademy"))
                {
                    // A selected marker shows only the large card and hides both small cards.
                    clBigItemWrap.setVisibility(View.VISIBLE);
                    clSmallItemWrap1.setVisibility(View.GONE);
                    clSmallItemWrap2.setVisibility(View.GONE);

                    // Recommended academies get two badges: the recommendation badge in label 1
                    // and the type badge in label 2. exam_academy, indoor_academy and any other
                    // type each have their own badge text and colors, and indoor_academy alone
                    // uses the shorter detail button text.
                    if(academyMap.mSelectAcademy.mIsRecommend)
                    {
                        tvBigLabel1.setVisibility(View.VISIBLE);
                        tvBigLabel2.setVisibility(View.VISIBLE);

                        if(academyMap.mSelectAcademy.mType.equals("exam_academy"))
                        {
                            tvBigLabel1.setText(getResources().getString(R.string.exam_guide_recommend));
                            tvBigLabel1.setTextColor(Color.parseColor("#DD6D16"));
                            tvBigLabel1.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#47FFAB6A")));

                            tvBigLabel2.setText(getResources().getString(R.string.exam_guide_exam_academy));
                            tvBigLabel2.setTextColor(Color.parseColor("#137777"));
                            tvBigLabel2.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#E1F5EA")));

                            tvBigDetail.setText("학원 상세보기");
                        }
                        else
                        if(academyMap.mSelectAcademy.mType.equals("indoor_academy"))
                        {
                            tvBigLabel1.setText(getResources().getString(R.string.exam_guide_recommend));
                            tvBigLabel1.setTextColor(Color.parseColor("#DD6D16"));
                            tvBigLabel1.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#47FFAB6A")));

                            tvBigLabel2.setText(getResources().getString(R.string.exam_guide_indoor_academy));
                            tvBigLabel2.setTextColor(Color.parseColor("#5555DF"));
                            tvBigLabel2.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#DFDFFB")));

                            tvBigDetail.setText("상세보기");
                        }
                        else
                        {
                            tvBigLabel1.setText(getResources().getString(R.string.exam_guide_recommend));
                            tvBigLabel1.setTextColor(Color.parseColor("#DD6D16"));
                            tvBigLabel1.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#47FFAB6A")));

                            tvBigLabel2.setText(getResources().getString(R.string.exam_guide_academy));
                            tvBigLabel2.setTextColor(Color.parseColor("#BA5EA7"));
                            tvBigLabel2.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FFD9EB")));

                            tvBigDetail.setText("학원 상세보기");
                        }
                    }
                    else
                    {
                        // Without recommendation the type badge moves into label 1 and label 2 is
                        // hidden; the badge texts, colors and detail texts match the recommended
                        // branch.
                        tvBigLabel1.setVisibility(View.VISIBLE);
                        tvBigLabel2.setVisibility(View.GONE);

                        if(academyMap.mSelectAcademy.mType.equals("exam_academy"))
                        {
                            tvBigLabel1.setText(getResources().getString(R.string.exam_guide_exam_academy));
                            tvBigLabel1.setTextColor(Color.parseColor("#137777"));
                            tvBigLabel1.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#E1F5EA")));

                            tvBigDetail.setText("학원 상세보기");
                        }
                        else
                        if(academyMap.mSelectAcademy.mType.equals("indoor_academy"))
                        {
                            tvBigLabel1.setText(getResources().getString(R.string.exam_guide_indoor_academy));
                            tvBigLabel1.setTextColor(Color.parseColor("#5555DF"));
                            tvBigLabel1.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#DFDFFB")));

                            tvBigDetail.setText("상세보기");
                        }
                        else
                        {
                            tvBigLabel1.setText(getResources().getString(R.string.exam_guide_academy));
                            tvBigLabel1.setTextColor(Color.parseColor("#BA5EA7"));
                            tvBigLabel1.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FFD9EB")));

                            tvBigDetail.setText("학원 상세보기");
                        }
                    }

                    // Spaces become non-breaking spaces so the text view does not break lines at
                    // them; event sentences and addresses get the same treatment.
                    tvBigName.setText(academyMap.mSelectAcademy.mTitle.replaceAll(" ", "\u00a0"));

                    // The event line is shown only when an event sentence exists, so an academy
                    // without one does not keep an earlier academy's text.
                    if(!Util.isNull(academyMap.mSelectAcademy.mEventSentence))
                    {
                        tvBigEvent.setText(academyMap.mSelectAcademy.mEventSentence.replaceAll(" ", "\u00a0"));
                        tvBigEvent.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        tvBigEvent.setVisibility(View.GONE);
                    }

                    tvBigPoint.setText(academyMap.mSelectAcademy.mPoint);

                    // The review count is the number plus a plus sign when mNumReviewHasPlus is
                    // set: 99 with the flag gives 99+, without it 99.
                    String reviewCount = "" + academyMap.mSelectAcademy.mNumReview + (academyMap.mSelectAcademy.mNumReviewHasPlus ? "+" : "");
                    tvBigReviewCount.setText(reviewCount);
                    // Distance is shown as the value with km appended, such as 1.2km.
                    tvBigDistance.setText(academyMap.mSelectAcademy.mDistance + "km");
                    tvBigAddress.setText(academyMap.mSelectAcademy.mRoadAddress.replaceAll(" ", "\u00a0"));

                    // The recommend indicator follows mIsRecommend for every academy type.
                    if(academyMap.mSelectAcademy.mIsRecommend)
                    {
                        tvBigRecommend.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        tvBigRecommend.setVisibility(View.GONE);
                    }

                    // The gray default image serves both as the thumbnail shown while the academy
                    // image loads and as the error fallback, so the view has a picture in both
                    // cases.
                    RequestOptions opt = new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).dontTransform();
                    RequestOptions errorOpt = new RequestOptions().fitCenter().placeholder(R.drawable.default_academy_gray).error(R.drawable.default_academy_gray);
                    RequestBuilder<Drawable> errorRequestBuilder = Glide.with(getContext()).load(R.drawable.default_academy_gray).apply(errorOpt);
                    Glide.with(getContext()).load(academyMap.mSelectAcademy.mThumbSavePath)
                            .apply(opt)
                            .error(errorRequestBuilder)
                            .thumbnail(errorRequestBuilder)
                            .into(ivBigImg);

                    // Each event replaces the listeners, whose lambdas capture this academyMap;
                    // mLocation is read at click time.
                    tvBigDetail.setOnClickListener(null);
                    tvBigDetail.setOnClickListener((v) ->
                    {
                        mApp.setSceneId(SceneId.ID_REAL_ACADEMY_DETAIL);
                        mApp.showAcademy(academyMap.mSelectAcademy.mId, academyMap.mSelectAcademy.mTitle, mLocation);
                    });

                    tvBigCall.setOnClickListener(null);
                    // Places the call through Util.callAndSaveContact with the academy's phone and
                    // title, the detail-call type string and the user's uuid.
                    tvBigCall.setOnClickListener(v ->
                    {
                        Util.callAndSaveContact(getContext(), ServerInfo.instance(), academyMap.mSelectAcademy.mPhone, academyMap.mSelectAcademy.mTitle, getResources().getString(R.string.call_type_academy_detail_basic), UserInfo.instance().uuid());
                    });
                }
                else
                if(academyMap.mType.equals("recommendAcademy"))
                {
                    // Recommendations replace the large card.
                    clBigItemWrap.setVisibility(View.GONE);

                    // With no recommendation both small cards are hidden and the handler ends.
                    if(Util.isNull(academyMap.mRecommendAcademy1) && Util.isNull(academyMap.mRecommendAcademy2))
                    {
                        clSmallItemWrap1.setVisibility(View.GONE);
                        clSmallItemWrap2.setVisibility(View.GONE);
                        return;
                    }
                    else
                    if(Util.isNull(academyMap.mRecommendAcademy1) || Util.isNull(academyMap.mRecommendAcademy2))
                    {
                        // only one recommendation: show it in the second slot
                        clSmallItemWrap1.setVisibility(View.GONE);
                        clSmallItemWrap2.setVisibility(View.VISIBLE);

                        // Whichever of the two recommendations is non-null fills the second slot.
                        WebManager.AcademyMap.AcademyMapItem academy = null;
                        if(!Util.isNull(academyMap.mRecommendAcademy1))
                            academy = academyMap.mRecommendAcademy1;
                        else
                            academy = academyMap.mRecommendAcademy2;

                        tvSmallName2.setText(academy.mTitle.replaceAll(" ", "\u00a0"));
                        if(!Util.isNull(academy.mEventSentence))
                        {
                            tvSmallEvent2.setText(academy.mEventSentence.replaceAll(" ", "\u00a0"));
                            tvSmallEvent2.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            tvSmallEvent2.setVisibility(View.GONE);
                        }

                        tvSmallPoint2.setText(academy.mPoint);

                        String reviewCount2 = "" + academy.mNumReview + (academy.mNumReviewHasPlus ? "+" : "");
                        tvSmallReviewCount2.setText(reviewCount2);

                        tvSmallRecommend2.setVisibility(View.VISIBLE);

                        // This single-card path loads the image as a bitmap with
                        // academy_thumb_error on failure and no placeholder, unlike the two-card
                        // path.
                        Drawable error = getContext().getResources().getDrawable(R.drawable.academy_thumb_error);
                        RequestBuilder<Bitmap> requestBuilder = Glide.with(getContext()).asBitmap().load(academy.mThumbSavePath).error(error);
                        requestBuilder.into(ivSmallImg2);

                        // Copied to a local so the click lambda can capture it; academy is
                        // reassigned above and so is not effectively final.
                        WebManager.AcademyMap.AcademyMapItem item = academy;
                        clSmallItemWrap2.setOnClickListener(null);
                        clSmallItemWrap2.setOnClickListener((v) ->
                        {
                            mApp.setSceneId(SceneId.ID_REAL_ACADEMY_DETAIL);
                            mApp.showAcademy(item.mId, item.mTitle, mLocation);
                        });
                    }
                    else
                    {
                        // Two recommendations fill slot 1 from mRecommendAcademy1 and slot 2 from
                        // mRecommendAcademy2, each with its own detail click.
                        clSmallItemWrap1.setVisibility(View.VISIBLE);
                        clSmallItemWrap2.setVisibility(View.VISIBLE);

                        tvSmallName1.setText(academyMap.mRecommendAcademy1.mTitle.replaceAll(" ", "\u00a0"));
                        if(!Util.isNull(academyMap.mRecommendAcademy1.mEventSentence))
                        {
                            tvSmallEvent1.setText(academyMap.mRecommendAcademy1.mEventSentence.replaceAll(" ", "\u00a0"));
                            tvSmallEvent1.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            tvSmallEvent1.setVisibility(View.GONE);
                        }

                        tvSmallPoint1.setText(academyMap.mRecommendAcademy1.mPoint);

                        String reviewCount1 = "" + academyMap.mRecommendAcademy1.mNumReview + (academyMap.mRecommendAcademy1.mNumReviewHasPlus ? "+" : "");
                        tvSmallReviewCount1.setText(reviewCount1);

                        tvSmallRecommend1.setVisibility(View.VISIBLE);
                        RequestOptions opt = new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).dontTransform();
                        RequestOptions errorOpt = new RequestOptions().fitCenter().placeholder(R.drawable.default_academy_gray).error(R.drawable.default_academy_gray);
                        RequestBuilder<Drawable> errorRequestBuilder = Glide.with(getContext()).load(R.drawable.default_academy_gray).apply(errorOpt);
                        Glide.with(getContext()).load(academyMap.mRecommendAcademy1.mThumbSavePath)
                                .apply(opt)
                                .error(errorRequestBuilder)
                                .thumbnail(errorRequestBuilder)
                                .into(ivSmallImg1);

                        clSmallItemWrap1.setOnClickListener(null);
                        clSmallItemWrap1.setOnClickListener((v) ->
                        {
                            mApp.setSceneId(SceneId.ID_REAL_ACADEMY_DETAIL);
                            mApp.showAcademy(academyMap.mRecommendAcademy1.mId, academyMap.mRecommendAcademy1.mTitle, mLocation);
                        });

                        tvSmallName2.setText(academyMap.mRecommendAcademy2.mTitle.replaceAll(" ", "\u00a0"));
                        if(!Util.isNull(academyMap.mRecommendAcademy2.mEventSentence))
                        {
                            tvSmallEvent2.setText(academyMap.mRecommendAcademy2.mEventSentence.replaceAll(" ", "\u00a0"));
                            tvSmallEvent2.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            tvSmallEvent2.setVisibility(View.GONE);
                        }

                        tvSmallPoint2.setText(academyMap.mRecommendAcademy2.mPoint);

                        String reviewCount2 = "" + academyMap.mRecommendAcademy2.mNumReview + (academyMap.mRecommendAcademy2.mNumReviewHasPlus ? "+" : "");
                        tvSmallReviewCount2.setText(reviewCount2);

                        tvSmallRecommend2.setVisibility(View.VISIBLE);
                        // Slot 2 reuses the options and fallback request built for slot 1.
                        Glide.with(getContext()).load(academyMap.mRecommendAcademy2.mThumbSavePath)
                                .apply(opt)
                                .error(errorRequestBuilder)
                                .thumbnail(errorRequestBuilder)
                                .into(ivSmallImg2);

                        clSmallItemWrap2.setOnClickListener(null);
                        clSmallItemWrap2.setOnClickListener((v) ->
                        {
                            mApp.setSceneId(SceneId.ID_REAL_ACADEMY_DETAIL);
                            mApp.showAcademy(academyMap.mRecommendAcademy2.mId, academyMap.mRecommendAcademy2.mTitle, mLocation);
                        });
                    }
                }
                else
                if(academyMap.mType.equals("closeSelectAcademy"))
                {
                    // Close events hide only their own cards, leaving the other card group as it
                    // was.
                    clBigItemWrap.setVisibility(View.GONE);
                }
                else
                if(academyMap.mType.equals("closeRecommendAcademy"))
                {
                    clSmallItemWrap1.setVisibility(View.GONE);
                    clSmallItemWrap2.setVisibility(View.GONE);
                }
            }
        });
    }

    private boolean isMapPage(String url)
    {
        if(url == null)
            return false;

        Uri page = Uri.parse(url);
        Uri map  = Uri.parse(WebManager.getAcademyMapUrl(ServerInfo.instance()));
        return map.getScheme() != null && map.getScheme().equalsIgnoreCase(page.getScheme())
                && map.getHost() != null && map.getHost().equalsIgnoreCase(page.getHost())
                && map.getPort() == page.getPort();
    }

    private void startAnimation()
    {

    }

    /**
     * Bridge object registered as Android in the WebView; its single method forwards each page
     * event to updateMapEvent.
     */
    public class WebAppInterface
    {
        /**
         * The annotation is what lets page scripts call this public method; calls arrive on a
         * WebView background thread, which is why updateMapEvent posts its work to the main
         * thread.
         */
        @JavascriptInterface
        public void onMarkerClick(String value)
        {
            updateMapEvent(value);
        }
    }
}
