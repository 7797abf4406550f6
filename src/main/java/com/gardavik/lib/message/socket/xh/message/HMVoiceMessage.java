/*
 * Same shape as HMVideoMessage: a url plus an int duration that is 0 until set, with chat type 1
 * from the constructor.
 */
package com.gardavik.lib.message.socket.xh.message;

/**
 * Description: 语音消息，url为本地录音路径
 */

public class HMVoiceMessage extends HMMessage {
    private String url;
    private int duration;

    public HMVoiceMessage() {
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
