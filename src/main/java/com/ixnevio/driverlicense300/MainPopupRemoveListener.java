/*
 * Once the main popup's files are removed, clears the main popup stored in UserInfo by setting it
 * to null with 0. Failure and progress do nothing.
 */
package com.ixnevio.driverlicense300;

import com.ixnevio.driverlicense300.asyncTask.CallbackAsyncTask;

class MainPopupRemoveListener implements CallbackAsyncTask.OnCallbackAsyncListener {

    final MainApp this$1;

    MainPopupRemoveListener(MainApp this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void onUpdateProgress(String... values) {

    }

    @Override
    public void onSuccess() {
        UserInfo.instance().setMainPopup(null, 0);
    }

    @Override
    public void onFailure() {

    }
}
