// Stand-in for a type of the Naver store (NHN appstore IAP/CPA) SDK that the bundled com.nhn sources use and do not hold.
// An error code and its message, as given to CPACommonEventListener.onError.
package com.nhn.mgc.cpa.common.result;

public class CPAErrorResult {
    private final String code;
    private final String message;

    private CPAErrorResult(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public static CPAErrorResult newInstance(String code, String message) {
        return new CPAErrorResult(code, message);
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
