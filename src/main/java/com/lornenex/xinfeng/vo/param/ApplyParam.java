package com.lornenex.xinfeng.vo.param;

import com.lornenex.xinfeng.vo.CommonParam;

/**
 * Cash-out request (/apply/add): money in cents, payPlatform HmConst.PlatformTypeWx or PlatformTypeAli.
 */
public class ApplyParam extends CommonParam {

    public long userId;
    public long money;
    public int payPlatform;
    public String account;
    public String realName;
}
