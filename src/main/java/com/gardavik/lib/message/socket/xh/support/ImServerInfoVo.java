package com.gardavik.lib.message.socket.xh.support;

import java.io.Serializable;

/**
 * The IM server's address, as the login reply and home/search2 hand it out.
 */
public class ImServerInfoVo implements Serializable {
    private String host;
    private int port;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }
}
