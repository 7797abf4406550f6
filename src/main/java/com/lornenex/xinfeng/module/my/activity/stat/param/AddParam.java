package com.lornenex.xinfeng.module.my.activity.stat.param;

import com.lornenex.xinfeng.vo.UserVo;

/**
 * Body of /stat/addUser: the user's fields plus the account and client fields.
 */
public class AddParam extends UserVo {
    private String password;
    private String appId;
    private String platform;
    private String brand;

    public void setPassword(String password) { this.password = password; }
    public void setAppId(String appId) { this.appId = appId; }
    public void setPlatform(String platform) { this.platform = platform; }
    public void setBrand(String brand) { this.brand = brand; }
}
