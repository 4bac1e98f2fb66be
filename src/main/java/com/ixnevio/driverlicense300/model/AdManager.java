/*
 * Keeps a small pool of preloaded full-screen AdMob ads and shows them on request. Subclasses
 * supply the unit id and start the type-specific load; their load callbacks put finished ads into
 * the shared mAds list via addAd. initAd sets the pool size and fires one load per slot. showAd
 * runs a consent check through PrivacyManager and, when consent is given or not needed, presentAd
 * shows the oldest ad, drops it from the pool and starts a refill. Progress goes to the optional
 * listener, tagged with the caller's num.
 */
package com.ixnevio.driverlicense300.model;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixnevio.driverlicense300.util.PrivacyManager;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class AdManager {
    protected static final String TAG = "AdManager";
    /**
     * Hard cap on the pool: initAd(8) keeps 5.
     */
    private static final int MAX_AD_COUNT = 5;
    /**
     * Pool size in force; it stays 1 until initAd runs, so calling loadAd alone keeps at most one
     * ad ready.
     */
    private int maxAdCount = 1;

    /**
     * Ads that finished loading, oldest first; presentAd always takes index 0.
     */
    private final List<Object> mAds = new ArrayList<>();
    private final Context context;
    protected AdManagerListener listener;

    /**
     * num is the value the caller passed to showAd or presentAd, echoed back so the caller can
     * match callbacks to its request.
     */
    public interface AdManagerListener {
        public void onAdShowComplete(boolean success, int num);
        public void onAdLoadComplete(boolean success);
        public void onCloseAd(int num);
        public void onAdShowStart(int num);
    }

    abstract void startLoad(String adUnitId, AdRequest adRequest);
    abstract String getTestUnitId();
    abstract String getUnitId();

    public AdManager(Context context) {
        this.context = context;
        // MobileAds initialization is asynchronous, so the test-device configuration takes effect
        // only once this completion callback runs.
        MobileAds.initialize(context, (initializationStatus) -> {
            List<String> testDeviceIds = Arrays.asList(
                    "690668B907D7749A1E7A8D256CD8CCCF",
                    "F2E0E4D8FEDC2C733D9D370BA59B943F",
                    "8ED2CBDA55D151940489F6A7575B3436"
            );

            RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                    .setTestDeviceIds(testDeviceIds)
                    .build();

            MobileAds.setRequestConfiguration(requestConfiguration);
        });
    }

    public final Context getContext() {
        return context;
    }

    public void setAdListener(@Nullable AdManagerListener listener) {
        this.listener = listener;
    }

    public final void initAd(int maxAdCount) {
        // Zero or negative values pass through unchanged, and the loop below then issues no loads.
        this.maxAdCount = maxAdCount > MAX_AD_COUNT ? MAX_AD_COUNT : maxAdCount;
        // Ads enter mAds only when a later load callback fires, so every loadAd call here passes
        // the size check and maxAdCount requests start at once.
        for(int i=0; i<this.maxAdCount; i++) {
            loadAd();
        }
    }

    public final void loadAd() {
        // Only finished ads are counted; loads still in flight do not hold a slot.
        if(mAds.size() >= this.maxAdCount) return;

        AdRequest adRequest = new AdRequest.Builder().build();
        String adUnitId;
        if (adRequest.isTestDevice(context)) {
            Log.d("AdMob", "✅ 이 기기는 테스트 기기입니다.");
            adUnitId = getUnitId();
        }
        else {
            Log.d("AdMob", "⚠️ 이 기기는 테스트 기기가 아닙니다.");
            adUnitId = getUnitId();
        }

        // The subclass starts the asynchronous load; on success its callback calls addAd.
        startLoad(adUnitId, adRequest);
    }


    public final void showAd(int num) {
        // context must be an Activity because it is cast here. On a consent error nothing is shown
        // and the listener gets no callback.
        new PrivacyManager((Activity) context, new PrivacyManager.OnConsentResultListener() {
            @Override
            public void onConsentObtained() {
                Log.d(getClass().getName(), "사용자가 광고 동의를 승인했습니다.");
                presentAd(num);
            }

            @Override
            public void onConsentNotRequired() {
                Log.d(getClass().getName(), "광고 동의가 필요하지 않습니다.");
                presentAd(num);
            }

            @Override
            public void onConsentError(String errorMessage) {
                Log.e(getClass().getName(), "광고 동의 처리 중 오류 발생: " + errorMessage);
            }
        });
    }

    public final void presentAd(int num) {
        // An empty pool shows nothing and notifies no listener; it only starts a load so that a
        // later call can succeed.
        if (mAds.isEmpty()) {
            Log.e("AdManager", "No ads loaded");
            loadAd();
            return;
        }

        Object ad = mAds.get(0);
        // The subclass decides the ad type; an object of any other type is skipped without a
        // callback.
        if (ad instanceof RewardedAd) {
            showRewardedAd((RewardedAd) ad, num);
        } else if (ad instanceof InterstitialAd) {
            showInterstitialAd((InterstitialAd) ad, num);
        }
    }

    private void showInterstitialAd(InterstitialAd interstitialAd, int num) {
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                Log.d("AdManager", "Interstitial Ad dismissed, loading new ad...");
                if(listener!=null) {
                    listener.onCloseAd(num);
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                Log.e("AdManager", "Interstitial Ad failed to show: " + adError.getMessage());
                if(listener!=null) {
                    listener.onAdShowComplete(false, num);
                }
            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                Log.d("AdManager", "Interstitial Ad showed successfully");
                if(listener!=null) {
                    listener.onAdShowStart(num);
                }
                // Success is reported as soon as the interstitial appears, not when it is
                // dismissed.
                if(listener!=null) {
                    listener.onAdShowComplete(true, num);
                }
            }

        });

        // show is called, and the ad is removed from the pool right away rather than in a
        // callback. A replacement load then starts immediately.
        interstitialAd.show((Activity) getContext());
        removeAd(interstitialAd);
        loadAd();
    }

    /**
     * Called from subclass load callbacks; the size limit is enforced earlier in loadAd, not here.
     */
    protected final void addAd(Object adObject) {
        mAds.add(adObject);
    }
    private void removeAd(Object adObject) {
        mAds.remove(adObject);
    }

    private void showRewardedAd(RewardedAd rewardedAd, int num) {
        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                Log.d("AdManager", "Rewarded Ad dismissed");
                if(listener!=null) {
                    listener.onCloseAd(num);
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                Log.e("AdManager", "Rewarded Ad failed to show: " + adError.getMessage());
                if(listener!=null) {
                    listener.onAdShowComplete(false, num);
                }
            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                Log.d("AdManager", "Rewarded Ad showed successfully");
                if(listener!=null) {
                    listener.onAdShowStart(num);
                }
            }
        });

        // For rewarded ads, success, removal from the pool and the refill happen only in this
        // reward callback, so the ad remains in mAds until a reward is earned.
        rewardedAd.show((Activity)getContext(), rewardItem -> {
            Log.d("AdManager", "Rewarded Ad User earned reward: " + rewardItem.getAmount());
            if(listener!=null) {
                listener.onAdShowComplete(true, num);
            }
            removeAd(rewardedAd);
            loadAd();
        });
    }

}
