/*
 * A JavaScript-enabled WebView that intercepts navigation for the CPA flow. Each URL is first
 * offered to NIAPCPACommonImpl for a redirect with headers, then checked for a web-to-app scheme.
 * A goal-grant callback is handed to CPACommonManager with an internal listener that shows a toast
 * and closes the hosting activity. Exceptions during interception go to the caller's listener and
 * also close the activity.
 */
package com.nhn.android.appstore.iap.cpa;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.nhn.mgc.cpa.CPACommonEventListener;
import com.nhn.mgc.cpa.CPACommonManager;
import com.nhn.mgc.cpa.CPAResultTypeCode;
import com.nhn.mgc.cpa.CPASDKErrorType;
import com.nhn.mgc.cpa.CPAWebToUrlHost;
import com.nhn.mgc.cpa.common.result.CPAErrorResult;
import com.nhn.mgc.cpa.common.util.CPAWebToAppUtils;

public class NIAPCPAWebView extends WebView {
	/**
	 * Listener from the activity's caller; here it is used only for interception errors.
	 */
	private CPACommonEventListener mEventListener = null;
	private Activity mActivity = null;

	@SuppressLint("SetJavaScriptEnabled")
	public NIAPCPAWebView(Activity activity, CPACommonEventListener eventListener) {
		super(activity);
		mActivity = activity;
		mEventListener = eventListener;
		getSettings().setJavaScriptEnabled(true);
		getSettings().setLoadWithOverviewMode(true);
		setWebViewClient(new mWebViewClient());
	}

	/**
	 * Internal listener for benefit results: every outcome finishes the activity, and onSuccess
	 * also shows the bundle's "cpaResult" string.
	 */
	private CPACommonEventListener commonCpaGoalListener = new CPACommonEventListener() {

        public void onSuccess(Bundle result) {
            Toast.makeText(mActivity, result.getString("cpaResult"), Toast.LENGTH_LONG).show();
            mActivity.finish();
        }

        public void onError(CPAErrorResult cpaErrorResult) {
            // A cancel code skips the toast, so the user sees only the page close.
            if (!cpaErrorResult.getCode().equals(CPAResultTypeCode.CPA_CANCEL.getCode())) {
                Toast.makeText(mActivity, cpaErrorResult.getMessage(), Toast.LENGTH_LONG).show();
            }
            mActivity.finish();
        }

        public void onCancel() {
            mActivity.finish();
        }
    };

	private class mWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView webView, String url) {
			try {
				// True means the redirect has already started its own load with headers, so the
				// original URL must not load.
				if (NIAPCPACommonImpl.getInstance().isRedirectCPAPutHeader(mActivity, webView, url)
						.equals(NIAPCPACommonImpl.REDIRECT_CPA)) {
					return true;
				}

				// Web-to-app URLs are consumed here even when processWeb2App finds no matching
				// host.
				if (CPAWebToAppUtils.isWebToAppUrlScheme(url)) {
					processWeb2App(url);
                    return true;
				}
			} catch (Exception e) {
				mEventListener.onError(CPAErrorResult.newInstance(
						CPASDKErrorType.SDK_PROCESSING_ERROR.getCode(), CPASDKErrorType.SDK_PROCESSING_ERROR.getDesc()));
				mActivity.finish();
				// False lets the WebView go on with the URL while the activity is finishing.
				return false;
			}

            return super.shouldOverrideUrlLoading(webView, url);
		}

		private void processWeb2App(String url) {
            Uri uri = Uri.parse(url);
            // Only the CPA_GIVE_GOAL host does any work; a host that maps to nothing (null) or to
            // any other value is ignored.
            CPAWebToUrlHost cpaWebToUrlHost = CPAWebToUrlHost.getByCpaWebToHost(uri.getHost());
            if (cpaWebToUrlHost != null) {
                if (cpaWebToUrlHost == CPAWebToUrlHost.CPA_GIVE_GOAL) {
                    String resultCode = uri.getQueryParameter("resultCode");
                    CPACommonManager.getInstance().handlingCPABenefitResult(uri, resultCode, commonCpaGoalListener);
                }
            }
        }

        @Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			// Only connection failures show a dialog, and its button has no listener, so it just
			// closes the dialog; other error codes get default handling.
			switch (errorCode) {
				case ERROR_CONNECT : {
					AlertDialog.Builder connectFailDialog = new AlertDialog.Builder(mActivity)
                        .setMessage("네트워크 연결 상태를 확인해주세요")
						.setPositiveButton("확인", null);
					connectFailDialog.show();
				}
					break;
				default:
					super.onReceivedError(view, errorCode, description, failingUrl);
					break;
			}
		}
	}
}
