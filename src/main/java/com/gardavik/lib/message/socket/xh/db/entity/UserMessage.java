/*
 * One stored chat message between userFrom and userTo, with send status and file-transfer fields
 * (status, progress, local and remote url) that the DAO updates by id.
 */
package com.gardavik.lib.message.socket.xh.db.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class UserMessage implements Comparable {
    @PrimaryKey
    public long id;

    public long loginUserId;

    public long friendId;

    public long createTime;

    public long userTo;

    public long userFrom;

    public long updateTime;

    public String content;

    public int msgStatus;

    public int msgType;

    public long requestTime;

    public long ackId;

    public int duration;

    @ColumnInfo(defaultValue = "0")
    public int file_status = 0;

    @ColumnInfo(defaultValue = "0")
    public int progress;

    @ColumnInfo(defaultValue = "1")
    public int chatType;

    public String localUrl;

    public String url;

    public String extra;

    /**
     * Treats every pair of messages as equal, so sorting by this leaves the order unchanged.
     */
    @Override
    public int compareTo(Object o) {
        return 0;
    }
}
