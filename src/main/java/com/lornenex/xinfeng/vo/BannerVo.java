/*
 * Plain serializable holder of a banner's image URL, title and link fields, filled through its
 * setters.
 */
package com.lornenex.xinfeng.vo;

import java.io.Serializable;

/**
 * Serializable with only String and Integer fields, so instances can travel in Intent extras or a
 * Bundle.
 */
public class BannerVo implements Serializable {
    private String imageUrl;
    private String title;
    /**
     * Boxed, so it stays null when no value was set.
     */
    private Integer linkType;
    private String linkTitle;
    private String linkUrl;

    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public Integer getLinkType() { return linkType; }
    public void setLinkType(Integer linkType) { this.linkType = linkType; }
    public String getLinkTitle() { return linkTitle; }
    public void setLinkTitle(String linkTitle) { this.linkTitle = linkTitle; }
    public String getLinkUrl() { return linkUrl; }
    public void setLinkUrl(String linkUrl) { this.linkUrl = linkUrl; }
}
