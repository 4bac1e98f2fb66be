/*
 * Shows one notice in a WebView under the title bar, loading the page from the server by item id.
 * The constructor inflates the notice layout, hides its native title, date and body block, and
 * appends a configured WebView. That WebView's client animates the page in and intercepts links.
 * start builds the notice URL and shows a non-cancelable spinner that onPageFinished dismisses.
 * Links with the app's own prefixes go to Util helpers, the call-and-contact helper or a slide-in
 * popup and return true; other links return false and load in the WebView. onMeasure and onLayout
 * split the area between the title bar and the container.
 */
package com.ixnevio.driverlicense300;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixnevio.driverlicense300.net.WebManager;
import com.ixnevio.driverlicense300.util.Crypto;
import com.ixnevio.driverlicense300.util.ExLog;
import com.ixnevio.driverlicense300.util.Util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

@SuppressLint({"ViewConstructor", "SetJavaScriptEnabled"})
public class NoticeDetailScene extends CommonTitledView
{

    private final ConstraintLayout mContainer;

    private final AppCompatTextView mTvNoticeTitle, mTvNoticeDate, mTvNoticeContext;

    private final WebView mWebView;

    // Cannot be cancelled, and only onPageFinished dismisses it, so each show in start waits for a
    // page to finish.
    private final ProgressDialog pDialog;

    public NoticeDetailScene(Context context)
    {
        super(context);

        mContainer = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.notice_list_title, this, false);
        addView(mContainer);

        mTitleBar.setText(getContext().getResources().getString(R.string.setting_notice));
        mTitleBar.getContainer().setBackgroundColor(Color.WHITE);

        // Wrapped in the light device-default theme so the dialog's look does not depend on the
        // scene's context theme.
        pDialog = new ProgressDialog(new ContextThemeWrapper(getContext(), android.R.style.Theme_DeviceDefault_Light));
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setMessage(context.getResources().getString(R.string.loading));
        pDialog.setCancelable(false);

        ConstraintLayout _clMain = mContainer.findViewById(R.id.cl_container);
        // The native title, date and body views stay hidden; the notice content is rendered by the
        // WebView added at the end of the constructor.
        _clMain.setVisibility(GONE);
        mTvNoticeTitle = mContainer.findViewById(R.id.tv_notice_title);
        mTvNoticeDate = mContainer.findViewById(R.id.tv_notice_date);
        mTvNoticeContext = mContainer.findViewById(R.id.tv_notice_context);
        mWebView = new WebView(getContext());
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        WebSettings settings = mWebView.getSettings();
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 캐시 사용 안함
        settings.setJavaScriptEnabled(true); // 사용함
        settings.setSupportZoom(true); // 크기 조절 가능
        settings.setBuiltInZoomControls(true); //줌 컨트롤 사용
        settings.setDisplayZoomControls(false);// 줌 컨트롤을 표시 안함
        settings.setLoadWithOverviewMode(true); // 컨텐츠가 웹뷰크기에 맞게 조절된다.
        // With overview mode, the page's viewport width is used and the content is zoomed out to
        // fit the view width.
        settings.setUseWideViewPort(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true); // window.open()을 사용할 수 있다.
        // Window.open 작동 가능
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new WebViewClient() {

            //페이지 로딩이 끝났을 때
            @Override
            public void onPageFinished(WebView view, String url)
            {
                // After each load the WebView slides in from one display width to the right back
                // to x = 0, then the loading dialog closes if it is showing.
                super.onPageFinished(view, url);

                // 슬라이드 방식으로 흐르게 처리 애니메이션 처리
                ViewUtils.animateFromTransXY(mWebView, getDisplayWidth(), 0)
                        .translationX(0)
                        .setInterpolator(new DecelerateInterpolator());

                if(pDialog != null && pDialog.isShowing())
                    pDialog.dismiss();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                ExLog.e("onReceivedError : " + error.toString());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Both overloads, the request-based one and the older string one, funnel into
                // loadUrl, so link routing lives in one place.
                return loadUrl(request.getUrl().toString());
            }

            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return loadUrl(url);
            }

            // 앱 전용 링크를 처리하면 true, WebView에서 그대로 로드하면 false
            private boolean loadUrl(String url) {
                if(url != null){
                    Uri uri = Uri.parse(url);

                    // market links are handed to an installed store app through ACTION_VIEW.
                    if (uri.getScheme() != null && uri.getScheme().equals("market")){

                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            getContext().startActivity(intent);
                            return true;
                        } catch (ActivityNotFoundException anfe){
                            // With no app to handle the link, its host and query are loaded as a
                            // web store page in this WebView. True is still returned because the
                            // load is issued here.
                            mWebView.loadUrl("http://play.google.com/store/apps/" + uri.getHost() + "?" + uri.getQuery());
                            return true;
                        }
                    } else if(url.startsWith("ixnevio.drive.com:driveTestNotice:goUrl:")) {
                        ExLog.i("홈페이지 버튼 클릭");
                        // Everything after the prefix is the URL-encoded target; an empty
                        // remainder counts as a malformed link.
                        String link = url.replace("ixnevio.drive.com:driveTestNotice:goUrl:", "");

                        if(Util.isNull(link))
                        {
                            Toast.makeText(getContext(), getContext().getResources().getString(R.string.wrong_error), Toast.LENGTH_LONG).show();
                        }
                        else
                        {
                            String decodeLink = null;
                            try {
                                // UTF-8 is always supported by Java, so this catch is not reached
                                // and decodeLink holds the decoded target.
                                decodeLink = URLDecoder.decode(link, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.getStackTrace();
                            }
                            Util.goAppUrl(getContext(), ServerInfo.instance(), null, null, decodeLink, UserInfo.instance().uuid(), this.getClass().getName(), null);
                        }
                        return true;
                    } else if(url.startsWith("ixnevio.drive.com:driveTestNotice:goCall:")) {
                        ExLog.i("전화하기 버튼 클릭");

                        // "ixnevio.drive.com:driveTestNotice:goCall:PHONE:NAME" splits into 5
                        // parts: phone is [3], URL-encoded name is [4].
                        String[] links = url.split(":");
                        // Fewer than five parts means the name segment is missing, so only an
                        // error toast is shown.
                        if(links.length>4)
                        {
                            String phone = links[3];
                            String decodeLink = null;
                            try {
                                decodeLink = URLDecoder.decode(links[4], "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.getStackTrace();
                            }
                            // The helper gets the phone and decoded name plus the call_type_etc
                            // string as the call type.
                            Util.callAndSaveContact(getContext(), ServerInfo.instance(), phone, decodeLink, getResources().getString(R.string.call_type_etc), UserInfo.instance().uuid());
                        }
                        else
                        {
                            Toast.makeText(getContext(), getContext().getResources().getString(R.string.phone_access_error), Toast.LENGTH_LONG).show();
                        }
                        return true;
                    } else if(url.startsWith("ixnevio.drive.com:goUrlNew")){
                        // 웹에서 넘어오는 링크 + 버튼 folder명
                        String[] links = url.split(":");

                        String link = null;
                        String btnFolder = null;
                        if(links.length>3)
                        {
                            // Both segments go through Crypto.decryptAES128; only the target is
                            // then URL-decoded.
                            link = Crypto.decryptAES128(links[2]);
                            btnFolder = Crypto.decryptAES128(links[3]);
                        }

                        String decodeLink = null;
                        // A null target covers both a link with too few parts and a null decrypt
                        // result. The link is consumed with a toast and never reaches the WebView.
                        if(link == null) {
                            Toast.makeText(getContext(), getContext().getResources().getString(R.string.wrong_error), Toast.LENGTH_LONG).show();
                            return true;
                        }

                        try {
                            decodeLink = URLDecoder.decode(link, "UTF-8");
                            ExLog.i("decodeLink : " + decodeLink);
                        } catch (UnsupportedEncodingException e) {
                            e.getStackTrace();
                        }
                        // Same helper as the goUrl form, but with the decrypted folder as the last
                        // argument instead of null.
                        Util.goAppUrl(getContext(), ServerInfo.instance(), null, null, decodeLink, UserInfo.instance().uuid(), this.getClass().getName(), btnFolder);
                        return true;
                    } else if(url.startsWith("ixnevio.drive.com:addScrollView")){
                        String[] links = url.split(":");

                        String link = null;
                        // This form needs only one encrypted segment: [2] holds the page to show.
                        if(links.length>2)
                        {
                            link = Crypto.decryptAES128(links[2]);
                        }

                        String decodeLink = null;
                        if(link == null) {
                            Toast.makeText(getContext(), getContext().getResources().getString(R.string.wrong_error), Toast.LENGTH_LONG).show();
                            return true;
                        }

                        try {
                            decodeLink = URLDecoder.decode(link, "UTF-8");
                            ExLog.i("decodeLink : " + decodeLink);
                        } catch (UnsupportedEncodingException e) {
                            e.getStackTrace();
                        }

                        // The decoded page opens in a slide-in popup on top of this notice, and
                        // the exit callback removes the last popup.
                        SlideWebViewYellowPopup noticePopup = new SlideWebViewYellowPopup(getContext());
                        noticePopup.setOnPopupListener((type, view1) -> {
                            if(type == MainPopup.CompleteType.EXIT_POPUP)
                            {
                                mApp.removeLastPopup();
                            }
                        });
                        noticePopup.start(decodeLink, "", "");

                        mApp.showPopup(noticePopup);
                        return true;
                    }

                }
                // WebView에서 URL 실행
                return false;
            }
        });

        mContainer.addView(mWebView);

    }

    @Override
    protected void onBack()
    {
        // Back closes this scene by removing it through mApp.removePopup.
        mApp.removePopup(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Example: with a 2,000 px tall spec and a 150 px title bar, the title is measured at
        // display width by 150 px and the container at spec width by 1,850 px.
        int titleHeight = getResources().getDimensionPixelSize(R.dimen.title_bar_height);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        mTitleBar.measure(MeasureSpec.makeMeasureSpec(getDisplayWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(titleHeight, MeasureSpec.EXACTLY));
        mContainer.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height - titleHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        int titleHeight = getResources().getDimensionPixelSize(R.dimen.title_bar_height);

        // Layout uses the display size rather than l, t, r and b: the title runs from y 0 to
        // titleHeight and the container from there to the display height.
        mTitleBar.layout(0, 0, getDisplayWidth(), titleHeight);
        mContainer.layout(0, titleHeight, getDisplayWidth(), getDisplayHeight());
    }

    @Override
    public void onExit()
    {
        mApp.settings(100);
    }

    public void start(WebManager.BoardList.BoardItem item)
    {
        // When Util.isNull reports the item missing, no URL can be built, so the scene shows an
        // error and closes before the dialog appears.
        if(Util.isNull(item))
        {
            Toast.makeText(getContext(), getContext().getResources().getString(R.string.wrong_error), Toast.LENGTH_LONG).show();
            back();
            return;
        }

        // Shown before the load starts; onPageFinished closes it.
        pDialog.show();

        // The detail URL is the server's notice base plus the item id and a trailing slash; for
        // example, id 42 gives base + "42/".
        String _url = WebManager.getNoticeDetailUrl(ServerInfo.instance()) + item.mId + "/";
        mWebView.loadUrl(_url);
    }
}
