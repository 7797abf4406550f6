/*
 * Bean of getters and setters around the reply's fields; nothing here checks expiration or
 * statusCode, so callers compare expiration with the current time themselves.
 */
package com.gardavik.lib.message.socket.xh.http;

/**
 * Short-lived OSS credentials from /user/getStsToken; expiration is in epoch milliseconds and
 * statusCode is "200" when they were issued.
 */
public class StsTokenVo {
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    /**
     * A long of epoch milliseconds, so it compares directly with System.currentTimeMillis().
     */
    private long expiration;
    /**
     * Kept as a string, so the test against "200" is a string comparison, not an integer one.
     */
    private String statusCode;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    public long getExpiration() {
        return expiration;
    }

    public void setExpiration(long expiration) {
        this.expiration = expiration;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }
}
