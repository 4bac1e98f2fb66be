/*
 * Deletes each path given to execute with CustomFile.deleteDir and reports success only when every
 * deletion returns true; the result reaches the listener through CallbackAsyncTask.
 */
package com.ixnevio.driverlicense300.asyncTask;

import android.content.Context;

import com.ixnevio.driverlicense300.util.CustomFile;
import com.ixnevio.driverlicense300.util.ExLog;
import com.ixnevio.driverlicense300.util.Util;

public class FileRemoveAsyncTask extends CallbackAsyncTask {

    public FileRemoveAsyncTask(Context context) {
        super(context);
    }

    @Override
    protected Boolean doInBackground(String... param) {

        Boolean isSuccess = false;

        // param 없으면 실행안함
        if (param.length < 1) {
            return isSuccess;
        }

        int successPathCount = 0;
        for (String path : param) {
            // A path rejected by Util.isNull ends the task with false at once, so later paths are
            // not attempted, while earlier paths are already deleted.
            if (Util.isNull(path)) {
                return isSuccess;
            }
            ExLog.i("파일 삭제 path : " + path);
            successPathCount += (CustomFile.deleteDir(path) ? 1 : 0);
        }

        // Example: three paths where two deletions return true gives 2 != 3, so the task reports
        // failure.
        if (param.length == successPathCount) {
            isSuccess = true;
        }

        return isSuccess;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);

        if (aBoolean) {
            ExLog.i("파일 삭제 성공");
        } else {
            ExLog.e("파일 삭제 실패");
        }

    }

}
