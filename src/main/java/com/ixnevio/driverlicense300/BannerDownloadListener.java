/*
 * Handles the end of one banner's download. On success it logs the position and starts a
 * FileMoveAsyncTask on the thread pool to move the files from tempFolderPath to folderPath. It
 * then passes itself to a BannerMoveListener, which reads the position, paths, banner info, index
 * and config id stored here. Progress and failure callbacks do nothing.
 */
package com.ixnevio.driverlicense300;

import android.os.AsyncTask;

import com.ixnevio.driverlicense300.asyncTask.CallbackAsyncTask;
import com.ixnevio.driverlicense300.asyncTask.FileMoveAsyncTask;
import com.ixnevio.driverlicense300.net.WebManager;
import com.ixnevio.driverlicense300.util.ExLog;

class BannerDownloadListener implements CallbackAsyncTask.OnCallbackAsyncListener {

    final MainApp this$1;

    BannerDownloadListener(MainApp this$1, String position, String tempFolderPath, String folderPath, WebManager.BannerList bannerInfo, int bannerIdx, int bannerConfigId) {
        this.this$1 = this$1;
        this.position = position;
        this.tempFolderPath = tempFolderPath;
        this.folderPath = folderPath;
        this.bannerInfo = bannerInfo;
        this.bannerIdx = bannerIdx;
        this.bannerConfigId = bannerConfigId;
    }

    final String position;
    final String tempFolderPath;
    final String folderPath;
    final WebManager.BannerList bannerInfo;
    final int bannerConfigId;

    @Override
    public void onUpdateProgress(String... values) {

    }

    @Override
    public void onSuccess() {
        ExLog.i("배너 다운로드", position + " 배너 다운로드 성공");
        FileMoveAsyncTask fileMoveAsyncTask = new FileMoveAsyncTask(this.this$1.mainActivity);
        // The thread pool lets moves for several banners run at the same time rather than one
        // after another.
        fileMoveAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, tempFolderPath, folderPath);
        fileMoveAsyncTask.setOnCallbackAsyncListener(new BannerMoveListener(this));
    }

    /**
     * Index into mainActivity.mAllBanners; the move listener uses it to clear that entry's
     * isDownloading flag.
     */
    final int bannerIdx;

    @Override
    public void onFailure() {
    }
}
