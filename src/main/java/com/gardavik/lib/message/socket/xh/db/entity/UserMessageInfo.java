/*
 * One conversation per friend per account, holding the title, last message, unread count and pin
 * flag used to order the list.
 */
package com.gardavik.lib.message.socket.xh.db.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class UserMessageInfo {
    @PrimaryKey
    public int id;

    public long loginUserId;

    /**
     * The DAO's new-message update writes the id into createTime, not into this column.
     */
    public long msgId;                  //最新消息ID

    public long createTime;

    public String nickname;

    public String title;                //会话标题 1.用户 昵称；2，..

    public long friendId;               //好友ID

    public int unreadNum;               //未读数

    public int top;                     //置顶

    public String lastMessage;

    public long updateTime;

    public int userType;                //1.热聊会话聊天界面；2.普通会话聊天界面

    public long requestTime;

    public int voiceFlag;

    public int voiceMoney;

    public int videoFlag;

    public int videoMoney;

    public int chatMoney;

    public String icon;

    public String skillInfo;
}
