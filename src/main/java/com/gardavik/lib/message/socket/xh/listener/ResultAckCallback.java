/*
 * One-method callback that is handed an HMMessageAck result object.
 */
package com.gardavik.lib.message.socket.xh.listener;

import com.gardavik.lib.message.socket.xh.message.HMMessageAck;

public interface ResultAckCallback {

    void onResult(HMMessageAck messageAck);
}
