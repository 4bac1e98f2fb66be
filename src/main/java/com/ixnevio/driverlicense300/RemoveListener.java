/*
 * Only logs whether a file removal succeeded or failed. It changes no UI or state, so removal has
 * no follow-up.
 */
package com.ixnevio.driverlicense300;

import com.ixnevio.driverlicense300.asyncTask.CallbackAsyncTask;
import com.ixnevio.driverlicense300.util.ExLog;

class RemoveListener implements CallbackAsyncTask.OnCallbackAsyncListener {
    @Override
    public void onSuccess() {
        ExLog.i("독점팝업 파일삭제 성공");
    }

    @Override
    public void onFailure() {
        ExLog.i("독점팝업 파일삭제 실패");
    }

    @Override
    public void onUpdateProgress(String... update) {

    }
}
