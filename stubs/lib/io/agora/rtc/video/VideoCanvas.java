// Stand-in for io.agora.rtc.video.VideoCanvas (Agora RTC SDK): the view a user's video is drawn in.
package io.agora.rtc.video;

import android.view.View;

public class VideoCanvas {

    public View view;
    /** 1 fills the view (cropped), 2 fits the whole frame */
    public int renderMode;
    public int uid;

    public VideoCanvas(View view, int renderMode, int uid) {
        this.view = view;
        this.renderMode = renderMode;
        this.uid = uid;
    }
}
