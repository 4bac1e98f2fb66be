// Stand-in for a type of the Naver store (NHN appstore IAP/CPA) SDK that the bundled com.nhn sources use and do not hold.
// The SDK's deployment phase, read by name from cpa-config.properties ("phase"); only the live phase is known here.
package com.nhn.mgc.cpa.common.config;

public enum CPAPhase {
    REAL;

    public static CPAPhase getDefaultPhase() {
        return REAL;
    }
}
