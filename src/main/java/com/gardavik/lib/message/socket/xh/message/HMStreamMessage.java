/*
 * A message that adds only an integer streamType to HMMessage and passes 1 to its constructor.
 */
package com.gardavik.lib.message.socket.xh.message;

/**
 * Description: 喊麦消息
 */

public class HMStreamMessage extends HMMessage{
    private int streamType;//喊麦类型

    public HMStreamMessage() {
        super(1);
    }

    public int getStreamType() {
        return streamType;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }
}
