/*
 * Sends debug and info logs under one fixed tag. String.valueOf turns a null message into the text
 * "null", so the log calls always get a string.
 */
package com.lornenex.xinfeng.util;

import android.util.Log;

/**
 * App log under one tag.
 */
public class LogUtil {

    private static final String TAG = "xinfeng";

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String msg, Throwable e) {
        Log.d(TAG, String.valueOf(msg), e);
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
