/*
 * Logs under a fixed Android tag. The one-argument d also prints to standard output with its own
 * prefix; the other methods write only to Log.
 */
package com.gardavik.lib.message.socket.xh.common;

import android.util.Log;

public class XHLogger {


    public static void d(String msg) {
        Log.d("==hmim", msg);
        System.out.println("==hmim22 " + msg);
    }

    public static void d(String msg , Throwable throwable) {
        Log.d("==hmim", msg, throwable);
    }

    public static void i(String msg) {
        Log.i("==hmim", msg);
    }


}
