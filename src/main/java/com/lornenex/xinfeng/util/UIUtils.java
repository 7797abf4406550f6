/*
 * Static helpers that read the system display metrics and post work to the main thread.
 */
package com.lornenex.xinfeng.util;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

/**
 * Screen sizes and main-thread posting.
 */
public class UIUtils {

    private static final Handler mHandler = new Handler(Looper.getMainLooper());

    public static int dip2Px(int dip) {
        // Adding 0.5 before the int cast rounds to nearest: 10 dip at density 2.75 is 27.5, giving
        // 28.
        return (int) (dip * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getDisplayWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static void postTaskDelay(Runnable task, long delayMillis) {
        mHandler.postDelayed(task, delayMillis);
    }
}
