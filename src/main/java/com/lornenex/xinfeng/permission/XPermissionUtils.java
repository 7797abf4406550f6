/*
 * Runs the runtime-permission flow for an Activity through static state. requestPermissions stores
 * the listener, asks the system only for permissions not yet granted, and remembers the request
 * code. The Activity must then forward its own onRequestPermissionsResult to the method of the
 * same name here, which tells the stored listener whether the request was granted or denied. A new
 * request replaces both the listener and the code, so only one request is tracked at a time.
 */
package com.lornenex.xinfeng.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class XPermissionUtils {

    /**
     * 请求权限码
     */
    private static int mRequestCode = -1;

    public interface OnPermissionListener {
        void onPermissionGranted();
        void onPermissionDenied();
    }

    /**
     * Holds the listener of the latest request until the next request replaces it or clear() sets
     * it to null.
     */
    private static OnPermissionListener mOnPermissionListener;

    /**
     * 请求权限
     * @param context       上下文
     * @param requestCode   请求码
     * @param permissions   请求权限集合
     */
    public static void requestPermissions(Context context, int requestCode, String[] permissions, OnPermissionListener listener) {
        if (!(context instanceof Activity)) {
            throw new RuntimeException("Context must be an Activity");
        }
        mOnPermissionListener = listener;
        // With an empty permissions array this list is empty, so the listener is told granted at
        // once and no system dialog appears.
        List<String> deniedPermissions = getDeniedPermissions(context, permissions);
        if (deniedPermissions.size() > 0) {
            // The code is saved only when a dialog is shown; if everything is already granted it
            // keeps its earlier value.
            XPermissionUtils.mRequestCode = requestCode;
            ((Activity) context).requestPermissions(deniedPermissions.toArray(new String[deniedPermissions.size()]), requestCode);
        } else {
            if (mOnPermissionListener != null) {
                mOnPermissionListener.onPermissionGranted();
            }
        }

    }

    /**
     * 获取权限集合中所有未授权的权限
     * @param context
     * @param permissions
     * @return
     */
    private static List<String> getDeniedPermissions(Context context, String... permissions) {
        List<String> deniedPermissions = new ArrayList<>();
        for(String permission : permissions) {
            int permissionState = ContextCompat.checkSelfPermission(context, permission);
            // 权限被拒绝
            if (permissionState == PackageManager.PERMISSION_DENIED) {
                deniedPermissions.add(permission);
            }
        }
        return deniedPermissions;
    }

    /**
     * 处理权限请求结果
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The value -1 means no request was sent, so a caller using -1 as its own code never gets
        // a result. Other codes, such as 2 when 1 is stored, are ignored. The stored code is kept
        // after the result, so a later result with the same code fires the listener again.
        if(mRequestCode != -1 && requestCode == mRequestCode) {
            if(mOnPermissionListener != null ) {
                if (verifyPermissions(grantResults)) {
                    mOnPermissionListener.onPermissionGranted();
                } else {
                    mOnPermissionListener.onPermissionDenied();
                }
            }
        }
    }

    /**
     * 校验授权
     * @param grantResults
     * @return
     */
    private static boolean verifyPermissions(int[] grantResults) {
        // An empty grantResults array never enters the loop and counts as granted.
        for(int grantResult : grantResults) {
            if(grantResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void clear() {
        mOnPermissionListener = null;
    }
}
