/*
 * Pairs the video's url with an int duration that stays 0 until setDuration is called; the
 * constructor sets chat type 1.
 */
package com.gardavik.lib.message.socket.xh.message;

/**
 * Description: 视频消息，url为本地视频路径
 */

public class HMVideoMessage extends HMMessage {
    private String url;
    private int duration;

    public HMVideoMessage() {
        super(1);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
