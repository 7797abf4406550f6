// Stand-in for com.lqr.audio.IAudioPlayListener (LQRAudio): start, stop and completion of an AudioPlayManager playback.
package com.lqr.audio;

import android.net.Uri;

public interface IAudioPlayListener {

    void onStart(Uri uri);

    void onStop(Uri uri);

    void onComplete(Uri uri);
}
