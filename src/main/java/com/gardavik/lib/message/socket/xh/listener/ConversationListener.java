/*
 * No-argument callback signalling a message arrival; it passes no message data.
 */
package com.gardavik.lib.message.socket.xh.listener;

public interface ConversationListener {

    void noticeMessageReceived();
}
