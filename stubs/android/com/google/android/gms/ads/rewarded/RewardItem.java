// Stand-in for Google Mobile Ads (reward item), which is not served here.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();
}
