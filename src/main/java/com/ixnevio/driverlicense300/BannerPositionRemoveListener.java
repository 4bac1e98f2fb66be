/*
 * Callback for a banner-position removal task that ignores progress, success and failure alike; it
 * only keeps the app object it was given.
 */
package com.ixnevio.driverlicense300;

import com.ixnevio.driverlicense300.asyncTask.CallbackAsyncTask;

class BannerPositionRemoveListener implements CallbackAsyncTask.OnCallbackAsyncListener {

    final MainApp this$1;

    BannerPositionRemoveListener(MainApp this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void onUpdateProgress(String... values) {

    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onFailure() {

    }
}
