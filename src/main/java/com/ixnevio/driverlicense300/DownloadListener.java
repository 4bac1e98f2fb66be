/*
 * Starts the chain of steps after the exclusive popup files are downloaded. While downloading, it
 * shows the percent on the loading scene. On success it moves folderPath into the AD folder and
 * hands the result to a MoveListener. On failure it only removes the loading scene.
 */
package com.ixnevio.driverlicense300;

import android.os.AsyncTask;

import com.ixnevio.driverlicense300.asyncTask.CallbackAsyncTask;
import com.ixnevio.driverlicense300.asyncTask.FileDownloadAsyncTask;
import com.ixnevio.driverlicense300.asyncTask.FileMoveAsyncTask;
import com.ixnevio.driverlicense300.util.ExLog;

class DownloadListener implements CallbackAsyncTask.OnCallbackAsyncListener {
    private final MainActivity activity;
    private String folderPath;

    public DownloadListener(MainActivity activity, String folderPath) {
        this.activity = activity;
        this.folderPath = folderPath;
    }

    @Override
    public void onSuccess() {
        ExLog.i("독점팝업 다운로드 성공");

        FileMoveAsyncTask moveAsyncTask = new FileMoveAsyncTask(activity);
        moveAsyncTask.setOnCallbackAsyncListener(new MoveListener(activity, folderPath));
        // Arguments are source then destination. SERIAL_EXECUTOR runs the move after any task
        // queued before it on that executor.
        moveAsyncTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, folderPath, FileDownloadAsyncTask.FolderPath.AD.getPath(activity));
    }

    @Override
    public void onFailure() {
        ExLog.i("독점팝업 다운로드 실패");

        activity.mApp.removeLoadingScene();
    }

    @Override
    public void onUpdateProgress(String... update) {
        if (activity.mApp.getLoadingScene() != null) {
            try {
                // update[0] is a percent string: "45" sets progress 45 and the text to the message
                // plus " (45%)".
                int progress = Integer.parseInt(update[0]);
                activity.mApp.getLoadingScene().setProgress(progress);
                activity.mApp.getLoadingScene().setText(activity.getResources().getString(R.string.splash_message5) + " (" + update[0] + "%)");
            } catch (NumberFormatException | NullPointerException e) {
                e.printStackTrace();
            }
        }
    }
}
