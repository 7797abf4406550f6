/*
 * Two counters as primitive longs, so each is 0 when never set rather than null.
 */
package com.lornenex.xinfeng.vo;

public class FollowVo {
    private long followNum;
    private long fansNum;

    public long getFollowNum() { return followNum; }
    public void setFollowNum(long followNum) { this.followNum = followNum; }
    public long getFansNum() { return fansNum; }
    public void setFansNum(long fansNum) { this.fansNum = fansNum; }
}
