/*
 * CommonParam plus two ids; both are null until their primitive-long setters run.
 */
package com.lornenex.xinfeng.vo;

public class FriendParam extends CommonParam {
    private Long userId;
    private Long friendId;

    public void setUserId(long userId) { this.userId = userId; }
    public void setFriendId(long friendId) { this.friendId = friendId; }
}
