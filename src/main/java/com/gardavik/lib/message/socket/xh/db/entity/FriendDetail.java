/*
 * Cached profile of another user, including per-channel chat, voice and video flags and prices,
 * with viewTime updated by the DAO.
 */
package com.gardavik.lib.message.socket.xh.db.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class FriendDetail {
    @PrimaryKey
    public long loginUserId;
    public long userId;
    public int id;
    public String icon;
    public String nickname;
    public int fansNum;
    public int follow;
    public int sex;
    public String signature;
    public String province;
    public String city;
    public long createTime;
    public String updateTime;
    public String birthday;
    public String hometown;
    public String interest;
    public String skills;
    public long viewTime;
    public int chatFlag;
    public int chatMoney;
    public int videoFlag;
    public int videoMoney;
    public int voiceFlag;
    public int voiceMoney;
    public String skillInfo;


}
