/*
 * One row in an account's list of other users, kept separate per friendType, with a follow state
 * that drives the follow button.
 */
package com.gardavik.lib.message.socket.xh.db.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class AddressInfo {
    /**
     * Room assigns this on insert.
     */
    @PrimaryKey(autoGenerate = true)
    public long id;

    public long loginUserId;

    public long did;               //设备id

    public long createTime;

    public long userId;

    public String nickname;

    public String icon;

    public int follow;              //是否显示关注按钮 0 - 显示  1- 不显示  2-- 显示取消关注

    public String city;

    public String birthday;

    public int friendType;               //1 - 通讯录  2--访客记录 3--推送
}
