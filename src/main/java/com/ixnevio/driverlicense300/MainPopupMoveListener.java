/*
 * Second step of the main popup update: handles the result of moving the downloaded files from the
 * temp folder into place. It reaches the activity's staged path and size, and the temp folder
 * path, through the download listener that created it.
 */
package com.ixnevio.driverlicense300;

import android.os.AsyncTask;

import com.ixnevio.driverlicense300.asyncTask.CallbackAsyncTask;
import com.ixnevio.driverlicense300.asyncTask.FileRemoveAsyncTask;

class MainPopupMoveListener implements CallbackAsyncTask.OnCallbackAsyncListener {

    /**
     * Source of mainActivity (through this$1) and of tempFolderPath for both callbacks.
     */
    final MainPopupDownloadListener this$2;

    MainPopupMoveListener(MainPopupDownloadListener this$2) {
        this.this$2 = this$2;
    }

    @Override
    public void onUpdateProgress(String... values) {

    }

    @Override
    public void onSuccess() {
        // Only a successful move stores the staged popup save path and file size. The temp folder
        // is removed on both outcomes.
        UserInfo.instance().setMainPopup(this.this$2.this$1.mainActivity.mTempMainPopupSavePath, this.this$2.this$1.mainActivity.mTempMainPopupFileSize);
        new FileRemoveAsyncTask(this.this$2.this$1.mainActivity).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, this.this$2.tempFolderPath);
    }

    @Override
    public void onFailure() {
        new FileRemoveAsyncTask(this.this$2.this$1.mainActivity).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, this.this$2.tempFolderPath);
    }
}
