/*
 * The constructor passes chat type 1 to HMMessage, as the text, voice and video messages do.
 */
package com.gardavik.lib.message.socket.xh.message;

/**
 * Description: 图片消息，url为本地图片路径
 */

public class HMImageMessage extends HMMessage {
    private String url;

    public HMImageMessage() {
        super(1);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
