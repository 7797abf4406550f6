/*
 * Carries a voice chat message: the ChatMsg fields, a 4-byte duration, a url and an adCode, plus a
 * sender nickname only when version is 2. decode and encode branch on the same version test, so
 * the nickname is read back only from a version 2 packet.
 */
package com.gardavik.lib.message.socket.xh.protocol;

import java.nio.ByteBuffer;

/**
 * 语音消息请求协议包
 * <p>
 * Mid,8byte version,1byte Chattype,1byte From,8byte To,8byte Money,4byte userType,1byte
 * level,1byte RequestTime,8byte updateTime,8byte duration,4byte url,2字节长度+字串
 * adCode,2字节长度+字串 fromNickname(仅version为2时),2字节长度+字串
 */
public class VoiceMsg extends ChatMsg {
    /**
     * duration is written as a full 4-byte int, unlike the one-byte fields around it.
     */
    private int duration;
    private String url;

    public VoiceMsg() {
        super(Packet.VoiceMsg);
    }

    @Override
    public void decode(byte[] msg) {
        ByteBuffer wrap = ByteBuffer.wrap(msg);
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
        this.duration = wrap.getInt();
        this.url = decodeString(wrap);
        this.adCode = decodeString(wrap);
        // Only version 2 bodies carry fromNickname; for any other version the field keeps the
        // value it had before decode.
        if (this.version == 2) {
            this.fromNickname = decodeString(wrap);
        }
    }

    @Override
    public byte[] encode() {
        byte[] urlChars = stringToByte(this.url);
        byte[] adCodeChars = stringToByte(this.adCode);
        byte[] nicknameChars = stringToByte(this.fromNickname);
        // 52 fixed bytes: the 48-byte ChatMsg prefix, laid out as in Pay, plus 4 for duration;
        // each of the three strings adds its getLen size, a null one counting as 0.
        int len = 48 + 4 + getLen(urlChars == null ? 0 : urlChars.length)
                + getLen(adCodeChars == null ? 0 : adCodeChars.length)
                + getLen(nicknameChars == null ? 0 : nicknameChars.length);
        ByteBuffer out = ByteBuffer.allocate(len);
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
        out.putInt(duration);
        encodeBytes(out, urlChars);
        encodeBytes(out, adCodeChars);
        // The nickname is written under the same version == 2 test that decode uses to read it.
        if (this.version == 2) {
            encodeBytes(out, nicknameChars);
        }
        out.flip();
        return out.array();
    }

    @Override
    public String toString() {
        return "cmd:" + Packet.getCmdName(Packet.VoiceMsg) + " mid:" + mid + " version:" + version
                + " from:" + from + " to:" + to + " duration:" + duration + " url:" + url;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
