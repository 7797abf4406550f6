/*
 * Success or failure callback; failure carries a string code, text and Throwable.
 */
package com.gardavik.lib.message.socket.xh.listener;

//im内部使用

public interface IMCallback {

    void onSuccess();

    void onError(String code, String errorMsg, Throwable error);
}
