// Stand-in for a type of the Naver store (NHN appstore IAP/CPA) SDK that the bundled com.nhn sources use and do not hold.
// Errors raised inside the SDK itself; codes kept apart from the server's CPAResultTypeCode codes.
package com.nhn.mgc.cpa;

public enum CPASDKErrorType {
    INVALID_PARAMETERS("2001", "SDK 호출 파라미터가 유효하지 않습니다"),
    SDK_PROCESSING_ERROR("2002", "SDK 처리 중 오류가 발생했습니다");

    private final String code;
    private final String desc;

    CPASDKErrorType(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
