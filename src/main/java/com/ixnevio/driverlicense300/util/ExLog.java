/*
 * Wraps android.util.Log so each message is tagged, prefixed with the calling class, method and
 * line, and dropped unless DEBUG is set. Every public method funnels into the private print, which
 * holds the class lock while it writes.
 */
package com.ixnevio.driverlicense300.util;

import android.util.Log;

import com.ixnevio.driverlicense300.MyApplication;

import java.util.Objects;

public class ExLog {
    public static final String TAG = "ixnevio";
    /**
     * Copied once from MyApplication.DEBUG when the class loads; being non-final it can be
     * switched at runtime.
     */
    public static boolean DEBUG = MyApplication.DEBUG;

    private static void print(String tag, String message, int level, String caller) {
        synchronized (ExLog.class) {
            try {
                if (!DEBUG) return;
                if (message == null) return;
                message = caller + " : " + message;
                // Levels other than the six listed fall through and log nothing.
                switch (level) {
                    case Log.VERBOSE:
                        Log.v(tag, message);
                        break;
                    case Log.DEBUG:
                        Log.d(tag, message);
                        break;
                    case Log.ERROR:
                        Log.e(tag, message);
                        break;
                    case Log.INFO:
                        Log.i(tag, message);
                        break;
                    case Log.WARN:
                        Log.w(tag, message);
                        break;
                    case Log.ASSERT:
                        Log.println(Log.ASSERT, tag, message);
                        break;
                }
            } catch (Exception e) {
                // This re-enters print through e(); the lock on ExLog.class is reentrant, so the
                // same thread does not block.
                e(e.toString());
            }
        }
    }

    public static void print(String format, Object... args) {
        String msg = "";
        try {
            // If formatting fails, msg stays empty and only the caller prefix is logged.
            msg = String.format(format, args).toString();
        } catch (Exception e) {
            Log.d(TAG, Objects.requireNonNull(e.getMessage()));
        }
        // getCallerInfo is called here rather than inside the private print so the caller's frame
        // stays at a fixed depth.
        print(TAG, msg, Log.DEBUG, getCallerInfo());
    }

    public static void print(String msg) {
        print(TAG, msg, Log.DEBUG, getCallerInfo());
    }

    public static void print(String msg, int level) {
        print(TAG, msg, level, getCallerInfo());
    }

    public static void d(String msg) {
        print(TAG, msg, Log.DEBUG, getCallerInfo());
    }

    public static void d(String tag, String msg) {
        print(tag, msg, Log.DEBUG, getCallerInfo());
    }

    public static void e(String msg) {
        print(TAG, msg, Log.ERROR, getCallerInfo());
    }

    public static void e(String tag, String msg) {
        print(tag, msg, Log.ERROR, getCallerInfo());
    }

    public static void i(String msg) {
        print(TAG, msg, Log.INFO, getCallerInfo());
    }

    public static void i(String tag, String msg) {
        print(tag, msg, Log.INFO, getCallerInfo());
    }

    public static void v(String msg) {
        print(TAG, msg, Log.VERBOSE, getCallerInfo());
    }

    public static void v(String tag, String msg) {
        print(tag, msg, Log.VERBOSE, getCallerInfo());
    }

    public static void w(String msg) {
        print(TAG, msg, Log.WARN, getCallerInfo());
    }

    public static void w(String tag, String msg) {
        print(tag, msg, Log.WARN, getCallerInfo());
    }

    private static String getCallerInfo() {
        String result;

        // get the stack info we want
        final StackTraceElement[] ste =
                new Throwable().fillInStackTrace().getStackTrace();
        // Index 0 is getCallerInfo itself and 1 the public ExLog method, so 2 is that method's
        // caller; any extra wrapper layer in between would shift this and report the wrong frame.
        final StackTraceElement stack = ste[2];
        String className = stack.getClassName();
        // Keeps only the simple class name after the last dot.
        result = className.substring(className.lastIndexOf('.') + 1) +
                "." + stack.getMethodName() + "() Line " + stack.getLineNumber();

        return result;
    }
}
