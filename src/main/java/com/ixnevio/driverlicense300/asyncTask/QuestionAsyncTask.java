/*
 * Loads a question set from the first .json file in a given directory and passes it to the shared
 * database helper for initialization, off the UI thread. A RandomProgressThread publishes progress
 * values while this runs. It is ended on success and cancelled on each failure after it starts.
 * Database access is serialized on MainActivity.pDbLockObj, and the Boolean result reaches
 * onPostExecute for logging.
 */
package com.ixnevio.driverlicense300.asyncTask;

import android.content.Context;
import android.os.Handler;

import com.ixnevio.driverlicense300.MainActivity;
import com.ixnevio.driverlicense300.util.ExLog;
import com.ixnevio.driverlicense300.util.RandomProgressThread;
import com.ixnevio.driverlicense300.util.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class QuestionAsyncTask extends CallbackAsyncTask {
    public QuestionAsyncTask(Context context) {
        super(context);
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the task, so
     * construction must happen on a thread that has one.
     */
    private final Handler handler = new Handler();

    @Override
    protected Boolean doInBackground(String... args) {
        if (args.length < 1) {
            return false;
        }
        String filePath = args[0];
        if (Util.isNull(filePath)) {
            return false;
        }

        RandomProgressThread progressThread = new RandomProgressThread(handler, 30, 100);
        // Each value the progress thread reports is forwarded as a string through publishProgress.
        progressThread.setOnProgressListener(value -> publishProgress(String.valueOf(value)));
        progressThread.start();

        JSONObject json = null;
        try {
            File dir = new File(filePath);
            if (!dir.exists() || !dir.isDirectory()) {
                progressThread.cancel();
                return false;
            }
            // Use the first .json file found in the directory
            File jsonFile = null;
            // listFiles returns null for an unreadable directory; requireNonNull turns that into a
            // NullPointerException, caught below, which leaves json null so the task fails.
            for (File file : Objects.requireNonNull(dir.listFiles())) {
                if (file.getAbsolutePath().endsWith(".json")) {
                    jsonFile = file;
                    break;
                }
            }
            if (jsonFile == null) {
                // The progress thread stops too, or its updates show the loading message again.
                progressThread.cancel();
                return false;
            }

            InputStream is = new FileInputStream(jsonFile);
            byte[] buffer = new byte[is.available()];
            int length = is.read(buffer);
            is.close();
            ExLog.i(length + "");
            json = (JSONObject) new JSONTokener(new String(buffer, StandardCharsets.UTF_8)).nextValue();
        } catch (IOException | JSONException | NullPointerException exception) {
            exception.printStackTrace();
        }

        boolean completed = false;
        if (json != null) {
            // Holding the shared lock keeps open and initDBSetting together against other code
            // that synchronizes on the same object.
            synchronized (MainActivity.pDbLockObj) {
                MainActivity.pDBOpenHelper.open();
                completed = MainActivity.pDBOpenHelper.initDBSetting(json);
            }
        }
        if (completed) {
            progressThread.end(3);
            // After the progress thread is ended, the half-second sleep delays the result before
            // it is returned.
            try {
                Thread.sleep(500);
            } catch (InterruptedException exception) {
                exception.printStackTrace();
            }
        } else {
            progressThread.cancel();
        }
        return completed;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
        // Logs the outcome at info level on success and at error level on failure.
        if (aBoolean) {
            ExLog.i("DB 질답 초기화 성공");
        } else {
            ExLog.e("DB 질답 초기화 실패");
        }
    }
}
