/*
 * Filter fields for an order query. Each is boxed, so a field left unset stays null rather than
 * taking a zero default.
 */
package com.lornenex.xinfeng.module.my.activity.stat.param;

/**
 * Only status, bizType and countStatus can be read back; the user and code fields can only be set.
 */
public class OrderParam {
    private Integer status;
    private Integer bizType;
    private Integer countStatus;
    private String fromUserId;
    private String toUserId;
    private String bizCode;
    private String subCode;
    private String opUserId;

    public Integer getStatus() { return status; }
    public void setStatus(Integer status) { this.status = status; }
    public Integer getBizType() { return bizType; }
    public void setBizType(Integer bizType) { this.bizType = bizType; }
    public Integer getCountStatus() { return countStatus; }
    public void setCountStatus(Integer countStatus) { this.countStatus = countStatus; }
    public void setFromUserId(String fromUserId) { this.fromUserId = fromUserId; }
    public void setToUserId(String toUserId) { this.toUserId = toUserId; }
    public void setBizCode(String bizCode) { this.bizCode = bizCode; }
    public void setSubCode(String subCode) { this.subCode = subCode; }
    public void setOpUserId(String opUserId) { this.opUserId = opUserId; }
}
