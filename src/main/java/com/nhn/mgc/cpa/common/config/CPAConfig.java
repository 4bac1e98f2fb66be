/*
 * Loads SDK settings once, when the class is initialized, from a properties resource at the
 * classpath root, and exposes the phase and two host URLs. The private constructor fills a static
 * Properties object that the host getters read later. A missing resource leaves that object empty,
 * so both getters fall back to their built-in defaults.
 */
package com.nhn.mgc.cpa.common.config;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * SDK를 사용하기위한 환경설정 정보를 제공하는 클래스.
 * 
 */
public class CPAConfig {

    private static final String TAG = "SDKConfig";
    private static final String CONFIG_FILENAME = "/cpa-config.properties";

    private static final String MGC_WEB_HOST_CONFIG_KEY = "mgc-web-host";
    private static final String MGC_API_HOST_CONFIG_KEY = "mgc-api-host";

    private final static Properties properties = new Properties();

    /**
     * Created during class initialization, so an IOException while loading surfaces as a class
     * initialization error on first use of CPAConfig, not as an exception thrown by getInstance.
     */
    private static CPAConfig instance = new CPAConfig(); // 싱글톤패턴!
    private CPAPhase phase;

    public static CPAConfig getInstance() {
        return instance;
    }
    
    private CPAConfig() {
        InputStream is = CPAConfig.class.getResourceAsStream(CONFIG_FILENAME);
        if (is == null) {
            Log.e(TAG, "can\'t find " + CONFIG_FILENAME + " file! set phase to default :" + CPAPhase.getDefaultPhase());
            this.phase = CPAPhase.getDefaultPhase();
            return;
        }

        try {
            properties.load(is);
            // A resource without a phase key gets the default phase's string form, which must
            // match a name that valueOf accepts.
            this.phase = CPAPhase.valueOf(properties.getProperty("phase", CPAPhase.getDefaultPhase().toString()));
        } catch (IOException e) {
            throw new IllegalArgumentException(CONFIG_FILENAME + "의 설정정보를 loading 하는 도중 오류가 발생!");
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }
    }

    public CPAPhase getPhase() {
        if (this.phase == null) {
            throw new NullPointerException("Phase 정보가 초기화 되지 않았습니다.");
        }

        return this.phase;
    }

    /**
     * MGC 웹호스트를 가져온다.
     */
    public String getWebHost() {
        return properties.getProperty(MGC_WEB_HOST_CONFIG_KEY, "https://m.game.appstore.naver.com");
    }

    /**
     * MGC 앱 API를 날릴 호스트를 가져온다.
     */
    public String getApiHost() {
        return properties.getProperty(MGC_API_HOST_CONFIG_KEY, "https://apis.naver.com");
    }
}
