/*
 * Second step of the region top banner update: handles the result of moving the downloaded banner
 * from the temp folder into place. It reads the activity's staged datetime and infos, and the temp
 * folder path, through the download listener that created it.
 */
package com.ixnevio.driverlicense300;

import android.os.AsyncTask;

import com.ixnevio.driverlicense300.asyncTask.CallbackAsyncTask;
import com.ixnevio.driverlicense300.asyncTask.FileRemoveAsyncTask;

class RegionMainTopBannerMoveListener implements CallbackAsyncTask.OnCallbackAsyncListener {

    /**
     * Holds the download listener whose this$1 leads to mainActivity and whose tempFolderPath both
     * callbacks remove.
     */
    final RegionMainTopBannerDownloadListener this$2;

    RegionMainTopBannerMoveListener(RegionMainTopBannerDownloadListener this$2) {
        this.this$2 = this$2;
    }

    @Override
    public void onUpdateProgress(String... values) {

    }

    @Override
    public void onSuccess() {
        // The temp folder is removed on both outcomes. Only a successful move writes the staged
        // region banner datetime and infos to UserInfo.
        UserInfo.instance().setRegionMainTopBanner(this.this$2.this$1.mainActivity.mTempRegionMainTopBannerRegisterDatetime, this.this$2.this$1.mainActivity.mTempRegionMainTopBannerInfos);
        new FileRemoveAsyncTask(this.this$2.this$1.mainActivity).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, this.this$2.tempFolderPath);
    }

    @Override
    public void onFailure() {
        new FileRemoveAsyncTask(this.this$2.this$1.mainActivity).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, this.this$2.tempFolderPath);
    }
}
