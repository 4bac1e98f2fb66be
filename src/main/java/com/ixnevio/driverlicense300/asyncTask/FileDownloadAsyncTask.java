/*
 * Downloads a zip archive from a URL and extracts it into a freshly recreated folder.
 * doInBackground takes param[0] as the URL and param[1] as the target folder. It wipes and
 * recreates that folder, streams the response into download.zip inside it while publishing
 * percentage progress, then publishes an unzipping message, extracts the archive and deletes the
 * zip. The result is true only if both the download and the extraction succeed, and it reaches the
 * listener through CallbackAsyncTask. FolderPath names the folders under the app's files directory
 * that callers pass as targets.
 */
package com.ixnevio.driverlicense300.asyncTask;

import android.content.Context;

import com.ixnevio.driverlicense300.R;
import com.ixnevio.driverlicense300.util.CustomFile;
import com.ixnevio.driverlicense300.util.ExLog;
import com.ixnevio.driverlicense300.util.Util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileDownloadAsyncTask extends CallbackAsyncTask {

    private static final String FILE_DOWNLOAD_ZIP_NAME = "download.zip";

    public FileDownloadAsyncTask(Context context) {
        super(context);
    }

    @Override
    protected Boolean doInBackground(String... param) {

        Boolean isSuccess = false;

        // param 없으면 실행안함
        if (param.length < 2) {
            return isSuccess;
        }

        String url = param[0];
        String target = param[1];

        if (Util.isNull(target)) {
            return isSuccess;
        }
        if (Util.isNull(url)) {
            return isSuccess;
        }

        ExLog.i(url);

        //Delete target directory
        if (!CustomFile.deleteDir(target)) {
            return isSuccess;
        }

        //Create directory
        File targetDir = new File(target);

        // mkdirs returns false when the folder already exists or cannot be made, so this step
        // passes only if the delete step left nothing at the target.
        if (!targetDir.mkdirs()) {
            return isSuccess;
        }

        // The archive is saved inside the target folder itself; for a target
        // "<filesDir>/question/", File drops the trailing slash, giving
        // "<filesDir>/question/download.zip".
        File targetFile = new File(targetDir.getAbsolutePath() + File.separator + FILE_DOWNLOAD_ZIP_NAME);

        if (!download(url, targetFile)) {
            return isSuccess;
        }

        // Extraction writes into the same folder that holds the zip, next to download.zip.
        isSuccess = unzip(target, targetFile);

        // The zip is removed whether or not extraction succeeded, and the delete result is only
        // logged.
        if (targetFile.exists()) {
            ExLog.i("파일 다운로드 삭제:" + targetFile.delete());
        }

        return isSuccess;
    }

    @Override
    protected void onProgressUpdate(String... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);

        if (aBoolean) {
            ExLog.i("파일 다운로드&해제 성공");
        } else {
            ExLog.e("파일 다운로드&해제 실패");
        }

    }

    /**
     * One buffer size is shared by the download loop and the unzip loop.
     */
    private static final int BUFFER_SIZE = 2048;

    private Boolean download(String urlStr, File targetFile) {

        boolean isSuccess = false;

        BufferedInputStream bin = null;
        FileOutputStream out = null;
        HttpURLConnection connection = null;

        try {

            URL url = new URL(urlStr);
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);

            connection.connect();

            // getContentLength returns -1 when the server sends no length, which turns off
            // percentage progress below.
            int length = connection.getContentLength();
            // The body is read through url.openStream(), which opens its own stream, while
            // connection supplies only the length and is disconnected in finally.
            bin = new BufferedInputStream(url.openStream());
            out = new FileOutputStream(targetFile);

            byte[] buff = new byte[BUFFER_SIZE];
            long total = 0;
            int readBuff;
            int value = 0;
            while ((readBuff = bin.read(buff)) != -1) {
                total += readBuff;
                // Example: 6144 bytes read of a 20480-byte body gives 6144 * 100 / 20480 = 30;
                // total is a long so total * 100 cannot overflow int on large files.
                if (length > 0) {
                    value = (int) (total * 100 / length);
                    // Progress is published once per buffer read, so listeners can receive the
                    // same percentage several times.
                    publishProgress(String.valueOf(value));
                }
                out.write(buff, 0, readBuff);
            }

            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // Reached only when the read loop hits end of stream; any IOException or
            // IllegalStateException skips it and download returns false.
            isSuccess = true;

        } catch (IOException | IllegalStateException e) {
            e.printStackTrace();
        } finally {

            try {
                if (bin != null) {
                    bin.close();
                }
                if (out != null) {
                    out.flush();
                    out.close();
                }
                if (connection != null) {
                    connection.disconnect();
                }
            } catch (IOException | IllegalStateException e) {
                e.printStackTrace();
            }
        }

        return isSuccess;
    }

    private Boolean unzip(String target, File targetFile) {

        boolean isSuccess = false;

        BufferedOutputStream bos = null;
        FileOutputStream fos = null;
        ZipInputStream zis = null;

        try {
            // Listeners receive this localized text through the same progress callback that
            // carried the percentage numbers during the download.
            publishProgress(getContext().getResources().getString(R.string.upziping_message));

            FileInputStream fis = new FileInputStream(targetFile);
            zis = new ZipInputStream(fis);

            ZipEntry ze;
            while ((ze = zis.getNextEntry()) != null) {
                String filename = ze.getName();
                File dir = new File(target);

                // 대상 폴더가 없는 경우
                if (!dir.exists()) {
                    // SecurityException is used only to abort the loop; the catch below turns it
                    // into a false result.
                    throw new SecurityException();
                }

                // Example: with target "/data/files/question", an entry "../ad/a.png" resolves to
                // "/data/files/ad/a.png", fails the prefix test and aborts the whole extraction.
                File file = new File(dir, filename);
                String canonicalPath = file.getCanonicalPath();
                String dirCanonicalPath = dir.getCanonicalPath();

                // path 가 포함관계가 아닌 경우(대상 폴더 밖으로 벗어나는 경로)
                if (!canonicalPath.equals(dirCanonicalPath)
                        && !canonicalPath.startsWith(dirCanonicalPath + File.separator)) {
                    throw new SecurityException();
                }

                // When something already exists at the entry's path, it is deleted and the entry
                // is skipped, so that entry's contents are not written in this pass.
                if (file.exists()) {
                    boolean isTargetFileDelete = file.delete();
                    ExLog.i("파일 삭제:" + isTargetFileDelete);
                    continue;
                }

                if (ze.isDirectory()) {
                    ExLog.i("폴더 생성:" + file.mkdirs());
                    continue;
                }

                byte[] buffer = new byte[BUFFER_SIZE];

                // Parent folders are created here because an entry's folder may have no entry of
                // its own or may appear later in the archive.
                File parentDir = file.getParentFile();
                if (parentDir != null && !parentDir.exists()) {
                    ExLog.i("폴더 생성:" + parentDir.mkdirs());
                }
                fos = new FileOutputStream(file);
                bos = new BufferedOutputStream(fos, BUFFER_SIZE);
                int size;
                // ZipInputStream.read returns -1 at the end of the current entry, not of the whole
                // archive, so each loop copies one file.
                while ((size = zis.read(buffer, 0, buffer.length)) != -1) {
                    bos.write(buffer, 0, size);
                }
                bos.flush();
                bos.close();
            }

            // Set only after every entry has been handled; one failing entry makes the whole unzip
            // report false.
            isSuccess = true;

        } catch (IOException | SecurityException e) {
            e.printStackTrace();

        } finally {

            try {
                if (bos != null) {
                    bos.flush();
                    bos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                if (fos != null) {
                    fos.flush();
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                if (zis != null) {
                    zis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


        return isSuccess;
    }

    /**
     * Each constant maps to a folder named after it in lowercase under the app's files directory,
     * for example MAIN_POPUP_TEMP gives "<filesDir>/main_popup_temp/".
     */
    public enum FolderPath {
        QUESTION,
        IMAGE,
        MOVIE,

        AD,
        AD_TEMP,

        MAIN_POPUP,
        MAIN_POPUP_TEMP,

        MAIN_TOP_BANNER,
        MAIN_TOP_BANNER_TEMP,

        REGION_MAIN_TOP_BANNER,
        REGION_MAIN_TOP_BANNER_TEMP,

        TEST40_EVENT,
        TEST40_EVENT_TEMP,

        BANNER_LIST,
        BANNER_LIST_TEMP,

        POPUP_LIST,
        POPUP_LIST_TEMP;

        private final String path;

        FolderPath() {
            path = name().toLowerCase();
        }

        public String getPath(Context context) {

            ExLog.i("getFolderPath", context.getFilesDir().getAbsolutePath() + "/" + path + "/");

            // The trailing slash is included, so callers can append a file name directly to the
            // result.
            return context.getFilesDir().getAbsolutePath() + "/" + path + "/";
        }
    }

}
