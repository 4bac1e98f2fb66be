/*
 * After the region main top banner files are removed, clears the region main top banner in
 * UserInfo by passing null for both values. Progress and failure are ignored.
 */
package com.ixnevio.driverlicense300;

import com.ixnevio.driverlicense300.asyncTask.CallbackAsyncTask;

class RegionMainTopBannerRemoveListener implements CallbackAsyncTask.OnCallbackAsyncListener {

    final MainApp this$1;

    RegionMainTopBannerRemoveListener(MainApp this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void onUpdateProgress(String... values) {

    }

    @Override
    public void onSuccess() {
        UserInfo.instance().setRegionMainTopBanner(null, null);
    }

    @Override
    public void onFailure() {

    }
}
