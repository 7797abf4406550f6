// Stand-in for com.lqr.wechat.util.FileUtils (the LQR WeChat demo's file helper): named folders on external storage.
package com.lqr.wechat.util;

import android.os.Environment;

import java.io.File;

public class FileUtils {

    private static final String ROOT = "wechat";

    /** Returns the path of ROOT/name on external storage, creating the folder when it can. */
    public static String getDir(String name) {
        File dir = new File(new File(Environment.getExternalStorageDirectory(), ROOT), name);
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }
}
