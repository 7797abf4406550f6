/*
 * Runs as an unbound foreground service that posts its notice when created and asks to be
 * recreated after being killed. When destroyed, it starts MusicService again.
 */
package com.lornenex.xinfeng.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.util.LogUtil;

/**
 * Second foreground service, started by MusicService's onDestroy: it takes over the "yundan1"
 * notice that MusicService's channel carries, and when destroyed starts MusicService again.
 */
public class MusicService2 extends Service {
    /**
     * This class never creates the channel; on Android 8 and later, startForeground relies on it
     * already existing.
     */
    private String channelId = "yundan1";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Notification.Builder mBuilder = new Notification.Builder(this)
                .setSmallIcon(R.mipmap.logo)
                .setContentTitle("云弹")
                .setContentText("等待中...");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            mBuilder.setChannelId(channelId);
        // Notice id 2; a foreground notice needs a non-zero id.
        startForeground(2, mBuilder.build());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.debug("start musicservice2。");
        // START_STICKY asks the system to recreate the service after killing it; onStartCommand
        // then gets a null intent.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.debug("destroy musicservice2。");
        // Uses the application context, since this service is being torn down.
        startService(new Intent(getApplicationContext(), MusicService.class));
    }
}
