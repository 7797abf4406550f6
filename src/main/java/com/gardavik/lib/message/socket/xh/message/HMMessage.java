/*
 * chatType is fixed at construction and has no setter, while friendId stays 0 until setFriendId is
 * called.
 */
package com.gardavik.lib.message.socket.xh.message;

/**
 * Description: 消息基础，chatType为聊天类型，friendId为对方id
 */

public class HMMessage {
    private int chatType; //聊天类型
    private long friendId; //对方id

    public HMMessage(int chatType) {
        this.chatType = chatType;
    }

    public int getChatType() {
        return chatType;
    }

    public long getFriendId() {
        return friendId;
    }

    public void setFriendId(long friendId) {
        this.friendId = friendId;
    }
}
