package com.nhn.mgc.cpa.common.util;

import android.net.Uri;
import android.text.TextUtils;

import com.nhn.mgc.cpa.common.config.CPAConfig;

/**
 * Web2App 처리를 위한 유틸
 * 
 */
public class CPAWebToAppUtils {
    private static final String WEB_TO_APP_SCHEME = "mgcweb2app";

    /**
     * Web2App을 위한 UrlScheme 형식인지 체크하는 함수
     */
    public static boolean isWebToAppUrlScheme(String url) {
        // TextUtils.equals accepts null, so a URL with no scheme returns false instead of
        // throwing.
        return TextUtils.equals(WEB_TO_APP_SCHEME, Uri.parse(url).getScheme());
    }

    /**
     * 받은 상대Path를 이용해 전체 Url을 생성한다. ( CPAConfig.getInstance().getWebHost()를 이용 )
     * 
     * @param relativePath
     *            CPAConfig.getInstance().getWebHost() 이후의 Path.
     * 
     * @return web request가 필요한 경우 열어줄 전체 URL
     */
    public static String getUrl(String relativePath) {
        String webHostUrl = CPAConfig.getInstance().getWebHost();
        return new StringBuilder(String.valueOf(webHostUrl)).append(relativePath).toString();
    }
}
