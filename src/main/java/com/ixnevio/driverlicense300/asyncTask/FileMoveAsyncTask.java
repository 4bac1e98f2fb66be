/*
 * Moves every entry directly inside the source folder (param[0]) into a freshly recreated
 * destination folder (param[1]). Each move copies the file through FileChannel and then deletes
 * the original. The task reports true only when the source exists, the destination was cleared and
 * recreated, and every entry moved. Subfolders cannot be opened as input streams, so any subfolder
 * counts as a failed move.
 */
package com.ixnevio.driverlicense300.asyncTask;

import android.content.Context;

import com.ixnevio.driverlicense300.util.CustomFile;
import com.ixnevio.driverlicense300.util.ExLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.Objects;

public class FileMoveAsyncTask extends CallbackAsyncTask {

    public FileMoveAsyncTask(Context context) {
        super(context);
    }

    @Override
    protected Boolean doInBackground(String... param) {

        Boolean isSuccess = false;

        // param 없으면 실행안함
        if (param.length < 2) {
            return isSuccess;
        }

        String soursePath = param[0];
        String destinationPath = param[1];

        File soursePathFile = new File(soursePath);

        // 원본 파일이 존재하지 않으면 종료
        if (!soursePathFile.exists()) {
            return isSuccess;
        }

        // 타겟 파일 삭제
        if (!CustomFile.deleteDir(destinationPath)) {
            return isSuccess;
        }

        // 타겟 폴더 생성
        File destinationPathFile = new File(destinationPath);
        // mkdirs returns false if the folder still exists, so this depends on the delete step
        // having removed it.
        if (!destinationPathFile.mkdirs()) {
            return isSuccess;
        }

        // 파일 이동
        int soursePathFileLength = -1;
        int successCount = 0;


        try {
            soursePathFileLength = Objects.requireNonNull(soursePathFile.listFiles()).length;

            // listFiles is called a second time here; the expected count comes from the first
            // call.
            for (File sourseFile : Objects.requireNonNull(soursePathFile.listFiles())) {
                if (moveFile(sourseFile, destinationPathFile)) {
                    successCount++;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Example: 5 entries with 4 moved gives 4 != 5 and false; an empty source folder gives 0
        // == 0 and true.
        if (soursePathFileLength == successCount) {
            isSuccess = true;
        }


        return isSuccess;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        // Logs the outcome with the same messages that the download task uses.
        super.onPostExecute(aBoolean);

        if (aBoolean) {
            ExLog.i("파일 다운로드&해제 성공");
        } else {
            ExLog.e("파일 다운로드&해제 실패");
        }

    }

    // 파일 이동
    /**
     * FileChannel 을 이용해 파일을 복사한 뒤 원본 파일을 삭제한다.
     *
     * @param srcFile 이동할 원본 파일
     * @param destDir 이동될 목표 폴더
     * @return 원본 파일 삭제 성공여부
     */
    private Boolean moveFile(File srcFile, File destDir) throws IOException {

        boolean isSuccess = false;
        FileInputStream fis = null;
        FileOutputStream fos = null;

        FileChannel fcin = null;
        FileChannel fcout = null;

        try {
            File destFile = new File(destDir, srcFile.getName());

            fos = new FileOutputStream(destFile);
            fcout = fos.getChannel();

            fis = new FileInputStream(srcFile);
            fcin = fis.getChannel();

            fcin.transferTo(0, fcin.size(), fcout);

            // The input channel is closed before the delete so the source is not held open;
            // closing it again below has no effect.
            fcin.close();
            isSuccess = srcFile.delete();

        } catch (IOException e) {
            e.printStackTrace();
        }

        if (fcin != null) {
            fcin.close();
        }

        if (fcout != null) {
            fcout.close();
        }

        return isSuccess;
    }
}
