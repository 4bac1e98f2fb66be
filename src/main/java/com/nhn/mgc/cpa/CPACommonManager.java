/*
 * Singleton that uses a login-state callback to choose CPA endpoint paths, turns a result code and
 * a callback URI into success or error events on a listener, and maps web URLs to the URL the app
 * should load. initailize must run before the URL getters, because they query the stored
 * interface. handlingCPABenefitResult reads the URI's query only for code "0", then
 * handlingCPAResult looks the code up in CPAResultTypeCode and reports either a Bundle under
 * "cpaResult" or a CPAErrorResult.
 */
package com.nhn.mgc.cpa;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.nhn.mgc.cpa.common.config.CPAConfig;
import com.nhn.mgc.cpa.common.result.CPAErrorResult;
import com.nhn.mgc.cpa.common.result.CPAIssueResult;

public class CPACommonManager {
	
	public static final String NOT_URL = "";
	public static final String REQUEST_FOR_LOGIN_URL = "https://nid.naver.com/nidlogin.login?svctype=262144&url=";
	public static final String CPA_REQUEST_FOR_GOAL_URL = "/cpa/CPARequestForGoal.nhn";
	
	public static final String CPA_TYPE_GOAL = "API";
	public static final String CPA_TYPE_LOGIN = "LOGIN";
	
	private static final String COUPON_TYPE = "COUPON";
	private static final String MILEAGE_TYPE = "MILEAGE";

	private static final String CPA_RESULTCODE_SUCCESS = "0";
	private static final String CPA_REQUEST_FOR_LOGIN_URL = "/cpa/CPARequestForLogin.nhn";
	
	private static CPACommonManager instance = null;
	/**
	 * Static and shared by every call on the singleton; it stays null until initailize is called.
	 */
	private static CPACommonInterface cpaCommonInterface = null;

	public static void initailize(CPACommonInterface _cpaCommonInterface) {
		cpaCommonInterface = _cpaCommonInterface;
	}
	
	public static CPACommonManager getInstance() {
		// Locks on the class so that two threads making the first call at the same time still
		// create only one instance.
		synchronized (CPACommonManager.class) {
			if (instance == null)
				instance = new CPACommonManager();
		}
		return instance;
	}
	
	/**
	 * Returns the relative login path when logged in, and otherwise "", which equals NOT_URL.
	 */
	public String getCPALoginUrlAccordingToLogin() {
		if (cpaCommonInterface.islogin() == true) {
			return CPA_REQUEST_FOR_LOGIN_URL;
		} else {
			return "";
		}
	}
	
	public String getCPAGoalUrlAccordingToLogin() {
		if (cpaCommonInterface.islogin() == true) {
			return CPA_REQUEST_FOR_GOAL_URL;
		} else {
			return "";
		}
	}
	
	public void handlingCPABenefitResult(Uri uri, String result, CPACommonEventListener listener) {
		CPAIssueResult cpaResult = null;
		// The URI is parsed only for "0"; for any other code cpaResult stays null, and
		// handlingCPAResult never reads it, because only "0" maps to SUCCESS.
		if (TextUtils.equals(result, CPA_RESULTCODE_SUCCESS)) {
			cpaResult = getCpaResult(uri);
		}
		handlingCPAResult(result, cpaResult, listener);
	}
	
	private void handlingCPAResult(String result, CPAIssueResult cpaResult, CPACommonEventListener listener) {
				
		// Null or empty results are reported as INVALID_PARAMETER ("105") without any lookup.
		if (TextUtils.isEmpty(result)) {
			listener.onError(CPAErrorResult.newInstance(CPAResultTypeCode.INVALID_PARAMETER.getCode(), CPAResultTypeCode.INVALID_PARAMETER.getDescription()));
			return;
		} 
		
		// Unmatched codes fall back to UNKNOWN_ERROR; for example, "42" reaches onError with code
		// "999".
		CPAResultTypeCode cpaTypeCode = CPAResultTypeCode.getCpaTypeCode(result);
		if (cpaTypeCode == CPAResultTypeCode.SUCCESS) {
			
			Bundle bundle = new Bundle();
			String message = null;
			
			// The message depends on cpaType: "MILEAGE" gets the mileage message, "COUPON" gets
			// the coupon message, and any other value gets "".
			if (MILEAGE_TYPE.equals(cpaResult.getCpaType())) {
				message = "축하합니다. 마일리지가 지급되었습니다.";
			} else if (COUPON_TYPE.equals(cpaResult.getCpaType())) {
				message = "축하합니다. 쿠폰이 지급되었습니다.";
			} else {
				message = "";
			}
			
			bundle.putString("cpaResult", message);
			listener.onSuccess(bundle);
			
		} else {
			listener.onError(CPAErrorResult.newInstance(cpaTypeCode.getCode(), cpaTypeCode.getDescription()));	
		}
		
	}
	
	private CPAIssueResult getCpaResult(Uri parseUri) {

		// Android's getQueryParameter returns null for an absent parameter, and such nulls are
		// passed into CPAIssueResult as they are.
		String cpaId = parseUri.getQueryParameter("cpaId");
		String appId = parseUri.getQueryParameter("appId");
		String givenAmount = parseUri.getQueryParameter("givenAmount");
		String cpaType = parseUri.getQueryParameter("cpaType");
		String cpaUsageType = parseUri.getQueryParameter("cpaUsageType");
		String cpaTitle = parseUri.getQueryParameter("cpaTitle");
		String cpaSummary = parseUri.getQueryParameter("cpaSummary");

		return new CPAIssueResult(cpaId, appId, givenAmount, cpaType, cpaUsageType, cpaTitle, cpaSummary); 

	}
	
	public  String getUrlAccordingToCpaWebUrl(String url) {
		
		CPAWebToUrlHost cpaWebType = CPAWebToUrlHost.getByCpaWebToUrl(url);
		String url2Send = NOT_URL;

		// A null lookup, whether from a logout URL or no match, leaves the result as NOT_URL ("").
		if(cpaWebType != null) {
			// PROFILE_SAVE_FINISH already holds a full app-scheme URL and is returned unchanged.
			// The other entries are paths prefixed with the configured web host; for example, a
			// URL ending in "/cpa/CPARequestForGoal.nhn" becomes webHost +
			// "/cpa/CPARequestForGoal.nhn".
			if(cpaWebType == CPAWebToUrlHost.PROFILE_SAVE_FINISH) {
				url2Send = cpaWebType.getUrl();
			}else {					
				url2Send = new StringBuilder().append(CPAConfig.getInstance().getWebHost()).append(cpaWebType.getUrl()).toString();
			}
		}			
		return url2Send;
	}
	
}
