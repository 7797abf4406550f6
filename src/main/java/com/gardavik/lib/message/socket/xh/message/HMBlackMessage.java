/*
 * Holds one blacklist change as an HMMessage: flag selects add or delete, and the icon and
 * nickname describe the listed user, all set through plain setters.
 */
package com.gardavik.lib.message.socket.xh.message;

/**
 * Description: 黑名单信息
 */

public class HMBlackMessage extends  HMMessage{
    /**
     * Add is 0 and Delete is 1, the reverse of the values in HMFollowMessage.
     */
    public final static int Add = 0; //添加黑名单
    public final static int Delete = 1; //删除黑名单

    private int flag; //标识
    private String friendIcon; //黑名单图标
    private String friendNickname; //黑名单昵称

    public HMBlackMessage() {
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
}
