package com.lornenex.xinfeng.module.webview;

/**
 * A page to open in WebviewActivity: title and url (a path under the web domain), plus the data
 * and right-hand button a JS page passes in toGo. Formerly WebviewActivity's inner class.
 */
public class GoObject {
    public int type;
    public String url;
    public String title;
    public String data;
    public String rightTitle;
    public String rightUrl;

    public GoObject(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getData() {
        return data;
    }

    public String getRightTitle() {
        return rightTitle;
    }

    public String getRightUrl() {
        return rightUrl;
    }
}
