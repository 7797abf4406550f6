/*
 * Holds the user session, chat pricing, device and location settings that the socket messaging
 * code reads, kept as one shared mutable object reached through getInstance. Device fields are
 * filled from android.os.Build when the object is built. Every user, token, pricing, location and
 * server field stays at its Java default (0, 0.0 or null) until its setter runs, so callers must
 * set them before reading them. Each field is read or written through a plain getter or setter
 * with no checks, and the object is never copied.
 */
package com.gardavik.lib.message.socket.xh.config;

import android.os.Build;

import com.gardavik.lib.message.socket.xh.common.HmConstants;
import com.gardavik.lib.message.socket.xh.support.ImServerInfoVo;

public class HmConfig {

    /**
     * Set once to the wall-clock time in milliseconds when the class loads; being public and
     * static, it is shared across all instances and any code may overwrite it.
     */
    public static long lastTime = System.currentTimeMillis();
    private long userId;
    private String token;
    private String chatKey;
    private int chatFlag;//文字聊天标识
    private int chatMoney;
    private int voiceFlag;
    private int voiceMoney;
    private int videoFlag;
    private int videoMoney;
    private int userType;//用户身份
    private int level;//用户等级
    private double lng;
    private double lat;
    private String appId;
    private String deviceId;//手机唯一识别号
    private String brand = Build.BRAND;//手机品牌
    private String tags;//标签
    private String osName = "android";
    private String osVersion = Build.VERSION.RELEASE;
    private String sdkVersion = "1.0";
    private String appVersion;
    private boolean busy = false;//用来标记 正在通话或正在拨打电话状态
    /**
     * Both heartbeat bounds start at the same default constant, so the allowed interval is a
     * single value unless one of them is changed.
     */
    private int maxHeartbeat = HmConstants.DEF_HEARTBEAT;//发送心跳最大毫秒数
    private int minHeartbeat = HmConstants.DEF_HEARTBEAT;//发送心跳最小毫秒数
    private String province;
    private String city;
    private String area;
    private String address;
    private long updateTimestamp;
    private String adCode;
    private int pushFlag;
    private long inviter;
    private long vip;
    private String pushToken;
    private String nickname;
    /**
     * Null until setImServer is called, so readers of getImServer must handle the unset case.
     */
    private ImServerInfoVo imServer;
    private String agent;

    /**
     * Created eagerly when the class loads, so getInstance never returns null and every caller
     * sees the same object.
     */
    private static HmConfig config = new HmConfig();

    public static HmConfig getInstance(){
        return config;
    }

    /**
     * Build values are fixed for a device, so reading them here gives the same results in every
     * instance; deviceId has no setter in this class and keeps the value read here.
     */
    public HmConfig() {
        this.brand = Build.BRAND;
        this.osName = "android";
        this.osVersion = Build.VERSION.RELEASE;
        this.brand = Build.BRAND;
        this.deviceId = Build.SERIAL;
    }

    /**
     * @return the userId
     */
    public long getUserId() {
        return userId;
    }

    /**
     * @return the token
     */
    public String getToken() {
        return token;
    }

    /**
     * @return the chatKey
     */
    public String getChatKey() {
        return chatKey;
    }

    /**
     * @return the lng
     */
    public double getLng() {
        return lng;
    }

    /**
     * @return the lat
     */
    public double getLat() {
        return lat;
    }

    /**
     * @return the appId
     */
    public String getAppId() {
        return appId;
    }

    public String getAddress() {
        return address;
    }

    /**
     * @return the deviceId
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * @return the brand
     */
    public String getBrand() {
        return brand;
    }

    /**
     * @return the tags
     */
    public String getTags() {
        return tags;
    }


    /**
     * @return the osName
     */
    public String getOsName() {
        return osName;
    }

    /**
     * @return the osVersion
     */
    public String getOsVersion() {
        return osVersion;
    }

    /**
     * @return the sdkVersion
     */
    public String getSdkVersion() {
        return sdkVersion;
    }


    public String getAppVersion() {
        return appVersion;
    }

    public boolean isBusy() {
        return busy;
    }

    /**
     * Only this setter changes busy, and nothing clears it on its own, so code that sets it to
     * true must set it back to false when the call ends.
     */
    public void setBusy(boolean busy) {
        this.busy = busy;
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

    /**
     * Takes any long without checks; 0 is both the default and a value a caller could pass, so it
     * cannot show whether a user was ever set.
     */
    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setChatKey(String chatKey) {
        this.chatKey = chatKey;
    }

    /**
     * No range check: a longitude outside -180 to 180 is stored as given, and the default 0.0 with
     * lat 0.0 looks like a real point off the African coast.
     */
    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setProvince(String province) { this.province = province; }

    public void setCity(String city) { this.city = city; }

    public void setArea(String area) { this.area = area; }

    public void setAddress(String address) { this.address = address; }

    public int getChatFlag() {
        return chatFlag;
    }

    public void setChatFlag(int chatFlag) {
        this.chatFlag = chatFlag;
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

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) { this.level = level; }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public long getUpdateTimestamp() {
        return updateTimestamp;
    }

    public void setUpdateTimestamp(long updateTimestamp) {
        this.updateTimestamp = updateTimestamp;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getPushFlag() {
        return pushFlag;
    }

    public void setPushFlag(int pushFlag) {
        this.pushFlag = pushFlag;
    }

    public long getInviter() {
        return inviter;
    }

    public void setInviter(long inviter) {
        this.inviter = inviter;
    }

    public String getPushToken() {
        return pushToken;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public ImServerInfoVo getImServer() {
        return imServer;
    }

    /**
     * Stores the reference passed in, so later changes the caller makes to that object are seen
     * through getImServer.
     */
    public void setImServer(ImServerInfoVo imServer) {
        this.imServer = imServer;
    }

    public long getVip() {
        return vip;
    }

    public void setVip(long vip) {
        this.vip = vip;
    }

    public String getAgent() {
        return agent;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }
}
