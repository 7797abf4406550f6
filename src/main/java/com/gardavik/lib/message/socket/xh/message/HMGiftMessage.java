/*
 * A gift notice that adds only an integer gift code to HMMessage and passes 1 to its constructor.
 */
package com.gardavik.lib.message.socket.xh.message;

/**
 * Description: 礼物提示消息
 */

public class HMGiftMessage extends HMMessage{
    private int giftCode;//礼物编号

    public HMGiftMessage() {
        super(1);
    }

    public int getGiftCode() {
        return giftCode;
    }

    public void setGiftCode(int giftCode) {
        this.giftCode = giftCode;
    }
}
