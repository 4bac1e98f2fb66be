/*
 * Exception that carries an SDK error type, which toErrorResult turns into a CPAErrorResult.
 */
package com.nhn.mgc.cpa.common.exception;

import com.nhn.mgc.cpa.CPASDKErrorType;
import com.nhn.mgc.cpa.common.result.CPAErrorResult;

/**
 * SDK 에러메세지에 대한 Exception
 * 
 */
public class CPASDKException extends CPAException {
    private static final long serialVersionUID = 754221671371532120L;
    private CPASDKErrorType cpaSDKErrorType;

    public CPASDKException(CPASDKErrorType cpaSDKErrorType, String message) {
        super(message);
        this.cpaSDKErrorType = cpaSDKErrorType;
    }

    /**
     * Passes no message up; the error result still comes from the type alone.
     */
    public CPASDKException(CPASDKErrorType cpaSDKErrorType) {
        this.cpaSDKErrorType = cpaSDKErrorType;
    }

    public CPASDKException(CPASDKErrorType cpaSDKErrorType, String message, Throwable cause) {
        super(message, cause);
        this.cpaSDKErrorType = cpaSDKErrorType;
    }

    @Override
    public CPAErrorResult toErrorResult() {
        // Only the type's code and description reach the result, so the exception message and
        // cause are left out; a null type fails here with a NullPointerException.
        return CPAErrorResult.newInstance(this.cpaSDKErrorType.getCode(), this.cpaSDKErrorType.getDesc());
    }
}
