/*
 * Holds one follower change as an HMMessage. The flag says whether a follower is added or removed,
 * and two parallel sets of profile fields describe both sides: the friend fields describe the
 * other user and the from fields describe the sender. Everything is plain data set through
 * setters, with no validation.
 */
package com.gardavik.lib.message.socket.xh.message;

/**
 * Description: 粉丝消息
 */

public class HMFollowMessage extends HMMessage{
    /**
     * Delete is 0 and Add is 1, which matches the flag comment below but is the reverse of
     * HMBlackMessage's constants.
     */
    public final static int Delete = 0; //删除粉丝
    public final static int Add = 1; //增加粉丝
    private int flag; //标识；1:增加 0:删除
    private String friendIcon; //好友图标
    private String friendNickname; //好友昵称
    private String friendCity; //好友城市
    /**
     * Cities and birthdays are free strings, and no format is parsed or checked here.
     */
    private String friendBirthday; //好友生日
    private String fromIcon; //自己的图标
    private String fromNickname; //自己的昵称
    private String fromCity; //自己的城市
    private String fromBirthday; //自己的生日

    /**
     * Passes 1 to HMMessage, as the other shown message classes do.
     */
    public HMFollowMessage() {
        super(1);
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getFriendIcon() {
        return friendIcon;
    }

    public void setFriendIcon(String friendIcon) {
        this.friendIcon = friendIcon;
    }

    public String getFriendNickname() {
        return friendNickname;
    }

    public void setFriendNickname(String friendNickname) {
        this.friendNickname = friendNickname;
    }

    public String getFriendCity() {
        return friendCity;
    }

    public void setFriendCity(String friendCity) {
        this.friendCity = friendCity;
    }

    public String getFriendBirthday() {
        return friendBirthday;
    }

    public void setFriendBirthday(String friendBirthday) {
        this.friendBirthday = friendBirthday;
    }

    public String getFromIcon() {
        return fromIcon;
    }

    public void setFromIcon(String fromIcon) {
        this.fromIcon = fromIcon;
    }

    public String getFromNickname() {
        return fromNickname;
    }

    public void setFromNickname(String fromNickname) {
        this.fromNickname = fromNickname;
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
}
