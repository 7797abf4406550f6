/*
 * Public fields with plain getters; only follow has a setter, though callers can write any field
 * directly. Every field is a primitive, String, Integer or Double, so default Java serialization
 * covers the whole object.
 */
package com.lornenex.xinfeng.vo;

import java.io.Serializable;

/**
 * Another user as lists and /user/getFriendInfo send it. Screens also build one from a stored
 * conversation or visitor with only some fields, so the chat fields are plain ints (0 when unknown).
 */
public class FriendVo implements Serializable {
    /**
     * userId and id are two separate longs; nothing here links one to the other.
     */
    public long userId;
    public long id;
    public String nickname;
    /**
     * pic1 to pic3 are three independent picture fields, each possibly null.
     */
    public String pic1;
    public String pic2;
    public String pic3;
    public String signature;
    /**
     * updateTime is text while createTime below is a long, so the two need different handling.
     */
    public String updateTime;
    public String birthday;
    public String city;
    public String hometown;
    public String interest;
    /**
     * Boxed Integer and Double fields here and below (age, bizStatus, lng, lat, income, myHeight,
     * myWeight) can be null; unboxing them into a primitive throws NullPointerException.
     */
    public Integer age;
    /**
     * setFollow lets a screen update this flag in place on an instance it already holds.
     */
    public int follow;
    public int userType;
    public int chatFlag;
    /**
     * chatMoney, voiceMoney, videoMoney and bizPrice share the int rule, so a price of 0 and a
     * missing price read alike.
     */
    public int chatMoney;
    public int voiceFlag;
    public int voiceMoney;
    public int videoFlag;
    public int videoMoney;
    public String bizCode;
    public int bizPrice;
    public Integer bizStatus;
    /**
     * bindId is a primitive long, 0 when never set.
     */
    public long bindId;
    public String unit;
    /**
     * productNum is an int count, 0 when never set.
     */
    public int productNum;
    public String shopUrl;
    public String shopAddress;
    /**
     * lng and lat are boxed, so a missing location is null rather than 0,0.
     */
    public Double lng;
    public Double lat;
    public long createTime;
    public String job;
    public String education;
    public String maritalStatus;
    public String house;
    public String car;
    public Integer income;
    public Integer myHeight;
    public Integer myWeight;
    /**
     * The request* fields are free text; nothing here parses or checks them.
     */
    public String requestArea;
    public String requestAge;
    public String requestHeight;
    public String requestEdu;
    public String requestIncome;
    public String streamToken;

    public long getUserId() { return userId; }
    public long getId() { return id; }
    public String getNickname() { return nickname; }
    public String getPic1() { return pic1; }
    public String getPic2() { return pic2; }
    public String getPic3() { return pic3; }
    public String getSignature() { return signature; }
    public String getUpdateTime() { return updateTime; }
    public String getBirthday() { return birthday; }
    public String getCity() { return city; }
    public String getHometown() { return hometown; }
    public String getInterest() { return interest; }
    public Integer getAge() { return age; }
    public int getFollow() { return follow; }
    public void setFollow(int follow) { this.follow = follow; }
    public int getUserType() { return userType; }
    public int getChatFlag() { return chatFlag; }
    public int getChatMoney() { return chatMoney; }
    public int getVoiceFlag() { return voiceFlag; }
    public int getVoiceMoney() { return voiceMoney; }
    public int getVideoFlag() { return videoFlag; }
    public int getVideoMoney() { return videoMoney; }
    public String getBizCode() { return bizCode; }
    public int getBizPrice() { return bizPrice; }
    public Integer getBizStatus() { return bizStatus; }
    public long getBindId() { return bindId; }
    public String getUnit() { return unit; }
    public int getProductNum() { return productNum; }
    public String getShopUrl() { return shopUrl; }
    public String getShopAddress() { return shopAddress; }
    public Double getLng() { return lng; }
    public Double getLat() { return lat; }
    public long getCreateTime() { return createTime; }
    public String getJob() { return job; }
    public String getEducation() { return education; }
    public String getMaritalStatus() { return maritalStatus; }
    public String getHouse() { return house; }
    public String getCar() { return car; }
    public Integer getIncome() { return income; }
    public Integer getMyHeight() { return myHeight; }
    public Integer getMyWeight() { return myWeight; }
    public String getRequestArea() { return requestArea; }
    public String getRequestAge() { return requestAge; }
    public String getRequestHeight() { return requestHeight; }
    public String getRequestEdu() { return requestEdu; }
    public String getRequestIncome() { return requestIncome; }
    public String getStreamToken() { return streamToken; }
}
