/*
 * Exception that carries a CPAResultTypeCode and converts it into a CPAErrorResult through
 * toErrorResult, in the same way as the SDK exception but keyed on a result type code.
 */
package com.nhn.mgc.cpa.common.exception;

import com.nhn.mgc.cpa.CPAResultTypeCode;
import com.nhn.mgc.cpa.common.result.CPAErrorResult;

/**
 * SDK 에러메세지에 대한 Exception
 * 
 */
public class CPAWebViewException extends CPAException {
    private static final long serialVersionUID = 754221671371532120L;
    private CPAResultTypeCode cpaResultTypeCode;

    public CPAWebViewException(CPAResultTypeCode cpaResultTypeCode, String message) {
        super(message);
        this.cpaResultTypeCode = cpaResultTypeCode;
    }

    public CPAWebViewException(CPAResultTypeCode cpaResultTypeCode) {
        this.cpaResultTypeCode = cpaResultTypeCode;
    }

    public CPAWebViewException(CPAResultTypeCode cpaResultTypeCode, String message, Throwable cause) {
        super(message, cause);
        this.cpaResultTypeCode = cpaResultTypeCode;
    }

    @Override
    public CPAErrorResult toErrorResult() {
        // The result holds only the code and its description, so two exceptions with the same code
        // but different messages produce the same result.
        return CPAErrorResult.newInstance(this.cpaResultTypeCode.getCode(), this.cpaResultTypeCode.getDescription());
    }
}
