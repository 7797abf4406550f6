/*
 * Builds and reads the connect packet: the token in clear, then every client field encrypted with
 * a key. encode(key) writes the token with encodeBytes and appends the AES output of encode(),
 * which writes the fixed-width numbers and then sixteen strings in one fixed order. decode(body,
 * key) skips the token, decrypts the rest and passes it to decode(byte[]), which reads that same
 * order back. The setters fill the fields before encoding, and the getters read them after
 * decoding.
 */
package com.gardavik.lib.message.socket.xh.protocol;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * 连接协议包
 * <p>
 * 包体：token,2字节长度+字串，其后是用chatKey加密的字段：Mid,8byte version,1byte lng,8byte lat,8byte
 * chatFlag,voiceFlag,videoFlag各1byte chatMoney,voiceMoney,videoMoney各4byte level,userType,pushFlag各1byte
 * vip,8byte inviter,8byte，再依次是token appId province city area address adCode deviceId osName
 * osVersion sdkVersion appVersion tags brand agent pushToken，各为2字节长度+字串。
 * 服务端凭明文token找到用户，再用该用户的chatKey解开其余部分。
 */
public class Connect extends Packet {
    private double lng;
    private double lat;
    /**
     * chatFlag, voiceFlag, videoFlag, level, userType and pushFlag each travel as one signed byte,
     * like version, so only values in -128..127 come back unchanged from decode.
     */
    private int chatFlag;
    private int voiceFlag;
    private int videoFlag;
    private int chatMoney;
    private int voiceMoney;
    private int videoMoney;
    private int level;
    private int userType;
    private int pushFlag;
    private long vip;
    private long inviter;
    /**
     * The token is sent twice: in clear ahead of the ciphertext by encode(key), and again as the
     * first string inside the encrypted part.
     */
    private String token;
    private String appId;
    private String province;
    private String city;
    private String area;
    private String address;
    private String adCode;
    private String deviceId;
    private String osName;
    private String osVersion;
    private String sdkVersion;
    private String appVersion;
    private String tags;
    private String brand;
    private String agent;
    private String pushToken;

    public Connect() {
        super(CONNECT);
    }

    /**
     * The output is sized as the token's getLen size plus the exact ciphertext length, so no spare
     * bytes remain; a null from stringToByte is sized as a zero-length string.
     */
    public byte[] encode(String key) throws Exception {
        byte[] tokenChars = stringToByte(token);
        byte[] secret = AESEncoder.encrypt(encode(), key);
        ByteBuffer out = ByteBuffer.allocate(getLen(tokenChars == null ? 0 : tokenChars.length) + secret.length);
        encodeBytes(out, tokenChars);
        out.put(secret);
        return out.array();
    }

    /**
     * decodeBytes is called only to move the buffer past the length-prefixed token; its result is
     * dropped, and the token field is filled later from the decrypted copy.
     */
    public void decode(byte[] body, String key) throws Exception {
        ByteBuffer wrap = ByteBuffer.wrap(body);
        decodeBytes(wrap);
        // Everything from the position just past the token to the end of body is copied out and
        // decrypted with key before parsing.
        decode(AESEncoder.decrypt(Arrays.copyOfRange(body, wrap.position(), body.length), key));
    }

    /**
     * Reads the decrypted part in exactly the order encode() writes it; a buffer that ends early
     * makes a ByteBuffer get throw BufferUnderflowException.
     */
    @Override
    public void decode(byte[] in) {
        ByteBuffer wrap = ByteBuffer.wrap(in);
        mid = wrap.getLong();
        version = wrap.get();
        lng = wrap.getDouble();
        lat = wrap.getDouble();
        chatFlag = wrap.get();
        voiceFlag = wrap.get();
        videoFlag = wrap.get();
        chatMoney = wrap.getInt();
        voiceMoney = wrap.getInt();
        videoMoney = wrap.getInt();
        level = wrap.get();
        userType = wrap.get();
        pushFlag = wrap.get();
        vip = wrap.getLong();
        inviter = wrap.getLong();
        // The sixteen strings are read in wire order and then assigned by index, so this
        // index-to-field mapping must match the array literal in encode().
        String[] s = new String[16];
        for (int i = 0; i < s.length; i++) {
            s[i] = decodeString(wrap);
        }
        token = s[0]; appId = s[1]; province = s[2]; city = s[3]; area = s[4]; address = s[5];
        adCode = s[6]; deviceId = s[7]; osName = s[8]; osVersion = s[9]; sdkVersion = s[10];
        appVersion = s[11]; tags = s[12]; brand = s[13]; agent = s[14]; pushToken = s[15];
    }

    @Override
    public byte[] encode() {
        String[] s = {token, appId, province, city, area, address, adCode, deviceId, osName,
                osVersion, sdkVersion, appVersion, tags, brand, agent, pushToken};
        byte[][] chars = new byte[s.length][];
        // Fixed part: mid 8 + version 1 + lng 8 + lat 8 + three flag bytes 3 + three money ints 12
        // + level, userType, pushFlag 3 + vip 8 + inviter 8 = 59 bytes; the loop adds each
        // string's getLen size.
        int len = 8 + 1 + 8 + 8 + 3 + 12 + 3 + 8 + 8;
        for (int i = 0; i < s.length; i++) {
            // Each string's bytes are kept, so sizing and writing use the same arrays; a null
            // result counts as length 0.
            chars[i] = stringToByte(s[i]);
            len += getLen(chars[i] == null ? 0 : chars[i].length);
        }
        ByteBuffer out = ByteBuffer.allocate(len);
        out.putLong(mid);
        out.put((byte) version);
        out.putDouble(lng);
        out.putDouble(lat);
        out.put((byte) chatFlag);
        out.put((byte) voiceFlag);
        out.put((byte) videoFlag);
        out.putInt(chatMoney);
        out.putInt(voiceMoney);
        out.putInt(videoMoney);
        out.put((byte) level);
        out.put((byte) userType);
        out.put((byte) pushFlag);
        out.putLong(vip);
        out.putLong(inviter);
        for (byte[] c : chars) {
            encodeBytes(out, c);
        }
        return out.array();
    }

    @Override
    public String toString() {
        // Logs only the command name, mid, version, deviceId, osName and appVersion.
        return "cmd:" + Packet.getCmdName(CONNECT) + " mid:" + mid + " version:" + version
                + " deviceId:" + deviceId + " osName:" + osName + " appVersion:" + appVersion;
    }

    public String getToken() { return token; }
    public int getVoiceFlag() { return voiceFlag; }
    public int getVideoFlag() { return videoFlag; }
    public int getLevel() { return level; }
    public int getUserType() { return userType; }

    public void setLng(double lng) { this.lng = lng; }
    public void setLat(double lat) { this.lat = lat; }
    public void setChatFlag(int chatFlag) { this.chatFlag = chatFlag; }
    public void setVoiceFlag(int voiceFlag) { this.voiceFlag = voiceFlag; }
    public void setVideoFlag(int videoFlag) { this.videoFlag = videoFlag; }
    public void setChatMoney(int chatMoney) { this.chatMoney = chatMoney; }
    public void setVoiceMoney(int voiceMoney) { this.voiceMoney = voiceMoney; }
    public void setVideoMoney(int videoMoney) { this.videoMoney = videoMoney; }
    public void setLevel(int level) { this.level = level; }
    public void setUserType(int userType) { this.userType = userType; }
    public void setPushFlag(int pushFlag) { this.pushFlag = pushFlag; }
    public void setVip(long vip) { this.vip = vip; }
    public void setInviter(long inviter) { this.inviter = inviter; }
    public void setToken(String token) { this.token = token; }
    public void setAppId(String appId) { this.appId = appId; }
    public void setProvince(String province) { this.province = province; }
    public void setCity(String city) { this.city = city; }
    public void setArea(String area) { this.area = area; }
    public void setAddress(String address) { this.address = address; }
    public void setAdCode(String adCode) { this.adCode = adCode; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    public void setOsName(String osName) { this.osName = osName; }
    public void setOsVersion(String osVersion) { this.osVersion = osVersion; }
    public void setSdkVersion(String sdkVersion) { this.sdkVersion = sdkVersion; }
    public void setAppVersion(String appVersion) { this.appVersion = appVersion; }
    public void setTags(String tags) { this.tags = tags; }
    public void setBrand(String brand) { this.brand = brand; }
    public void setAgent(String agent) { this.agent = agent; }
    public void setPushToken(String pushToken) { this.pushToken = pushToken; }
}
