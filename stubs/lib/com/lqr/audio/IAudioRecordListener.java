// Stand-in for com.lqr.audio.IAudioRecordListener (LQRAudio): the tip views and results of an AudioRecordManager recording.
package com.lqr.audio;

import android.net.Uri;

public interface IAudioRecordListener {

    void initTipView();

    /** counter: seconds left before the recording stops by itself. */
    void setTimeoutTipView(int counter);

    void setRecordingTipView();

    void setAudioShortTipView();

    void setCancelTipView();

    void destroyTipView();

    void onStartRecord();

    /** duration in seconds. */
    void onFinish(Uri audioPath, int duration);

    void onAudioDBChanged(int db);
}
