/*
 * Adds to Packet the result code that acknowledgement packets carry; the constructor's cmd picks
 * the packet type.
 */
package com.gardavik.lib.message.socket.xh.protocol;

/**
 * 确认协议包：在请求的mid之后带回一个结果码
 */
public abstract class MsgAck extends Packet {

    protected int code;

    public MsgAck(int cmd) {
        super(cmd);
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
