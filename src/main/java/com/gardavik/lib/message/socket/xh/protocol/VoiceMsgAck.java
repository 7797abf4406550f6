/*
 * Decodes and encodes a voice message ack as ten big-endian bytes, read and written in the same
 * order: the 8-byte mid, then one version byte and one code byte.
 */
package com.gardavik.lib.message.socket.xh.protocol;

import java.nio.ByteBuffer;

/**
 * 语音消息ack协议包：mid,8byte version,1byte code,1byte
 */
public class VoiceMsgAck extends ChatMsgAck {

    public VoiceMsgAck() {
        super(Packet.VoiceMsgAck);
    }

    @Override
    public void decode(byte[] msg) {
        // A message shorter than ten bytes makes the reads throw BufferUnderflowException, and any
        // bytes after the tenth are ignored.
        ByteBuffer wrap = ByteBuffer.wrap(msg);
        this.mid = wrap.getLong();
        this.version = wrap.get();
        this.code = wrap.get();
    }

    @Override
    public byte[] encode() {
        ByteBuffer out = ByteBuffer.allocate(8 + 1 + 1);
        out.putLong(mid);
        out.put((byte) version);
        out.put((byte) code);
        return out.array();
    }

    @Override
    public String toString() {
        return "cmd:" + getCmd() + " mid:" + mid + " version:" + version + " code:" + code;
    }
}
