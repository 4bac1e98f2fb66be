/*
 * Supplies the CPA SDK's host callbacks: login always counts as done, and doLogin does nothing.
 * isRedirectCPAPutHeader asks CPACommonManager whether a URL maps to a CPA page and loads that
 * page with SDK headers when it does. The returned string tells NIAPCPAWebView whether to stop the
 * original navigation.
 */
package com.nhn.android.appstore.iap.cpa;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebView;

import com.nhn.mgc.cpa.CPACommonEventListener;
import com.nhn.mgc.cpa.CPACommonInterface;
import com.nhn.mgc.cpa.CPACommonManager;
import com.nhn.mgc.cpa.CPASDKInfo;

public class NIAPCPACommonImpl implements CPACommonInterface {

	public static final String REDIRECT_CPA = "redirectCPA";
	private static final String BY_PASS = "byPass";
	
	/**
	 * Shared instance created lazily under the class lock in getInstance.
	 */
	private static NIAPCPACommonImpl instance;

	public static NIAPCPACommonImpl getInstance() {
		synchronized (NIAPCPACommonImpl.class) {
			if (instance == null) {
				instance = new NIAPCPACommonImpl();
			}
			return instance;
		}


	}

	@Override
	public boolean islogin() {
		// 항상 로그인 상태로 간주
		return true;
	}

	@Override
	public String isRedirectCPAPutHeader(Activity activity, WebView webview, String url) throws Exception {

		String cpaHost = CPACommonManager.getInstance().getUrlAccordingToCpaWebUrl(url);
		// An empty or null host means there is no mapping, so the URL is left alone and BY_PASS is
		// returned.
		if (!TextUtils.isEmpty(cpaHost)) {
			webview.loadUrl(cpaHost, CPASDKInfo.getWebViewHeaderMap(cpaHost));
			return REDIRECT_CPA;
		}

		return BY_PASS;
	}

	@Override
	public void doLogin(CPACommonEventListener listener) {
	}

	

}
