/*
 * A WebViewClient that shows a spinner dialog while a page loads. onPageStarted shows it, and
 * onPageFinished or onReceivedError cancels it. Each step runs only while the hosting activity is
 * not finishing.
 */
package com.ixnevio.driverlicense300;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.ContextThemeWrapper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class BasicWebViewClient extends WebViewClient {
    private ProgressDialog pDialog;
    private Activity mActivity;

    BasicWebViewClient(Context context) {
        // The context must be an Activity; any other context makes this cast fail with
        // ClassCastException.
        mActivity = (Activity) context;
        pDialog = new ProgressDialog(new ContextThemeWrapper(context,
                android.R.style.Theme_DeviceDefault_Light));
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.setInverseBackgroundForced(true);
        pDialog.setMessage(context.getResources().getString(R.string.loading));

    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

        // Showing a dialog for an activity that is finishing can fail because its window is going
        // away, so the check skips it.
        if(!mActivity.isFinishing() && pDialog != null) {
            pDialog.show();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Cancels only a dialog that is showing, so a finish that follows an error does not cancel
        // it twice.
        if(!mActivity.isFinishing() && pDialog != null && pDialog.isShowing()) {
            pDialog.cancel();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if(!mActivity.isFinishing() && pDialog != null && pDialog.isShowing()) {
            pDialog.cancel();
        }
    }
}
