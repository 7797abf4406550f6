/*
 * Packet carrying one user's blacklist change for another user, with a codec for its byte body.
 * decode and encode must walk the same field order: mid, version, from, to, the nickname and icon
 * strings, then the flag. All multi-byte numbers are big-endian.
 */
package com.gardavik.lib.message.socket.xh.protocol;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class BlackMsg extends Packet {

    /**
     * Values for flag. FollowMsg uses the opposite numbers for its own Add and Delete.
     */
    public static final int Add = 0;

    public static final int Delete = 1;

    private long from;

    private long to;

    private String toNickname;

    private String toIcon;

    private int flag;//0-加入黑名单 1-取消黑名单

    public BlackMsg() {
        super(Packet.BlackMsg);
    }

    @Override
    public void decode(byte[] bytes) {
        // Copies into a fresh buffer so reads start at zero. A body shorter than the fields below
        // throws BufferUnderflowException, and extra trailing bytes are ignored.
        ByteBuffer buf = ByteBuffer.allocate(bytes.length);
        buf.put(bytes);
        ((Buffer) buf).flip();
        mid = buf.getLong();
        version = buf.get();
        from = buf.getLong();
        to = buf.getLong();
        toNickname = decodeString(buf);
        toIcon = decodeString(buf);
        flag = buf.get();
    }

    @Override
    public byte[] encode() {
        byte[] toNicknameBytes = stringToByte(toNickname);
        int toNicknameLen = getLen(toNicknameBytes == null ? 0 : toNicknameBytes.length);
        byte[] toIconBytes = stringToByte(toIcon);
        int toIconLen = getLen(toIconBytes == null ? 0 : toIconBytes.length);

        // The fixed 8+1+8+8 and the trailing 1 cover mid, version, from, to and flag. array
        // returns the whole backing array, so this size must match exactly what is written.
        ByteBuffer buf = ByteBuffer.allocate(8 + 1 + 8 + 8 + toNicknameLen + toIconLen + 1);
        buf.putLong(mid);
        // Only the low 8 bits are kept, and decode reads them as signed, so a version of 200 comes
        // back as -56.
        buf.put((byte) version);
        buf.putLong(from);
        buf.putLong(to);
        encodeBytes(buf, toNicknameBytes);
        encodeBytes(buf, toIconBytes);
        buf.put((byte) flag);
        ((Buffer) buf).flip();
        return buf.array();
    }

    @Override
    public String toString() {
        return "cmd:" + Packet.getCmdName(Packet.BlackMsg)
                + " mid:" + mid
                + " version:" + version
                + " from:" + from
                + " to:" + to
                + " toNickname:" + toNickname
                + " toIcon:" + toIcon
                + " flag:" +flag;
    }

    public long getFrom() {
        return from;
    }

    public void setFrom(long from) {
        this.from = from;
    }

    public long getTo() {
        return to;
    }

    public void setTo(long to) {
        this.to = to;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getToNickname() {
        return toNickname;
    }

    public void setToNickname(String toNickname) {
        this.toNickname = toNickname;
    }

    public String getToIcon() {
        return toIcon;
    }

    public void setToIcon(String toIcon) {
        this.toIcon = toIcon;
    }
}
