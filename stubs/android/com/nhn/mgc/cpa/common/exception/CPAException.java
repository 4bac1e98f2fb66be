// Stand-in for a type of the Naver store (NHN appstore IAP/CPA) SDK that the bundled com.nhn sources use and do not hold.
// The checked exception of the CPA flow; each kind turns itself into the error result its listener gets.
package com.nhn.mgc.cpa.common.exception;

import com.nhn.mgc.cpa.common.result.CPAErrorResult;

public abstract class CPAException extends Exception {
    private static final long serialVersionUID = 1L;

    public CPAException() {
    }

    public CPAException(String message) {
        super(message);
    }

    public CPAException(String message, Throwable cause) {
        super(message, cause);
    }

    public abstract CPAErrorResult toErrorResult();
}
