package com.gardavik.lib.message.socket.xh.message;

/**
 * Description: im消息基础
 */

public class IMMessage {
}
