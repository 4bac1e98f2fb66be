/*
 * Last step of the temp move chain, run when moving the temp folder ends. On success it copies the
 * test40 event values staged in the activity's mTemp fields into UserInfo. In both outcomes it
 * then deletes the temp folder. The removal task has no listener, so its result is not reported.
 */
package com.ixnevio.driverlicense300;

import android.os.AsyncTask;

import com.ixnevio.driverlicense300.asyncTask.CallbackAsyncTask;
import com.ixnevio.driverlicense300.asyncTask.FileRemoveAsyncTask;

class TempMoveCleanupListener implements CallbackAsyncTask.OnCallbackAsyncListener {
    private final MainActivity activity;
    private final String tempFolderPath;

    TempMoveCleanupListener(MainActivity activity, String tempFolderPath) {
        this.activity = activity;
        this.tempFolderPath = tempFolderPath;
    }

    @Override
    public void onSuccess() {
        // The activity's mTemp fields are read at this moment, so they must already be set when
        // the move finishes.
        UserInfo.instance().setTest40Event(activity.mTempTest40EventSavePath, activity.mTempTest40EventFileSize,
                activity.mTempTest40EventTestResultBtnName, activity.mTempTest40EventUseButton1TopImg,
                activity.mTempTest40EventUseRemainEntryNum, activity.mTempTest40EventButton2PopupWebViewUrl);

        FileRemoveAsyncTask fileRemoveAsyncTask = new FileRemoveAsyncTask(activity);
        fileRemoveAsyncTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, tempFolderPath);
    }

    @Override
    public void onFailure() {
        FileRemoveAsyncTask fileRemoveAsyncTask = new FileRemoveAsyncTask(activity);
        // On a failed move, UserInfo is left unchanged, but the temp folder is still removed.
        fileRemoveAsyncTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, tempFolderPath);
    }

    @Override
    public void onUpdateProgress(String... update) {

    }
}
