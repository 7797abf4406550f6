/*
 * No-argument notification callback; it passes no count or message data.
 */
package com.gardavik.lib.message.socket.xh.listener;

//未读消息数监听
public interface UnreadListener {

    void noticeMessageReceived();
}
