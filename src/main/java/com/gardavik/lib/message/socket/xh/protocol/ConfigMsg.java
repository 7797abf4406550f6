/*
 * Packet carrying one user's configuration, with a codec for its byte body. The body is, in order
 * and big-endian: an 8-byte mid, a version byte, an 8-byte userId, three flag bytes, three 2-byte
 * amounts, the push flag byte and the push token string.
 */
package com.gardavik.lib.message.socket.xh.protocol;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ConfigMsg extends Packet {

    /**
     * Declared here, so decode, encode and the overridden getVersion and setVersion all use this
     * field instead of the inherited version.
     */
    private int version;

    private long userId;

    private int chatFlag;

    private int voiceFlag;

    private int videoFlag;

    /**
     * Amounts are sent as 2-byte signed shorts, so only -32768 to 32767 survive a round trip;
     * 40000 comes back as -25536.
     */
    private int chatMoney;

    private int voiceMoney;

    private int videoMoney;

    private int pushFlag;

    private String pushToken;

    public ConfigMsg() {
        super(Packet.ConfigMsg);
    }


    @Override
    public void decode(byte[] bytes) {
        ByteBuffer buf = ByteBuffer.allocate(bytes.length);
        buf.put(bytes);
        ((Buffer) buf).flip();
        mid = buf.getLong();
        // Read as a signed byte. encode keeps only the low 8 bits of each byte-sized field.
        version = buf.get();
        userId = buf.getLong();
        chatFlag = buf.get();
        voiceFlag = buf.get();
        videoFlag = buf.get();
        chatMoney = buf.getShort();
        voiceMoney = buf.getShort();
        videoMoney = buf.getShort();
        pushFlag = buf.get();
        // The token is the last field, so any bytes after it are ignored.
        pushToken = decodeString(buf);
    }

    @Override
    public byte[] encode() {
        byte[] pushTokenBytes = stringToByte(pushToken);
        // A null result from stringToByte is sized as length 0.
        int pushTokenLen = getLen(pushTokenBytes == null ? 0 : pushTokenBytes.length);

        // 8 + 1 + 8 is for mid, version and userId, 3 is for the flag bytes, 2 + 2 + 2 is for the
        // amounts and 1 is for pushFlag. The total must match what is written, because array
        // returns the whole backing array.
        ByteBuffer buf = ByteBuffer.allocate(8 + 1 + 8 + 3 + 2 + 2 + 2 + 1 + pushTokenLen);
        buf.putLong(mid);
        buf.put((byte) version);
        buf.putLong(userId);
        buf.put((byte) chatFlag);
        buf.put((byte) voiceFlag);
        buf.put((byte) videoFlag);
        buf.putShort((short) chatMoney);
        buf.putShort((short) voiceMoney);
        buf.putShort((short) videoMoney);
        buf.put((byte) pushFlag);
        encodeBytes(buf, pushTokenBytes);
        ((Buffer) buf).flip();
        return buf.array();
    }

    @Override
    public String toString() {
        return "cmd:" + Packet.getCmdName(Packet.ConfigMsg)
                + " mid:" + mid
                + " version:" + version
                + " userId:" + userId
                + " chatFlag:" + chatFlag
                + " voiceFlag:" + voiceFlag
                + " videoFlag:" + videoFlag
                + " chatMoney:" + chatMoney
                + " voiceMoney:" + voiceMoney
                + " videoMoney:" + videoMoney
                + " pushFlag:" + pushFlag
                + " pushToken:" + pushToken;
    }

    public int getChatFlag() {
        return chatFlag;
    }

    public void setChatFlag(int chatFlag) {
        this.chatFlag = chatFlag;
    }

    public int getVoiceFlag() {
        return voiceFlag;
    }

    public void setVoiceFlag(int voiceFlag) {
        this.voiceFlag = voiceFlag;
    }

    public int getVideoFlag() {
        return videoFlag;
    }

    public void setVideoFlag(int videoFlag) {
        this.videoFlag = videoFlag;
    }

    public int getChatMoney() {
        return chatMoney;
    }

    public void setChatMoney(int chatMoney) {
        this.chatMoney = chatMoney;
    }

    public int getVoiceMoney() {
        return voiceMoney;
    }

    public void setVoiceMoney(int voiceMoney) {
        this.voiceMoney = voiceMoney;
    }

    public int getVideoMoney() {
        return videoMoney;
    }

    public void setVideoMoney(int videoMoney) {
        this.videoMoney = videoMoney;
    }

    @Override
    public int getVersion() {
        return version;
    }

    /**
     * Values outside -128 to 127 do not survive encode and decode.
     */
    @Override
    public void setVersion(int version) {
        this.version = version;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getPushFlag() {
        return pushFlag;
    }

    public void setPushFlag(int pushFlag) {
        this.pushFlag = pushFlag;
    }

    public String getPushToken() {
        return pushToken;
    }

    /**
     * Stored as given; the string is converted to bytes only when encode runs.
     */
    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }
}
