/*
 * Holds an access key id, its secret, a security token and an expiration.
 */
package com.lornenex.xinfeng.vo;

public class StsTokenVo {
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    /**
     * A primitive long, so it reads 0 when never set; this class does not state its unit or
     * compare it with the clock.
     */
    private long expiration;

    public String getAccessKeyId() { return accessKeyId; }
    public void setAccessKeyId(String accessKeyId) { this.accessKeyId = accessKeyId; }
    public String getAccessKeySecret() { return accessKeySecret; }
    public void setAccessKeySecret(String accessKeySecret) { this.accessKeySecret = accessKeySecret; }
    public String getSecurityToken() { return securityToken; }
    public void setSecurityToken(String securityToken) { this.securityToken = securityToken; }
    public long getExpiration() { return expiration; }
    public void setExpiration(long expiration) { this.expiration = expiration; }
}
