/*
 * Carries a type and an integer money amount on top of HMMessage; like the other message kinds,
 * its constructor fixes chat type 1.
 */
package com.gardavik.lib.message.socket.xh.message;

/**
 * Description: 支付消息
 */

public class HMPayMessage extends HMMessage {
    private int type;
    private int money;

    public HMPayMessage() {
        super(1);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }
}
