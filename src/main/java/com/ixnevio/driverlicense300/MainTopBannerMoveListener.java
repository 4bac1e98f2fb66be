/*
 * Completes the main top banner update after its files are moved. On success it stores the pending
 * register datetime and banner infos kept in mainActivity into UserInfo, then deletes the
 * temporary folder. On failure it only deletes the temporary folder.
 */
package com.ixnevio.driverlicense300;

import android.os.AsyncTask;

import com.ixnevio.driverlicense300.asyncTask.CallbackAsyncTask;
import com.ixnevio.driverlicense300.asyncTask.FileRemoveAsyncTask;

class MainTopBannerMoveListener implements CallbackAsyncTask.OnCallbackAsyncListener {

    final MainTopBannerDownloadListener this$2;

    MainTopBannerMoveListener(MainTopBannerDownloadListener this$2) {
        this.this$2 = this$2;
    }

    @Override
    public void onUpdateProgress(String... values) {

    }

    @Override
    public void onSuccess() {
        UserInfo.instance().setMainTopBanner(this.this$2.this$1.mainActivity.mTempMainTopBannerRegisterDatetime, this.this$2.this$1.mainActivity.mTempMainTopBannerInfos);
        // The temporary folder is removed after the UserInfo update, on the serial executor behind
        // any tasks queued before it.
        new FileRemoveAsyncTask(this.this$2.this$1.mainActivity).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, this.this$2.tempFolderPath);
    }

    @Override
    public void onFailure() {
        new FileRemoveAsyncTask(this.this$2.this$1.mainActivity).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, this.this$2.tempFolderPath);
    }
}
