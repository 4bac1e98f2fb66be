/*
 * Base AsyncTask that relays its lifecycle to one optional listener: progress strings go to
 * onUpdateProgress, a true result goes to onSuccess, and a false result or a cancellation goes to
 * onFailure. Subclasses override doInBackground; the base version returns false, so running it
 * unchanged reports failure. The context is held weakly, so getContext can return null once the
 * context has been collected.
 */
package com.ixnevio.driverlicense300.asyncTask;

import android.content.Context;
import android.os.AsyncTask;

import java.lang.ref.WeakReference;

public class CallbackAsyncTask extends AsyncTask<String, String, Boolean> {

    public interface OnCallbackAsyncListener {
        void onSuccess();

        void onFailure();

        void onUpdateProgress(String... progressValue);
    }

    private WeakReference<Context> mContext;
    private OnCallbackAsyncListener mOnCallbackAsyncListener = null;

    /**
     * Package-private, so only code in this package, such as the subclasses here, can create the
     * task.
     */
    CallbackAsyncTask(Context context) {
        mContext = new WeakReference<>(context);
    }

    protected Context getContext() {
        return mContext.get();
    }

    @Override
    protected Boolean doInBackground(String... param) {
        return false;
    }

    @Override
    protected void onProgressUpdate(String... values) {
        super.onProgressUpdate(values);

        if (mOnCallbackAsyncListener != null) {
            mOnCallbackAsyncListener.onUpdateProgress(values);
        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);

        // The Boolean is unboxed here, so a subclass must return true or false from doInBackground
        // and never null.
        if (result) {
            if (mOnCallbackAsyncListener != null) {
                mOnCallbackAsyncListener.onSuccess();
            }
        } else {
            if (mOnCallbackAsyncListener != null) {
                mOnCallbackAsyncListener.onFailure();
            }
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();

        if (mOnCallbackAsyncListener != null) {
            mOnCallbackAsyncListener.onFailure();
        }
    }

    /**
     * Does not call super, and AsyncTask's default onCancelled(Result) would forward to
     * onCancelled(), so leaving out super keeps onFailure from firing twice.
     */
    @Override
    protected void onCancelled(Boolean aBoolean) {
        if (mOnCallbackAsyncListener != null) {
            mOnCallbackAsyncListener.onFailure();
        }
    }

    public void setOnCallbackAsyncListener(OnCallbackAsyncListener onCallbackAsyncListener) {
        // A null argument is ignored, so once a listener is set it cannot be cleared by passing
        // null.
        if (onCallbackAsyncListener != null) {
            mOnCallbackAsyncListener = onCallbackAsyncListener;
        }
    }
}
