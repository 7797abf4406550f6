/*
 * Callback pair for a connection outcome: success, or error with a Throwable.
 */
package com.gardavik.lib.message.socket.xh.listener;

public interface ConnectListener {
    // 连接成功
    void onSuccess();
    // 连接失败
    void onError(Throwable throwable);
}
