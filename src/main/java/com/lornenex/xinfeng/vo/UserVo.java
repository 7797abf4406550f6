/*
 * Holds one user's account, profile, pricing and verification values as plain private fields, each
 * with a getter and setter that add no checks, conversion or defaults. Whatever the server or a
 * caller puts in comes back unchanged. A getter returns exactly its field, and a setter overwrites
 * it, including with null. There is no equals or hashCode, so two instances with the same values
 * compare unequal and are told apart only by identity in sets and maps. Its Java serialized form
 * uses the identifier the JVM computes from the class, so adding, removing or retyping a field
 * makes earlier serialized copies unreadable.
 */
package com.lornenex.xinfeng.vo;

import java.io.Serializable;

/**
 * A user as the server sends it (login, /user/getUserInfo, lists); also the body of /user/updateUserInfo.
 * Boxed types, so fields a request leaves unset are null and Gson leaves them out.
 */
public class UserVo implements Serializable {
    /**
     * Compare userId with equals, or unbox it first. == on two Long objects compares references:
     * it happens to work for values from -128 to 127 through the box cache, but not for, say,
     * 1000. Unboxing a null id throws NullPointerException.
     */
    private Long userId;
    /**
     * token and chatKey are stored as the strings received; nothing here checks, trims or hides
     * them, so logging or serializing the object carries them along in full.
     */
    private String token;
    private String chatKey;
    /**
     * timestamp, diffTime, money and orderMoney are the only Long values besides userId and
     * bindId, so they can hold numbers past the int range that the Integer fields cannot; each
     * needs a null check before it is unboxed into arithmetic.
     */
    private Long timestamp;
    private Long diffTime;
    private Long money;
    private Long orderMoney;
    /**
     * updateTime, like birthday and vipExpireTime, is kept as the raw String sent, so no date
     * parsing or time zone handling happens here and any comparison must parse it first.
     */
    private String updateTime;
    private String nickname;
    private String signature;
    private String shopUrl;
    /**
     * These are three fixed picture slots rather than a list, so each is set and read on its own
     * and a fourth picture has no place in this object.
     */
    private String pic1;
    private String pic2;
    private String pic3;
    private String hometown;
    private String province;
    private String city;
    private String area;
    /**
     * sex, age and the other Integer fields keep null apart from 0, so a caller can tell an unsent
     * value from a real zero; a switch or sum on them must check for null before unboxing.
     */
    private Integer sex;
    private Integer age;
    private String birthday;
    private String interest;
    private String mobile;
    private String code;
    private String contact;
    private String job;
    private String education;
    private String maritalStatus;
    private String house;
    private String car;
    /**
     * income, myHeight and myWeight are Integers while the matching request fields below are
     * Strings, so the two sides cannot be compared without parsing the request text.
     */
    private Integer income;
    private Integer myHeight;
    private Integer myWeight;
    /**
     * Every request field is free text, stored and returned unchanged with no parsing or range
     * check.
     */
    private String requestArea;
    private String requestAge;
    private String requestHeight;
    private String requestEdu;
    private String requestIncome;
    /**
     * The settings come as flag and money pairs for chat, voice and video; nothing here ties a
     * flag to its amount, so setting one leaves the other as it was.
     */
    private Integer chatFlag;
    private Integer chatMoney;
    private Integer voiceFlag;
    private Integer voiceMoney;
    private Integer videoFlag;
    private Integer videoMoney;
    private Integer freeChatNum;
    /**
     * vip and vipExpireTime are separate fields that nothing here keeps consistent, so any vip
     * value can sit next to any expiry text.
     */
    private Integer vip;
    private String vipExpireTime;
    private Integer userType;
    private Integer userStatus;
    private Integer level;
    private Integer rate;
    private Integer serviceScore;
    private Integer refreshScore;
    /**
     * These counts are stored as given; fansNum and followNum are not recomputed here when follows
     * change, so a held copy keeps the value it was last given.
     */
    private Integer man;
    private Integer fansNum;
    private Integer followNum;
    private Integer auth;
    private String authMsg;
    private String bizCode;
    private Integer bizStatus;
    private Integer bizPrice;
    private Integer contractPrice;
    private String subCode;
    /**
     * bindId is a Long like userId and follows the same rule of comparing with equals rather than
     * ==.
     */
    private Long bindId;
    /**
     * ext is an opaque string; any structure inside it is up to the code that reads it.
     */
    private String ext;
    /**
     * cardNo, licenseNo and the picture fields after them are plain strings with no format check
     * or masking, so they travel in full wherever the object is serialized.
     */
    private String cardNo;
    private String cardOne;
    private String licenseNo;
    private String licensePic;
    private String authPic;
    private String logo;
    private String shopAddress;
    /**
     * lng and lat are Double so an absent location stays null instead of 0.0, which is a real
     * point; each is set on its own, so one can be present without the other.
     */
    private Double lng;
    private Double lat;
    private String streamToken;

    /**
     * Each accessor below reads or writes exactly one field. Gson reads and writes the fields
     * themselves, so these accessors matter only to Java callers, and renaming one does not change
     * the JSON keys.
     */
    public Long getUserId() { return userId; }
    public void setUserId(Long userId) { this.userId = userId; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public String getChatKey() { return chatKey; }
    public void setChatKey(String chatKey) { this.chatKey = chatKey; }
    public Long getTimestamp() { return timestamp; }
    public void setTimestamp(Long timestamp) { this.timestamp = timestamp; }
    public Long getDiffTime() { return diffTime; }
    public void setDiffTime(Long diffTime) { this.diffTime = diffTime; }
    public Long getMoney() { return money; }
    public void setMoney(Long money) { this.money = money; }
    public Long getOrderMoney() { return orderMoney; }
    public void setOrderMoney(Long orderMoney) { this.orderMoney = orderMoney; }
    public String getUpdateTime() { return updateTime; }
    public void setUpdateTime(String updateTime) { this.updateTime = updateTime; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getSignature() { return signature; }
    public void setSignature(String signature) { this.signature = signature; }
    public void setShopUrl(String shopUrl) { this.shopUrl = shopUrl; }
    public String getPic1() { return pic1; }
    public void setPic1(String pic1) { this.pic1 = pic1; }
    public String getPic2() { return pic2; }
    public void setPic2(String pic2) { this.pic2 = pic2; }
    public String getPic3() { return pic3; }
    public void setPic3(String pic3) { this.pic3 = pic3; }
    public String getHometown() { return hometown; }
    public void setHometown(String hometown) { this.hometown = hometown; }
    public String getProvince() { return province; }
    public void setProvince(String province) { this.province = province; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getArea() { return area; }
    public void setArea(String area) { this.area = area; }
    public Integer getSex() { return sex; }
    public void setSex(Integer sex) { this.sex = sex; }
    public Integer getAge() { return age; }
    public void setAge(Integer age) { this.age = age; }
    public String getBirthday() { return birthday; }
    public void setBirthday(String birthday) { this.birthday = birthday; }
    public String getInterest() { return interest; }
    public void setInterest(String interest) { this.interest = interest; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getContact() { return contact; }
    public void setContact(String contact) { this.contact = contact; }
    public String getJob() { return job; }
    public void setJob(String job) { this.job = job; }
    public String getEducation() { return education; }
    public void setEducation(String education) { this.education = education; }
    public String getMaritalStatus() { return maritalStatus; }
    public void setMaritalStatus(String maritalStatus) { this.maritalStatus = maritalStatus; }
    public String getHouse() { return house; }
    public void setHouse(String house) { this.house = house; }
    public String getCar() { return car; }
    public void setCar(String car) { this.car = car; }
    public Integer getIncome() { return income; }
    public void setIncome(Integer income) { this.income = income; }
    public Integer getMyHeight() { return myHeight; }
    public void setMyHeight(Integer myHeight) { this.myHeight = myHeight; }
    public Integer getMyWeight() { return myWeight; }
    public void setMyWeight(Integer myWeight) { this.myWeight = myWeight; }
    public String getRequestArea() { return requestArea; }
    public void setRequestArea(String requestArea) { this.requestArea = requestArea; }
    public String getRequestAge() { return requestAge; }
    public void setRequestAge(String requestAge) { this.requestAge = requestAge; }
    public String getRequestHeight() { return requestHeight; }
    public void setRequestHeight(String requestHeight) { this.requestHeight = requestHeight; }
    public String getRequestEdu() { return requestEdu; }
    public void setRequestEdu(String requestEdu) { this.requestEdu = requestEdu; }
    public String getRequestIncome() { return requestIncome; }
    public void setRequestIncome(String requestIncome) { this.requestIncome = requestIncome; }
    public Integer getChatFlag() { return chatFlag; }
    public void setChatFlag(Integer chatFlag) { this.chatFlag = chatFlag; }
    public Integer getChatMoney() { return chatMoney; }
    public void setChatMoney(Integer chatMoney) { this.chatMoney = chatMoney; }
    public Integer getVoiceFlag() { return voiceFlag; }
    public void setVoiceFlag(Integer voiceFlag) { this.voiceFlag = voiceFlag; }
    public Integer getVoiceMoney() { return voiceMoney; }
    public void setVoiceMoney(Integer voiceMoney) { this.voiceMoney = voiceMoney; }
    public Integer getVideoFlag() { return videoFlag; }
    public void setVideoFlag(Integer videoFlag) { this.videoFlag = videoFlag; }
    public Integer getVideoMoney() { return videoMoney; }
    public void setVideoMoney(Integer videoMoney) { this.videoMoney = videoMoney; }
    public Integer getFreeChatNum() { return freeChatNum; }
    public void setFreeChatNum(Integer freeChatNum) { this.freeChatNum = freeChatNum; }
    public Integer getVip() { return vip; }
    public void setVip(Integer vip) { this.vip = vip; }
    public String getVipExpireTime() { return vipExpireTime; }
    public void setVipExpireTime(String vipExpireTime) { this.vipExpireTime = vipExpireTime; }
    public Integer getUserType() { return userType; }
    public void setUserType(Integer userType) { this.userType = userType; }
    public Integer getUserStatus() { return userStatus; }
    public void setUserStatus(Integer userStatus) { this.userStatus = userStatus; }
    public Integer getLevel() { return level; }
    public void setLevel(Integer level) { this.level = level; }
    public Integer getRate() { return rate; }
    public void setRate(Integer rate) { this.rate = rate; }
    public Integer getServiceScore() { return serviceScore; }
    public void setServiceScore(Integer serviceScore) { this.serviceScore = serviceScore; }
    public Integer getRefreshScore() { return refreshScore; }
    public void setRefreshScore(Integer refreshScore) { this.refreshScore = refreshScore; }
    public Integer getMan() { return man; }
    public void setMan(Integer man) { this.man = man; }
    public Integer getFansNum() { return fansNum; }
    public void setFansNum(Integer fansNum) { this.fansNum = fansNum; }
    public Integer getFollowNum() { return followNum; }
    public void setFollowNum(Integer followNum) { this.followNum = followNum; }
    public Integer getAuth() { return auth; }
    public void setAuth(Integer auth) { this.auth = auth; }
    public String getAuthMsg() { return authMsg; }
    public void setAuthMsg(String authMsg) { this.authMsg = authMsg; }
    public String getBizCode() { return bizCode; }
    public void setBizCode(String bizCode) { this.bizCode = bizCode; }
    public Integer getBizStatus() { return bizStatus; }
    public void setBizStatus(Integer bizStatus) { this.bizStatus = bizStatus; }
    public Integer getBizPrice() { return bizPrice; }
    public void setBizPrice(Integer bizPrice) { this.bizPrice = bizPrice; }
    public Integer getContractPrice() { return contractPrice; }
    public void setContractPrice(Integer contractPrice) { this.contractPrice = contractPrice; }
    public String getSubCode() { return subCode; }
    public void setSubCode(String subCode) { this.subCode = subCode; }
    public Long getBindId() { return bindId; }
    public void setBindId(Long bindId) { this.bindId = bindId; }
    public String getExt() { return ext; }
    public void setExt(String ext) { this.ext = ext; }
    public String getCardNo() { return cardNo; }
    public void setCardNo(String cardNo) { this.cardNo = cardNo; }
    public String getCardOne() { return cardOne; }
    public void setCardOne(String cardOne) { this.cardOne = cardOne; }
    public String getLicenseNo() { return licenseNo; }
    public void setLicenseNo(String licenseNo) { this.licenseNo = licenseNo; }
    public String getLicensePic() { return licensePic; }
    public void setLicensePic(String licensePic) { this.licensePic = licensePic; }
    public String getAuthPic() { return authPic; }
    public void setAuthPic(String authPic) { this.authPic = authPic; }
    public String getLogo() { return logo; }
    public void setLogo(String logo) { this.logo = logo; }
    public String getShopAddress() { return shopAddress; }
    public void setShopAddress(String shopAddress) { this.shopAddress = shopAddress; }
    public Double getLng() { return lng; }
    public void setLng(Double lng) { this.lng = lng; }
    public Double getLat() { return lat; }
    public void setLat(Double lat) { this.lat = lat; }
    public String getStreamToken() { return streamToken; }
    public void setStreamToken(String streamToken) { this.streamToken = streamToken; }
}
