/*
 * Groups a banner list and a friend list.
 */
package com.lornenex.xinfeng.vo;

import java.util.ArrayList;
import java.util.List;

public class LifeVo {
    /**
     * Public with no accessor, unlike friendList, so it is read and written directly.
     */
    public ArrayList<BannerVo> bannerList;
    private List<FriendVo> friendList;

    public List<FriendVo> getFriendList() { return friendList; }
    public void setFriendList(List<FriendVo> friendList) { this.friendList = friendList; }
}
