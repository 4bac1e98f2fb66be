/*
 * After the main top banner files are removed, clears the main top banner stored in UserInfo by
 * passing null for both values. Progress and failure are ignored.
 */
package com.ixnevio.driverlicense300;

import com.ixnevio.driverlicense300.asyncTask.CallbackAsyncTask;

class MainTopBannerRemoveListener implements CallbackAsyncTask.OnCallbackAsyncListener {

    final MainApp this$1;

    MainTopBannerRemoveListener(MainApp this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void onUpdateProgress(String... values) {

    }

    @Override
    public void onSuccess() {
        UserInfo.instance().setMainTopBanner(null, null);
    }

    @Override
    public void onFailure() {

    }
}
