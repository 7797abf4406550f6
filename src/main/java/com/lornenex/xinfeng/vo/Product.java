/*
 * A serializable product record: owner id, product id, title, price with unit, up to four
 * pictures, and an address with coordinates.
 */
package com.lornenex.xinfeng.vo;

import java.io.Serializable;

public class Product implements Serializable {
    /**
     * userId is a Long and productId a String, each null until set.
     */
    private Long userId;
    private String productId;
    private String title;
    /**
     * price is a boxed Integer; unboxing a null price into int throws NullPointerException.
     */
    private Integer price;
    private String unit;
    /**
     * pic1 to pic4 are independent slots; any of them may be null, and nothing keeps them filled
     * in order.
     */
    private String pic1;
    private String pic2;
    private String pic3;
    private String pic4;
    private String address;
    /**
     * lng and lat are Double, so a product without a location has null coordinates rather than
     * 0,0.
     */
    private Double lng;
    private Double lat;

    public Long getUserId() { return userId; }
    public void setUserId(Long userId) { this.userId = userId; }
    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public Integer getPrice() { return price; }
    public void setPrice(Integer price) { this.price = price; }
    public String getUnit() { return unit; }
    public void setUnit(String unit) { this.unit = unit; }
    public String getPic1() { return pic1; }
    public void setPic1(String pic1) { this.pic1 = pic1; }
    public String getPic2() { return pic2; }
    public void setPic2(String pic2) { this.pic2 = pic2; }
    public String getPic3() { return pic3; }
    public void setPic3(String pic3) { this.pic3 = pic3; }
    public String getPic4() { return pic4; }
    public void setPic4(String pic4) { this.pic4 = pic4; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public Double getLng() { return lng; }
    public void setLng(Double lng) { this.lng = lng; }
    public Double getLat() { return lat; }
    public void setLat(Double lat) { this.lat = lat; }
}
