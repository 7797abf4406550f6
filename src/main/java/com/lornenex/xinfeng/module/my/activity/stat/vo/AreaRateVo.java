/*
 * Mutable holder for one area's record: location strings, user ids, rates, money totals, counts
 * and a version. Each field is reached only through a plain getter and setter pair, with no
 * checks, defaults or derived values. Every field is a boxed type, so any of them can be null when
 * the source did not supply it.
 */
package com.lornenex.xinfeng.module.my.activity.stat.vo;

public class AreaRateVo {
    /**
     * Boxed, so an unset id reads as null rather than 0, and unboxing it to int throws.
     */
    private Integer id;

    private String adCode;//编码

    private String province;//省

    private String city;//市

    private String  area;//区

    /**
     * Held apart from partnerUserId and the partner name fields; nothing in this class keeps them
     * consistent.
     */
    private Integer partner;

    private Long  managerUserId;//区代UserId
    private Integer managerRate;//区代利润
    /**
     * managerVipRate and managerMoney are Integer, unlike the Long totals below, so they are
     * limited to the int range.
     */
    private Integer managerVipRate;
    private Integer managerMoney;

    private Long partnerUserId;//合伙人User
    private String partnerUsername;//合伙人账号
    private String partnerRealname;//合伙人名称

    /**
     * Both totals are Long, so sums past about 2.1 billion still fit.
     */
    private Long totalMoney;//总实收
    private Long totalTakeMoney;//总提现

    /**
     * Counts are stored as given; nothing checks that activeNum stays at or below userNum.
     */
    private Integer userNum;//用户量
    private Integer activeNum;//激活数量

    /**
     * Stored and returned as is; nothing in this class increments or compares it.
     */
    private Integer version;//version

    /**
     * No rule here makes companyRate, managerRate, manRate and girlRate add up to any total.
     */
    private Integer companyRate;//平台利润
    private Long manUserId;// 男boss id
    /**
     * manRate and girlRate each pair with the user id field just above them, but only by position;
     * the class does not link them.
     */
    private Integer manRate;
    private Long girlUserId;// 女boss id
    private Integer girlRate;
    private Integer level; //等级
    /**
     * A single String; this class neither splits nor checks it.
     */
    private String bizIds;//生意经id

    /**
     * Returns null if setId was never called or was passed null.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public Integer getPartner() {
        return partner;
    }

    public void setPartner(Integer partner) {
        this.partner = partner;
    }

    public Long getManagerUserId() {
        return managerUserId;
    }

    public void setManagerUserId(Long managerUserId) {
        this.managerUserId = managerUserId;
    }

    public Integer getManagerRate() {
        return managerRate;
    }

    public void setManagerRate(Integer managerRate) {
        this.managerRate = managerRate;
    }

    public Integer getManagerVipRate() {
        return managerVipRate;
    }

    public void setManagerVipRate(Integer managerVipRate) {
        this.managerVipRate = managerVipRate;
    }

    public Integer getManagerMoney() {
        return managerMoney;
    }

    /**
     * Accepts null and any int, including negative values.
     */
    public void setManagerMoney(Integer managerMoney) {
        this.managerMoney = managerMoney;
    }

    public Long getPartnerUserId() {
        return partnerUserId;
    }

    public void setPartnerUserId(Long partnerUserId) {
        this.partnerUserId = partnerUserId;
    }

    public String getPartnerUsername() {
        return partnerUsername;
    }

    public void setPartnerUsername(String partnerUsername) {
        this.partnerUsername = partnerUsername;
    }

    public String getPartnerRealname() {
        return partnerRealname;
    }

    public void setPartnerRealname(String partnerRealname) {
        this.partnerRealname = partnerRealname;
    }

    public Long getTotalMoney() {
        return totalMoney;
    }

    /**
     * No check against totalTakeMoney; either total may be larger.
     */
    public void setTotalMoney(Long totalMoney) {
        this.totalMoney = totalMoney;
    }

    public Long getTotalTakeMoney() {
        return totalTakeMoney;
    }

    public void setTotalTakeMoney(Long totalTakeMoney) {
        this.totalTakeMoney = totalTakeMoney;
    }

    public Integer getUserNum() {
        return userNum;
    }

    public void setUserNum(Integer userNum) {
        this.userNum = userNum;
    }

    public Integer getActiveNum() {
        return activeNum;
    }

    public void setActiveNum(Integer activeNum) {
        this.activeNum = activeNum;
    }

    public Integer getVersion() {
        return version;
    }

    /**
     * Overwrites the version with no check, so a stale value can replace a newer one.
     */
    public void setVersion(Integer version) {
        this.version = version;
    }

    public Integer getCompanyRate() {
        return companyRate;
    }

    public void setCompanyRate(Integer companyRate) {
        this.companyRate = companyRate;
    }

    public Long getManUserId() {
        return manUserId;
    }

    public void setManUserId(Long manUserId) {
        this.manUserId = manUserId;
    }

    public Integer getManRate() {
        return manRate;
    }

    public void setManRate(Integer manRate) {
        this.manRate = manRate;
    }

    public Long getGirlUserId() {
        return girlUserId;
    }

    public void setGirlUserId(Long girlUserId) {
        this.girlUserId = girlUserId;
    }

    public Integer getGirlRate() {
        return girlRate;
    }

    public void setGirlRate(Integer girlRate) {
        this.girlRate = girlRate;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    /**
     * Returns the raw string exactly as it was set.
     */
    public String getBizIds() {
        return bizIds;
    }

    public void setBizIds(String bizIds) {
        this.bizIds = bizIds;
    }
}
