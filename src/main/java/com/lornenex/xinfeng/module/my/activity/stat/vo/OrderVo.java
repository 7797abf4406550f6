/*
 * Extends Order with the extra fields an order list entry carries: source id, introduce text,
 * count status, and the place as province, city and area. Each field is boxed or a reference, so
 * an absent value reads as null.
 */
package com.lornenex.xinfeng.module.my.activity.stat.vo;

import com.lornenex.xinfeng.vo.Order;

/**
 * An order of /stat/getOrderList: a skill order plus the stat fields.
 */
public class OrderVo extends Order {
    private Long bizSrcId;
    private String introduce;
    private Integer countStatus;
    /**
     * The place comes as three separate names rather than one address line.
     */
    private String province;
    private String city;
    private String area;

    public Long getBizSrcId() { return bizSrcId; }
    public void setBizSrcId(Long bizSrcId) { this.bizSrcId = bizSrcId; }
    public String getIntroduce() { return introduce; }
    public void setIntroduce(String introduce) { this.introduce = introduce; }
    public Integer getCountStatus() { return countStatus; }
    public void setCountStatus(Integer countStatus) { this.countStatus = countStatus; }
    public String getProvince() { return province; }
    public void setProvince(String province) { this.province = province; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getArea() { return area; }
    public void setArea(String area) { this.area = area; }
}
