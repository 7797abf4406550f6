// Stand-in for com.lqr.audio.AudioRecordManager (LQRAudio): hold-to-talk recording to an AMR file on MediaRecorder, with cancel, too-short and time-limit states.
package com.lqr.audio;

import android.content.Context;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import java.io.File;

public class AudioRecordManager {

    private static final int MIN_SECONDS = 1;
    private static final int WARN_SECONDS = 10;
    private static final long TICK_MS = 150;
    private static AudioRecordManager sInstance;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mMaxSeconds = 60;
    private String mSavePath;
    private IAudioRecordListener mListener;
    private MediaRecorder mRecorder;
    private File mFile;
    private long mStartTime;
    private boolean mCancel;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (mRecorder == null) {
                return;
            }
            int left = mMaxSeconds - (int) ((SystemClock.elapsedRealtime() - mStartTime) / 1000);
            if (left <= 0) {
                stopRecord();
                destroyRecord();
                return;
            }
            if (!mCancel && mListener != null) {
                if (left <= WARN_SECONDS) {
                    mListener.setTimeoutTipView(left);
                }
                int amplitude = mRecorder.getMaxAmplitude();
                mListener.onAudioDBChanged(amplitude > 1 ? (int) (20 * Math.log10(amplitude)) : 0);
            }
            mHandler.postDelayed(this, TICK_MS);
        }
    };

    private AudioRecordManager(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized AudioRecordManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AudioRecordManager(context);
        }
        return sInstance;
    }

    /** seconds */
    public void setMaxVoiceDuration(int maxSeconds) {
        mMaxSeconds = maxSeconds;
    }

    public void setAudioSavePath(String path) {
        mSavePath = path;
    }

    public void setAudioRecordListener(IAudioRecordListener listener) {
        mListener = listener;
    }

    public void startRecord() {
        if (mRecorder != null) {
            return;
        }
        File dir = new File(mSavePath != null ? mSavePath : mContext.getCacheDir().getAbsolutePath());
        dir.mkdirs();
        mFile = new File(dir, System.currentTimeMillis() + ".amr");
        mCancel = false;
        if (mListener != null) {
            mListener.initTipView();
        }
        MediaRecorder recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(mFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            Log.w("AudioRecordManager", "cannot record", e);
            recorder.release();
            if (mListener != null) {
                mListener.destroyTipView();
            }
            return;
        }
        mRecorder = recorder;
        mStartTime = SystemClock.elapsedRealtime();
        if (mListener != null) {
            mListener.setRecordingTipView();
            mListener.onStartRecord();
        }
        mHandler.postDelayed(mTick, TICK_MS);
    }

    /** The finger left the button: letting go now throws the recording away. */
    public void willCancelRecord() {
        if (mRecorder != null && !mCancel) {
            mCancel = true;
            if (mListener != null) {
                mListener.setCancelTipView();
            }
        }
    }

    public void continueRecord() {
        if (mRecorder != null && mCancel) {
            mCancel = false;
            if (mListener != null) {
                mListener.setRecordingTipView();
            }
        }
    }

    /** Ends the recording: hands the file to onFinish unless cancelled or under a second long. */
    public void stopRecord() {
        if (mRecorder == null) {
            return;
        }
        mHandler.removeCallbacks(mTick);
        int seconds = (int) ((SystemClock.elapsedRealtime() - mStartTime) / 1000);
        boolean saved = false;
        try {
            mRecorder.stop();
            saved = true;
        } catch (RuntimeException e) {
            Log.w("AudioRecordManager", "no audio recorded", e);
        }
        mRecorder.release();
        mRecorder = null;
        IAudioRecordListener listener = mListener;
        if (mCancel || !saved) {
            mFile.delete();
            if (listener != null) {
                listener.destroyTipView();
            }
        } else if (seconds < MIN_SECONDS) {
            mFile.delete();
            if (listener != null) {
                listener.setAudioShortTipView();
                mHandler.postDelayed(listener::destroyTipView, 1000);
            }
        } else if (listener != null) {
            listener.destroyTipView();
            listener.onFinish(Uri.fromFile(mFile), seconds);
        }
    }

    /** Drops a recording still running, without handing it on. */
    public void destroyRecord() {
        mHandler.removeCallbacks(mTick);
        if (mRecorder != null) {
            mCancel = true;
            stopRecord();
        }
    }
}
