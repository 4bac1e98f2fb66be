/*
 * Lists the web pages and app-scheme actions the CPA flow recognizes, each with a URL or path, a
 * host name and a description. Entries can be looked up by exact host name, or by URL through the
 * logout, exact-match and suffix rules in getByCpaWebToUrl.
 */
package com.nhn.mgc.cpa;

public enum CPAWebToUrlHost {

	CPA_LOGIN("/cpa/CPARequestForLogin.nhn", "CPARequestForLogin", "CPA 최초로그인 보상"), 
	CPA_GOAL("/cpa/CPARequestForGoal.nhn", "CPARequestForGoal", "CPA 목표달성 webView"), 
	CPA_GIVE_GOAL("/cpa/giveCPARequestForGoal.nhn", "giveCPARequestForGoal", "CPA 목표달성 보상"), 
	PROFILE_SAVE_FINISH("mgcweb2app://getProfile?action=setProfile", "setProfileForm","프로필 설정 저장하기"), 
	LOGOUT("https://nid.naver.com/nidlogin.logout", "nidlogin", "마일리지에서 사용하는 nid 로그아웃");

	String url;
	String desc;
	String host;

	private CPAWebToUrlHost(String url, String host, String desc) {
		this.url = url;
		this.host = host;
		this.desc = desc;
	}

	public String getUrl() {
		return url;
	}

	public String getDesc() {
		return desc;
	}

	public String getHost() {
		return host;
	}
	/**
	 * Returns the first constant, in declaration order, whose host equals the argument, or null if
	 * there is none.
	 */
	public static CPAWebToUrlHost getByCpaWebToHost(String host) {
		CPAWebToUrlHost[] values = CPAWebToUrlHost.values();
		for (CPAWebToUrlHost value : values) {
			if (value.getHost().equals(host)) {
				return value;
			}
		}
		return null;
	}
	
	public static CPAWebToUrlHost getByCpaWebToUrl(String url) {
		// Logout URLs return null before any other check, so getUrlAccordingToCpaWebUrl turns them
		// into "".
		if(url.startsWith(LOGOUT.getUrl())) {
			return null;
		}
		// The profile URL is a complete address, so it is matched exactly before the suffix loop
		// runs.
		if(url.equals(PROFILE_SAVE_FINISH.getUrl())) {
			return PROFILE_SAVE_FINISH;
		}
		CPAWebToUrlHost[] values = CPAWebToUrlHost.values();

		for (CPAWebToUrlHost value : values) {
			if (url.endsWith(value.getUrl())) {
				return value;
			}
		}

		return null;
	}
}
