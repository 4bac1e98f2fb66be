// Stand-in for Google Mobile Ads (load error), which is not served here.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    /** Error code 3: the ad request went through but no ad was returned. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** What every load gets here: no ad service answers, so there is no ad to fill. */
    public static LoadAdError noFill() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No fill: ads are not served in this build.", "com.google.android.gms.ads");
    }
}
