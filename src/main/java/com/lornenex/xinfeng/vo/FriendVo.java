package com.lornenex.xinfeng.vo;

/**
 * Another user's profile or list entry (/user/getFriendInfo, follow, black and home lists): a UserVo plus the list fields.
 */
public class FriendVo extends UserVo {
    public Integer follow;
    public long id;
    public String shopUrl;
    public String unit;
    public Integer productNum;
    public long createTime;

    public Integer getFollow() { return follow; }
    public void setFollow(Integer follow) { this.follow = follow; }
    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getShopUrl() { return shopUrl; }
    public void setShopUrl(String shopUrl) { this.shopUrl = shopUrl; }
    public String getUnit() { return unit; }
    public void setUnit(String unit) { this.unit = unit; }
    public Integer getProductNum() { return productNum; }
    public void setProductNum(Integer productNum) { this.productNum = productNum; }
    public long getCreateTime() { return createTime; }
    public void setCreateTime(long createTime) { this.createTime = createTime; }
}
