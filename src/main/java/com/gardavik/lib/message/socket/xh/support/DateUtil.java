package com.gardavik.lib.message.socket.xh.support;

public class DateUtil {

    /**
     * The current time in epoch milliseconds, as the conversation list formats and pages it.
     */
    public static long getLongDateTime() {
        return System.currentTimeMillis();
    }
}
