/*
 * Shows a full-screen popup holding a WebView and turns the links its page follows into app
 * actions. The constructor wires two clients. The chrome client answers JavaScript alert and
 * confirm with native dialogs, and sends window.open targets to a hidden child WebView that
 * forwards each URL elsewhere. The page client shows a spinner while loading and reveals the close
 * button 500 ms after a load unless the page hid it. It also parses command links split on ':'
 * into menu navigation, intents or listener callbacks. Callers set a listener, then call start;
 * the back key walks page history before removing the popup.
 */
package com.ixnevio.driverlicense300;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ixnevio.driverlicense300.util.Crypto;
import com.ixnevio.driverlicense300.util.ExLog;
import com.ixnevio.driverlicense300.util.Util;

import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLDecoder;

/**
 * Popup scene that shows a web page and takes commands from it through links of the form
 * "ixnevio.drive.com:<command>:<arg>..." that it intercepts.
 */
public class Test40WebViewPopup extends Scene implements View.OnClickListener {

    /**
     * Receives results from page commands that the popup does not finish by itself; each call
     * carries a completion type plus the string fields parsed from the command link, in the order
     * the link gave them.
     */
    interface OnPopupListener {
        void onComplete(MainPopup.CompleteType type, String... param);
    }

    private final FrameLayout mContainer;

    private final WebView mWebView;

    private final ImageButton mCloseBtn;

    /**
     * Set only by the hiddenCloseBtn command and read by the delayed show after each load, so a
     * page that hid the button keeps it hidden across later loads and errors.
     */
    private Boolean isHiddenCloseBtn = false;

    public Test40WebViewPopup(Context context) {
        super(context);

        // google analytics
        ((MyApplication)context.getApplicationContext()).analyticsSelectContent(this, analyticsDescription());

        mContainer = (FrameLayout)LayoutInflater.from(context).inflate(R.layout.webview_popup, this, false);
        addView(mContainer);

        // 닫기
        mCloseBtn = mContainer.findViewById(R.id.webview_popup_close_btn);
        mCloseBtn.setOnClickListener(this);
        // Starts hidden; the page client shows it only once a load has finished or failed.
        mCloseBtn.setVisibility(View.GONE);

        // 웹뷰
        mWebView = mContainer.findViewById(R.id.popup_webview);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);
        // JavaScript must be on for the page's alert and confirm calls to reach the chrome client
        // below.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Lets the container's layout show through wherever the page draws no background of its
        // own.
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                // Returning true below makes the page's confirm() wait for this dialog. The
                // positive button carries the cancel label and cancels, the negative carries the
                // submit label and confirms, and a back-key cancel also cancels, so every path
                // answers the JsResult once.
                new AlertDialog.Builder(new ContextThemeWrapper(getContext(), android.R.style.Theme_DeviceDefault_Light))
                        .setTitle(getResources().getString(R.string.app_name))
                        .setMessage(message)
                        .setPositiveButton(getResources().getString(R.string.cancel),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        result.cancel();
                                    }
                                })
                        .setNegativeButton(getResources().getString(R.string.submit),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        result.confirm();
                                    }
                                })
                        .setOnCancelListener(dialog -> result.cancel())
                        .create()
                        .show();

                return true;
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // The dialog cannot be dismissed with back, and its button does nothing beyond
                // closing it.
                new AlertDialog.Builder(new ContextThemeWrapper(view.getContext(), android.R.style.Theme_DeviceDefault_Light))
                        .setTitle(getResources().getString(R.string.app_name))
                        .setMessage(message)
                        .setCancelable(false) // back button 클릭 방지
                        .setPositiveButton(getResources().getString(R.string.submit), (dialogInterface, i) -> {})
                        .create()
                        .show();

                // Confirming right after show lets the page's alert() return at once instead of
                // waiting for the user to close the dialog.
                result.confirm();
                return true;
            }

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                // This child WebView is never added to the screen; it exists so window.open has a
                // target whose loads can be intercepted.
                WebView webView = new WebView(getContext());
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        return loadUrl(view, request.getUrl().toString());
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading (WebView view, String url) {
                        return loadUrl(view, url);
                    }

                    // Every branch returns true, so the child never loads a page itself. Tel links
                    // open the dialer, mailto links open a mail composer, and any other URL opens
                    // in ChannelTalkTempWebViewActivity through the EXTRA_URL extra. A failed
                    // dialer or mail start is only logged.
                    private boolean loadUrl(WebView view, String url) {

                        if (url != null) {
                            if (url.startsWith("tel:")) {
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                                try {
                                    getContext().startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    e.printStackTrace();
                                }
                                return true;
                            } else if (url.startsWith("mailto:")) {
                                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                                try {
                                    getContext().startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    e.printStackTrace();
                                }
                                return true;
                            } else {
                                // 인터넷주소 사용
                                Intent intent = new Intent(view.getContext(), ChannelTalkTempWebViewActivity.class);
                                intent.putExtra("EXTRA_URL", url);
                                getContext().startActivity(intent);
                                return true;
                            }
                        }

                        return true;
                    }
                });

                // Handing the child through the transport and sending the message is how WebView
                // learns which view receives the new window; the request only completes once the
                // message is sent.
                WebView.WebViewTransport transport = (WebView.WebViewTransport)resultMsg.obj;
                transport.setWebView(webView);
                resultMsg.sendToTarget();

                return true;
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            // Spinner overlay for the current load; null when no load is in progress.
            private RelativeLayout progressLayout = null;

            @Override
            public void onPageStarted(WebView view, String url, Bitmap icon) {
                super.onPageStarted(view, url, icon);

                // A second onPageStarted, as on a redirect, would otherwise stack another spinner
                // over the first.
                if(progressLayout != null) {
                    mWebView.removeView(progressLayout);
                }
                progressLayout = new RelativeLayout(getContext());
                progressLayout.setGravity(Gravity.CENTER);
                ProgressBar progressBar = new ProgressBar(new ContextThemeWrapper(getContext(), android.R.style.Theme_DeviceDefault_Light));
                progressBar.getIndeterminateDrawable().setColorFilter(Color.LTGRAY, PorterDuff.Mode.MULTIPLY);
                progressLayout.addView(progressBar);
                // Added as a child of the WebView itself and filling it, so the spinner covers the
                // page area.
                mWebView.addView(progressLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Cleared here and in onReceivedError so the next onPageStarted begins with no
                // overlay left over.
                if(progressLayout != null) {
                    mWebView.removeView(progressLayout);
                    progressLayout.removeAllViews();
                    progressLayout = null;
                }

                // 로딩이 끝나고 0.5초 후 닫기 버튼 표시
                Handler handler = new Handler();
                // Handler() binds to the calling thread's looper, here the UI thread. The
                // visibility change runs there 500 ms later and reads isHiddenCloseBtn at that
                // moment, not when posted.
                handler.postDelayed(() -> mCloseBtn.setVisibility(isHiddenCloseBtn ? View.GONE : View.VISIBLE), 500);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);

                if(progressLayout != null) {
                    mWebView.removeView(progressLayout);
                    progressLayout.removeAllViews();
                    progressLayout = null;
                }

                // 로딩이 끝나고 0.5초 후 닫기 버튼 표시
                Handler handler = new Handler();
                // An error shows the close button on the same 500 ms delay, so the user can still
                // leave a page that failed to load.
                handler.postDelayed(() -> mCloseBtn.setVisibility(isHiddenCloseBtn ? View.GONE : View.VISIBLE), 500);

            }

            @Override
            public boolean shouldOverrideUrlLoading (WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                String scheme = request.getUrl().getScheme();
                // The request overload passes the scheme so intent links can be recognised. The
                // String overload passes null, which skips the intent branch and lets such a URL
                // fall through to the other checks.
                return loadUrl(view, url, scheme);
            }

            @Override
            public boolean shouldOverrideUrlLoading (WebView view, String url) {
                return loadUrl(view, url, null);
            }

            // Returns true when the link was handled here and false to let the WebView load it
            // normally. Branches are tested in order with startsWith, so goEntryBoxLinkNew has to
            // stay ahead of goEntryBoxLink, which is a prefix of it.
            private boolean loadUrl(WebView view, String url, String scheme) {
                if(url != null) {
                    if (!Util.isNull(scheme) && url.matches("^intent:?\\w*://\\S+$")) {
                        try {
                            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            // Clearing the component and selector leaves only implicit matching
                            // against BROWSABLE activities, so the link cannot name an exact
                            // component to start.
                            intent.setComponent(null);
                            intent.setSelector(null);
                            // resolveActivity returns null when no installed app handles the
                            // intent. In that case the browser_fallback_url extra, if present,
                            // loads in this WebView instead. With neither, or on a parse error,
                            // the method ends by returning false and the WebView tries the URL
                            // itself.
                            if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                                getContext().startActivity(intent);
                                return true;
                            }
                            // 앱이 설치되어 있지 않을 경우 처리 - 예외 처리 URL로 이동
                            String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                            if (fallbackUrl != null) {
                                view.loadUrl(fallbackUrl);
                                return true;
                            }
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                    else if(url.startsWith("ixnevio.drive.com:exitPopup")) {
                        // 닫기
                        mCloseBtn.performClick();
                        // performClick reuses onClick, so closing from the page and from the
                        // button take the same path.
                        return true;
                    }
                    else if(url.startsWith("ixnevio.drive.com:hiddenCloseBtn")) {
                        // 닫기버튼 조절
                        ExLog.i("닫기버튼 조절");
                        // Fields are split on ':'. Index 0 is the host, 1 is the command, and 2
                        // and up are arguments. For example, "ixnevio.drive.com:hiddenCloseBtn:0"
                        // gives ["ixnevio.drive.com","hiddenCloseBtn","0"], which shows the button.
                        String[] tmpArr = url.split(":");
                        // With no argument the command hides the button; only the exact value 1
                        // hides it, and any other value, such as 0 or yes, shows it.
                        String hidden = "1";
                        if(tmpArr.length > 2) {
                            hidden = tmpArr[2];
                        }

                        isHiddenCloseBtn = hidden.equals("1");
                        // Applied at once as well, because the delayed show after the load may
                        // already have run.
                        mCloseBtn.setVisibility(isHiddenCloseBtn ? View.GONE : View.VISIBLE);

                        return true;
                    }
                    else if(url.startsWith("ixnevio.drive.com:goMenu"))
                    {
                        ExLog.i("메뉴 이동하기 클릭");
                        // Format is goMenu:<isClose>:<menuName>. For example,
                        // "ixnevio.drive.com:goMenu:1:setting" closes the popup and then opens
                        // settings(100).
                        String[] tmpArr = url.split(":");
                        String menuName = "";
                        // With no isClose field the popup stays open. With no menu name no case
                        // matches, and only the close, if requested, happens.
                        String isClose = "0";

                        if(tmpArr.length > 2) {
                            isClose = tmpArr[2];
                        }

                        if(tmpArr.length > 3) {
                            menuName = tmpArr[3];
                        }

                        // Closing comes first, so the menu action below runs after this popup has
                        // been asked to close.
                        if(isClose.equals("1")) {
                            // 팝업창 닫기
                            mCloseBtn.performClick();
                        }

                        switch (menuName) {
                            case "test40Start":
                                // 모의고사 보기 바로가기
                                if(!(mApp.getScene() instanceof Test40MenuScene)) {
                                    mApp.showTest40Menu();
                                }
                                mApp.test40();
                                break;
                            case "setting":
                                // 설정메뉴
                                mApp.settings(100);
                                break;
                            case "test40":
                                // 모의고사
                                mApp.showTest40Menu();
                                break;
                            case "notice":
                                // 공지사항
                                mApp.settings(103);
                                break;
                            case "updateQuestion":
                                // 수정필요문제
                                mApp.showDownloadFileScene();
                                break;
                            case "faq":
                                // 자주묻는질문 및 제안하기
                                mApp.settings(104);
                                break;
                            case "alarm":
                                // 예상문제 알림
                                mApp.showAlarmMenu();
                                break;
                            case "test40Scholarship":
                                boolean isTest40Menu = mApp.getScene() instanceof Test40MenuScene;
                                mApp.showEntryBoxDetail();
                                break;
                        }

                        return true;
                    }
                    else if(url.startsWith("tel:")) {
                        // For example tel:123 splits into [tel, 123], and 123 is passed on with
                        // the app name, the etc call type and the device uuid. A bare tel: splits
                        // into [tel] only, so nothing happens, but the link is still consumed.
                        String[] telephoneArr = url.split(":");
                        if(telephoneArr.length > 1) {
                            String telNumber = telephoneArr[1];
                            String title = getResources().getString(R.string.app_name);
                            Util.callAndSaveContact(getContext(), ServerInfo.instance(), telNumber, title, getResources().getString(R.string.call_type_etc), UserInfo.instance().uuid());
                        }

                        return true;
                    }
                    else if(url.startsWith("ixnevio.drive.com:pressedReturnKey")) {
                        // 앱의 리턴키 눌렀을 때
                        return true;
                    }
                    else if(url.startsWith("ixnevio.drive.com:goUrlNew")) {
                        // Needs at least four fields: field 2 is the encrypted, URL-encoded link
                        // and field 3 the encrypted invite uuid. Because fields are split on ':',
                        // a link with colons of its own survives whole only inside the encoded
                        // field.
                        String[] tmpArr = url.split(":");

                        String encodedLink = null;
                        String decodeLink = null;
                        String inviteUuid = null;
                        String deviceId = UserInfo.instance().uuid();

                        if(tmpArr.length > 3) {
                            encodedLink = Crypto.decryptAES128(tmpArr[2]);
                            inviteUuid = Crypto.decryptAES128(tmpArr[3]);
                        }

                        // Fewer than four fields, or a null from the decrypt call, ends with an
                        // error toast and no navigation.
                        if(encodedLink == null) {
                            Toast.makeText(getContext(), getContext().getResources().getString(R.string.wrong_error), Toast.LENGTH_LONG).show();
                            return true;
                        }

                        // 링크 디코딩
                        try {
                            // Decoding restores characters that could not travel through the
                            // split, e.g. a%3Ab becomes a:b.
                            decodeLink = URLDecoder.decode(encodedLink , "UTF-8");
                            ExLog.i("decodeLink : " + decodeLink);
                        }
                        catch (UnsupportedEncodingException e) {
                            e.getStackTrace();
                        }

                        // The decoded link is handed to Util together with the device uuid, this
                        // class name and the decrypted invite uuid.
                        Util.goAppUrl(getContext(), ServerInfo.instance(),
                                null, null,
                                decodeLink,
                                deviceId,
                                getClass().getName(), inviteUuid);

                        return true;
                    }
                    else if(url.startsWith("ixnevio.drive.com:initEntryBoxDetail")) {
                        // 이벤트 팝업창 상세보기 초기화
                        ExLog.i("이벤트BOX 상세팝업 초기화");
                        // Expects boxId in field 2 and state in field 3. Both go raw to the
                        // listener as INIT_ENTRY_BOX_DETAIL, and a shorter link shows the error
                        // toast instead.
                        String[] eventDetailIdArr = url.split(":");
                        if(eventDetailIdArr.length > 3) {
                            String boxId = eventDetailIdArr[2];
                            String state = eventDetailIdArr[3];

                            onComplete(MainPopup.CompleteType.INIT_ENTRY_BOX_DETAIL, boxId, state);
                        }
                        else {
                            Toast.makeText(getContext(), getContext().getResources().getString(R.string.wrong_error), Toast.LENGTH_LONG).show();
                        }

                        return true;
                    }
                    else if(url.startsWith("ixnevio.drive.com:goEntryBoxLinkNew")) {
                        // 이벤트 url 이동 - 외부 앱 사용.
                        ExLog.i("이벤트BOX URL 이동 - 외부 앱 사용");
                        // Field 2 is the raw event id and field 3 the encrypted, URL-encoded link.
                        // Optional field 4 is an encrypted link name, and optional field 5 a raw
                        // all-app flag defaulting to the string false. The listener gets them in
                        // that order as GO_ENTRY_BOX_LINK_NEW, with linkName null when field 4 is
                        // absent.
                        String[] eventJoinCodeArr = url.split(":");

                        String eventId = null;
                        String encodedLink = null;
                        String link = null;
                        String linkName = null;
                        String isAllApp = "false";

                        if(eventJoinCodeArr.length > 3) {
                            eventId = eventJoinCodeArr[2];
                            encodedLink = Crypto.decryptAES128(eventJoinCodeArr[3]);
                            if(eventJoinCodeArr.length > 4) {
                                linkName = Crypto.decryptAES128(eventJoinCodeArr[4]);
                            }
                            if(eventJoinCodeArr.length > 5) {
                                isAllApp = eventJoinCodeArr[5];
                            }
                        }

                        // As with goUrlNew, a link field that is absent or decrypts to null stops
                        // here with the error toast.
                        if(encodedLink == null) {
                            Toast.makeText(getContext(), getContext().getResources().getString(R.string.wrong_error), Toast.LENGTH_LONG).show();
                            return true;
                        }

                        // 링크 디코딩
                        try {
                            link = URLDecoder.decode(encodedLink , "UTF-8");
                            ExLog.i("decodeLink : " + link);
                        }
                        catch (UnsupportedEncodingException e) {
                            e.getStackTrace();
                        }

                        onComplete(MainPopup.CompleteType.GO_ENTRY_BOX_LINK_NEW, eventId, link, linkName, isAllApp);

                        return true;
                    }
                    else if(url.startsWith("ixnevio.drive.com:goEntryBoxLink")) {
                        // 이벤트 url 이동
                        ExLog.i("이벤트BOX URL 이동 - 외부 앱 사용");
                        // This form passes fields 2 and 3 to the listener as they stand, without
                        // decryption or URL-decoding.
                        String[] eventJoinCodeArr = url.split(":");
                        if(eventJoinCodeArr.length > 3) {
                            String eventId = eventJoinCodeArr[2];
                            String link = eventJoinCodeArr[3];

                            onComplete(MainPopup.CompleteType.GO_ENTRY_BOX_LINK, eventId, link);
                        }
                        else {
                            Toast.makeText(getContext(), getContext().getResources().getString(R.string.wrong_error), Toast.LENGTH_LONG).show();
                        }

                        return true;
                    }
                    else if(url.startsWith("ixnevio.drive.com:blindDayPopup")) {
                        ExLog.i("오늘 하루 보지 않기 클릭");
                        // Every field is optional and defaults to the string 0, and the page URL
                        // currently in mWebView is appended as the fourth value; for example, a
                        // link ending blindDayPopup:7 sends 7, 0, 0 and that URL.
                        String[] tmpArr = url.split(":");

                        String blindDayPopupId = "0";
                        String isdrivecoilUrl = "0";
                        String blindDay = "0";

                        if(tmpArr.length > 2) {
                            blindDayPopupId = tmpArr[2];
                        }

                        if(tmpArr.length > 3) {
                            isdrivecoilUrl = tmpArr[3];
                        }

                        if(tmpArr.length > 4) {
                            blindDay = tmpArr[4];
                        }

                        onComplete(MainPopup.CompleteType.BLIND_DAY_POPUP, blindDayPopupId, isdrivecoilUrl, blindDay, mWebView.getUrl());

                        return true;
                    }
                }

                // Anything not matched, including ordinary http links, is left for the WebView to
                // load.
                return false;
            }
        });
    }

    private OnPopupListener mOnPopupListener = null;

    /**
     * A null listener is ignored, so once set, the listener cannot be cleared through this method.
     */
    public void setOnPopupListener(OnPopupListener l) {
        if(l != null) {
            mOnPopupListener = l;
        }
    }

    /**
     * Commands that report through the listener are dropped silently when no listener has been
     * set.
     */
    private void onComplete(MainPopup.CompleteType type, String... param) {
        if(mOnPopupListener != null) {
            mOnPopupListener.onComplete(type, param);
        }
    }

    /**
     * Set the listener before calling this, since command links on the page can fire as soon as it
     * loads.
     */
    public void start(String url) {
        if(mWebView != null) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onClick(View v) {
        // The exitPopup command, and goMenu with an isClose of 1, also reach this branch through
        // performClick.
        if (v == mCloseBtn) {
            back();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Ignores the given bounds and lays the container out at the full display size from Scene.
        mContainer.layout(0, 0, getDisplayWidth(), getDisplayHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Forces the container to exactly the display size, matching onLayout.
        mContainer.measure(MeasureSpec.makeMeasureSpec(getDisplayWidth(), MeasureSpec.EXACTLY)
                , MeasureSpec.makeMeasureSpec(getDisplayHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onBack() {
        if(mWebView != null) {
            // Back walks the page's history first; the popup is removed only when there is no
            // earlier page.
            if(mWebView.canGoBack()) {
                mWebView.goBack();
            }
            else {
                mApp.removePopup(this);
            }
        }
        else {
            mApp.removePopup(this);
        }
    }
}
