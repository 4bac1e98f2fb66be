/*
 * Second step of the exclusive popup download chain, called when moving the downloaded folder
 * ends. On success, the loading scene is removed and the chain ends. On failure, the downloaded
 * folder is deleted, and the MoveRemoveListener closes the loading scene once deletion finishes.
 */
package com.ixnevio.driverlicense300;

import android.os.AsyncTask;

import com.ixnevio.driverlicense300.asyncTask.CallbackAsyncTask;
import com.ixnevio.driverlicense300.asyncTask.FileRemoveAsyncTask;
import com.ixnevio.driverlicense300.util.ExLog;

class MoveListener implements CallbackAsyncTask.OnCallbackAsyncListener {
    private final MainActivity activity;
    private final String folderPath;

    MoveListener(MainActivity activity, String folderPath) {
        this.activity = activity;
        this.folderPath = folderPath;
    }

    @Override
    public void onSuccess() {
        ExLog.i("독점팝업 파일이동 성공");
        // On the success path, this is the only place the loading scene ends.
        activity.mApp.removeLoadingScene();
    }

    @Override
    public void onFailure() {
        // 이동 실패 시 받은 파일을 지운다
        FileRemoveAsyncTask fileRemoveAsyncTask = new FileRemoveAsyncTask(activity);
        fileRemoveAsyncTask.setOnCallbackAsyncListener(new MoveRemoveListener(activity));
        // The same folderPath that was downloaded is removed, in order on the serial executor.
        fileRemoveAsyncTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, folderPath);
    }

    @Override
    public void onUpdateProgress(String... update) {

    }
}
