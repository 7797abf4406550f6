/*
 * Get/set bean whose fields are all String or boxed numbers, so Java serialization covers it and
 * every setter also accepts null.
 */
package com.lornenex.xinfeng.vo;

import java.io.Serializable;

/**
 * A skill order (/skill/getSkillOrderList) and the body of the order requests; unset fields stay null.
 */
public class Order implements Serializable {
    /**
     * id is a Long and orderId a String; the two identifiers are stored independently.
     */
    private Long id;
    private String orderId;
    /**
     * Any Integer here unboxed into an int while null throws NullPointerException, so check before
     * arithmetic.
     */
    private Integer status;
    /**
     * money, price and num are separate fields; nothing here derives money from price times num.
     */
    private Integer money;
    private Integer price;
    private Integer num;
    /**
     * score and comment sit beside the order data with no link or range check in this class.
     */
    private Integer score;
    private String comment;
    /**
     * bindId and the biz* fields are stored as given; bizType is an Integer whose values are not
     * defined in this class.
     */
    private Long bindId;
    private String bizCode;
    private String bizName;
    private Integer bizType;
    private String bizUrl;
    /**
     * createTime is kept as text, not parsed into a time.
     */
    private String createTime;
    /**
     * from* and to* mirror each other: an id, icon and nickname for each of the two users on the
     * order.
     */
    private Long fromUserId;
    private String fromIcon;
    private String fromNickname;
    private Long toUserId;
    private String toIcon;
    private String toNickname;
    /**
     * remark and storeRemark are two independent free-text notes.
     */
    private String remark;
    private String storeRemark;
    /**
     * address and shopAddress each pair with their own coordinates below, lng/lat and
     * shopLng/shopLat.
     */
    private String address;
    private String shopAddress;
    /**
     * showAddress is an Integer flag; nothing here reads it to hide either address.
     */
    private Integer showAddress;
    /**
     * subCode is plain text, unrelated by code to bizCode.
     */
    private String subCode;
    /**
     * Coordinates are boxed Double, so a missing point is null rather than 0,0.
     */
    private Double lng;
    private Double lat;
    private Double shopLng;
    private Double shopLat;

    /**
     * Getters return the stored reference as is; no defaults are filled in for null.
     */
    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getOrderId() { return orderId; }
    public void setOrderId(String orderId) { this.orderId = orderId; }
    public Integer getStatus() { return status; }
    public void setStatus(Integer status) { this.status = status; }
    public Integer getMoney() { return money; }
    public void setMoney(Integer money) { this.money = money; }
    public Integer getPrice() { return price; }
    public void setPrice(Integer price) { this.price = price; }
    public Integer getNum() { return num; }
    public void setNum(Integer num) { this.num = num; }
    public Integer getScore() { return score; }
    public void setScore(Integer score) { this.score = score; }
    public String getComment() { return comment; }
    public void setComment(String comment) { this.comment = comment; }
    public Long getBindId() { return bindId; }
    public void setBindId(Long bindId) { this.bindId = bindId; }
    public String getBizCode() { return bizCode; }
    public void setBizCode(String bizCode) { this.bizCode = bizCode; }
    public String getBizName() { return bizName; }
    public void setBizName(String bizName) { this.bizName = bizName; }
    public Integer getBizType() { return bizType; }
    public void setBizType(Integer bizType) { this.bizType = bizType; }
    public String getBizUrl() { return bizUrl; }
    public void setBizUrl(String bizUrl) { this.bizUrl = bizUrl; }
    public String getCreateTime() { return createTime; }
    public void setCreateTime(String createTime) { this.createTime = createTime; }
    public Long getFromUserId() { return fromUserId; }
    public void setFromUserId(Long fromUserId) { this.fromUserId = fromUserId; }
    public String getFromIcon() { return fromIcon; }
    public void setFromIcon(String fromIcon) { this.fromIcon = fromIcon; }
    public String getFromNickname() { return fromNickname; }
    public void setFromNickname(String fromNickname) { this.fromNickname = fromNickname; }
    public Long getToUserId() { return toUserId; }
    public void setToUserId(Long toUserId) { this.toUserId = toUserId; }
    public String getToIcon() { return toIcon; }
    public void setToIcon(String toIcon) { this.toIcon = toIcon; }
    public String getToNickname() { return toNickname; }
    public void setToNickname(String toNickname) { this.toNickname = toNickname; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
    public String getStoreRemark() { return storeRemark; }
    public void setStoreRemark(String storeRemark) { this.storeRemark = storeRemark; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getShopAddress() { return shopAddress; }
    public void setShopAddress(String shopAddress) { this.shopAddress = shopAddress; }
    public Integer getShowAddress() { return showAddress; }
    public void setShowAddress(Integer showAddress) { this.showAddress = showAddress; }
    public String getSubCode() { return subCode; }
    public void setSubCode(String subCode) { this.subCode = subCode; }
    public Double getLng() { return lng; }
    public void setLng(Double lng) { this.lng = lng; }
    public Double getLat() { return lat; }
    public void setLat(Double lat) { this.lat = lat; }
    public Double getShopLng() { return shopLng; }
    public void setShopLng(Double shopLng) { this.shopLng = shopLng; }
    public Double getShopLat() { return shopLat; }
    public void setShopLat(Double shopLat) { this.shopLat = shopLat; }
}
