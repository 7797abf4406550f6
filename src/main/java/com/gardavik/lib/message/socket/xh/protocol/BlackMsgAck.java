/*
 * Acknowledgment under the BlackMsgAck command whose body is exactly 10 bytes: an 8-byte mid, then
 * one byte each for version and result code.
 */
package com.gardavik.lib.message.socket.xh.protocol;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class BlackMsgAck extends MsgAck {

    public BlackMsgAck() {
        super(Packet.BlackMsgAck);
    }

    @Override
    public void decode(byte[] bytes) {
        ByteBuffer buf = ByteBuffer.allocate(bytes.length);
        buf.put(bytes);
        ((Buffer) buf).flip();
        mid = buf.getLong();
        version = buf.get();
        // code is read as a signed byte, so encoded values above 127 decode as negative numbers.
        code = buf.get();
    }

    @Override
    public byte[] encode() {

        ByteBuffer buf = ByteBuffer.allocate(8 + 2);
        buf.putLong(mid);
        buf.put((byte) version);
        buf.put((byte) code);
        ((Buffer) buf).flip();
        return buf.array();
    }

    @Override
    public String toString() {
        return "cmd:" + Packet.getCmdName(Packet.BlackMsgAck)
                + " mid:" + mid
                + " version:" + version
                + " code:" + code;
    }
}
