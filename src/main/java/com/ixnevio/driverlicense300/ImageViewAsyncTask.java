/*
 * Downloads an image on a background thread, scales it to a requested width, and hands the result
 * to a listener on the main thread while a spinner dialog is shown. The caller builds it with a
 * Context, registers an onEndListener, then executes it with the URL, the width as a decimal
 * string and an optional delay in milliseconds. onPreExecute shows the dialog. doInBackground
 * leaves its outcome in the bitmapImage field rather than in the returned String. onPostExecute
 * delivers that field and closes the dialog, so a failed or zero-width load reaches the listener
 * as null.
 */
package com.ixnevio.driverlicense300;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.ContextThemeWrapper;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

class ImageViewAsyncTask extends AsyncTask<String, String, String> {
    /**
     * Receives the downloaded bitmap, or null when the download, decoding or width check fails.
     */
    interface onEndListener {
        void onEnd(Bitmap bitmap);
    }
    /**
     * Held weakly so the task does not keep the context alive; getContext returns null once the
     * context is collected.
     */
    private WeakReference<Context> mContext;
    /**
     * Written by doInBackground and read in onPostExecute; AsyncTask orders these two so the main
     * thread sees the finished value.
     */
    private Bitmap bitmapImage = null;
    private ProgressDialog dialog = null;
    private onEndListener mOnEndListener = null;

    ImageViewAsyncTask(Context context) {
        mContext = new WeakReference<>(context);
    }

    /**
     * A null argument is ignored, so this call cannot clear a registered listener.
     */
    void setOnEndLinstener(onEndListener onEndLinstener) {
        if (onEndLinstener != null) {
            this.mOnEndListener = onEndLinstener;
        }
    }
    /**
     * Calls the registered listener, so one must be set before the task finishes.
     */
    private void onEnd(Bitmap bitmap) {
        this.mOnEndListener.onEnd(bitmap);
    }

    private Context getContext() {
        return mContext.get();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dialog = new ProgressDialog(new ContextThemeWrapper(getContext(), android.R.style.Theme_DeviceDefault_Light));
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage(getContext().getResources().getString(R.string.loading));
        dialog.show();
    }

    @Override
    protected String doInBackground(String... strings) {
        String urlStr = strings[0];
        // Throws NumberFormatException if the width string is not a decimal integer.
        int width = Integer.parseInt(strings[1]);
        // A third argument delays the download by that many milliseconds; an interrupt only ends
        // the wait early.
        if (strings.length > 2) {
            long sleepTime = (long) (Integer.parseInt(strings[2]));
            try {
                Thread.sleep(sleepTime);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if (urlStr != null) {
            HttpURLConnection conn = null;
            InputStream inputStream = null;
            try {
                URL url = new URL(urlStr);
                conn = (HttpURLConnection) url.openConnection();
                conn.setDoInput(true);
                // Connecting and each read are limited to 15 seconds; a timeout arrives as an
                // IOException below.
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(15000);
                conn.connect();
                inputStream = conn.getInputStream();
                //input
                bitmapImage = BitmapFactory.decodeStream(inputStream);
                //resize
                if (bitmapImage != null) {
                    if (width > 0) {
                        // Height keeps the aspect ratio using integer division: a 600x400 image at
                        // width 300 becomes 300x(300*400/600), which is 300x200.
                        bitmapImage = Bitmap.createScaledBitmap(bitmapImage, width, (width * bitmapImage.getHeight()) / bitmapImage.getWidth(), true);
                    } else {
                        // A non-positive width yields no image, so the decoded bitmap is freed and
                        // null is delivered.
                        bitmapImage.recycle();
                        bitmapImage = null;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                bitmapImage = null;
            } catch (OutOfMemoryError e) {
                // Decoding or scaling ran out of memory; any bitmap already held is freed and the
                // listener gets null.
                if (bitmapImage != null) {
                    bitmapImage.recycle();
                }
                bitmapImage = null;
            } finally {
                // The stream and the connection are released on every path, including both error
                // branches.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // Runs on the main thread after doInBackground, so the listener may touch views.
        onEnd(bitmapImage);
        dialog.cancel();
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        // A cancelled task skips onPostExecute, so the listener is never called and only the
        // dialog is closed.
        dialog.cancel();
    }
}
