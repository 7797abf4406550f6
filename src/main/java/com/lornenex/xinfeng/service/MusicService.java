/*
 * Runs as a foreground service that shows a waiting notification. On Android 8.0 and later it
 * first creates a high-importance notification channel for that notification. onStartCommand
 * returns START_STICKY, so the system restarts the service after killing it. onDestroy asks for
 * MusicService2 to start before releasing any media player. The player helpers play a raw resource
 * on loop and release it again.
 */
package com.lornenex.xinfeng.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;

import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.util.LogUtil;

public class MusicService extends Service {
    MediaPlayer mediaPlayer;
    private String channelId = "yundan1";
    private String channelName = "yundan";
    private NotificationManager notificationManager;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service can only be started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        //设备8.0以上非要创建通道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel must exist before a notification using its id is posted, so it is
            // created before startForeground.
            NotificationChannel mChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            mChannel.enableLights(true);//呼吸灯
            mChannel.setLightColor(Color.GREEN);
            mChannel.setShowBadge(true);//是否在久按桌面图标时显示此渠道的通知
            mChannel.setDescription("通知的描述");
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);//设置这条通知在手机锁屏的时候是否显示
            notificationManager.createNotificationChannel(mChannel);
        }
        //创建通知
        Notification.Builder mBuilder = new Notification.Builder(this)
                .setSmallIcon(R.mipmap.logo)
                .setContentTitle("云弹")
                .setContentText("等待中...");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            mBuilder.setChannelId(channelId);//设置通知渠道
        // startForeground requires a nonzero id such as 1; posting the notification keeps the
        // service in the foreground.
        startForeground(1, mBuilder.build());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        LogUtil.debug("start musicservice1。");
        new Thread(new Runnable() {
            @Override
            public void run() {
            }
        }).start();
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.debug("destroy musicservice1。");
        //重启MusicService服务2
        startService(new Intent(getApplicationContext(), MusicService2.class));
        // The player is released only after MusicService2 has been asked to start.
        stopMp3();
    }

    private void startMp3() {
        // Any earlier player is released first, so only one MediaPlayer is held at a time.
        stopMp3();
        LogUtil.debug("start mp3。");
        mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.no_notice);
        mediaPlayer.setLooping(true);
        mediaPlayer.start();
    }

    private void stopMp3() {
        // The field is set to null afterwards, so repeated calls do nothing but log.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        LogUtil.debug("stop mp3。");
    }

}
