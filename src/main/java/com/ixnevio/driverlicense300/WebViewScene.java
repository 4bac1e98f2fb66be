/*
 * Shows a web page under a title bar as a scene and links the page and the app in both directions.
 * Callers construct it, then call setDraw to build and configure the WebView, then one of the init
 * overloads to style the title bar and start loading. WebView clients turn custom-scheme links
 * into app actions, and pages call Android.onAndroidHandler with JSON commands that are handled on
 * the main thread. Results go back to the page through callJavaScript. Header colours and the
 * exit-button mode live in fields, so page commands can restyle the bar and child scenes can
 * inherit the style.
 */
package com.ixnevio.driverlicense300;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ixnevio.driverlicense300.model.AdManager;
import com.ixnevio.driverlicense300.model.InterstitialAdManager;
import com.ixnevio.driverlicense300.model.RewardAdManager;
import com.ixnevio.driverlicense300.util.ChangeResizeForKeyboard;
import com.ixnevio.driverlicense300.util.Crypto;
import com.ixnevio.driverlicense300.util.ExLog;
import com.ixnevio.driverlicense300.util.Util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Scene that hosts one WebView under a TitleBar; its layout is done by hand in onMeasure and
 * onLayout rather than by the parent layout.
 */
@SuppressLint("SetJavaScriptEnabled")
class WebViewScene extends Scene {

    // 웹뷰 로딩 이벤트
    public interface OnWebViewListener {
        /**
         * 로딩 시작할 때
         */
        void onLoadStart();
        /**
         * 로딩이 끝났을 때 (onPageFinished 로 인해)
         */
        void onLoadFinish();
        /**
         * 로딩이 끝났을 때 (MainAPP의 Bridge 이벤트)
         */
        void onLoadingViewFinish();
    }

    // Shared(공유)
    private ProgressDialog pDialog;
    /**
     * Read by onPageFinished to decide whether the page slides in.
     */
    private Boolean mIsAnimation;
    /**
     * Built in the constructor, so it exists before setDraw or init touch it.
     */
    private final TitleBar mTitleBar;
    /**
     * The three header colours are set by init or the changeTitle command and passed on to any
     * scene opened by showWebView.
     */
    private int mHeaderBgColor;
    private int mHeaderTextColor;
    private int mBackBtnTintColor;
    /**
     * The two ad managers start null and are only created by an initAd command; showAd reports
     * loadAdFail to the page while the matching one is still null.
     */
    private RewardAdManager mRewardAdManager = null;
    private InterstitialAdManager mInterstitialAdManager = null;
    /**
     * When true, the title-bar exit button and the closeWebView command go home instead of
     * stepping back.
     */
    private Boolean mChangeExitBtn = false;
    /**
     * Bound to the main looper, because JavaScript interface calls arrive on a WebView background
     * thread and views may only be touched on the main thread.
     */
    private Handler mUiHandler;
    /**
     * Bottom edge, in pixels, of the WebView within this scene. It starts at the display height
     * and is changed by the keyboard listener set up in setDraw.
     */
    private int mWebViewHeight;
    private OnWebViewListener mOnWebViewListener;

    // Resource(리소스)
    protected WebView mWebView;

    /**
     * Sets up only the title bar; the WebView does not exist until setDraw, and onMeasure and
     * onLayout need it.
     */
    public WebViewScene(Context context) {
        super(context);

        // 초기화
        setBackgroundColor(Color.WHITE);

        // 환경 설정
        mTitleBar = new TitleBar(getContext());
        // Tapping exit goes home in exit mode, or otherwise goes through back(), which in turn
        // reaches onBack.
        mTitleBar.getButton(TitleBar.ID_EXIT).setOnClickListener(v -> {
            if (mChangeExitBtn) {
                mApp.showHome();
            } else {
                back();
            }
        });
        // Stays hidden until init shows it, so the scene has no working button before a page is
        // loaded.
        mTitleBar.getButton(TitleBar.ID_EXIT).setVisibility(View.GONE);

        // 레이아웃 구성
        addView(mTitleBar);

        // Handler for reposting bridge commands; see updateEvent.
        mUiHandler = new Handler(Looper.getMainLooper());

        // Without a keyboard, the WebView reaches down to the display bottom.
        mWebViewHeight = getDisplayHeight();
    }

    /**
     * Each of these three helpers forwards to the listener set in init and does nothing when none
     * was given.
     */
    private void loadFinish() {
        if (mOnWebViewListener != null) mOnWebViewListener.onLoadFinish();
    }

    private void loadStart() {
        if (mOnWebViewListener != null) mOnWebViewListener.onLoadStart();
    }

    private void loadingViewFinish() {
        if (mOnWebViewListener != null) mOnWebViewListener.onLoadingViewFinish();
    }

    /**
     * 웹뷰 그리기
     */
    public void setDraw(Boolean pAnimation) {
        // Shows the loading dialog by default.
        setDraw(pAnimation, true);
    }

    /**
     * Builds and configures the WebView and adds it below the title bar. It must run before init,
     * because init shows pDialog and loads into mWebView. pShowLoading false leaves pDialog null,
     * so init, onPageFinished and onReceivedError skip the dialog.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void setDraw(Boolean pAnimation, Boolean pShowLoading) {
        // ProgressDialog
        if(!pShowLoading){
            // A null dialog is the sign, checked everywhere later, that no loading spinner is
            // used.
            pDialog = null;
        }else {
            // 로딩창을 띄운다.
            pDialog = new ProgressDialog(new android.view.ContextThemeWrapper(getContext(), android.R.style.Theme_DeviceDefault_Light));
            // The dialog is only created here; init shows it and page finish or a main-frame error
            // dismisses it.
            pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pDialog.setMessage(getResources().getString(R.string.loading));
        }

        // Kept in a field because the WebViewClient below reads it each time a page finishes.
        mIsAnimation = pAnimation;

        mWebView = new WebView(getContext());
        mWebView.setBackgroundColor(Color.parseColor("#EFEEF7"));
        WebSettings settings = mWebView.getSettings();
        // Every load goes to the network, so pages are never served from the WebView cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);	// 페이지 캐싱 사용안함으로 설정.
        // Needed for the Android bridge and for evaluateJavascript callbacks to work.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);

        // 자바스크립트 새창 띄우기
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        // Lets a secure page load plain-http subresources instead of having them blocked.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        mWebView.setFitsSystemWindows(true);

        // window.alert 대체
        final WebChromeClient wc = new WebChromeClient() {
            // Shows the confirm text in a native dialog and returns true so the WebView waits for
            // result. The button labelled with the submit string calls confirm; the one labelled
            // cancel, and dismissing the dialog, call cancel.
            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                AlertDialog dialog = new AlertDialog.Builder(new android.view.ContextThemeWrapper(getContext(), android.R.style.Theme_DeviceDefault_Light))
                        .setTitle(getResources().getString(R.string.app_name)).setMessage(message).setPositiveButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                result.cancel();
                            }
                        }).setNegativeButton(getResources().getString(R.string.submit), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        }).create();
                // Without this, a back-press dismissal would leave the page's confirm call waiting
                // forever.
                dialog.setOnCancelListener(d -> result.cancel());
                dialog.show();

                return true;
            }

            // Shows the alert text in a native dialog that cannot be cancelled, but confirms
            // result at once. The page therefore continues without waiting for the user to tap the
            // button.
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                AlertDialog dialog = new AlertDialog.Builder(new android.view.ContextThemeWrapper(view.getContext(), android.R.style.Theme_DeviceDefault_Light))
                        .setTitle(getResources().getString(R.string.app_name)).setMessage(message).setCancelable(false).setPositiveButton(getResources().getString(R.string.submit), (dialog1, which) -> {
                        }).create();
                dialog.show();

                result.confirm();
                return true;
            }

            // Handles window.open and target links. A fresh WebView, never added to the screen, is
            // handed back through WebViewTransport. Its client catches every navigation, so the
            // new window only acts as a router to other screens.
            @Override
            public boolean onCreateWindow(final WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                WebView newWebView = new WebView(getContext());
                newWebView.setWebViewClient(new WebViewClient() {
                    @TargetApi(Build.VERSION_CODES.N)
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        // Both shouldOverrideUrlLoading overloads send the URL to one helper,
                        // covering old and new platform callbacks.
                        return loadUrl(view, request.getUrl().toString());
                    }

                    @SuppressWarnings("deprecation")
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        return loadUrl(view, url);
                    }

                    // tel and mailto links open the dialer or a mail app; a missing handler is
                    // only logged. Any other non-null URL starts ChannelTalkTempWebViewActivity
                    // with the URL in EXTRA_URL. It returns true in every case, so the hidden
                    // WebView never loads the page itself.
                    private boolean loadUrl(WebView view, String url) {
                        // 전화걸기
                        if (url != null) {
                            if (url.startsWith("tel:")) {
                                Intent tel = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                                try { getContext().startActivity(tel); } catch (ActivityNotFoundException e) { ExLog.e("no dial activity : " + e.toString()); }
                                return true;
                            }

                            // 이메일
                            if(url.startsWith("mailto:")){
                                Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                                try { getContext().startActivity(mail); } catch (ActivityNotFoundException e) { ExLog.e("no mail activity : " + e.toString()); }
                                return true;
                            }

                            // 그 외의 주소는 별도 액티비티의 웹뷰로 연다
                            Intent intent = new Intent(view.getContext(), ChannelTalkTempWebViewActivity.class);
                            intent.putExtra("EXTRA_URL", url);
                            getContext().startActivity(intent);
                        }

                        return true;
                    }
                });

                // 새 창 요청을 위의 웹뷰로 연결
                final WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                // The WebView is handed back through the message object the caller supplied;
                // sendToTarget completes the window-creation request.
                transport.setWebView(newWebView);
                resultMsg.sendToTarget();
                return true;
            }
        };

        // 웹 클라이언트를 추가한다.
        mWebView.setWebChromeClient(wc);

        // Main client: handles page finish and errors and routes custom-scheme links to app
        // actions.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // This runs after every finished page, including history navigation, not only the
                // first load.
                super.onPageFinished(view, url);

                // Animation
                if (mIsAnimation) {
                    // With animation on, it calls ViewUtils.animateFromTransXY with the display
                    // width and 0, then animates translationX to 0 with a decelerating curve.
                    ViewUtils.animateFromTransXY(mWebView, getDisplayWidth(), 0).translationX(0).setInterpolator(new DecelerateInterpolator());
                }
                // The isShowing check keeps a second finish or an error after finish from
                // dismissing twice.
                if (pDialog != null && pDialog.isShowing())
                    pDialog.dismiss();

                loadFinish();
            }

            // Errors are always logged, but only a main-frame failure ends loading. A failed image
            // or script leaves the spinner up until the page finishes.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                ExLog.e("onReceivedError : " + error.toString());
                if (!request.isForMainFrame()) return;
                if (pDialog != null && pDialog.isShowing())
                    pDialog.dismiss();

                loadFinish();
            }

            // Both overloads share loadUrl below; its return value decides whether the WebView
            // itself loads the URL.
            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return loadUrl(request.getUrl().toString());
            }

            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return loadUrl(url);
            }

            // Returns true when the URL was consumed by an app action and false to let the WebView
            // load it normally. A null URL and any URL matching no branch give false. Inside the
            // custom branches a malformed link still returns true, so the raw custom-scheme
            // address is never loaded as a page.
            private boolean loadUrl(String url) {
                boolean override = false;
                if (url != null) {
                    // Android Market
                    Uri uri = Uri.parse(url);
                    // The market scheme goes to an app that can view it.
                    if (uri.getScheme() != null && uri.getScheme().equals("market")) {
                        try {
                            // Open Google Play
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            getContext().startActivity(intent);

                            override = true;
                        }catch (ActivityNotFoundException e) {
                            // With no such app, the store web page is built from host and query
                            // and loaded here. For example, host details and query id=x give
                            // .../store/apps/details?id=x.
                            mWebView.loadUrl("http://play.google.com/store/apps/" + uri.getHost() + "?" + uri.getQuery());
                            override = true;
                        }
                    } else if(url.startsWith("mailto:")){//이메일
                        try{
                            // Everything after the mailto: prefix goes to Util.goEmail as the
                            // address.
                            String email = url.replace("mailto:", "");
                            Util.goEmail(getContext(), email);
                            override = true;
                        }catch (ActivityNotFoundException e) {
                            // If no mail activity exists, false lets the WebView try the mailto
                            // link itself.
                            override = false;
                        }
                    } else {
                        // 홈페이지 버튼 클릭
                        if(url.startsWith("ixnevio.drive.com:driveTestNotice:goUrl:")){
                            ExLog.i("홈페이지 버튼 클릭");
                            String goUrl = url.replace("ixnevio.drive.com:driveTestNotice:goUrl:", "");

                            // An empty target only shows an error toast, but the link is still
                            // consumed.
                            if(Util.isNull(goUrl))
                                Toast.makeText(getContext(), getContext().getResources().getString(R.string.wrong_error), Toast.LENGTH_LONG).show();
                            else{
                                String decodeUrl = null;
                                // 인코딩된 전체 URL 을 디코딩
                                try {
                                    decodeUrl = URLDecoder.decode(goUrl, "UTF-8");
                                }
                                catch (UnsupportedEncodingException e){
                                    e.getStackTrace();
                                }

                                // Null arguments and the class name go to Util.goAppUrl unchanged;
                                // the user uuid is passed to it as well.
                                Util.goAppUrl(getContext(), ServerInfo.instance(), null, null, decodeUrl, UserInfo.instance().uuid(), getClass().getName(), null);
                            }
                            override = true;
                        }
                        // 전화걸기 버튼
                        else if(url.startsWith("ixnevio.drive.com:driveTestNotice:goCall:")){
                            ExLog.i("전화하기 버튼 클릭");

                            String arr[] = url.split(":");
                            if(arr.length > 4){
                                String phoneNum = arr[3];
                                String decodeName = null;
                                try {
                                    decodeName = URLDecoder.decode(arr[4], "UTF-8");
                                }
                                catch (UnsupportedEncodingException e){
                                    e.getStackTrace();
                                }

                                // The number is passed as is, and the decoded name as the contact
                                // name, with the etc call type string.
                                Util.callAndSaveContact(getContext(), ServerInfo.instance(), phoneNum, decodeName, getResources().getString(R.string.call_type_etc), UserInfo.instance().uuid());
                            }
                            else{
                                Toast.makeText(getContext(), getContext().getResources().getString(R.string.phone_access_error), Toast.LENGTH_LONG).show();
                            }

                            override = true;
                        }
                        // 링크 이동 (신규) - AES128 복호화 후 URL 디코딩
                        else if(url.startsWith("ixnevio.drive.com:goUrlNew")){
                            String arr[] = url.split(":");
                            String goUrl = null;
                            String testCode = null;
                            if(arr.length > 3) {
                                goUrl = Crypto.decryptAES128(arr[2]);
                                testCode = Crypto.decryptAES128(arr[3]);
                            }

                            String decodeUrl = null;
                            // A short link or a null decrypt result ends here with a toast and
                            // true, so the custom URL is not loaded.
                            if(goUrl == null) {
                                Toast.makeText(getContext(), getContext().getResources().getString(R.string.wrong_error), Toast.LENGTH_LONG).show();
                                return true;
                            }

                            // 인코딩된 전체 URL 을 디코딩
                            try {
                                decodeUrl = URLDecoder.decode(goUrl, "UTF-8");
                                ExLog.i("decodeLink : " + decodeUrl);
                            }
                            catch (UnsupportedEncodingException e){
                                e.getStackTrace();
                            }

                            // Unlike the older goUrl link, this passes the decrypted test code as
                            // the last argument.
                            Util.goAppUrl(getContext(), ServerInfo.instance(), null, null, decodeUrl, UserInfo.instance().uuid(), getClass().getName(), testCode);

                            override = true;
                        }
                        else if(url.startsWith("ixnevio.drive.com:addScrollView")){
                            String arr[] = url.split(":");
                            String encodeLink = null;
                            if(arr.length > 2) {
                                encodeLink = Crypto.decryptAES128(arr[2]);
                            }
                            String decodeUrl = null;
                            // Fewer than three parts, or a failed decrypt, leaves encodeLink null;
                            // a toast is shown and the link is consumed.
                            if(encodeLink == null) {
                                Toast.makeText(getContext(), getContext().getResources().getString(R.string.wrong_error), Toast.LENGTH_LONG).show();
                                return true;
                            }

                            // 인코딩된 전체 URL 을 디코딩
                            try {
                                decodeUrl = URLDecoder.decode(encodeLink, "UTF-8");
                                ExLog.i("decodeLink : " + decodeUrl);
                            }
                            catch (UnsupportedEncodingException e){
                                e.getStackTrace();
                            }

                            SlideWebViewYellowPopup popup = new SlideWebViewYellowPopup(getContext());
                            popup.setOnPopupListener((p_type, p_result) -> {
                                // The popup is removed from the app's popup stack only when it
                                // reports EXIT_POPUP; other completion types are ignored here.
                                if(p_type == MainPopup.CompleteType.EXIT_POPUP){
                                    mApp.removeLastPopup();
                                }
                            });
                            popup.start(decodeUrl, "", "");
                            mApp.showPopup(popup);

                            override = true;
                        }
                    }
                }

                return override;
            }
        });

        // 자바스크립트 인터페이스 추가
        mWebView.addJavascriptInterface(new WebAppInterface(), "Android");

        // add
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Fills the rest of the scene, but onMeasure and onLayout set its real size and position.
        addView(mWebView, lp);


        // Requires getContext() to be an Activity, or the cast throws. Each keyboard change only
        // sets mWebViewHeight and requests a new layout. Changes that leave the height equal are
        // skipped so layout is not redone needlessly.
        new ChangeResizeForKeyboard((Activity) getContext()).setOnEndListener(new ChangeResizeForKeyboard.OnEndListener() {
            @Override
            public void onKeyboardShown(int keyboardSize, int resizePadding) {
                // keyboardSize from ChangeResizeForKeyboard becomes the WebView's bottom edge as
                // used by onMeasure and onLayout.
                if(mWebViewHeight != keyboardSize) {
                    mWebViewHeight = keyboardSize;
                    mWebView.invalidate();
                    mWebView.requestLayout();
                }
            }

            @Override
            public void onKeyboardHide() {
                // Hiding the keyboard restores the full display height as the bottom edge.
                if(mWebViewHeight != getDisplayHeight()) {
                    mWebViewHeight = getDisplayHeight();
                    mWebView.invalidate();
                    mWebView.requestLayout();
                }
            }
        });
    }

    public class WebAppInterface {
        @JavascriptInterface
        public void onAndroidHandler(final String json){
            updateEvent(json);
        }
    }

    /**
     * Parses one bridge command on the main thread and dispatches on its type field. A missing
     * type, or bad JSON, throws JSONException, which is caught and printed. An unknown type
     * matches no branch and is ignored. Optional fields fall back to defaults through isNull
     * checks before the get calls.
     */
    private void updateEvent(final String json) {
        ExLog.d("updateEvent", json);
        mUiHandler.post(() -> {
            try {
                JSONObject obj = new JSONObject(json);

                String type = obj.getString("type");
                // 유저 정보 초기화
                if (type.equals("initUser")) {
                    ExLog.d("AdMob 사용자 초기화");
                    // Replies by calling the page's initUser function with the user uuid and the
                    // platform name.
                    callJavaScript( "initUser(\"" + UserInfo.instance().uuid() + "\", \"Android\");");
                }
                // Web View Show
                else if(type.equals("showWebView")){
                    // A missing title falls back to a fixed default. A missing or empty url shows
                    // a toast and opens nothing.
                    String title = obj.isNull("title") ? "이벤트" : obj.getString("title");
                    String url = obj.isNull("url") ? null : obj.getString("url");
                    ExLog.d("AdMob 새로운 웹뷰 추가");
                    if(Util.isNull(url))
                        Toast.makeText(getContext(), "웹뷰 url 오류", Toast.LENGTH_SHORT).show();
                    else{
                        // The child scene gets the loading dialog but no slide animation and
                        // inherits this scene's current header colours. The empty byte array makes
                        // init use a GET load.
                        WebViewScene scene = new WebViewScene(getContext());
                        scene.setDraw(false);
                        scene.init(title, url, "".getBytes(), mHeaderBgColor, mHeaderTextColor, mBackBtnTintColor, false);
                        mApp.showPopup(scene);
                    }
                }
                // AD 초기화
                else if(type.equals("initAd")){
                    // maxCount defaults to 1. adType interstitial creates an interstitial manager;
                    // any other value, or none, creates a reward manager. Each initAd replaces the
                    // earlier manager of that kind.
                    int maxCount = obj.isNull("maxCount") ? 1 : obj.getInt("maxCount");
                    String adType = obj.isNull("adType") ? null : obj.getString("adType");

                    ExLog.d("AdMob 광고 로드");
                    if(Util.isNull(adType) || !adType.equals("interstitial")){
                        mRewardAdManager = new RewardAdManager(getContext());
                        mRewardAdManager.setAdListener(new AdManager.AdManagerListener() {
                            // 광고 로드 결과를 웹으로 전달
                            @Override
                            public void onAdLoadComplete(boolean success) {
                                // Each ad event is passed on to the page as a JavaScript call
                                // through the helpers below.
                                if (success) loadAdSuccess();
                                else loadAdFail(); // loadResult fail
                            }

                            @Override
                            public void onAdShowStart(int id) {
                                if (mRewardAdManager != null) presentAd(id);
                                else {
                                    ExLog.d("AdMob 광고 노출 실패");
                                    showAdFail(id); // loadResult fail
                                }
                            }

                            @Override
                            public void onAdShowComplete(boolean success, int id) {
                                if (mRewardAdManager != null) {
                                    if (success) showAdSuccess(id);
                                    else showAdFail(id);
                                } else {
                                    ExLog.d("AdMob 광고 노출에서 로드실패");
                                    loadAdFail();
                                }
                            }

                            @Override
                            public void onCloseAd(int id) {
                                closeAd(id);
                            }
                        });
                        // Loading starts only after the listener is set, so the first load result
                        // reaches the page.
                        mRewardAdManager.initAd(maxCount);
                    }
                    else{
                        mInterstitialAdManager = new InterstitialAdManager(getContext());
                        mInterstitialAdManager.setAdListener(new AdManager.AdManagerListener() {
                            // 광고 로드 결과를 웹으로 전달
                            @Override
                            public void onAdLoadComplete(boolean success) {
                                if (success) loadAdSuccess();
                                else loadAdFail(); // loadResult fail
                            }

                            @Override
                            public void onAdShowStart(int id) {
                                ExLog.d("AdMob 광고 노출 시작");
                                if (mInterstitialAdManager != null) presentAd(id);
                                else {
                                    ExLog.d("AdMob 광고 노출 실패");
                                    showAdFail(id); // loadResult fail
                                }
                            }

                            @Override
                            public void onAdShowComplete(boolean success, int id) {
                                if (mInterstitialAdManager != null) {
                                    if (success) showAdSuccess(id);
                                    else showAdFail(id);
                                } else {
                                    ExLog.d("AdMob 광고 노출에서 로드실패");
                                    loadAdFail();
                                }
                            }

                            @Override
                            public void onCloseAd(int id) {
                                closeAd(id);
                            }
                        });
                        mInterstitialAdManager.initAd(maxCount);
                    }

                }
                // AD 노출
                else if(type.equals("showAd")){
                    ExLog.d("AdMob 광고 노출");

                    // id defaults to 0 and is echoed back to the page in the present, show and
                    // close callbacks. adType picks the manager the same way initAd does.
                    int id = obj.isNull("id") ? 0 : obj.getInt("id");
                    String adType = obj.isNull("adType") ? null : obj.getString("adType");
                    if(Util.isNull(adType) || !adType.equals("interstitial")){
                        if(mRewardAdManager != null) {
                            mRewardAdManager.showAd(id);
                        }
                        else {
                            loadAdFail();
                        }
                    }
                    else{
                        if(mInterstitialAdManager != null) {
                            mInterstitialAdManager.showAd(id);
                        }
                        else loadAdFail();
                    }
                }
                /* 문제풀이정보 닫기 후 40문제 메인으로 이동 */
                else if (type.equals("goTest40")) {
                    // These two commands go through the static MainActivity.pApp rather than mApp.
                    MainActivity.pApp.showTest40Menu();
                }
                /* 40문제 풀기 시작 */
                else if (type.equals("startTest40")) {
                    MainActivity.pApp.test40();
                }
                /* 문제풀이정보 닫고 틀린 문제풀이 시작 */
                else if (type.equals("showWrongAnswer")) {
                    // Only works while the result scene is the current scene; otherwise the user
                    // is shown a fixed message pointing to the wrong-answer notes.
                    if(mApp.getScene() != null && mApp.getScene() instanceof Test40ResultNewScene)
                        ((Test40ResultNewScene) mApp.getScene()).showWrongAnswers();
                    else
                        Toast.makeText(getContext(), "오류가 발생하였습니다. 메인 홈 > 복습하기 > 오답노트에서 이용해주시기 바랍니다.", Toast.LENGTH_SHORT).show();

                }
                /* 문제풀이 정보 웹뷰 창 닫기 */
                else if (type.equals("closeWebView")) {
                    // Without braces the outer else belongs to the instanceof check. Over the
                    // result scene, exit mode calls previous() on it and back mode calls its
                    // back(). Over any other scene, only this scene goes back.
                    if(mApp.getScene() != null && mApp.getScene() instanceof Test40ResultNewScene)
                        if(mChangeExitBtn)
                            ((Test40ResultNewScene) mApp.getScene()).previous();
                        else mApp.getScene().back();
                    else back();

                }
                /* 홈 화면으로 이동 */
                else if (type.equals("goHome")) {
                    mApp.showHome();
                }
                /* 문제풀이 정보를 웹뷰로 전달 */
                else if(type.equals("initExamInfo")) {
                    if(mApp.getScene() != null && mApp.getScene() instanceof Test40ResultNewScene) {
                        // getResultInfo() is inserted as literal JavaScript source inside
                        // JSON.stringify, so it must form a valid script expression. Nothing is
                        // sent unless the result scene is current.
                        callJavaScript(String.format("loadExamInfo(JSON.stringify(%s));", ((Test40ResultNewScene) mApp.getScene()).getResultInfo()));
                        ExLog.i("문제풀이 정보 전달 성공");
                    }
                    else
                        ExLog.e("문제풀이 정보 전달 실패");
                }
                else if(type.equals("changeTitle")) {
                    // A missing or empty title leaves the current text. A missing style or btnType
                    // switches to the yellow scheme and back mode, because every colour and the
                    // mode are reset on each call.
                    String title = obj.isNull("title") ? null : obj.getString("title");
                    String style = obj.isNull("style") ? null : obj.getString("style");
                    String btnType = obj.isNull("btnType") ? null : obj.getString("btnType");
                    if(!Util.isNull(title))
                        mTitleBar.setText(title);

                    mChangeExitBtn = !Util.isNull(btnType) && btnType.equals("exit");

                    if(!Util.isNull(style) && style.equals("dark")) {
                        // Colours are saved to the fields as well as applied, so a later
                        // showWebView child gets the same look.
                        mHeaderBgColor = getContext().getResources().getColor(R.color.pop_webview_top_color_black);
                        mHeaderTextColor = Color.WHITE;
                        mBackBtnTintColor = Color.WHITE;
                    }
                    else {
                        mHeaderBgColor = getContext().getResources().getColor(R.color.basic_yellow_color);
                        mHeaderTextColor = getContext().getResources().getColor(R.color.main_black);
                        mBackBtnTintColor = getContext().getResources().getColor(R.color.main_black);
                    }

                    mTitleBar.setBgColor(mHeaderBgColor);
                    mTitleBar.setTextColor(mHeaderTextColor);
                    mTitleBar.setBackBtnTintColor(mBackBtnTintColor);

                    if(mChangeExitBtn) {
                        mTitleBar.setBackBtnExitStyle();
                    }
                    else {
                        mTitleBar.setBackBtnBackStyle();
                    }

                }
                else if(type.equals("closeLoading")) {
                    // onLoadingViewFinish fires only while the result scene is current.
                    if(mApp.getScene() != null && mApp.getScene() instanceof Test40ResultNewScene) {
                        loadingViewFinish();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Each helper calls a page function of the same name; the id-based ones pass the ad id as a
     * number literal.
     */
    private void loadAdFail(){
        ExLog.d("AdMob 광고 로드 실패");
        callJavaScript("loadAdFail();");
    }

    private void loadAdSuccess(){
        ExLog.d("AdMob 광고 로드 성공");
        callJavaScript("loadAdSuccess();");
    }

    private void showAdFail(int id){
        ExLog.d("AdMob 광고 노출 실패");
        callJavaScript("showAdFail("+id+");");
    }

    private void showAdSuccess(int id){
        ExLog.d("AdMob 광고 노출 완료");
        callJavaScript("showAdSuccess("+id+");");
    }

    private void closeAd(int id){
        ExLog.d("AdMob 광고 닫은 경우");
        callJavaScript("closeAd("+id+");");
    }

    private void presentAd(int id){
        ExLog.d("AdMob 광고 노출 시작");
        callJavaScript("presentAd("+id+");");
    }

    /**
     * Posts to the WebView's queue so evaluateJavascript runs on the UI thread whichever thread
     * calls it. Nothing happens before setDraw has created mWebView.
     */
    private void callJavaScript(String str) {
        //UI 스레드가 아니라 다른 스레드에서 웹 클라이언트를 접근 할때를 예외처리
        if(mWebView != null)
            mWebView.post(() -> mWebView.evaluateJavascript("javascript:" + str, null));
    }

    /**
     * 웹뷰를 처리한다.
     *
     * @param pTitle 타이틀
     * @param pUrl 주소
     */
    public void init(String pTitle, String pUrl) {
        // Plain GET with default yellow header, black text, back mode and no listener.
        init(pTitle, pUrl, null);
    }

    public void init(String pTitle, String pUrl, byte[] p_postData) {
        init(pTitle, pUrl, p_postData, getContext().getResources().getColor(R.color.basic_yellow_color), getContext().getResources().getColor(R.color.main_black), getContext().getResources().getColor(R.color.main_black), false, null);
    }

    public void init(String pTitle, String pUrl, byte[] p_postData, OnWebViewListener p_listener) {
        init(pTitle, pUrl, p_postData, getContext().getResources().getColor(R.color.basic_yellow_color), getContext().getResources().getColor(R.color.main_black), getContext().getResources().getColor(R.color.main_black), false, p_listener);
    }

    public void init(String pTitle, String pUrl, byte[] p_postData, int p_headerBgColor, int p_headerTextColor, int p_backBtnTintColor, boolean bChangeExitBtn) {
        init(pTitle, pUrl, p_postData, p_headerBgColor, p_headerTextColor, p_backBtnTintColor, bChangeExitBtn, null);
    }

    /**
     * Main entry point, and it must follow setDraw. The listener is stored first so the loadStart
     * callback two steps later reaches it. Non-empty post data sends a POST; null or zero-length
     * data does a GET, so the "".getBytes() from showWebView loads by GET.
     */
    public void init(String pTitle, String pUrl, byte[] p_postData, int p_headerBgColor, int p_headerTextColor, int p_backBtnTintColor, boolean bChangeExitBtn, OnWebViewListener p_listener){
        mOnWebViewListener = p_listener;

        // The dialog built in setDraw is shown here, not when it is created.
        if(pDialog != null)
            pDialog.show();

        // load start
        loadStart();

        mHeaderBgColor = p_headerBgColor;
        mHeaderTextColor = p_headerTextColor;
        mBackBtnTintColor = p_backBtnTintColor;
        mChangeExitBtn = bChangeExitBtn;

        // 초기화
        mTitleBar.getButton(TitleBar.ID_EXIT).setVisibility(View.VISIBLE);
        mTitleBar.setText(pTitle);
        mTitleBar.setBgColor(p_headerBgColor);
        mTitleBar.setTextColor(p_headerTextColor);
        mTitleBar.setBackBtnTintColor(p_backBtnTintColor);

        if(bChangeExitBtn) {
            mTitleBar.setBackBtnExitStyle();
        }
        else {
            mTitleBar.setBackBtnBackStyle();
        }

        if(p_postData != null && p_postData.length > 0) mWebView.postUrl(pUrl, p_postData);
        else mWebView.loadUrl(pUrl);
    }

    /**
     * Steps back through the page history first. Only when there is none is the cache and history
     * cleared and the scene left. Over the result scene the app goes home; otherwise this scene is
     * removed as a popup.
     */
    @Override
    protected void onBack() {
        if(mWebView != null) {
            if(mWebView.canGoBack()) {
                mWebView.goBack();
                return;
            }

            mWebView.clearCache(true);
            mWebView.clearHistory();
        }

        if(mApp.getScene() != null && mApp.getScene() instanceof Test40ResultNewScene)
            mApp.showHome();
        else
            mApp.removePopup(this);
    }

    /**
     * Title bar on top at title_bar_height, and the WebView from there down to mWebViewHeight. For
     * example, with a 150 px title and a 2000 px display the WebView spans 150 to 2000. Uses the
     * display width, not the r and l bounds.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        // 타이틀 위치
        int titleHeight = getResources().getDimensionPixelSize(R.dimen.title_bar_height);
        mTitleBar.layout(0, 0, getDisplayWidth(), titleHeight);

        // 웹뷰의 위치
        mWebView.layout(0, titleHeight, getDisplayWidth(), mWebViewHeight);
    }

    /**
     * The WebView gets an exact size of display width by mWebViewHeight minus the title height,
     * 2000 - 150 = 1850 in the example above. Both onMeasure and onLayout need mWebView, so
     * setDraw must run before the scene is measured.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 웹뷰 크기
        int titleHeight = getResources().getDimensionPixelSize(R.dimen.title_bar_height);
        mWebView.measure(View.MeasureSpec.makeMeasureSpec(getDisplayWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(mWebViewHeight - titleHeight, View.MeasureSpec.EXACTLY));
    }
}
