/*
 * Finishes one banner update after its files are moved, reading every value through the
 * BannerDownloadListener that created it. On success it deletes tempFolderPath on the thread pool
 * and reloads the banner's region if the current scene is a MainSceneRenewal. On failure it
 * deletes a temporary path built from position and bannerConfigId. Both outcomes clear the
 * banner's isDownloading flag.
 */
package com.ixnevio.driverlicense300;

import android.os.AsyncTask;

import com.ixnevio.driverlicense300.asyncTask.CallbackAsyncTask;
import com.ixnevio.driverlicense300.asyncTask.FileDownloadAsyncTask;
import com.ixnevio.driverlicense300.asyncTask.FileRemoveAsyncTask;
import com.ixnevio.driverlicense300.util.ExLog;

class BannerMoveListener implements CallbackAsyncTask.OnCallbackAsyncListener {

    final BannerDownloadListener this$2;

    BannerMoveListener(BannerDownloadListener this$2) {
        this.this$2 = this$2;
    }

    @Override
    public void onUpdateProgress(String... values) {

    }

    @Override
    public void onSuccess() {
        ExLog.i("배너 다운로드", this.this$2.position + " 배너 이동 성공");
        new FileRemoveAsyncTask(this.this$2.this$1.mainActivity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, this.this$2.tempFolderPath);
        String regionName = this.this$2.bannerInfo.mBannerPosition.mPosition;
        Scene scene = this.this$2.this$1.getScene();
        MainSceneRenewal mainScene = null;
        if (scene != null && scene instanceof MainSceneRenewal) {
            mainScene = (MainSceneRenewal) scene;
            // The region name comes from the banner info, not from the position string used in the
            // log and the failure path.
            mainScene.reloadBanner(regionName);
        }
        // Cleared last on both outcomes, so the entry stays marked as downloading until the move
        // has been handled.
        this.this$2.this$1.mainActivity.mAllBanners.get(this.this$2.bannerIdx).isDownloading = false;
    }

    @Override
    public void onFailure() {
        ExLog.i("배너 다운로드", this.this$2.position + " 배너 이동 실패");
        new FileRemoveAsyncTask(this.this$2.this$1.mainActivity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, FileDownloadAsyncTask.FolderPath.BANNER_LIST_TEMP.getPath(this.this$2.this$1.mainActivity) + this.this$2.position + "/" + "banner" + this.this$2.bannerConfigId);
        this.this$2.this$1.mainActivity.mAllBanners.get(this.this$2.bannerIdx).isDownloading = false;
    }
}
