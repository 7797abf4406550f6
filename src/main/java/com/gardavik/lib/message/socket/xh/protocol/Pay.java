/*
 * Serializes a payment chat packet: the shared chat fields from ChatMsg, then a one-byte type and
 * a length-prefixed adCode, with decode reading them back in the same order.
 */
package com.gardavik.lib.message.socket.xh.protocol;

import java.nio.ByteBuffer;

/**
 * 支付协议包
 * <p>
 * Mid,8byte version,1byte Chattype,1byte From,8byte To,8byte Money,4byte userType,1byte
 * level,1byte RequestTime,8byte updateTime,8byte type,1byte adCode,2字节长度+字串
 */
public class Pay extends ChatMsg {
    /**
     * type travels as one signed byte, so values outside -128..127 don't round-trip.
     */
    private int type;

    public Pay() {
        super(PAY);
    }

    @Override
    public void decode(byte[] in) {
        ByteBuffer wrap = ByteBuffer.wrap(in);
        this.mid = wrap.getLong();
        this.version = wrap.get();
        this.chatType = wrap.get();
        this.from = wrap.getLong();
        this.to = wrap.getLong();
        this.money = wrap.getInt();
        this.userType = wrap.get();
        this.level = wrap.get();
        this.requestTime = wrap.getLong();
        this.updateTime = wrap.getLong();
        this.type = wrap.get();
        this.adCode = decodeString(wrap);
    }

    @Override
    public byte[] encode() {
        byte[] adCodeChars = stringToByte(this.adCode);
        // The fixed part is 48 bytes (mid 8, version 1, chatType 1, from 8, to 8, money 4,
        // userType 1, level 1, requestTime 8, updateTime 8), plus 1 for type, then adCode's getLen
        // size; a null adCode is sized as length 0.
        ByteBuffer out = ByteBuffer.allocate(48 + 1 + getLen(adCodeChars == null ? 0 : adCodeChars.length));
        out.putLong(mid);
        out.put((byte) version);
        out.put((byte) chatType);
        out.putLong(from);
        out.putLong(to);
        out.putInt(money);
        out.put((byte) userType);
        out.put((byte) level);
        out.putLong(requestTime);
        out.putLong(updateTime);
        out.put((byte) type);
        encodeBytes(out, adCodeChars);
        return out.array();
    }

    @Override
    public String toString() {
        return "cmd:" + Packet.getCmdName(PAY) + " mid:" + mid + " from:" + from + " to:" + to
                + " type:" + type + " money:" + money;
    }

    public void setType(int type) {
        this.type = type;
    }
}
