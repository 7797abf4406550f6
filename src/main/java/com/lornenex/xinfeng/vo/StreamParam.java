/*
 * CommonParam plus a channel name and a user id, here held as a String rather than a Long.
 */
package com.lornenex.xinfeng.vo;

public class StreamParam extends CommonParam {
    private String channelName;
    private String userId;

    public void setChannelName(String channelName) { this.channelName = channelName; }
    public void setUserId(String userId) { this.userId = userId; }
}
