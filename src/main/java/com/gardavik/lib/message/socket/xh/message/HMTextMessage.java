/*
 * Adds a text field to HMMessage; the constructor fixes chat type 1.
 */
package com.gardavik.lib.message.socket.xh.message;

/**
 * Description: 文字消息
 */

public class HMTextMessage extends HMMessage {
    private String text;

    public HMTextMessage() {
        super(1);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
