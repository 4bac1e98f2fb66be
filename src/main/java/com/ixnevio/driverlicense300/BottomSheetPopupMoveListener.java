/*
 * Second step of a bottom-sheet popup download: it reacts to the move of the popup folder from the
 * temp root to the final root. It reads type, popupId and the activity through the download
 * listener it was built with, and queues each removal on the serial executor, behind any earlier
 * serial tasks.
 */
package com.ixnevio.driverlicense300;

import android.os.AsyncTask;

import com.ixnevio.driverlicense300.asyncTask.CallbackAsyncTask;
import com.ixnevio.driverlicense300.asyncTask.FileDownloadAsyncTask;
import com.ixnevio.driverlicense300.asyncTask.FileRemoveAsyncTask;

class BottomSheetPopupMoveListener implements CallbackAsyncTask.OnCallbackAsyncListener {

    /**
     * The download listener that started the move; its fields supply every part of the removal
     * path.
     */
    final BottomSheetPopupDownloadListener this$2;

    BottomSheetPopupMoveListener(BottomSheetPopupDownloadListener this$2) {
        this.this$2 = this$2;
    }

    @Override
    public void onUpdateProgress(String... values) {

    }

    /**
     * Both outcomes remove the popup's temp folder, rebuilt from POPUP_LIST_TEMP, type and
     * popupId. For example, type "x" with popupId 3 gives ...x/popup3.
     */
    @Override
    public void onSuccess() {
        String paths = FileDownloadAsyncTask.FolderPath.POPUP_LIST_TEMP.getPath(this.this$2.this$1.mainActivity) + this.this$2.type + "/popup" + this.this$2.popupId;
        new FileRemoveAsyncTask(this.this$2.this$1.mainActivity).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, paths);
    }

    @Override
    public void onFailure() {
        // A failed move still deletes the temp copy, so the downloaded popup is discarded.
        String paths = FileDownloadAsyncTask.FolderPath.POPUP_LIST_TEMP.getPath(this.this$2.this$1.mainActivity) + this.this$2.type + "/popup" + this.this$2.popupId;
        new FileRemoveAsyncTask(this.this$2.this$1.mainActivity).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, paths);
    }
}
