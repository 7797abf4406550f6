/*
 * Holds the auth and business fields as plain get/set pairs; nothing here checks or converts them.
 */
package com.lornenex.xinfeng.vo;

/**
 * The user's business state (/skill/openBiz, /skill/closeBiz, and inside BizListVo).
 */
public class BizAuthVo {
    /**
     * auth and bizStatus are Integer, so they are null when absent; unboxing them into int throws.
     */
    private Integer auth;
    private String authMsg;
    private String bizCode;
    private Integer bizStatus;
    /**
     * Kept as text; this class does not parse it into a time.
     */
    private String updateTime;

    public Integer getAuth() { return auth; }
    public void setAuth(Integer auth) { this.auth = auth; }
    public String getAuthMsg() { return authMsg; }
    public void setAuthMsg(String authMsg) { this.authMsg = authMsg; }
    public String getBizCode() { return bizCode; }
    public void setBizCode(String bizCode) { this.bizCode = bizCode; }
    public Integer getBizStatus() { return bizStatus; }
    public void setBizStatus(Integer bizStatus) { this.bizStatus = bizStatus; }
    public String getUpdateTime() { return updateTime; }
    public void setUpdateTime(String updateTime) { this.updateTime = updateTime; }
}
