/*
 * Shows a full-screen scene with a close bar above a WebView, loads the page passed to start, and
 * turns the page's navigations into native actions. Command URLs shaped like
 * prefix:command:arg:arg are caught in the main client's loadUrl, split on colons and sent to
 * popups, the dialer, Kakao links, an academy search popup or the OnCompleteListener the owner
 * set. Windows that script opens go to a detached WebView whose client hands the target URL to a
 * separate activity, the dialer or a mail app. The container is measured and laid out from
 * mWebViewHeight, which a keyboard listener updates. The scene closes through onBack, which first
 * walks back through the WebView history.
 */
package com.ixnevio.driverlicense300;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;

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
import java.util.List;

/**
 * Acts as a popup scene: onBack leaves the screen through mApp.removePopup(this) once the WebView
 * has no history left.
 */
class TestResultEntryWebViewScene extends Scene {
    private final LinearLayoutCompat mContainer;

    private final WebView mEntryWebView;
    /**
     * Spinner shown from the constructor until a page finishes loading; onPageFinished checks
     * isShowing, so later page loads skip the dismiss.
     */
    private final ProgressDialog pDialog;

    /**
     * Academy id from the last searchMyAcademy command. startAcademyPopup reads it, possibly after
     * an asynchronous permission result, so it is kept in a field rather than a local.
     */
    private int mAcademyId = 0;

    /**
     * Height used to measure and lay out the container. It starts at the display height and the
     * keyboard listener replaces it; the width always comes from the display width.
     */
    private int mWebViewHeight = getDisplayHeight();

    public TestResultEntryWebViewScene(Context context) {
        super(context);

        setBackgroundColor(Color.TRANSPARENT);

        final int closeBarHeight = getResources().getDimensionPixelSize(R.dimen.popup_btn_height);
        final int blank16 = getResources().getDimensionPixelSize(R.dimen.blank_space_16);
        final int closeBtnSize = getResources().getDimensionPixelSize(R.dimen.blank_space_18);

        mContainer = new LinearLayoutCompat(context);
        LinearLayout.LayoutParams paramContainer = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.MATCH_PARENT);
        mContainer.setLayoutParams(paramContainer);
        mContainer.setOrientation(LinearLayoutCompat.VERTICAL);
        mContainer.setBackgroundColor(Color.BLACK);
        // A clickable view consumes the touches it receives, so taps on the black background stay
        // in this scene and do not reach the views beneath it.
        mContainer.setClickable(true);
        mContainer.setFocusable(true);

        final LinearLayoutCompat popupCloseBar = new LinearLayoutCompat(context);
        LinearLayoutCompat.LayoutParams paramCloseBtnBar = new LinearLayoutCompat.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.WRAP_CONTENT);
        // No left margin plus END gravity keeps the close icon at the right edge, inset by blank16
        // on the top, right and bottom.
        paramCloseBtnBar.setMargins(0, blank16, blank16, blank16);
        popupCloseBar.setLayoutParams(paramCloseBtnBar);
        popupCloseBar.setOrientation(LinearLayoutCompat.HORIZONTAL);
        popupCloseBar.setGravity(Gravity.END);

        final AppCompatImageButton ibMenuClose = new AppCompatImageButton(context);
        ibMenuClose.setLayoutParams(new LinearLayout.LayoutParams(closeBtnSize, closeBtnSize));
        ibMenuClose.setBackgroundColor(Color.TRANSPARENT);
        ibMenuClose.setImageResource(R.drawable.test40_popup_close_btn);
        ibMenuClose.setColorFilter(Color.parseColor("#D9D9D9"));
        popupCloseBar.addView(ibMenuClose);

        mContainer.addView(popupCloseBar);

        ibMenuClose.setOnClickListener(v -> back());

        addView(mContainer);

        // The dialog is shown before the WebView exists, so it covers the whole time from
        // construction through the first page load that start triggers.
        pDialog = new ProgressDialog(new ContextThemeWrapper(getContext(), android.R.style.Theme_DeviceDefault_Light));
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setMessage(getResources().getString(R.string.loading));
        pDialog.show();

        mEntryWebView = new WebView(context);
        // A height of 0 with weight 1 lets the WebView take all the height left below the close
        // bar inside the vertical container.
        LinearLayoutCompat.LayoutParams paramCloseWebView = new LinearLayoutCompat.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT
                , 0);
        paramCloseWebView.weight = 1.0f;
        mEntryWebView.setLayoutParams(paramCloseWebView);
        mEntryWebView.setBackgroundColor(getResources().getColor(R.color.black_opacity50));
        //가로 스크롤 없애기
        mEntryWebView.setHorizontalScrollBarEnabled(false);
        mEntryWebView.setVerticalScrollBarEnabled(false);

       mEntryWebView.setWebChromeClient(new WebChromeClient() {

            // Shows a page's alert() as a native dialog that cannot be cancelled, so the button's
            // result.confirm() is the only way the script resumes. Returning true tells the
            // WebView not to show its own alert.
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                new AlertDialog.Builder(new ContextThemeWrapper(
                        view.getContext(), android.R.style.Theme_DeviceDefault_Light))
                        .setTitle(view.getContext().getResources().getString(R.string.guide))
                        .setMessage(message)
                        .setPositiveButton(getResources().getString(R.string.submit)
                                , (dialog, which) -> result.confirm())
                        .setCancelable(false)
                        .create()
                        .show();
                return true;
            }

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                WebView newWebView = new WebView(getContext());
                newWebView.setWebViewClient(new WebViewClient(){
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        return loadUrl(view, request.getUrl().toString());
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        return loadUrl(view, url);
                    }

                    // Every branch returns true, so the detached WebView never loads a page
                    // itself. tel: opens the dialer and mailto: opens a compose screen, and a
                    // missing app is caught and logged. Any other URL is passed as EXTRA_URL to
                    // ChannelTalkTempWebViewActivity.
                    private boolean loadUrl(WebView view, String url) {
                        if (null != url) {
                            if (url.startsWith("tel:")) {
                                Intent intent = new Intent("android.intent.action.DIAL", Uri.parse(url));
                                try {
                                    getContext().startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    e.printStackTrace();
                                }
                                return true;
                            } else if (url.startsWith("mailto:")) {
                                Intent intent = new Intent("android.intent.action.SENDTO", Uri.parse(url));
                                try {
                                    getContext().startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    e.printStackTrace();
                                }
                                return true;
                            } else {
                                // This startActivity has no ActivityNotFoundException handler,
                                // unlike the two branches above.
                                Intent intent = new Intent(view.getContext(), ChannelTalkTempWebViewActivity.class);
                                intent.putExtra("EXTRA_URL", url);
                                getContext().startActivity(intent);
                            }
                        }
                        return true;
                    }

                });
                // The WebView puts a WebViewTransport in resultMsg.obj; setting the new view on it
                // and then sending the message completes the window creation.
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(newWebView);
                resultMsg.sendToTarget();
                return true;
            }
        });

        //캐시를 지운다.
        mEntryWebView.clearCache(true);
        mEntryWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mEntryWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        mEntryWebView.getSettings().setJavaScriptEnabled(true);
        mEntryWebView.getSettings().setDomStorageEnabled(true);
        mEntryWebView.getSettings().setUseWideViewPort(true);
        mEntryWebView.getSettings().setAllowFileAccess(true);
        // These two settings together make window.open and target=_blank reach onCreateWindow
        // above, not the current view.
        mEntryWebView.getSettings().setSupportMultipleWindows(true);
        mEntryWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        mEntryWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            //페이지 로딩이 끝났을 경우
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (pDialog.isShowing()) pDialog.dismiss();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Only this overload passes a scheme, so only here can intent URLs be handled.
                return loadUrl(view, request.getUrl().toString(), request.getUrl().getScheme());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // This older overload passes a null scheme, and the intent branch in loadUrl is
                // skipped for it.
                return loadUrl(view, url, null);
            }

            // Returns true when it handled the URL and false to let the WebView load it normally.
            // A URL matching no prefix reaches false, as does an intent URL that cannot be parsed
            // or has neither a resolving app nor a fallback.
            private boolean loadUrl(WebView view, String url, String scheme) {
                if (null != url) {
                    if (!Util.isNull(scheme) && url.matches("^intent:?\\w*://\\S+$")) {
                        // INTENT 예외처리
                        try {
                            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                            // Clearing the component and selector, with BROWSABLE added, makes the
                            // intent resolve implicitly from its data to browsable activities
                            // only, not to a component the page names.
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setComponent(null);
                            intent.setSelector(null);
                            // 실행 가능한 앱이 있으면 앱 실행
                            if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                                getContext().startActivity(intent);
                                return true;
                            } else {
                                // Fallback URL이 있으면 현재 웹뷰에 로딩
                                final String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                                if (fallbackUrl != null) {
                                    view.loadUrl(fallbackUrl);
                                    return true;
                                }
                            }
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }

                    } else if (url.startsWith("ixnevio.drive.com:expireEntry")) {
                        // 만료 안내 팝업을 띄우고 화면을 닫는다.
                        final String[] tmpUrl = url.split(":");
                        // For "prefix:expireEntry:text", tmpUrl is [prefix, expireEntry, text] and
                        // text is URL-decoded to become the popup message. A missing or empty
                        // third part skips the popup, but the scene still backs out below.
                        if (tmpUrl.length > 2) {
                            String expireDate = null;

                            try {
                                expireDate = URLDecoder.decode(tmpUrl[2], "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.getStackTrace();
                            }

                            if (!Util.isNull(expireDate)) {
                                AutoHeightPopup popup = new AutoHeightPopup(getContext()
                                        , getResources().getString(R.string.test_result_entry)
                                        + "_"
                                        + getResources().getString(R.string.expire_entry)
                                        + " "
                                        + getResources().getString(R.string.popup_guide)
                                );
                                popup.setTitle(getResources().getString(R.string.app_name));
                                popup.setMessage(expireDate, Gravity.CENTER);
                                // The -1 argument is passed through unchanged; the popup's button
                                // only removes the topmost popup.
                                popup.setOnCancelButton(getResources().getString(R.string.submit)
                                        , -1
                                        , R.drawable.popup_blue_btn
                                        , () -> mApp.removeLastPopup()
                                );
                                popup.create();
                                mApp.showPopup(popup);
                            }

                        }
                        // onBack steps back one page when the WebView has history, so this closes
                        // the scene only from its first page.
                        TestResultEntryWebViewScene.this.onBack();
                        return true;
                    } else if (url.startsWith("ixnevio.drive.com:exitPopup")) {
                        //팝업을 종료한다.
                        TestResultEntryWebViewScene.this.onBack();
                        return true;
                    } else if (url.startsWith("ixnevio.drive.com:showPrivateInfo")) {
                        //개인정보취급방침 클릭
                        ExLog.i("개인정보취급방침 클릭");
                        PrivacyPopup popup = new PrivacyPopup(getContext()
                                , getResources().getString(R.string.test_result_entry)
                                + "_"
                                + getResources().getString(R.string.privacy_title)
                        );
                        popup.create();
                        mApp.showPopup(popup);
                        return true;
                    } else if (url.startsWith("ixnevio.drive.com:goEntryDetail")) {
                        // 이벤트 상세팝업 오픈
                        ExLog.i("이벤트 상세팝업 오픈");
                        // For example "prefix:goEntryDetail:42" splits into three parts and opens
                        // entry 42. String.split drops trailing empty strings, so
                        // "prefix:goEntryDetail:" has two parts and shows the error toast.
                        final String[] tmpUrl = url.split(":");
                        if (tmpUrl.length > 2) {
                            int entryId = Integer.parseInt(tmpUrl[2]);

                            mApp.showEntryDetail(entryId);
                        } else {
                            Toast.makeText(getContext(), getContext().getResources().getString(R.string.wrong_error), Toast.LENGTH_LONG).show();
                        }
                        return true;
                    } else if (url.startsWith("ixnevio.drive.com:goAlarmLink")) {
                        // 알림 URL 이동 - 외부 앱 사용
                        ExLog.i("알림 URL 이동 - 외부 앱 사용");
                        final String[] tmpUrl = url.split(":");
                        // Needs at least four parts; the link is read from index 3 and index 2 is
                        // skipped. The URL-decoded link goes to Util.goAppUrl with the user's uuid
                        // and this class name.
                        if (tmpUrl.length > 3) {
                            String link = null;
                            try {
                                link = URLDecoder.decode(tmpUrl[3], "UTF-8");
                                ExLog.i("decodeLink : " + link);
                            } catch (UnsupportedEncodingException e) {
                                e.getStackTrace();
                            }

                            Util.goAppUrl(getContext(), ServerInfo.instance(), null, null, link, UserInfo.instance().uuid(), this.getClass().getName(), null);
                        } else {
                            Toast.makeText(getContext(), getContext().getResources().getString(R.string.wrong_error), Toast.LENGTH_LONG).show();
                        }
                        return true;
                    } else if (url.startsWith("ixnevio.drive.com:initAlarmDetail")) {
                        ExLog.i("알림메뉴 상세화면 초기화");
                        final String[] tmpUrl = url.split(":");
                        // Needs five parts; id, title and message are passed to the listener
                        // exactly as split, without URL decoding.
                        if (tmpUrl.length > 4) {
                            final String id = tmpUrl[2];
                            final String title = tmpUrl[3];
                            final String msg = tmpUrl[4];
                            String[] data = {id, title, msg};
                            onComplete(MainPopup.CompleteType.INIT_ALARM_DETAIL, data);
                        } else {
                            Toast.makeText(getContext(), getContext().getResources().getString(R.string.wrong_error), Toast.LENGTH_LONG).show();
                        }
                        return true;
                    } else if (url.startsWith("ixnevio.drive.com:initEntryDetail")) {
                        ExLog.i("제휴이벤트 상세팝업 초기화");
                        final String[] tmpUrl = url.split(":");
                        // Same layout as initAlarmDetail: id, title and a parameter string from
                        // indices 2 to 4, passed raw.
                        if (tmpUrl.length > 4) {
                            final String id = tmpUrl[2];
                            final String title = tmpUrl[3];
                            String param = tmpUrl[4];
                            String[] data = {id, title, param};
                            onComplete(MainPopup.CompleteType.INIT_ENTRY_DETAIL, data);
                        } else {
                            Toast.makeText(getContext(), getContext().getResources().getString(R.string.wrong_error), Toast.LENGTH_LONG).show();
                        }

                        return true;
                    } else if (url.startsWith("ixnevio.drive.com:goEntryLink")) {
                        // 제휴이벤트 URL 이동 - 외부 앱 사용
                        final String[] tmpUrl = url.split(":");
                        ExLog.i("제휴이벤트 URL 이동 - 외부 앱 사용");
                        // Needs four parts: entry id at index 2 and phone at index 3, both
                        // forwarded unchanged.
                        if (tmpUrl.length > 3) {
                            final String entryId = tmpUrl[2];
                            final String phone = tmpUrl[3];
                            String[] data = {entryId, phone};
                            onComplete(MainPopup.CompleteType.GO_ENTRY_LINK, data);
                        } else {
                            Toast.makeText(getContext(), getContext().getResources().getString(R.string.wrong_error), Toast.LENGTH_LONG).show();
                        }
                        return true;
                    } else if (url.startsWith("ixnevio.drive.com:initEntryBoxDetail")) {
                        ExLog.i("이벤트BOX 상세팝업 초기화");
                        final String[] tmpUrl = url.split(":");
                        // Needs four parts: entry box id at index 2 and a parameter at index 3.
                        if (tmpUrl.length > 3) {
                            String entryBoxId = tmpUrl[2];
                            String param = tmpUrl[3];
                            String[] data = {entryBoxId, param};
                            onComplete(MainPopup.CompleteType.INIT_ENTRY_BOX_DETAIL, data);
                        } else {
                            Toast.makeText(getContext(), getContext().getResources().getString(R.string.wrong_error), Toast.LENGTH_LONG).show();
                        }
                        return true;
                    } else if (url.startsWith("ixnevio.drive.com:goEntryBoxLinkNew")) {
                        // This branch must stay before the goEntryBoxLink branch below, because
                        // startsWith with that shorter prefix also matches these URLs.
                        ExLog.i("이벤트BOX URL 이동 - 외부 앱 사용");
                        final String[] tmpUrl = url.split(":");
                        String entryBoxId = null;
                        String link = null;
                        String entryId = null;
                        String targetYn = "false";
                        // With fewer than five parts, all three values stay null and targetYn
                        // stays "false", and onComplete still runs with those values instead of
                        // showing the error toast.
                        if (tmpUrl.length > 4) {
                            entryBoxId = tmpUrl[2];
                            // The link and the entry id arrive AES-encrypted. The link is
                            // decrypted here and then URL-decoded further down, so the page must
                            // encode it before encrypting.
                            link = Crypto.decryptAES128(tmpUrl[3]);
                            entryId = Crypto.decryptAES128(tmpUrl[4]);
                            // 선택 파라미터
                            if(tmpUrl.length > 5) {
                                targetYn = tmpUrl[5];
                            }
                        }

                        String decodeLink = null;
                        if (link != null) {
                            try {
                                decodeLink = URLDecoder.decode(link, "UTF-8");
                                ExLog.i("decodeLink : " + decodeLink);

                            } catch (UnsupportedEncodingException e) {
                                e.getStackTrace();
                            }
                        }
                        onComplete(MainPopup.CompleteType.GO_ENTRY_BOX_LINK_NEW, entryBoxId, decodeLink, entryId, targetYn);
                        return true;
                    } else if (url.startsWith("ixnevio.drive.com:goEntryBoxLink")) {
                        ExLog.i("이벤트BOX URL 이동 - 외부 앱 사용");
                        final String[] tmpUrl = url.split(":");
                        // Same four-part layout as goEntryLink, but reported as GO_ENTRY_BOX_LINK.
                        if (tmpUrl.length > 3) {
                            String entryBoxId = tmpUrl[2];
                            String phone = tmpUrl[3];
                            String[] data = {entryBoxId, phone};
                            onComplete(MainPopup.CompleteType.GO_ENTRY_BOX_LINK, data);
                        } else {
                            Toast.makeText(getContext(), getContext().getResources().getString(R.string.wrong_error), Toast.LENGTH_LONG).show();
                        }
                        return true;
                    } else if (url.startsWith("tel:")) {
                        // Plain tel: links from the main page go through Util.callAndSaveContact
                        // with the app name as the source and the etc call type. "tel:" with no
                        // number has one part and is swallowed without any action.
                        final String[] tmpUrl = url.split(":");
                        if (tmpUrl.length > 1) {
                            String phone = tmpUrl[1];
                            final String fromType = getResources().getString(R.string.app_name);

                            Util.callAndSaveContact(getContext(), ServerInfo.instance(), phone, fromType, getResources().getString(R.string.call_type_etc), UserInfo.instance().uuid());
                        }
                        return true;
                    } else if (url.startsWith("ixnevio.drive.com:goKakaoLink")) {
                        // 카카오링크 - 템플릿v2버전 사용
                        ExLog.i("카카오 링크 - 템플릿 v2버전 사용");
                        final String[] tmpUrl = url.split(":");
                        if (tmpUrl.length > 2) {
                            // The third part is parsed as the numeric template id for the Kakao
                            // link client. The callback returns null and ignores both the result
                            // and the error.
                            long linkId = Long.parseLong(tmpUrl[2]);

                            LinkClient.getInstance().customTemplate(getContext(), linkId, (linkResult, error) -> null);
                        } else {
                            Toast.makeText(getContext(), getContext().getResources().getString(R.string.wrong_error), Toast.LENGTH_LONG).show();
                        }
                        return true;
                    } else if (url.startsWith("ixnevio.drive.com:pressedReturnKey")) {
                        // 리턴키 입력은 처리만 하고 무시한다.
                        return true;
                    }
                    // 학원 찾기 팝업 오픈
                    else if (url.startsWith("ixnevio.drive.com:searchMyAcademy")) {
                        ExLog.i("학원검색 클릭");
                        final String[] tmpUrl = url.split(":");
                        if (tmpUrl.length > 2) {

                            // Stored before the permission check because startAcademyPopup reads
                            // it when it runs, which may be later.
                            mAcademyId = Integer.parseInt(tmpUrl[2]);

                            // Runtime location permission requests exist only from API 23; older
                            // versions go straight to the popup.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                //setup to permission listener implementation
                                TedPermission.create()
                                        .setPermissionListener(new PermissionListener() {
                                            @Override
                                            public void onPermissionGranted() {
                                                ExLog.d("Permission Granted");
                                                startAcademyPopup();
                                            }

                                            @Override
                                            public void onPermissionDenied(List<String> deniedPermissions) {
                                                ExLog.d("Permission Denied\n" + deniedPermissions.toString());
                                                // The popup opens whether or not the permission is
                                                // granted; the permission only affects the last
                                                // latitude and longitude the popup is started with.
                                                startAcademyPopup();
                                            }
                                        })
                                        .setPermissions(
                                                Manifest.permission.ACCESS_FINE_LOCATION
                                                , Manifest.permission.ACCESS_COARSE_LOCATION
                                        )
                                        .check();
                            } else {
                                startAcademyPopup();
                            }
                        }
                        return true;
                    } else if (url.startsWith("ixnevio.drive.com:successEntryRegister")) {
                        //제휴이벤트 참여를 완료하고 웹페이지에서 해당 url를 호출하면 참여 완료 팝업을 표시한다.
                        ExLog.i("이벤트 참여 완료 클릭");
                        // The completion popup is shown first, then the listener is told with no
                        // extra arguments.
                        EntryCompletePopup popup = new EntryCompletePopup(getContext());
                        mApp.showPopup(popup);

                        TestResultEntryWebViewScene.this.onComplete(MainPopup.CompleteType.SUCCESS_REGISTER_ENTRY);

                        return true;
                    } else if (url.startsWith("ixnevio.drive.com:goTest40")) {
                        mApp.test40();
                        return true;
                    } else if (url.startsWith("ixnevio.drive.com:goKakaoPlus")) {

                        //카카오 상담하기 클릭
                        Util.goKakaoFriend(getContext(), ServerInfo.instance(), MainActivity.DRIVE_YELLOW_ID, MainActivity.DRIVE_KAKAO_PLUS_ID, UserInfo.instance().uuid(), getClass().getName());
                        return true;
                    } else if (url.startsWith("ixnevio.drive.com:openKakaoChat")) {
                        //카카오 채널톡 채팅하기 클릭
                        ExLog.i("카카오채널 채팅오픈");
                        final String[] tmpUrl = url.split(":");
                        if (tmpUrl.length > 3) {
                            // The channel key arrives AES-encrypted and is decrypted; the channel
                            // name at index 3 is used as given.
                            String channelKey = Crypto.decryptAES128(tmpUrl[2]);
                            String channelName = tmpUrl[3];
                            Util.openKakaoChatChannel(getContext(), ServerInfo.instance(), channelKey, channelName, UserInfo.instance().uuid(), this.getClass().getName());
                        } else {
                            Toast.makeText(getContext(), getContext().getResources().getString(R.string.wrong_error), Toast.LENGTH_LONG).show();
                        }
                        return true;
                    }
                }
                return false;
            }
        });

        mContainer.addView(mEntryWebView);

        // The context must be a MainActivity, or this cast throws while the scene is being built.
        ChangeResizeForKeyboard changeResizeEntry = new ChangeResizeForKeyboard((MainActivity) getContext());
        changeResizeEntry.setOnEndListener(new ChangeResizeForKeyboard.OnEndListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight, int keyboardFromBottom) {
                // Takes the first value the listener reports as the new container height. The
                // invalidate and requestLayout calls re-run onMeasure and onLayout, which read
                // mWebViewHeight.
                setCurrentWebViewHeight(keyboardHeight);
                mContainer.invalidate();
                mContainer.requestLayout();
            }

            @Override
            public void onKeyboardHide() {
                // Hiding the keyboard returns the container to the full display height.
                setCurrentWebViewHeight(getDisplayHeight());
                mContainer.invalidate();
                mContainer.requestLayout();
            }
        });
    }

    /**
     * Changing the height alone does not resize anything; a layout pass has to follow, as the
     * keyboard listener does.
     */
    public void setCurrentWebViewHeight(int height) {
        mWebViewHeight = height;
    }

    /**
     * A null listener is ignored, so once a listener is set it cannot be cleared through this
     * method.
     */
    public void setOnCompleteListener(OnCompleteListener listener) {
        if (listener != null) {
            mOnCompleteListener = listener;
        }
    }

    private OnCompleteListener mOnCompleteListener = null;

    /**
     * Receives the command type plus its string arguments, in the order each branch of loadUrl
     * builds them.
     */
    interface OnCompleteListener {
        void onComplete(MainPopup.CompleteType type
                , String... args);
    }

    /**
     * Drops the event silently when no listener has been set.
     */
    private void onComplete(MainPopup.CompleteType type
            , String... args) {
        if (mOnCompleteListener != null) {
            mOnCompleteListener.onComplete(type, args);
        }
    }

    /**
     * Starts the only page load the scene performs itself; the progress dialog shown in the
     * constructor waits for this load to finish.
     */
    public void start(String url) {
        mEntryWebView.loadUrl(url);
    }

    private void startAcademyPopup() {
        EntryAcademyPopup popup = new EntryAcademyPopup(getContext());
        // Uses the last known position stored in UserInfo and the academy id from the triggering
        // command.
        popup.start(UserInfo.instance().getLastLatitude()
                , UserInfo.instance().getLastLongitude()
                , mAcademyId
        );

        // A null collegeName means the popup closed without a choice; the WebView is then left
        // alone, but the popup is removed either way.
        popup.setOnCloseListener((collegeName, collegeId, collegeNickName) -> {
            if (collegeName != null) {
                // For example id 7, name O'Neil and nickname ON produce
                // javascript:onCallSelectAcademy(7, 'O\'Neil', 'ON'). The id is inserted without
                // quotes or escaping.
                mEntryWebView.loadUrl("javascript:onCallSelectAcademy(" + collegeId + ", '" + escapeJs(collegeName) + "', '" + escapeJs(collegeNickName) + "')");
            }
            mApp.removeLastPopup();
        });

        mApp.showPopup(popup);
    }

    // 작은따옴표 JS 문자열 안에 넣을 수 있도록 이스케이프한다.
    private static String escapeJs(String value) {
        // A null value stays null, and the caller's string concatenation then writes the text null
        // between the quotes.
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first so the backslashes added later for quotes and line breaks
        // are not doubled again; a\b'c becomes a\\b\'c.
        return value.replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r");
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Ignores the bounds it is given and places the container at the top-left, display width
        // wide and mWebViewHeight tall.
        mContainer.layout(0, 0, getDisplayWidth(), mWebViewHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The container gets exact specs, so a change to mWebViewHeight always changes its
        // measured height on the next pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mContainer.measure(
                MeasureSpec.makeMeasureSpec(getDisplayWidth(), MeasureSpec.EXACTLY)
                , MeasureSpec.makeMeasureSpec(mWebViewHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onBack() {
        if (mEntryWebView != null) {
            //다른 webview 리스트로 돌아가지 않도록 수정
            if (mEntryWebView.canGoBack()) {
                // Going back in WebView history keeps the scene open; the scene closes only once
                // the first page is reached.
                mEntryWebView.goBack();
            } else {
                // Before closing, a Test40MenuScene underneath has its remaining count reset.
                Scene scene = mApp.getScene();
                if (scene instanceof Test40MenuScene) {
                    ((Test40MenuScene) scene).resetRemainNum();
                }
                mApp.removePopup(this);
            }
        } else {
            Scene scene = mApp.getScene();
            if (scene instanceof Test40MenuScene) {
                ((Test40MenuScene) scene).resetRemainNum();
            }
            mApp.removePopup(this);
        }
    }

}
