// Stand-in for a type of the Naver store (NHN appstore IAP/CPA) SDK that the bundled com.nhn sources use and do not hold.
// The state of a locally stored purchase: started (READY) or finished with a result (COMPLETE).
package com.nhn.android.appstore.iap.payment.support;

public enum PurchaseStatus {
    READY,
    COMPLETE
}
