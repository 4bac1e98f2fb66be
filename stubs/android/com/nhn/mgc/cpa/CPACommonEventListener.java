// Stand-in for a type of the Naver store (NHN appstore IAP/CPA) SDK that the bundled com.nhn sources use and do not hold.
// Receives the result of a CPA (benefit for a goal) flow.
package com.nhn.mgc.cpa;

import android.os.Bundle;

import com.nhn.mgc.cpa.common.result.CPAErrorResult;

public interface CPACommonEventListener {
    void onSuccess(Bundle result);

    void onError(CPAErrorResult cpaErrorResult);
}
