package com.gardavik.lib.message.socket.xh.http;

/**
 * One file of a doUpload body: business type, time to live, name and bytes.
 */
public class UploadFile {
    private int bizType;
    private int ttl;
    private String fileName;
    private byte[] data;

    public int getBizType() {
        return bizType;
    }

    public int getTtl() {
        return ttl;
    }

    public String getFileName() {
        return fileName;
    }

    public byte[] getData() {
        return data;
    }
}
