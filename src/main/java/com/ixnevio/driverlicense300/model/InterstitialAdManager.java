/*
 * Interstitial variant of the ad pool. It reads its unit ids from string resources and loads
 * InterstitialAd objects. Each loaded ad goes to the base pool through addAd, and the load outcome
 * is reported to the listener.
 */
package com.ixnevio.driverlicense300.model;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.ixnevio.driverlicense300.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialAdManager extends AdManager{
    public InterstitialAdManager(Context context) {
        super(context);
    }

    @Override
    protected final String getTestUnitId() {
        return getContext().getResources().getString(R.string.google_admob_interstitial_test_unit_id);
    }

    @Override
    protected final String getUnitId() {
        return getContext().getResources().getString(R.string.google_admob_interstitial_unit_id);
    }

    @Override
    protected final void startLoad(String adUnitId, AdRequest adRequest) {
        // On success the ad joins the pool before onAdLoadComplete(true) fires, so a listener that
        // calls presentAd from that callback finds it ready. A failed load is not retried here,
        // and the pool stays one short until loadAd is called again.
        InterstitialAd.load(getContext(), adUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                Log.d(TAG, "InterstitialAd loaded successfully");
                addAd(interstitialAd);
                if(listener!=null) {
                    listener.onAdLoadComplete(true);
                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.e(TAG, "InterstitialAd load failed: " + loadAdError.getMessage());
                if(listener!=null) {
                    listener.onAdLoadComplete(false);
                }
            }
        });
    }
}
