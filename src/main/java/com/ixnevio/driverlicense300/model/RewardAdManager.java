/*
 * Rewarded variant of the ad pool. It reads its unit ids from string resources and loads
 * RewardedAd objects. Each finished ad goes into the base pool, and the listener learns whether
 * the load succeeded.
 */
package com.ixnevio.driverlicense300.model;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.ixnevio.driverlicense300.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class RewardAdManager extends AdManager {
    public RewardAdManager(Context context) {
        super(context);
    }

    @Override
    protected final String getTestUnitId() {
        return getContext().getResources().getString(R.string.google_admob_reward_test_unit_id);
    }

    @Override
    protected final String getUnitId() {
        return getContext().getResources().getString(R.string.google_admob_reward_unit_id);
    }

    @Override
    protected final void startLoad(String adUnitId, AdRequest adRequest) {
        // The ad is added to the pool before the listener hears onAdLoadComplete(true), so
        // presentAd called from that callback can use it. On failure nothing is retried, and the
        // slot stays empty until the next loadAd call.
        RewardedAd.load(getContext(), adUnitId, adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                Log.d(TAG, "Ad loaded successfully");
                addAd(rewardedAd);
                if(listener!=null) {
                    listener.onAdLoadComplete(true);
                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.e(TAG, "Ad load failed: " + loadAdError.getMessage());
                if(listener!=null) {
                    listener.onAdLoadComplete(false);
                }
            }
        });
    }
}
