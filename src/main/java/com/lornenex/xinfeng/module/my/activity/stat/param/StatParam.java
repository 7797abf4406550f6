/*
 * Adds nullable opUserId and storeId to the fields inherited from UserVo.
 */
package com.lornenex.xinfeng.module.my.activity.stat.param;

import com.lornenex.xinfeng.vo.UserVo;

public class StatParam extends UserVo {
    public Long opUserId;
    public Long storeId;
}
