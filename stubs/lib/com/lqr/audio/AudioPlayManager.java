// Stand-in for com.lqr.audio.AudioPlayManager (LQRAudio): plays one voice file at a time on MediaPlayer.
package com.lqr.audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

public class AudioPlayManager {

    private static final AudioPlayManager INSTANCE = new AudioPlayManager();
    private MediaPlayer mPlayer;
    private Uri mUri;
    private IAudioPlayListener mListener;

    public static AudioPlayManager getInstance() {
        return INSTANCE;
    }

    /** Stops what is playing (its listener gets onStop), then plays uri. */
    public void startPlay(Context context, Uri uri, IAudioPlayListener listener) {
        stopPlay();
        mUri = uri;
        mListener = listener;
        MediaPlayer player = new MediaPlayer();
        mPlayer = player;
        try {
            player.setOnCompletionListener(mp -> {
                IAudioPlayListener l = mListener;
                Uri u = mUri;
                release();
                if (l != null) {
                    l.onComplete(u);
                }
            });
            player.setDataSource(context, uri);
            player.prepare();
            player.start();
            if (listener != null) {
                listener.onStart(uri);
            }
        } catch (Exception e) {
            Log.w("AudioPlayManager", "cannot play " + uri, e);
            stopPlay();
        }
    }

    public void stopPlay() {
        IAudioPlayListener l = mListener;
        Uri u = mUri;
        if (mPlayer != null) {
            try {
                mPlayer.stop();
            } catch (IllegalStateException ignored) {
                // not started yet
            }
        }
        release();
        if (l != null) {
            l.onStop(u);
        }
    }

    private void release() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        mListener = null;
        mUri = null;
    }
}
