/*
 * Full-screen activity that shows one image, given by the "imageUrl" intent extra, inside a
 * zoomable WebView. onCreate logs an analytics event and builds a FrameLayout holding a WebView
 * that fills it. It then enables pinch zoom and wide-viewport overview mode and loads an HTML page
 * from createHtml that stretches the image to the page width. Caching is turned off, so the image
 * is not served from the WebView cache.
 */
package com.ixnevio.driverlicense300;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 이미지를 표시하기 위한 액티비티
 */
public class ImageWebViewActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		MyApplication application = (MyApplication) getApplicationContext();
		application.analyticsSelectContent(this, getResources().getString(R.string.image_webview));

		Intent intent   = getIntent();
		String url      = intent.getStringExtra("imageUrl");

		FrameLayout webViewParent = new FrameLayout(this);
		setContentView(webViewParent);


		WebView webview = new WebView(this);
		webViewParent.addView(
				webview,
				new FrameLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT
				)
		);


		webview.setHorizontalScrollBarEnabled(true);
		webview.setVerticalScrollBarEnabled(true);
		WebSettings settings = webview.getSettings();
		settings.setBuiltInZoomControls(true);
		settings.setSupportZoom(true);
		settings.setJavaScriptEnabled(true);
		settings.setSupportMultipleWindows(false);
		// Wide viewport together with overview mode start the page zoomed out to fit the screen
		// width.
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

		webview.loadData(createHtml(url), "text/html", "UTF-8");

		webview.setWebViewClient(new BasicWebViewClient(this));

	}

	/**
	 * The URL is percent-encoded as UTF-8 before going into the src attribute; null comes back
	 * only if UTF-8 were unsupported, which the Java platform rules out.
	 */
	private String createHtml(String imageUrl){
		String retString = null;
		try {
			retString = "<HTML>";
			retString = retString.concat("<HEAD>");
			retString = retString.concat("</HEAD>");
			retString = retString.concat("<BODY style='margin:0;padding:0;text-align:center;'>");
			retString = retString.concat("<img width='100%' height='auto' src='"+URLEncoder.encode(imageUrl, "UTF-8")+"'></img>");
			retString = retString.concat("</BODY>");
			retString = retString.concat("</HTML>");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			retString = null;
		}
		return retString;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// finish is also called after the default back handling.
		finish();
	}
}
