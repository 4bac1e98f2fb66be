/*
 * Shows a full-screen popup whose inner container slides up from the bottom and holds a WebView,
 * and once the slide ends it posts the user's uuid as a hash form field to the given URL. Page
 * navigation goes through a WebViewClient that turns intent: URLs into activity launches and
 * ixnevio.drive.com: command URLs into app actions, many of them reported upward through
 * OnPopupListener as colon-separated parameters. Windows the page opens get a detached WebView
 * that only hands their URLs to a dialer, a mail app or ChannelTalkTempWebViewActivity. The close
 * button, the exitPopup command, the goMenu close flag and the back key (with no history left) all
 * use the same slide-down animation, which ends by sending EXIT_POPUP.
 */
package com.ixnevio.driverlicense300;

import android.Manifest;
import android.animation.Animator;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixnevio.driverlicense300.util.ChangeResizeForKeyboard;
import com.ixnevio.driverlicense300.util.Crypto;
import com.ixnevio.driverlicense300.util.ExLog;
import com.ixnevio.driverlicense300.util.Util;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.normal.TedPermission;
import com.kakao.sdk.link.LinkClient;

import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.List;

/**
 * Scene subclass that lays out one inflated ConstraintLayout at full display size and also handles
 * clicks on its own close button.
 */
public class _SlideWebViewPopup extends Scene implements View.OnClickListener {
    /**
     * The part that slides in and out; its height also follows the soft keyboard through the
     * ChangeResizeForKeyboard listener set in the constructor.
     */
    private final LinearLayoutCompat mSlideContainer;
    private final LinearLayoutCompat mCloseBtnContainer;
    private final WebView mWebView;
    private final ConstraintLayout mContainer;

    /**
     * Target of the slide-in load; start() may append a hash suffix to it if encoding the POST
     * body fails.
     */
    private String mUrl;
    /**
     * Academy id parsed from a searchMyAcademy command and read later by startAcademyPopup, which
     * may run only after an asynchronous permission check, so the field carries the value across
     * that gap.
     */
    private int mAcademyId = 0;

    /**
     * Receives results as a type plus a variable list of string parameters whose count and meaning
     * depend on the type, for example two values for GO_ALARM_LINK and four for
     * GO_ENTRY_BOX_LINK_NEW.
     */
    interface OnPopupListener {
        void onComplete(@NonNull MainPopup.CompleteType type, @Nullable String ... params);
    }

    private _SlideWebViewPopup.OnPopupListener mOnPopupListener = null;
    /**
     * A null argument is ignored, so once a listener is set it can be replaced but not cleared
     * through this method.
     */
    public void setOnPopupListener(_SlideWebViewPopup.OnPopupListener listener) {
        if (listener != null) {
            mOnPopupListener = listener;
        }
    }

    /**
     * Results raised before any listener is set are dropped without error.
     */
    private void onComplete(@NonNull MainPopup.CompleteType type, @Nullable String ... params) {
        if (mOnPopupListener != null) {
            mOnPopupListener.onComplete(type, params);
        }
    }

    protected int getLayoutResourceId() {
        return R.layout.slide_webview1;
    }

    /**
     * The context is cast to MainActivity further down for the keyboard helper, so this popup can
     * only be built with a MainActivity context.
     */
    public _SlideWebViewPopup(Context context) {
        super(context);

        // Inflated without attaching and then added, so the container gets layout params from this
        // view; onMeasure and onLayout later force it to the full display size.
        mContainer = (ConstraintLayout) LayoutInflater.from(context).inflate(getLayoutResourceId(), this, false);
        addView(mContainer);

        mSlideContainer = mContainer.findViewById(R.id.slide_container);
        mCloseBtnContainer = mContainer.findViewById(R.id.slide_webview_close_container);
        // The click on this container is what every close path triggers, including performClick
        // calls from page commands and onBack.
        mCloseBtnContainer.setOnClickListener(this);
        ((TextView) mContainer.findViewById(R.id.slide_webview_close_text)).setTypeface(Styles.DefaultFace, Typeface.BOLD);

        mWebView = mContainer.findViewById(R.id.slide_webview);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setAllowFileAccess(true);
        // These two settings let window.open and target links from the page reach onCreateWindow
        // below instead of loading in this WebView.
        mWebView.getSettings().setSupportMultipleWindows(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Turns page dialogs into themed AlertDialogs and catches new-window requests.
        mWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public boolean onJsConfirm(final WebView view, String url, String message, final JsResult result) {
                // Returning true below tells the WebView the app owns this dialog, so the JsResult
                // must later be resolved by one of the buttons or by the cancel listener, or the
                // page script stays blocked.
                AlertDialog.Builder dialog = new AlertDialog.Builder(new ContextThemeWrapper(getContext(), android.R.style.Theme_DeviceDefault_Light));
                dialog.setTitle(getResources().getString(R.string.app_name))
                        .setMessage(message)
                        .setPositiveButton(getResources().getString(R.string.cancel), new AlertDialog.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                result.cancel();
                            }
                        })
                        .setNegativeButton(getResources().getString(R.string.submit), new AlertDialog.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        })
                        .setOnCancelListener(d -> result.cancel())
                        .create()
                        .show();
                return true;

            }
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final android.webkit.JsResult result) {
                // Unlike onJsConfirm, this dialog cannot be dismissed with back; its only button
                // just closes it.
                AlertDialog.Builder dialog = new AlertDialog.Builder(new ContextThemeWrapper(view.getContext(), android.R.style.Theme_DeviceDefault_Light));
                dialog.setTitle(getResources().getString(R.string.app_name))
                        .setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton(getResources().getString(R.string.submit), (dialog1, id) -> {
                        })
                        .create()
                        .show();
                // The result is confirmed right after the dialog is shown, so the page's alert()
                // returns without waiting for the user to press the button.
                result.confirm();
                return true;
            }
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                // The new WebView is never added to the view hierarchy; it only exists to receive
                // the first navigation of the window the page asked for, which its client then
                // redirects elsewhere.
                WebView newWebView = new WebView(getContext());
                newWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        // Newer callback, used from API 24, which also supplies the scheme; the
                        // older String overload below passes null for it.
                        return loadUrl(view, request.getUrl().toString(), request.getUrl().getScheme());
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        return loadUrl(view, url, null);
                    }

                    // Every URL is consumed with true, so the detached WebView never loads
                    // anything itself; a null URL is consumed without action.
                    private boolean loadUrl(WebView view, String url, String scheme) {
                        if (url != null) {
                            // tel: and mailto: go to the dialer and a mail composer; if no app can
                            // handle them the exception is only printed and the link is still
                            // consumed.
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
                            }

                            // Any other URL, such as an https link, is opened in
                            // ChannelTalkTempWebViewActivity, which receives it in the EXTRA_URL
                            // extra.
                            Intent intent = new Intent(view.getContext(), ChannelTalkTempWebViewActivity.class);
                            intent.putExtra("EXTRA_URL", url);
                            getContext().startActivity(intent);
                        }
                        return true;
                    }
                });

                // Handing the new WebView back through the transport and sending the message is
                // what completes window creation; returning true signals that this was done.
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(newWebView);
                resultMsg.sendToTarget();
                return true;
            }
        });
        // Shows a loading overlay during page loads and decides which navigations the app takes
        // over; returning false leaves a URL for this WebView to load.
        mWebView.setWebViewClient(new WebViewClient() {
            // Overlay for the current load; null when no load is in progress.
            private RelativeLayout progressLayout = null;

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // A redirect or a new load can start before the previous one finished, so any old
                // overlay is removed first to keep at most one on screen.
                if (progressLayout != null) {
                    mWebView.removeView(progressLayout);
                    progressLayout.removeAllViews();
                }
                progressLayout = new RelativeLayout(getContext());
                progressLayout.setGravity(Gravity.CENTER);
                ProgressBar progressBar = new ProgressBar(new ContextThemeWrapper(getContext(), android.R.style.Theme_DeviceDefault_Light));
                progressBar.getIndeterminateDrawable().setColorFilter(0xFFCCCCCC, PorterDuff.Mode.MULTIPLY);
                progressLayout.addView(progressBar);
                // The overlay is added as a child of the WebView and fills it, so the spinner is
                // centred over the page area.
                mWebView.addView(progressLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Finishing and errors both remove the overlay and reset the field, so the next
                // onPageStarted starts from a clean state.
                if (progressLayout != null) {
                    mWebView.removeView(progressLayout);
                    progressLayout.removeAllViews();
                    progressLayout = null;
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (progressLayout != null) {
                    mWebView.removeView(progressLayout);
                    progressLayout.removeAllViews();
                    progressLayout = null;
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Both overloads share loadUrl; only this one passes a scheme, and the intent
                // branch depends on the scheme check, so through the older String overload intent
                // URLs take the command branch instead.
                return loadUrl(view, request.getUrl().toString(), request.getUrl().getScheme());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return loadUrl(view, url, null);
            }

            // Returns true when the app handled the URL and false to let the WebView load it. An
            // intent URL that neither resolves to an activity nor carries a browser_fallback_url,
            // or that fails to parse, also ends in false.
            private boolean loadUrl(WebView view, String url, String scheme) {
                if (url != null) {
                    if (!Util.isNull(scheme) && url.matches("^intent:?\\w*://\\S+$")) {
                        try {
                            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            // Clearing component and selector and adding BROWSABLE means the
                            // parsed URI cannot name a specific class; the system picks an
                            // activity only by implicit matching among those that accept browsable
                            // intents.
                            intent.setComponent(null);
                            intent.setSelector(null);
                            if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                                getContext().startActivity(intent);
                                return true;
                            }

                            // When no installed app matches, the fallback URL from the intent
                            // extras is loaded in this same WebView.
                            String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                            if (fallbackUrl != null) {
                                view.loadUrl(fallbackUrl);
                                return true;
                            }
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Commands are matched with startsWith in this order, so a command whose
                        // name begins with another command's name has to be tested before it, as
                        // goEntryBoxLinkNew is before goEntryBoxLink.
                        if (url.startsWith("ixnevio.drive.com:exitPopup")) {
                            mCloseBtnContainer.performClick();
                            return true;
                        } else if (url.startsWith("ixnevio.drive.com:goAlarmLink")) {
                            ExLog.i("알림 URL 이동 - 외부 앱 사용");
                            // Splitting on ":" puts the host in s[0] and the command in s[1], so
                            // arguments start at s[2]; "ixnevio.drive.com:goAlarmLink:a:b" gives
                            // four parts, passes the length check and sends {"a", "b"}. An
                            // argument containing a colon would be split into more parts.
                            String[] s = url.split(":");
                            // Fewer than two arguments shows the generic error toast, yet the URL
                            // is still consumed so the WebView does not try to load it.
                            if (s.length > 3) {
                                String[] params = {s[2], s[3]};
                                onComplete(MainPopup.CompleteType.GO_ALARM_LINK, params);
                            } else {
                                Toast.makeText(getContext(), getContext().getResources().getString(R.string.wrong_error), Toast.LENGTH_LONG).show();
                            }
                            return true;
                        } else if (url.startsWith("ixnevio.drive.com:goPromotionLink")) {
                            ExLog.i("프로모션 URL 이동 - 외부 앱 사용");
                            String[] s = url.split(":");
                            if (s.length > 3) {
                                String[] params = {s[2], s[3]};
                                onComplete(MainPopup.CompleteType.GO_PROMOTION_LINK, params);
                            } else {
                                Toast.makeText(getContext(), getContext().getResources().getString(R.string.wrong_error), Toast.LENGTH_LONG).show();
                            }
                            return true;
                        } else if (url.startsWith("ixnevio.drive.com:initAlarmDetail")) {
                            ExLog.i("알림메뉴 상세화면 초기화");
                            // 알림메뉴 상세화면 초기화
                            // ixnevio.drive.com:initAlarmDetail:앱이름:아이콘URL:버튼이름
                            String[] s = url.split(":");
                            // Three arguments are required here, s[2] to s[4], matching the form
                            // in the comment above.
                            if (s.length > 4) {
                                String[] params = {s[2], s[3], s[4]};
                                onComplete(MainPopup.CompleteType.INIT_ALARM_DETAIL, params);
                            } else {
                                Toast.makeText(getContext(), getContext().getResources().getString(R.string.wrong_error), Toast.LENGTH_LONG).show();
                            }
                            return true;
                        } else if (url.startsWith("ixnevio.drive.com:showPrivateInfo")) {
                            // This command takes no arguments and only notifies the listener.
                            ExLog.i("개인정보취급방침 클릭");
                            onComplete(MainPopup.CompleteType.PRIVATE_INFO_POPUP);
                            return true;
                        } else if (url.startsWith("ixnevio.drive.com:initEntryDetail")) {
                            ExLog.i("제휴이벤트 상세팝업 초기화");
                            // ixnevio.drive.com:initEntryDetail:앱이름:아이콘URL:버튼이름
                            String[] s = url.split(":");
                            if (s.length > 4) {
                                String[] params = {s[2], s[3], s[4]};
                                onComplete(MainPopup.CompleteType.INIT_ENTRY_DETAIL, params);
                            } else {
                                Toast.makeText(getContext(), getContext().getResources().getString(R.string.wrong_error), Toast.LENGTH_LONG).show();
                            }
                            return true;
                        } else if (url.startsWith("ixnevio.drive.com:goEntryLink")) {
                            ExLog.i("제휴이벤트 URL 이동 - 외부 앱 사용");
                            // 제휴이벤트 URL 호출
                            String[] s = url.split(":");
                            if (s.length > 3) {
                                String[] params = {s[2], s[3]};
                                onComplete(MainPopup.CompleteType.GO_ENTRY_LINK, params);
                            } else {
                                Toast.makeText(getContext(), getContext().getResources().getString(R.string.wrong_error), Toast.LENGTH_LONG).show();
                            }
                            return true;
                        } else if (url.startsWith("ixnevio.drive.com:initEntryBoxDetail")) {
                            ExLog.i("이벤트BOX 상세팝업 초기화");
                            String[] s = url.split(":");
                            // Same two-argument form as goEntryBoxLink below.
                            if (s.length > 3) {
                                String[] params = {s[2], s[3]};
                                onComplete(MainPopup.CompleteType.INIT_ENTRY_BOX_DETAIL, params);
                            } else {
                                Toast.makeText(getContext(), getContext().getResources().getString(R.string.wrong_error), Toast.LENGTH_LONG).show();
                            }
                            return true;
                        } else if (url.startsWith("ixnevio.drive.com:goEntryBoxLinkNew")) {
                            ExLog.i("이벤트BOX URL 이동 - 외부 앱 사용");
                            // Arguments: s[2] category kept as is, s[3] encrypted link, optional
                            // s[4] encrypted app name and optional s[5] flag passed through as a
                            // string, "false" when absent.
                            String appName = null, link = null, decodeLink = null, category = null;
                            String useInAppWebview = "false";
                            String[] s = url.split(":");
                            if (s.length > 3) {
                                category = s[2];
                                link = Crypto.decryptAES128(s[3]);
                                if (s.length > 4) {
                                    appName = Crypto.decryptAES128(s[4]);
                                }
                                if (s.length > 5) {
                                    useInAppWebview = s[5];
                                }
                            }

                            // A missing link, or one Crypto.decryptAES128 returned as null, stops
                            // here with the error toast.
                            if(link == null) {
                                Toast.makeText(getContext(), getContext().getResources().getString(R.string.wrong_error), Toast.LENGTH_LONG).show();
                                return true;
                            }

                            try {
                                // The decrypted link is still URL-encoded, so it is decoded before
                                // being handed to the listener with the other three values.
                                decodeLink = URLDecoder.decode(link, "UTF-8");
                                ExLog.i("decodeLink : " + decodeLink);
                            } catch (UnsupportedEncodingException e) {
                                e.getStackTrace();
                            }

                            onComplete(MainPopup.CompleteType.GO_ENTRY_BOX_LINK_NEW, category, decodeLink, appName, useInAppWebview);
                            return true;
                        } else if (url.startsWith("ixnevio.drive.com:goEntryBoxLink")) {
                            ExLog.i("이벤트BOX URL 이동 - 외부 앱 사용");
                            String[] s = url.split(":");
                            if (s.length > 3) {
                                String[] params = {s[2], s[3]};
                                onComplete(MainPopup.CompleteType.GO_ENTRY_BOX_LINK, params);
                            } else {
                                Toast.makeText(getContext(), getContext().getResources().getString(R.string.wrong_error), Toast.LENGTH_LONG).show();
                            }
                            return true;
                        } else if (url.startsWith("tel:")) {
                            String[] s = url.split(":");
                            if (s.length > 1) {
                                String phoneNo = s[1];
                                String name = getResources().getString(R.string.app_name);
                                Util.callAndSaveContact(getContext(), ServerInfo.instance(), phoneNo, name, getResources().getString(R.string.call_type_etc), UserInfo.instance().uuid());
                            }
                            return true;
                        } else if (url.startsWith("ixnevio.drive.com:goKakaoLink")) {
                            ExLog.i("카카오 링크 - 템플릿 v2버전 사용");
                            String[] s = url.split(":");
                            if (s.length > 2) {
                                // The template id must be a decimal long; the result callback
                                // returns null and ignores both the link result and the error.
                                long templateId = Long.parseLong(s[2]);
                                LinkClient.getInstance().customTemplate(getContext(), templateId, (linkResult, error) -> null);
                            } else {
                                Toast.makeText(getContext(), getContext().getResources().getString(R.string.wrong_error), Toast.LENGTH_LONG).show();
                            }
                            return true;
                        } else if (url.startsWith("ixnevio.drive.com:pressedReturnKey")) {
                            return true;
                        } else if (url.startsWith("ixnevio.drive.com:searchMyAcademy")) {
                            ExLog.i("학원검색 클릭");
                            String[] s = url.split(":");
                            if (s.length > 2) {
                                // The id must parse as an int and is stored in the field so
                                // startAcademyPopup can read it after the permission check
                                // finishes.
                                mAcademyId = Integer.parseInt(s[2]);
                                // Runtime permissions exist only from API 23, so older devices
                                // open the academy popup straight away.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    PermissionListener permissionListener = new PermissionListener() {
                                        @Override
                                        public void onPermissionGranted() {
                                            ExLog.d("Permission Granted");
                                            startAcademyPopup();
                                        }

                                        @Override
                                        public void onPermissionDenied(List<String> deniedPermissions) {
                                            ExLog.d("Permission Denied\n" + deniedPermissions.toString());
                                            startAcademyPopup();
                                        }
                                    };

                                    TedPermission.create()
                                            .setPermissionListener(permissionListener)
                                            .setPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                                            .check();
                                } else {
                                    startAcademyPopup();
                                }
                            }
                            return true;
                        } else if (url.startsWith("ixnevio.drive.com:successEntryRegister")) {
                            ExLog.i("이벤트 참여 완료 클릭");
                            // The completion popup is shown first and the listener is told
                            // afterwards.
                            EntryCompletePopup completePopup = new EntryCompletePopup(getContext());
                            mApp.showPopup(completePopup);
                            onComplete(MainPopup.CompleteType.SUCCESS_REGISTER_ENTRY);
                            return true;
                        } else if (url.startsWith("ixnevio.drive.com:goTest40")) {
                            mApp.test40();
                            return true;
                        } else if (url.startsWith("ixnevio.drive.com:goKakaoPlus")) {
                            Util.goKakaoFriend(getContext(), ServerInfo.instance(), MainActivity.DRIVE_YELLOW_ID, MainActivity.DRIVE_KAKAO_PLUS_ID, UserInfo.instance().uuid(), this.getClass().getName());
                            return true;
                        } else if (url.startsWith("ixnevio.drive.com:openKakaoChat")) {
                            ExLog.i("카카오채널 채팅오픈");
                            // ixnevio.drive.com:openKakaoChat:암호화채널ID:chatId
                            String[] s = url.split(":");
                            // s[2] is the encrypted channel id, decrypted here, and s[3] the chat
                            // id used as is.
                            if (s.length > 3) {
                                String chnId = Crypto.decryptAES128(s[2]);
                                String chatId = s[3];
                                Util.openKakaoChatChannel(getContext(), ServerInfo.instance(), chnId, chatId, UserInfo.instance().uuid(), this.getClass().getName());
                            } else {
                                Toast.makeText(getContext(), getContext().getResources().getString(R.string.wrong_error), Toast.LENGTH_LONG).show();
                            }
                            return true;
                        } else if (url.startsWith("ixnevio.drive.com:goUrlNew")) {
                            // url 이동
                            // ixnevio.drive.com:goUrlNew:암호화된URL:암호화된앱아이디
                            String appId = null, link = null, decodeLink = null;
                            String[] s = url.split(":");
                            // Both the link and the app id are decrypted; with fewer than two
                            // arguments both stay null and the null-link check below shows the
                            // error toast.
                            if (s.length > 3) {
                                link = Crypto.decryptAES128(s[2]);
                                appId = Crypto.decryptAES128(s[3]);
                            }

                            if(link == null) {
                                Toast.makeText(getContext(), getContext().getResources().getString(R.string.wrong_error), Toast.LENGTH_LONG).show();
                                return true;
                            }

                            try {
                                // As in goEntryBoxLinkNew, the decrypted link is URL-decoded
                                // before use.
                                decodeLink = URLDecoder.decode(link, "UTF-8");
                                ExLog.i("decodeLink : " + decodeLink);
                            } catch (UnsupportedEncodingException e) {
                                e.getStackTrace();
                            }

                            Util.goAppUrl(getContext(), ServerInfo.instance(), null, null, decodeLink, UserInfo.instance().uuid(), this.getClass().getName(), appId);
                            return true;
                        } else if (url.startsWith("ixnevio.drive.com:sendShareLink")) {
                            ExLog.i("주소를 기타앱으로 공유");
                            // ixnevio.drive.com:sendShareLink:암호화된링크:암호화된title
                            String link = null, title = null;
                            String[] s = url.split(":");
                            // Without a link argument nothing happens at all; a link that decrypts
                            // to an empty or null value shows a share-specific error toast
                            // instead.
                            if (s.length > 2) {
                                link = Crypto.decryptAES128(s[2]);
                                if (s.length > 3) {
                                    title = Crypto.decryptAES128(s[3]);
                                }

                                if (Util.isNull(link)) {
                                    Toast.makeText(getContext(), getResources().getString(R.string.test40_result_link_copy_error2), Toast.LENGTH_SHORT).show();
                                } else {
                                    // The title is optional; with title "Hi" and link "x" the
                                    // shared text is "Hi x", otherwise just the link.
                                    String msg = link;
                                    if (!Util.isNull(title))
                                        msg = String.format("%s %s", title, link);

                                    Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                                    intent.setType("text/plain");
                                    intent.putExtra(android.content.Intent.EXTRA_TEXT, msg);
                                    // A chooser is used so the user picks the target app for the
                                    // plain-text share.
                                    Intent chooser = Intent.createChooser(intent, "공유하기");
                                    getContext().startActivity(chooser);
                                }
                            }
                            return true;
                        } else if (url.startsWith("ixnevio.drive.com:sendCopyLink")) {
                            ExLog.i("주소 클립보드로 복사");
                            // ixnevio.drive.com:sendCopyLink:암호화된링크
                            String link = null;
                            String[] s = url.split(":");
                            if (s.length > 2) {
                                // The decrypted link becomes the primary clip, and a toast
                                // confirms the copy; an empty result shows a separate error toast.
                                link = Crypto.decryptAES128(s[2]);
                                if (Util.isNull(link)) {
                                    Toast.makeText(getContext(), getResources().getString(R.string.test40_result_link_copy_error1), Toast.LENGTH_SHORT).show();
                                } else {
                                    ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                                    android.content.ClipData clip = android.content.ClipData.newPlainText("label", link);
                                    clipboard.setPrimaryClip(clip);
                                    Toast.makeText(getContext(), getResources().getString(R.string.test40_result_link_copy), Toast.LENGTH_SHORT).show();
                                }
                            }
                            return true;
                        } else if (url.startsWith("ixnevio.drive.com:sendKakaoLink")) {
                            ExLog.i("카카오 템플릿 아이디로 이동");
                            // ixnevio.drive.com:sendKakaoLink:템플릿아이디
                            String[] s = url.split(":");
                            // Unlike goKakaoLink, a missing template id here is consumed silently
                            // without a toast.
                            if (s.length > 2) {
                                long templateId = Long.parseLong(s[2]);
                                Util.goKakaoCustomLink(getContext(), templateId, null, null);
                            }
                            return true;
                        } else if (url.startsWith("ixnevio.drive.com:showSnackBar")) {
                            ExLog.i("스낵바열기");
                            // ixnevio.drive.com:showSnackBar:암호화된메시지:팝업닫기:스낵바시간
                            String msg = null;
                            // Arguments: s[2] encrypted message, s[3] equal to "1" to close the
                            // top popup after showing it, and s[4] a duration in int form, kept as
                            // -1 when absent.
                            boolean isClosePopup = false;
                            int time = -1;
                            String[] s = url.split(":");
                            if (s.length > 2) {
                                msg = Crypto.decryptAES128(s[2]);
                                if (s.length > 3) {
                                    isClosePopup = s[3].equals("1");
                                }
                                if (s.length > 4) {
                                    time = Integer.parseInt(s[4]);
                                }
                                // The snack bar goes on the app's current scene, not on this
                                // popup, so it stays visible if the popup is removed right after.
                                Util.showSnackBar(mApp.getScene(), msg, time);
                                if (isClosePopup) {
                                    mApp.removeLastPopup();
                                }
                            }
                            return true;
                        }
                        else if (url.startsWith("ixnevio.drive.com:goMenu")) {
                            ExLog.i("메뉴 이동하기 클릭");
                            // ixnevio.drive.com:goMenu:윈도우닫기여부(1:닫기 0:닫지않음):menu
                            String group = "0";
                            String menu = "";
                            String[] s = url.split(":");
                            if (s.length > 2) {
                                group = s[2];
                            }
                            if (s.length > 3) {
                                menu = s[3];
                            }
                            // Only the exact value "1" starts the close animation; the menu switch
                            // below runs either way, without waiting for the animation.
                            if(group.equals("1")) {
                                // 윈도우팝업 없애기
                                mCloseBtnContainer.performClick();
                            }
                            switch (menu) {
                                case "test40" : { // 모의시험
                                    mApp.showTest40Menu();
                                    break;
                                }
                                // The test menu scene is shown first unless it is already current,
                                // and then the test is started on top of it.
                                case "test40Start" : { // 모의시험시작
                                    if(!(mApp.getScene() instanceof Test40MenuScene)) {
                                        mApp.showTest40Menu();
                                    }
                                    mApp.test40();
                                    break;
                                }
                                case "test40Scholarship" : {  // 모의시험장학금
                                    if(!(mApp.getScene() instanceof Test40MenuScene)) {
                                    }
                                    mApp.showEntryBoxDetail();
                                    break;
                                }
                                case "faq" : {            // FAQ
                                    mApp.settings(104);
                                    break;
                                }
                                case "setting" : {        // 내정보
                                    mApp.settings(100);
                                    break;
                                }
                                case "alarm" : {          // 제휴이벤트
                                    mApp.showAlarmMenu();
                                    break;
                                }
                                case "updateQuestion" : { // 자료실 - 오탈자 및 고침문제
                                    mApp.showDownloadFileScene();
                                    break;
                                }
                                case "notice" : {         // 공지사항
                                    mApp.settings(103);
                                    break;
                                }
                                // Unknown menu names are consumed without any action.
                                default: {
                                    break;
                                }
                            }
                            return true;
                        }
                    }
                }
                // Reached for a null URL, for any URL matching no command (such as ordinary http
                // and https links), and for intent URLs that could not be handled.
                return false;
            }
        });

        // 키보드 mSlideContainer의 높이 동적처리
        new ChangeResizeForKeyboard((MainActivity) getContext())
                .setOnEndListener(new ChangeResizeForKeyboard.OnEndListener() {
                    // availableHeight comes from the keyboard helper; the container gets new
                    // layout params with that height, which replaces any other params it had.
                    @Override
                    public void onKeyboardShown(int availableHeight, int keyboardHeight) {
                        // 레이아웃의 높이를 사용가능 스크린높이 단말상태바 제외로 설정
                        mSlideContainer.setLayoutParams(new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, availableHeight));
                        // 화면 다시 그리기
                        mSlideContainer.invalidate();
                        // 레이아웃 재구성
                        mSlideContainer.requestLayout();
                    }

                    // The hidden-keyboard height is the full display height, the same size the
                    // container is measured with in onMeasure.
                    @Override
                    public void onKeyboardHide() {
                        // 레이아웃 원래 사이즈로 복원
                        mSlideContainer.setLayoutParams(new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, getDisplayHeight()));
                        // 화면 다시 그리기
                        mSlideContainer.invalidate();
                        // 레이아웃 재구성
                        mSlideContainer.requestLayout();
                    }
                });
    }

    // 자바스크립트 작은따옴표 문자열 안에 넣을 수 있도록 이스케이프
    private static String escapeJsString(String value) {
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * Opens the academy search at the user's last known position, preselecting mAcademyId, and
     * reports the chosen academy back to the page.
     */
    private void startAcademyPopup() {
        EntryAcademyPopup academyPopup = new EntryAcademyPopup(getContext());
        academyPopup.start(UserInfo.instance().getLastLatitude(), UserInfo.instance().getLastLongitude(), mAcademyId);
        academyPopup.setOnCloseListener((academyName, academyId, mgrpcode) -> {
            if (academyName != null) {
                // A null academy name means nothing was chosen, so the page function is only
                // called with a real selection, as onCallSelectAcademy(id, 'name', 'code') with
                // both strings escaped.
                mWebView.loadUrl("javascript:onCallSelectAcademy(" + academyId + ", '" + escapeJsString(academyName) + "', '" + escapeJsString(String.valueOf(mgrpcode)) + "')");
            }
            // The top popup is removed whether or not an academy was chosen.
            mApp.removeLastPopup();
        });
        mApp.showPopup(academyPopup);
    }

    /**
     * Must be called to show anything: it starts the slide-in, and the page is only requested once
     * the animation ends, so loading does not compete with the 300 ms slide.
     */
    public void start(String url) {
        mUrl = url;

        // The container starts one display height below its place and eases up to translation 0.
        ViewUtils.animateFromTransXY(mSlideContainer, 0, getDisplayHeight())
                .translationY(0).setInterpolator(new DecelerateInterpolator())
                .setDuration(300)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        try {
                            // The uuid is URL-encoded and sent as a form body with field name
                            // hash, so the page receives it by POST rather than in the URL.
                            String postData = "hash=" + URLEncoder.encode(UserInfo.instance().uuid(), "UTF-8");
                            mWebView.postUrl(mUrl, postData.getBytes());
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();

                            // Fallback path: the uuid is appended as ",Hash/<uuid>/" unless the
                            // URL already contains ",Hash", so repeated calls do not add it twice,
                            // and the page is then loaded with GET.
                            if (!mUrl.contains(",Hash")) {
                                mUrl = mUrl.concat(",Hash/").concat(UserInfo.instance().uuid()).concat("/");
                            }

                            mWebView.loadUrl(mUrl);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
    }

    @Override
    public void onClick(final View v) {
        // Only the close container is handled; other views routed here are ignored.
        if (v == mCloseBtnContainer) {
            ExLog.i("팝업 종료 클릭");

            // Mirror of the slide-in: from translation 0 down by one display height over 300 ms.
            ViewUtils.animateFromTransXY(mSlideContainer, 0, 0)
                    .translationY(getDisplayHeight()).setInterpolator(new DecelerateInterpolator())
                    .setDuration(300)
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // The listener learns of the exit only after the slide-down finishes,
                            // so whatever it does to the popup happens once it is off screen.
                            onComplete(MainPopup.CompleteType.EXIT_POPUP);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The container is always measured at exactly the display size, whatever specs the parent
        // passed in.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mContainer.measure(
                MeasureSpec.makeMeasureSpec(getDisplayWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getDisplayHeight(), MeasureSpec.EXACTLY)
        );
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The given bounds are ignored; the container is always placed at the origin at full
        // display size.
        mContainer.layout(0, 0, getDisplayWidth(), getDisplayHeight());
    }

    @Override
    protected void onBack() {
        // Back first walks the WebView history; only when there is none left does it close the
        // popup.
        if (mWebView != null) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                // A visible WebView closes through the animated close button, which ends with
                // EXIT_POPUP to the listener.
                if (mWebView.getVisibility() != View.GONE) {
                    mCloseBtnContainer.performClick();
                } else {
                    // A hidden WebView skips the animation and the listener and removes this popup
                    // from the app straight away.
                    mApp.removePopup(this);
                }
            }
        } else {
            // Falls back to the same animated close path as the close button.
            mCloseBtnContainer.performClick();
        }
    }
}
