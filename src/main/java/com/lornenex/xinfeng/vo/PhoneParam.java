/*
 * CommonParam plus a mobile number, set but not validated here.
 */
package com.lornenex.xinfeng.vo;

public class PhoneParam extends CommonParam {
    private String mobile;

    public void setMobile(String mobile) { this.mobile = mobile; }
}
