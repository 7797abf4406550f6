package com.lornenex.xinfeng.module.my.activity.stat.vo;

import com.lornenex.xinfeng.vo.UserVo;

/**
 * A store of /stat/getStoresList with its distance from the order.
 */
public class OrderDeliverVo extends UserVo {
    private Double distance;

    public Double getDistance() { return distance; }
    public void setDistance(Double distance) { this.distance = distance; }
}
