/*
 * Pairs a push token with its creation time; createTime is a primitive long, so an unset one reads
 * 0, never null.
 */
package com.lornenex.xinfeng.vo.bo;

public class PushBo {
    private String pushToken;
    private long createTime;

    public String getPushToken() { return pushToken; }
    public void setPushToken(String pushToken) { this.pushToken = pushToken; }
    public long getCreateTime() { return createTime; }
    public void setCreateTime(long createTime) { this.createTime = createTime; }
}
