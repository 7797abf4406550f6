package com.gardavik.lib.message.socket.xh.message;

/**
 * Description: 消息类型工厂
 */

public class HMMessageFactory {
}
