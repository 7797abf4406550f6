/*
 * One-method callback handed a UserMessage while it is being sent.
 */
package com.gardavik.lib.message.socket.xh.listener;

import com.gardavik.lib.message.socket.xh.db.entity.UserMessage;

//正在发送中回调
public interface SendingCallback {

    void sending(UserMessage message);
}
