/*
 * After a bottom-sheet popup download succeeds, moves its files from the temporary popup folder to
 * the final one on the serial executor. It passes itself to a BottomSheetPopupMoveListener to
 * handle the move result. Failure and progress are ignored.
 */
package com.ixnevio.driverlicense300;

import android.os.AsyncTask;

import com.ixnevio.driverlicense300.asyncTask.CallbackAsyncTask;
import com.ixnevio.driverlicense300.asyncTask.FileDownloadAsyncTask;
import com.ixnevio.driverlicense300.asyncTask.FileMoveAsyncTask;

class BottomSheetPopupDownloadListener implements CallbackAsyncTask.OnCallbackAsyncListener {

    final MainApp this$1;

    BottomSheetPopupDownloadListener(MainApp this$1, String type, int popupId) {
        this.this$1 = this$1;
        this.type = type;
        this.popupId = popupId;
    }

    final String type;
    final int popupId;

    @Override
    public void onUpdateProgress(String... values) {

    }

    @Override
    public void onSuccess() {

        // Both paths end in the same suffix, type + "/popup" + popupId, under different root
        // folders; for type "a" and popupId 7 the suffix is "a/popup7".
        String toPath = FileDownloadAsyncTask.FolderPath.POPUP_LIST.getPath(this.this$1.mainActivity) + type + "/" + "popup" + popupId;
        String fromPath = FileDownloadAsyncTask.FolderPath.POPUP_LIST_TEMP.getPath(this.this$1.mainActivity) + type + "/" + "popup" + popupId;
        FileMoveAsyncTask task = new FileMoveAsyncTask(this.this$1.mainActivity);
        task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, fromPath, toPath);
        task.setOnCallbackAsyncListener(new BottomSheetPopupMoveListener(this));
    }

    @Override
    public void onFailure() {

    }
}
