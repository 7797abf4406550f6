/*
 * CommonParam plus a mobile number, code, new password and user id; the boxed code and userId
 * become non-null once their primitive setters run.
 */
package com.lornenex.xinfeng.vo;

public class UpdatePasswordParam extends CommonParam {
    private String mobile;
    private Integer code;
    private String password;
    private Long userId;

    public void setMobile(String mobile) { this.mobile = mobile; }
    public void setCode(int code) { this.code = code; }
    public void setPassword(String password) { this.password = password; }
    public void setUserId(long userId) { this.userId = userId; }
}
