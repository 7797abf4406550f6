package com.gardavik.lib.message.socket.xh.support;

/**
 * The last located place, kept by Keeper as JSON.
 */
public class LocationInfoVo {
    private String province;

    public String getProvince() {
        return province;
    }
}
