/*
 * Extends HMMessageAck with two counts, follows and followers, which stay 0 until set; it adds no
 * behaviour beyond getters and setters.
 */
package com.gardavik.lib.message.socket.xh.message;

/**
 * Description: 关注确认消息
 */

public class HMFollowMessageAck extends HMMessageAck {
    private int followNum; //关注
    private int friendNum; //粉丝

    public HMFollowMessageAck() {
    }

    public int getFollowNum() {
        return followNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public int getFriendNum() {
        return friendNum;
    }

    public void setFriendNum(int friendNum) {
        this.friendNum = friendNum;
    }
}
