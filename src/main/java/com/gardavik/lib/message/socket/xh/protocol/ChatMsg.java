/*
 * Abstract base that passes its command code to Packet and holds the header fields shared by chat
 * packets. Fields are protected so subclasses can read them directly. userType, level, adCode and
 * fromNickname have setters but no getters here, so only subclasses read them through this class.
 */
package com.gardavik.lib.message.socket.xh.protocol;

/**
 * 聊天协议包的公共头：发送人、接收人、金额、身份、等级和时间
 */
public abstract class ChatMsg extends Packet {

    protected int chatType;
    protected long from;
    protected long to;
    /**
     * money is an int, like the money field of HMPayMessage.
     */
    protected int money;
    protected int userType;
    protected int level;
    protected long requestTime;
    protected long updateTime;
    protected String adCode;
    protected String fromNickname;

    /**
     * cmd goes straight to Packet's constructor; the header fields stay 0 or null until their
     * setters run.
     */
    public ChatMsg(int cmd) {
        super(cmd);
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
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

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public long getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public void setFromNickname(String fromNickname) {
        this.fromNickname = fromNickname;
    }
}
