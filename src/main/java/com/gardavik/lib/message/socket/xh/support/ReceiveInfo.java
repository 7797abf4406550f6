package com.gardavik.lib.message.socket.xh.support;

import com.gardavik.lib.message.socket.xh.db.entity.UserMessage;

/**
 * One friend's share of a received batch: how many messages and the last one.
 */
public class ReceiveInfo {
    private int num;
    private UserMessage message;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public UserMessage getMessage() {
        return message;
    }

    public void setMessage(UserMessage message) {
        this.message = message;
    }
}
