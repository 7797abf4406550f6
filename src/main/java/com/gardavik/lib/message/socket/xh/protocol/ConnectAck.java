/*
 * Acknowledgment under the CONNECT_ACK command, with a 10-byte body: an 8-byte mid, a version byte
 * and a result code byte.
 */
package com.gardavik.lib.message.socket.xh.protocol;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ConnectAck extends ChatMsgAck {

    public static final int ERROR = 1;

    public ConnectAck() {
        super(Packet.CONNECT_ACK);
    }

    @Override
    public void decode(byte[] bytes) {
        ByteBuffer buf = ByteBuffer.allocate(bytes.length);
        buf.put(bytes);
        ((Buffer) buf).flip();
        mid = buf.getLong();
        version = buf.get();
        // code is a signed byte on the wire, so values above 127 decode as negative.
        code = buf.get();
    }

    @Override
    public byte[] encode() {
        ByteBuffer buf = ByteBuffer.allocate(8 + 1 + 1);
        buf.putLong(mid);
        buf.put((byte) version);
        buf.put((byte) code);
        ((Buffer) buf).flip();
        return buf.array();
    }

    @Override
    public String toString() {
        // Labels the command with a fixed number instead of Packet.getCmdName, unlike most packets
        // here.
        return "cmd:" + String.valueOf(6)
                + " mid:" + mid
                + " version:" + version
                + " code:" + code;
    }

    @Override
    public int getVersion() {
        return version;
    }

    @Override
    public void setVersion(int version) {
        this.version = version;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public void setCode(int code) {
        this.code = code;
    }
}
