/*
 * Runs after an earlier step that fills the temp folder, then moves tempFolderPath into path.
 * TempMoveCleanupListener saves the event data and deletes the temp folder afterwards. If that
 * earlier step fails, nothing is moved or cleaned up.
 */
package com.ixnevio.driverlicense300;

import android.os.AsyncTask;

import com.ixnevio.driverlicense300.asyncTask.CallbackAsyncTask;
import com.ixnevio.driverlicense300.asyncTask.FileMoveAsyncTask;

class TempMoveListener implements CallbackAsyncTask.OnCallbackAsyncListener {
    private final MainActivity activity;
    private String tempFolderPath;
    private String path;

    public TempMoveListener(MainActivity activity, String tempFolderPath, String path) {
        this.activity = activity;
        this.tempFolderPath = tempFolderPath;
        this.path = path;
    }

    @Override
    public void onSuccess() {
        FileMoveAsyncTask moveAsyncTask = new FileMoveAsyncTask(activity);
        moveAsyncTask.setOnCallbackAsyncListener(new TempMoveCleanupListener(activity, this.tempFolderPath));
        // Arguments are source then destination, the same order DownloadListener uses.
        moveAsyncTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, this.tempFolderPath, this.path);
    }

    /**
     * Failure does nothing here: no move is started and no cleanup runs for tempFolderPath.
     */
    @Override
    public void onFailure() {

    }

    @Override
    public void onUpdateProgress(String... update) {

    }
}
