/*
 * Receives fused location updates for the find-my-location search. Each fix stamps the ad open
 * time and starts reverse geocoding of its latitude and longitude under the key "findLocationKey".
 * Each availability change is copied into the app. If fine location permission is missing, the
 * find-location timer count is set to 15, the value at which FindLocationTimerTask closes its
 * search.
 */
package com.ixnevio.driverlicense300;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.ixnevio.driverlicense300.util.ExLog;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import java.util.Date;

class FindMyLocationCallback extends LocationCallback {
    final MainApp owner;

    FindMyLocationCallback(MainApp owner) { this.owner = owner; }

    @Override
    public void onLocationResult(@NonNull LocationResult result) {
        super.onLocationResult(result);

        ExLog.i("mFindMyLocationCallback onLocationResult find : " + result );

        // The time is taken on each fix, before geocoding starts, so it marks when the location
        // was found.
        this.owner.mainActivity.mAdOpenTimeInMilliSeconds = new Date().getTime();

        // 검색된 위치를 이용하여 역지오코딩을 진행 한다.
        this.owner.mainActivity.mWeb.beginNaverReverseGeocode(result.getLastLocation().getLatitude(),
                result.getLastLocation().getLongitude(), "findLocationKey");
    }

    @Override
    public void onLocationAvailability(@NonNull LocationAvailability result ) {
        super.onLocationAvailability(result);

        ExLog.i("mFindMyLocationCallback onLocationAvailability find : " + result );

        // FindLocationTimerTask reads this flag when it decides whether to warn that location is
        // temporarily unavailable.
        this.owner.mainActivity.mApp.setIsLocationAvailable(result.isLocationAvailable());

        if( ContextCompat.checkSelfPermission(this.owner.mainActivity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ) {
            // Setting the count to 15 ends the search on the timer's next run and does not wait
            // out the remaining runs.
            this.owner.mainActivity.mApp.setFindLocationTimerCount(15);
        }
    }
}
