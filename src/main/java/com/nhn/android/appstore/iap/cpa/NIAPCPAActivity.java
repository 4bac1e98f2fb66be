/*
 * Hosts a full-screen WebView that opens the CPA goal page and reports the outcome to a listener
 * supplied by the launching code. onCreate first takes the listener out of the intent's parcelable
 * bridge, registers NIAPCPACommonImpl with CPACommonManager and installs the WebView. Only then
 * does it read the goal URL from the manager, so the manager must be initialized before
 * initCPAGoal runs. A CPAException from either step is reported to the listener, if one was found,
 * and the activity then finishes.
 */
package com.nhn.android.appstore.iap.cpa;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.nhn.mgc.cpa.CPACommonEventListener;
import com.nhn.mgc.cpa.CPACommonManager;
import com.nhn.mgc.cpa.CPASDKErrorType;
import com.nhn.mgc.cpa.CPASDKInfo;
import com.nhn.mgc.cpa.common.config.CPAConfig;
import com.nhn.mgc.cpa.common.exception.CPAException;
import com.nhn.mgc.cpa.common.exception.CPASDKException;

/**
 * CPA goal 페이지를 WebView 로 보여주는 Activity
 */
public class NIAPCPAActivity extends Activity {

	/**
	 * SDK type passed with the app code to CPASDKInfo.initailize.
	 */
	private static final String INAPP_SDK = "INAPP";
	private NIAPCPAWebView mWebView = null;
	private CPACommonEventListener commonCpaGoalListener = null;
	private CPACommonManager cpaManager;

	private String appCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The order matters: initCPAGoal uses cpaManager and mWebView, and both are set in
		// initWebViewAndSetEventListener.
		try {
			initWebViewAndSetEventListener();
			initCPAGoal();
		} catch (CPAException e) {
			Log.e("InAppCpaActivity", "InAppCpaActivity onCreate() error has occured!", e);
			// This is null when the bridge held no listener, and then the failure is only logged.
			if (commonCpaGoalListener != null) {
				commonCpaGoalListener.onError(e.toErrorResult());
			}
			finish();
		}
	}

	private void initCPAGoal() throws CPAException {
		// Read from the launching intent; it is null when the extra is absent.
		appCode = getIntent().getStringExtra("appCode");
		final String cpaGoalUrlAccordingToLogin = cpaManager.getCPAGoalUrlAccordingToLogin();
		// An empty goal URL aborts with INVALID_PARAMETERS, which the catch in onCreate reports.
		if (cpaGoalUrlAccordingToLogin.equals("")) {
			throw new CPASDKException(CPASDKErrorType.INVALID_PARAMETERS,
					"InAppCpaActivity event listener is null!");
		}

		// SDK info is initialized before the page load that asks it for a header map.
		CPASDKInfo.initailize(appCode, INAPP_SDK);
		// The loaded address wraps the goal path in a login URL, while the headers are computed
		// from the bare goal path.
		mWebView.loadUrl(getCPAGoalUrl(cpaGoalUrlAccordingToLogin),
				CPASDKInfo.getWebViewHeaderMap(cpaGoalUrlAccordingToLogin));
	}

	private void initWebViewAndSetEventListener() throws CPAException {
		commonCpaGoalListener = extractEventListenerFromBridge();
		if (commonCpaGoalListener == null) {
			throw new CPASDKException(CPASDKErrorType.SDK_PROCESSING_ERROR, "InAppCpaActivity event listener is null!");
		}
		
		// Registers a new NIAPCPACommonImpl with the manager before getInstance is read.
		CPACommonManager.initailize(new NIAPCPACommonImpl());
		cpaManager = CPACommonManager.getInstance();

		// The WebView gets the caller's listener so it can report interception errors itself.
		mWebView = new NIAPCPAWebView(this, commonCpaGoalListener);
		mWebView.setVisibility(View.VISIBLE);
		setContentView(mWebView);
	}

	private CPACommonEventListener extractEventListenerFromBridge() {
		NIAPCPAActivityEventListenerBridge eventListenerActivityBridge =
                (NIAPCPAActivityEventListenerBridge) getIntent().getParcelableExtra(
				NIAPCPAActivityEventListenerBridge.EVENT_LISTENER_BRIDGE_KEY);
		return eventListenerActivityBridge.getEventListener();
	}
	
	/**
	 * 최종 CPA url 생성
	 * 
	 * @param url
	 *            CPA goal 경로
	 * @return cpa 최종 Url
	 */
	public String getCPAGoalUrl(String url) {
		StringBuilder sb = new StringBuilder();
		// The web host and then the goal path are appended after "url=", so a path "/goal" ends
		// the address with the host followed by "/goal".
		sb.append("https://").append("nid.naver.com/nidlogin.login").append("?svctype=262144&url=").append(CPAConfig.getInstance().getWebHost()).append(url);
		return sb.toString();
	}

}
