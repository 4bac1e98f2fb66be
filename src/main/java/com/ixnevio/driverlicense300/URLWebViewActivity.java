/*
 * Shows a URL from the launching intent in a full-screen WebView, with the orientation set from an
 * intent extra that defaults to landscape. A URL containing the YouTube host is wrapped in an
 * inline HTML page holding an iframe player, and any other URL is loaded directly. A null URL
 * leaves the page blank. Analytics is reported through the application object, which must be a
 * MyApplication.
 */
package com.ixnevio.driverlicense300;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

public class URLWebViewActivity extends Activity {
    /**
     * Intent extra keys read in onCreate: callers put the URL string and an ActivityInfo
     * orientation constant under them.
     */
    public static String URL_KEY = "url";
    public static String SCREEN_ORIENTATION_KEY = "screenOrientation";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((MyApplication) getApplicationContext()).analyticsSelectContent(this, getResources().getString(R.string.url_webview));

        setRequestedOrientation(getIntent().getIntExtra(SCREEN_ORIENTATION_KEY, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE));

        String url = getIntent().getStringExtra(URL_KEY);
        FrameLayout frameLayout = new FrameLayout(this);
        setContentView(frameLayout);

        WebView myWebView = new WebView(this);
        frameLayout.addView(myWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        myWebView.setHorizontalScrollBarEnabled(false);
        myWebView.setVerticalScrollBarEnabled(false);
        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        myWebView.getSettings().setSupportMultipleWindows(true);
        // LOAD_NO_CACHE makes every load go to the network instead of reusing cached responses.
        myWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        if (url != null) {
            if (url.contains("youtube.com")) {
                // YouTube links are embedded through the iframe player API
                String html = "<html><body style='margin:0px;padding:0px;'><body style='margin:0px;padding:0px;'><script type='text/javascript' src='https://www.youtube.com/iframe_api'></script><iframe type='text/html' width='100%' height='100%' src='" + TextUtils.htmlEncode(url) + "?enablejsapi=1&rel=0&playsinline=0&autoplay=1&origin=https://www.app-host.example' frameborder='0' referrerpolicy='strict-origin-when-cross-origin'></body></html>";
                // The base URL gives the inline page an https origin that matches the origin
                // parameter in the iframe src.
                myWebView.loadDataWithBaseURL("https://www.app-host.example", html, "text/html", "utf-8", null);
            } else {
                myWebView.loadUrl(url);
            }
        }

        WebChromeClient webChromeClient = new WebChromeClient();
        myWebView.setWebChromeClient(webChromeClient);

        BasicWebViewClient basicWebViewClient = new BasicWebViewClient(this);
        myWebView.setWebViewClient(basicWebViewClient);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        finish();
    }
}
