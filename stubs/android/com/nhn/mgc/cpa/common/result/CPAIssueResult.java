// Stand-in for a type of the Naver store (NHN appstore IAP/CPA) SDK that the bundled com.nhn sources use and do not hold.
// The benefit the store gave for a reached CPA goal, read from the result URL's query.
package com.nhn.mgc.cpa.common.result;

public class CPAIssueResult {
    private final String cpaId, appId, givenAmount, cpaType, cpaUsageType, cpaTitle, cpaSummary;

    public CPAIssueResult(String cpaId, String appId, String givenAmount, String cpaType, String cpaUsageType,
                          String cpaTitle, String cpaSummary) {
        this.cpaId = cpaId;
        this.appId = appId;
        this.givenAmount = givenAmount;
        this.cpaType = cpaType;
        this.cpaUsageType = cpaUsageType;
        this.cpaTitle = cpaTitle;
        this.cpaSummary = cpaSummary;
    }

    /** "MILEAGE", "COUPON" or another benefit type. */
    public String getCpaType() {
        return cpaType;
    }
}
