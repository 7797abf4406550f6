/*
 * Mutable holder of six request values (user id, business code, auth, platform, hometown and area
 * code), each read and written only through its getter and setter.
 */
package com.lornenex.xinfeng.vo.param;

public class BizListParam {

    /**
     * All fields are boxed types or strings, so any of them stays null when the caller never sets
     * it.
     */
    private Long userId;
    private String bizCode;
    private Integer auth;
    private String platform;
    private String hometown;
    private String adCode;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getBizCode() {
        return bizCode;
    }

    public void setBizCode(String bizCode) {
        this.bizCode = bizCode;
    }

    public Integer getAuth() {
        return auth;
    }

    public void setAuth(Integer auth) {
        this.auth = auth;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getHometown() {
        return hometown;
    }

    public void setHometown(String hometown) {
        this.hometown = hometown;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }
}
