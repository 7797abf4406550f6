/*
 * Carries a profile visit: who visited whom and when, plus four display strings. encode sizes the
 * buffer from 33 fixed bytes plus each string's encoded length, then writes the fields in the
 * order decode reads them back.
 */
package com.gardavik.lib.message.socket.xh.protocol;

import java.nio.ByteBuffer;

/**
 * 访客协议包
 * <p>
 * Mid,8byte version,1byte From,8byte To,8byte visitTime,8byte nickname,icon,city,birthday
 * 各为2字节长度+字串
 */
public class VisitMsg extends Packet {
    private long from;
    private long to;
    private long visitTime;
    private String nickname;
    private String icon;
    private String city;
    private String birthday;

    public VisitMsg() {
        super(Packet.VisitMsg);
    }

    /**
     * Reads in encode's order; a body shorter than the 33 fixed bytes makes ByteBuffer throw
     * BufferUnderflowException before any string is read.
     */
    @Override
    public void decode(byte[] in) {
        ByteBuffer wrap = ByteBuffer.wrap(in);
        this.mid = wrap.getLong();
        this.version = wrap.get();
        this.from = wrap.getLong();
        this.to = wrap.getLong();
        this.visitTime = wrap.getLong();
        this.nickname = decodeString(wrap);
        this.icon = decodeString(wrap);
        this.city = decodeString(wrap);
        this.birthday = decodeString(wrap);
    }

    @Override
    public byte[] encode() {
        // The four strings are converted once and used for both sizing and writing; a null
        // conversion counts as length 0 in the size.
        byte[] nicknameChars = stringToByte(nickname);
        byte[] iconChars = stringToByte(icon);
        byte[] cityChars = stringToByte(city);
        byte[] birthdayChars = stringToByte(birthday);
        // 33 fixed bytes come from mid 8 + version 1 + from 8 + to 8 + visitTime 8; each string
        // adds its getLen size.
        int len = 8 + 1 + 8 + 8 + 8 + getLen(nicknameChars == null ? 0 : nicknameChars.length)
                + getLen(iconChars == null ? 0 : iconChars.length)
                + getLen(cityChars == null ? 0 : cityChars.length)
                + getLen(birthdayChars == null ? 0 : birthdayChars.length);
        ByteBuffer out = ByteBuffer.allocate(len);
        out.putLong(mid);
        out.put((byte) version);
        out.putLong(from);
        out.putLong(to);
        out.putLong(visitTime);
        // The string order nickname, icon, city, birthday must match decode's order.
        encodeBytes(out, nicknameChars);
        encodeBytes(out, iconChars);
        encodeBytes(out, cityChars);
        encodeBytes(out, birthdayChars);
        return out.array();
    }

    @Override
    public String toString() {
        return "cmd:" + Packet.getCmdName(Packet.VisitMsg) + " mid:" + mid + " from:" + from
                + " to:" + to + " visitTime:" + visitTime + " nickname:" + nickname;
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

    public long getVisitTime() {
        return visitTime;
    }

    public void setVisitTime(long visitTime) {
        this.visitTime = visitTime;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }
}
