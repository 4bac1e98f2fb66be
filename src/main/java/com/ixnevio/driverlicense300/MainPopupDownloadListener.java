/*
 * When a main popup download succeeds, moves the files from tempFolderPath to folderPath with a
 * FileMoveAsyncTask. It passes itself to a MainPopupMoveListener, which can read both paths.
 * Progress and failure are ignored.
 */
package com.ixnevio.driverlicense300;

import android.os.AsyncTask;

import com.ixnevio.driverlicense300.asyncTask.CallbackAsyncTask;
import com.ixnevio.driverlicense300.asyncTask.FileMoveAsyncTask;

class MainPopupDownloadListener implements CallbackAsyncTask.OnCallbackAsyncListener {

    final MainApp this$1;

    MainPopupDownloadListener(MainApp this$1, String tempFolderPath, String folderPath) {
        this.this$1 = this$1;
        this.tempFolderPath = tempFolderPath;
        this.folderPath = folderPath;
    }

    final String tempFolderPath;
    final String folderPath;

    @Override
    public void onUpdateProgress(String... values) {

    }

    @Override
    public void onSuccess() {
        FileMoveAsyncTask fileMoveAsyncTask = new FileMoveAsyncTask(this.this$1.mainActivity);
        // On the serial executor this move runs only after tasks queued earlier on that executor.
        fileMoveAsyncTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, tempFolderPath, folderPath);
        fileMoveAsyncTask.setOnCallbackAsyncListener(new MainPopupMoveListener(this));
    }

    @Override
    public void onFailure() {

    }
}
