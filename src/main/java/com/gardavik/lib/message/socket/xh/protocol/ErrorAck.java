/*
 * Error packet holding a numeric code and a message text. Its body is a 2-byte code followed by
 * the message string, with no mid or version. Three shared instances hold fixed codes.
 */
package com.gardavik.lib.message.socket.xh.protocol;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ErrorAck extends Packet {

    /**
     * Shared instances: calling setCode or setMessage on one changes it for every holder.
     */
    public static final ErrorAck ServerStop = new ErrorAck(1001, "服务器处于维护中！");

    public static final ErrorAck MoneyLess = new ErrorAck(1002, "友币不足，请前去充值！");

    public static final ErrorAck RepeatLogin = new ErrorAck(1003, "重复登录，请检查帐号是否被盗！");

    private int code;

    private String message;

    public ErrorAck() {
        super(Packet.ERROR_ACK);
    }

    public ErrorAck(int code, String message) {
        super(Packet.ERROR_ACK);
        this.code = code;
        this.message = message;
    }

    @Override
    public void decode(byte[] bytes) {
        ByteBuffer buf = ByteBuffer.allocate(bytes.length);
        buf.put(bytes);
        ((Buffer) buf).flip();
        // Signed 2-byte code, so 1001 to 1003 round-trip, but codes above 32767 come back
        // negative.
        code = buf.getShort();
        message = decodeString(buf);
    }

    @Override
    public byte[] encode() {
        byte[] msgBytes = stringToByte(message);
        int msgBytesLen = getLen(message == null ? 0 : msgBytes.length);

        ByteBuffer buf = ByteBuffer.allocate(2 + msgBytesLen);
        buf.putShort((short) code);
        encodeBytes(buf, msgBytes);
        ((Buffer) buf).flip();
        return buf.array();
    }

    @Override
    public String toString() {
        // Only the code is logged; the message text is left out.
        return "cmd:" + String.valueOf(100)
                + " code:" + code;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
