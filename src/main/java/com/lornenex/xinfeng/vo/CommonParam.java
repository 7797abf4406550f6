/*
 * Shared request fields, namely location text, coordinates and client details, that the Param
 * classes extend with their own fields.
 */
package com.lornenex.xinfeng.vo;

/**
 * Base of the request params: Http fills the location and client fields before sending.
 */
public class CommonParam {
    /**
     * Location text fields; all stay null until their setter runs.
     */
    private String province;
    private String city;
    private String area;
    private String address;
    private String adCode;
    /**
     * Stored boxed, so getLng2 and getLat2 return null until set, but the setters take a primitive
     * double, so once set they cannot be put back to null.
     */
    private Double lng2;
    private Double lat2;
    /**
     * appId, brand and platform describe the client rather than its place; like the rest, they are
     * plain strings with no checks.
     */
    private String appId;
    private String brand;
    private String platform;
    private String hometown;

    public String getProvince() { return province; }
    public void setProvince(String province) { this.province = province; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getArea() { return area; }
    public void setArea(String area) { this.area = area; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getAdCode() { return adCode; }
    public void setAdCode(String adCode) { this.adCode = adCode; }
    /**
     * Assigning a null result to a double unboxes it and throws NullPointerException.
     */
    public Double getLng2() { return lng2; }
    public void setLng2(double lng2) { this.lng2 = lng2; }
    public Double getLat2() { return lat2; }
    public void setLat2(double lat2) { this.lat2 = lat2; }
    public String getAppId() { return appId; }
    public void setAppId(String appId) { this.appId = appId; }
    public String getBrand() { return brand; }
    public void setBrand(String brand) { this.brand = brand; }
    public String getPlatform() { return platform; }
    public void setPlatform(String platform) { this.platform = platform; }
    public String getHometown() { return hometown; }
    public void setHometown(String hometown) { this.hometown = hometown; }
}
