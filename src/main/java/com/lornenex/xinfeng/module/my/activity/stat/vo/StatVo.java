/*
 * Response holder for a FriendVo list and an AreaRateVo list; either field is null until assigned.
 */
package com.lornenex.xinfeng.module.my.activity.stat.vo;

import com.lornenex.xinfeng.vo.FriendVo;

import java.util.List;

public class StatVo {
    public List<FriendVo> list;
    public List<AreaRateVo> areaList;
}
