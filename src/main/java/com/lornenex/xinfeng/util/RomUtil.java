package com.lornenex.xinfeng.util;

import android.os.Build;

/**
 * Which vendor ROM the device runs.
 */
public class RomUtil {

    public static boolean isMiui() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
