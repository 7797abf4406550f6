/*
 * Holds the settings the client reports as an HMMessage: a business version, the user id, on/off
 * switches for text, voice and video with the amount received on each, and the offline push switch
 * and its token. The fields are plain data set through setters, and nothing here checks ranges or
 * nulls.
 */
package com.gardavik.lib.message.socket.xh.message;

/**
 * Description: 客户端上报设置
 */

public class HMConfigMessage extends HMMessage{
    private int version; //IM业务版本
    /**
     * This is a long, while every other numeric field in the class is an int.
     */
    private long userId; //用户id
    /**
     * These three switches, the three amounts and the push flag and token have the same names as
     * the values that TcpConnection.sendConnectInfo copies from HmConfig into the Connect packet.
     */
    private int chatFlag; //文本聊天开关
    private int voiceFlag; //语音开关
    private int videoFlag; //视频开关
    private int chatMoney; //文本聊天收到的钱
    private int voiceMoney; //语音收到的钱
    private int videoMoney; //视频收到的钱
    private int pushFlag; //离线消息推送开关
    private String pushToken; //离线推送的token


    public HMConfigMessage() {
        super(1);
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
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

    public int getPushFlag() {
        return pushFlag;
    }

    public void setPushFlag(int pushFlag) {
        this.pushFlag = pushFlag;
    }

    public String getPushToken() {
        return pushToken;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }
}
