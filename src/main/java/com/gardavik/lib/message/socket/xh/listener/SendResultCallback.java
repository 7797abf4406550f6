/*
 * Send-result callback given the message, its type code and an error code.
 */
package com.gardavik.lib.message.socket.xh.listener;

import com.gardavik.lib.message.socket.xh.db.entity.UserMessage;

public interface SendResultCallback {

    void onResult(UserMessage message, int msgType, int errorCode);
}
