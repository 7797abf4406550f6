/*
 * Two profile snapshots side by side, the user* and friend* fields mirroring each other, filled
 * through setters only.
 */
package com.lornenex.xinfeng.vo;

public class Follow {
    /**
     * The ids are boxed Long, null until set, while their setters take primitive long, so null
     * cannot be passed in.
     */
    private Long userId;
    private Long friendId;
    /**
     * With no getters, the values can be read back only by reflection, such as a serializer.
     */
    private String userIcon;
    private String userNickname;
    private String userCity;
    private String userBirthday;
    private String friendIcon;
    private String friendNickname;
    private String friendCity;
    private String friendBirthday;

    public void setUserId(long userId) { this.userId = userId; }
    public void setFriendId(long friendId) { this.friendId = friendId; }
    public void setUserIcon(String userIcon) { this.userIcon = userIcon; }
    public void setUserNickname(String userNickname) { this.userNickname = userNickname; }
    public void setUserCity(String userCity) { this.userCity = userCity; }
    public void setUserBirthday(String userBirthday) { this.userBirthday = userBirthday; }
    public void setFriendIcon(String friendIcon) { this.friendIcon = friendIcon; }
    public void setFriendNickname(String friendNickname) { this.friendNickname = friendNickname; }
    public void setFriendCity(String friendCity) { this.friendCity = friendCity; }
    public void setFriendBirthday(String friendBirthday) { this.friendBirthday = friendBirthday; }
}
