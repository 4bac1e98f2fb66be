// Stand-in for a type of the Naver store (NHN appstore IAP/CPA) SDK that the bundled com.nhn sources use and do not hold.
// What the host of the CPA flow supplies (NIAPCPACommonImpl): the login state, the CPA redirect and login.
package com.nhn.mgc.cpa;

import android.app.Activity;
import android.webkit.WebView;

public interface CPACommonInterface {
    boolean islogin();

    String isRedirectCPAPutHeader(Activity activity, WebView webview, String url) throws Exception;

    void doLogin(CPACommonEventListener listener);
}
