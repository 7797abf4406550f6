/*
 * One-method callback that receives a UserMessage and nothing else.
 */
package com.gardavik.lib.message.socket.xh.listener;

import com.gardavik.lib.message.socket.xh.db.entity.UserMessage;

public interface StreamListener {

    void onReceive(UserMessage message);
}
