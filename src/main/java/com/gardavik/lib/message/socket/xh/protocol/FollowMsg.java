/*
 * Packet recording that one user follows or stops following another, with profile strings for both
 * sides and a codec for its byte body. The body runs: 8-byte mid, version byte, 8-byte from id,
 * from's nickname, icon, city and birthday strings, 8-byte to id, to's four strings, then the flag
 * byte. decode and encode must keep this exact order.
 */
package com.gardavik.lib.message.socket.xh.protocol;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class FollowMsg extends Packet {

    /**
     * Values for flag. They are the opposite of BlackMsg, where Add is 0 and Delete is 1, so the
     * two classes' constants are not interchangeable.
     */
    public static final int Add = 1;

    public static final int Delete = 0;

    /**
     * Ids of the two users, each sent as a signed 8-byte value.
     */
    private long from;

    private long to;

    /**
     * Profile strings of the from user, encoded in the order nickname, icon, city, birthday, right
     * after from.
     */
    private String fromNickname;

    private String fromIcon;

    private String fromCity;

    private String fromBirthday;

    /**
     * Profile strings of the to user, encoded in the same order right after to.
     */
    private String toNickname;

    private String toIcon;

    private String toCity;

    private String toBirthday;

    private int flag; //1-加关注 0-减关注

    public FollowMsg() {
        super(Packet.FollowMsg);
    }

    @Override
    public void decode(byte[] bytes) {
        // Copies into a fresh buffer so reads start at zero. Too few bytes for any field throws
        // BufferUnderflowException.
        ByteBuffer buf = ByteBuffer.allocate(bytes.length);
        buf.put(bytes);
        ((Buffer) buf).flip();
        mid = buf.getLong();
        version = buf.get();
        from = buf.getLong();
        fromNickname = decodeString(buf);
        fromIcon = decodeString(buf);
        fromCity = decodeString(buf);
        fromBirthday = decodeString(buf);
        // to comes after all four from strings, so a wrong length in any earlier string shifts
        // every later field.
        to = buf.getLong();
        toNickname = decodeString(buf);
        toIcon = decodeString(buf);
        toCity = decodeString(buf);
        toBirthday = decodeString(buf);
        // Read as a signed byte; encode keeps only the low 8 bits of flag.
        flag = buf.get();
    }

    @Override
    public byte[] encode() {
        // Each string is converted once and its length kept, so the allocation below and the
        // writes use the same bytes. A null result is sized as length 0.
        byte[] fromNicknameBytes = stringToByte(fromNickname);
        int fromNicknameLen = getLen(fromNicknameBytes == null ? 0 : fromNicknameBytes.length);
        byte[] fromIconBytes = stringToByte(fromIcon);
        int fromIconLen = getLen(fromIconBytes == null ? 0 : fromIconBytes.length);
        byte[] fromCityBytes = stringToByte(fromCity);
        int fromCityLen = getLen(fromCityBytes == null ? 0 : fromCityBytes.length);
        byte[] fromBirthdayBytes = stringToByte(fromBirthday);
        int fromBirthdayLen = getLen(fromBirthdayBytes == null ? 0 : fromBirthdayBytes.length);
        byte[] toNicknameBytes = stringToByte(toNickname);
        int toNicknameLen = getLen(toNicknameBytes == null ? 0 : toNicknameBytes.length);
        byte[] toIconBytes = stringToByte(toIcon);
        int toIconLen = getLen(toIconBytes == null ? 0 : toIconBytes.length);
        byte[] toCityBytes = stringToByte(toCity);
        int toCityLen = getLen(toCityBytes == null ? 0 : toCityBytes.length);
        byte[] toBirthdayBytes = stringToByte(toBirthday);
        int toBirthdayLen = getLen(toBirthdayBytes == null ? 0 : toBirthdayBytes.length);

        // Sums 8 + 1 + 8 for mid, version and from, the four from strings, 8 for to, the four to
        // strings and 1 for flag. array returns the whole backing array, so the total must equal
        // the bytes written.
        ByteBuffer buf = ByteBuffer.allocate(8 + 1 + 8 + fromNicknameLen + fromIconLen + fromCityLen + fromBirthdayLen + 8 + toNicknameLen + toIconLen + toCityLen + toBirthdayLen + 1);
        buf.putLong(mid);
        buf.put((byte) version);
        buf.putLong(from);
        encodeBytes(buf, fromNicknameBytes);
        encodeBytes(buf, fromIconBytes);
        encodeBytes(buf, fromCityBytes);
        encodeBytes(buf, fromBirthdayBytes);
        buf.putLong(to);
        encodeBytes(buf, toNicknameBytes);
        encodeBytes(buf, toIconBytes);
        encodeBytes(buf, toCityBytes);
        encodeBytes(buf, toBirthdayBytes);
        // A flag other than Add or Delete is written unchanged, truncated to one byte.
        buf.put((byte) flag);
        ((Buffer) buf).flip();
        return buf.array();
    }

    @Override
    public String toString() {
        return "cmd:" + Packet.getCmdName(Packet.FollowMsg)
                + " mid:" + mid
                + " version:" + version
                + " from:" + from
                + " fromNickname:" + fromNickname
                + " fromIcon:" + fromIcon
                + " fromCity:" + fromCity
                + " fromBirthday:" + fromBirthday
                + " to:" + to
                + " toNickname:" + toNickname
                + " toIcon:" + toIcon
                + " toCity:" + toCity
                + " toBirthday:" + toBirthday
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

    public String getFromNickname() {
        return fromNickname;
    }

    public void setFromNickname(String fromNickname) {
        this.fromNickname = fromNickname;
    }

    public String getFromIcon() {
        return fromIcon;
    }

    public void setFromIcon(String fromIcon) {
        this.fromIcon = fromIcon;
    }

    public String getFromCity() {
        return fromCity;
    }

    public void setFromCity(String fromCity) {
        this.fromCity = fromCity;
    }

    public String getFromBirthday() {
        return fromBirthday;
    }

    public void setFromBirthday(String fromBirthday) {
        this.fromBirthday = fromBirthday;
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

    public String getToCity() {
        return toCity;
    }

    public void setToCity(String toCity) {
        this.toCity = toCity;
    }

    public String getToBirthday() {
        return toBirthday;
    }

    /**
     * Like the other setters, this stores the value as given; nothing is checked until encode
     * reads it.
     */
    public void setToBirthday(String toBirthday) {
        this.toBirthday = toBirthday;
    }
}
