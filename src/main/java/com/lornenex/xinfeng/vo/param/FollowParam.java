/*
 * Each setter takes a primitive, so a field once set is never null; unset fields stay null.
 */
package com.lornenex.xinfeng.vo.param;

public class FollowParam {
    private Long userId;
    private Integer friendType;
    private Long id;

    public void setUserId(long userId) { this.userId = userId; }
    public void setFriendType(int friendType) { this.friendType = friendType; }
    public void setId(long id) { this.id = id; }
}
