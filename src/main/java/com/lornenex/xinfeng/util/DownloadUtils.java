/*
 * Queues the APK download in the constructor, keeps the returned id, and registers a
 * download-complete receiver on the application context. The receiver ignores other downloads and
 * unregisters itself on the first match. It then shows a failure toast when no file URI comes
 * back, or else starts the package installer on the file.
 */
package com.lornenex.xinfeng.util;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;

/**
 * Downloads a new APK through the system download manager as soon as it is made, and opens the
 * installer when the download completes.
 */
public class DownloadUtils {

    private final Context mContext;
    private final DownloadManager mDownloadManager;
    private final long mDownloadId;

    public DownloadUtils(Context context, String url, String version) {
        // The application context lets the receiver outlive the screen that started the download.
        mContext = context.getApplicationContext();
        mDownloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle("xinfeng " + version);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setMimeType("application/vnd.android.package-archive");
        // Saved in the app's external files dir under a name holding the version; for example,
        // version 2.1 gives xinfeng_2.1.apk.
        request.setDestinationInExternalFilesDir(mContext, Environment.DIRECTORY_DOWNLOADS, "xinfeng_" + version + ".apk");
        // enqueue returns at once; its id is how the receiver picks out this download.
        mDownloadId = mDownloadManager.enqueue(request);
        mContext.registerReceiver(mReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        LogUtil.debug("download apk " + url + " id " + mDownloadId);
    }

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // -1 when the broadcast carries no id, which no queued download's id equals.
            if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != mDownloadId) {
                return;
            }
            // Unregisters before the result is checked, so a failed download also releases the
            // receiver.
            mContext.unregisterReceiver(this);
            // Null when the download did not succeed.
            Uri apk = mDownloadManager.getUriForDownloadedFile(mDownloadId);
            if (apk == null) {
                ToastUtil.showTextToast(mContext, "下载失败");
                return;
            }
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setDataAndType(apk, "application/vnd.android.package-archive");
            // NEW_TASK is needed to start an activity from a non-activity context; the read grant
            // lets the installer open the file URI.
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            mContext.startActivity(install);
        }
    };
}
