/*
 * Ends the failed-move path. Whether deleting the downloaded folder works or not, it logs the
 * result and removes the loading scene, so the scene never stays open.
 */
package com.ixnevio.driverlicense300;

import com.ixnevio.driverlicense300.asyncTask.CallbackAsyncTask;
import com.ixnevio.driverlicense300.util.ExLog;

class MoveRemoveListener implements CallbackAsyncTask.OnCallbackAsyncListener {
    private final MainActivity activity;

    MoveRemoveListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        ExLog.i("독점팝업 파일이동 실패 : 파일삭제 성공");
        activity.mApp.removeLoadingScene();
    }

    @Override
    public void onFailure() {
        ExLog.i("독점팝업 파일이동 실패 : 파일삭제 실패");
        activity.mApp.removeLoadingScene();
    }

    @Override
    public void onUpdateProgress(String... update) {

    }
}
