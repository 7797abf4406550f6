/*
 * Collects fields for a business request. bizCode and contractPrice are public and assigned
 * directly, while every other field is private and can only be written through its setter, with no
 * getters.
 */
package com.lornenex.xinfeng.vo.param;

import com.lornenex.xinfeng.vo.CommonParam;

/**
 * Body of /skill/openBiz and /skill/closeBiz.
 */
public class BizParam extends CommonParam {
    /**
     * These are public Integer fields, so callers assign them directly, and leaving them null
     * keeps them unset.
     */
    public Integer bizCode;
    public Integer contractPrice;
    private Long userId;
    private String pic1;
    private String pic2;
    private String pic3;
    private String authPic;
    private String logo;
    private String licensePic;
    private String nickname;
    private String signature;
    private String shopAddress;
    private String cardNo;
    private String licenseNo;
    private Double lng;
    private Double lat;
    private String mobile;
    private String code;

    /**
     * The setter takes a primitive long, so once it runs userId is boxed and can no longer be
     * null.
     */
    public void setUserId(long userId) { this.userId = userId; }
    public void setPic1(String pic1) { this.pic1 = pic1; }
    public void setPic2(String pic2) { this.pic2 = pic2; }
    public void setPic3(String pic3) { this.pic3 = pic3; }
    public void setAuthPic(String authPic) { this.authPic = authPic; }
    public void setLogo(String logo) { this.logo = logo; }
    public void setLicensePic(String licensePic) { this.licensePic = licensePic; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public void setSignature(String signature) { this.signature = signature; }
    public void setShopAddress(String shopAddress) { this.shopAddress = shopAddress; }
    public void setCardNo(String cardNo) { this.cardNo = cardNo; }
    public void setLicenseNo(String licenseNo) { this.licenseNo = licenseNo; }
    /**
     * lng and lat take Double, so null can be passed to clear either one.
     */
    public void setLng(Double lng) { this.lng = lng; }
    public void setLat(Double lat) { this.lat = lat; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public void setCode(String code) { this.code = code; }
}
