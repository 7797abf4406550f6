/*
 * Callback contract with one method that receives a UserMessage.
 */
package com.gardavik.lib.message.socket.xh.listener;

import com.gardavik.lib.message.socket.xh.db.entity.UserMessage;

public interface ChatListener {

    //接收消息
    void onMessageReceive(UserMessage message);
}
