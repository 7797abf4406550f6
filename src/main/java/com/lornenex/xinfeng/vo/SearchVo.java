/*
 * Bundles the data one search or home response returns: banners, a page of friends, skills, gifts,
 * IM server details, and app-update fields.
 */
package com.lornenex.xinfeng.vo;

import com.gardavik.lib.message.socket.xh.support.ImServerInfoVo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchVo implements Serializable {
    public ArrayList<BannerVo> bannerList;
    public int selectLevel;
    public int pageNum;
    public int pageSize;

    public ArrayList<FriendVo> list;
    public List<Skill> skillList;
    public ImServerInfoVo imServerInfo;
    public List<GiftVo> giftList;

    /**
     * These six fields describe an Android update offer: download link, flags, force flag, version
     * string, show switch and update text.
     */
    public String androidDownloadUrl;
    public int    androidFlag;
    public boolean androidForce;
    public String androidVersion;
    public int showUpdate;

    public String updateContent;
}
