/*
 * Subclasses HMMessage with chat type 1 and adds an int result and ackId; both stay 0 until set.
 */
package com.gardavik.lib.message.socket.xh.message;

/**
 * Description: 确认消息，ackId为所确认请求的mid
 */

public class HMMessageAck extends HMMessage {
    private int result; //结果
    private long ackId; //请求的mid

    public HMMessageAck() {
        super(1);
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public long getAckId() {
        return ackId;
    }

    public void setAckId(long ackId) {
        this.ackId = ackId;
    }
}
