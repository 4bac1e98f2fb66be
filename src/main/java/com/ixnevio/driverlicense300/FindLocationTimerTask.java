/*
 * Runs as a periodic timer task that watches a location search shared with MainApp through the
 * owner's counter, timer and handler fields. Each run before the limit adds one to the counter,
 * and the run before the last marks location as unavailable. Once the counter reaches 15, the task
 * stops the timer and posts the closing work to the owner's handler. That work dismisses the
 * progress dialog, stops location updates and reacts to the current popup or scene. It then resets
 * the shared counter and the cached last location for the next search.
 */
package com.ixnevio.driverlicense300;

import android.app.AlertDialog;
import android.os.Build;
import android.view.ContextThemeWrapper;
import android.widget.Toast;

import com.ixnevio.driverlicense300.util.ExLog;
import com.ixnevio.driverlicense300.util.Util;

import java.util.TimerTask;

class FindLocationTimerTask extends TimerTask {
    final MainApp owner;
    final boolean isInit;
    final int alertMsgId;

    FindLocationTimerTask(MainApp owner, boolean isInit, int alertMsgId) {
        this.owner = owner;
        this.isInit = isInit;
        this.alertMsgId = alertMsgId;
    }

    @Override
    public void run() {
        // The counter can also reach 15 from outside, as FindMyLocationCallback does without fine
        // location permission, which ends the search on the next run.
        if (this.owner.mFindLocationTimerCount >= 15) {
            this.owner.mFindLocationTimer.cancel();
            // The UI work is posted through the owner's handler so that it runs on that handler's
            // thread and not on the timer's thread; the counter reset at the end therefore happens
            // later than the timer cancel below.
            this.owner.mFindLocationHandler.post(() -> {
                if (this.owner.mainActivity.pDialog != null && this.owner.mainActivity.pDialog.isShowing()) {
                    this.owner.mainActivity.pDialog.dismiss();
                }

                if(this.owner.mainActivity.mFusedLocationClient != null) {
                    // This stops the updates that feed FindMyLocationCallback, so a late fix can
                    // no longer start reverse geocoding once the search has ended.
                    this.owner.mainActivity.mFusedLocationClient.removeLocationUpdates(this.owner.mFindMyLocationCallback);
                }

                Scene scene = this.owner.getScene();
                Scene lastPopup = this.owner.mainActivity.mApp.getLastPopup();

                // A location search popup on top takes priority over the scene checks below; the
                // scene branch runs only when no popup is open.
                if(lastPopup instanceof LocationSearchPopupRenewal) {
                    // 내 주변 검색 위치 재설정 요청 경우
                    if( !Util.isNull(UserInfo.instance().getLastLocation()) ) {
                        // A saved last location counts as success here; confirming removes the
                        // popup and restarts the app flow through initStart.
                        new AlertDialog.Builder( new ContextThemeWrapper(	this.owner.mainActivity,
                                android.R.style.Theme_DeviceDefault_Light) ).setCancelable(false)
                                .setTitle( this.owner.mainActivity.getResources().getString(R.string.guide) )
                                .setMessage( this.owner.mainActivity.getResources().getString(R.string.location_setting_success_msg) )
                                .setPositiveButton( this.owner.mainActivity.getResources().getString(R.string.submit) ,
                                        (dialogInterface, which) -> {

                                            this.owner.mainActivity.mApp.removeLastPopup();
                                            this.owner.mainActivity.mApp.initStart();

                                            dialogInterface.dismiss();
                                        }).show();
                    } else {
                        // 위치 정보 설정 잘못 실패 했을때
                        if( Util.getLocationMode(this.owner.mainActivity) != Util.LocationMode.OFF &&
                                Util.checkLocationPermission(this.owner.mainActivity)) {
                            Toast.makeText(this.owner.mainActivity,
                                    this.owner.mainActivity.getResources().getString(R.string.location_turn_off_msg3), Toast.LENGTH_LONG).show();
                        } else {
                            // API 23 is the first level with runtime permissions, so it gets a
                            // different turn-off message resource.
                            if (Build.VERSION.SDK_INT >= 23){
                                this.owner.turnOffLocationAlert(R.string.location_turn_off_msg1_1);
                            }
                            else {
                                this.owner.turnOffLocationAlert(R.string.location_turn_off_msg1);
                            }
                        }
                    }
                } else if ((this.owner.mainActivity.mSceneId == SceneId.ID_TAB_REAL || this.owner.mainActivity.mSceneId == SceneId.ID_REAL_ACADEMY_SEARCH) && lastPopup == null) {
                    // On the first search (isInit) no warning is shown, but the scene is still
                    // refreshed below with whatever location UserInfo holds.
                    if (!this.owner.mainActivity.mApp.getIsLocationAvailable() && !isInit) {
                        if( Util.getLocationMode(this.owner.mainActivity) != Util.LocationMode.OFF && Util.checkLocationPermission(this.owner.mainActivity)) {
                            Toast.makeText(this.owner.mainActivity, this.owner.mainActivity.getResources().getString(R.string.temporarily_unavailable_location),
                                    Toast.LENGTH_LONG).show();
                        } else {
                            this.owner.turnOffLocationAlert(alertMsgId);
                        }
                    }

                    // 최신 위치로 다시 교습소 정보 리프래시 한다.
                    try {
                        ExLog.d("initZipCodeRealScene : "+this.owner.mainActivity.mSceneId);
                        ((MainSceneRenewal) scene).initZipCodeRealScene(UserInfo.instance().getLastLatitude(),
                                UserInfo.instance().getLastLongitude(), UserInfo.instance().getLastLocation());

                        // An ad download starts only when a previous location was cached, and it
                        // receives both the old and the new location.
                        if(!Util.isNull(this.owner.mLastLocation)) {
                            String lastLocation = this.owner.mLastLocation;
                            String myLocation = UserInfo.instance().getLastLocation();

                            this.owner.startAdDownloadFromLocation(lastLocation, myLocation);
                        }
                    } catch(ClassCastException e) { e.printStackTrace(); }
                }

                this.owner.mLastLocation = null;
                this.owner.mFindLocationTimerCount = 0;
            });

            // The timer was already cancelled above; this also cancels the task itself and clears
            // the timer reference, which marks that no search is running.
            cancel();
            this.owner.mFindLocationTimer = null;
        } else {
            // Example: with the counter starting at 0, runs 1 to 14 count up; on the run that sees
            // 14, availability is set to false and the counter becomes 15; the next run then
            // closes the search.
            if(this.owner.mFindLocationTimerCount == 14) {
                this.owner.mainActivity.mApp.setIsLocationAvailable(false);
            }
            this.owner.mFindLocationTimerCount++;
        }
    }
}
