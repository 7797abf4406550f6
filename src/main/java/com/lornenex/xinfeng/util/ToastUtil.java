package com.lornenex.xinfeng.util;

import android.content.Context;
import android.widget.Toast;

/**
 * One short toast at a time: a new text replaces the one showing.
 */
public class ToastUtil {

    private static Toast mToast;

    public static void showTextToast(Context context, String msg) {
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        mToast.show();
    }

    public static void clear() {
        if (mToast != null) {
            mToast.cancel();
            mToast = null;
        }
    }
}
