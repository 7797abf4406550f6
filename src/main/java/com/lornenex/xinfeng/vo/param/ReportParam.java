/*
 * Carries from, to and content; setFrom accepts null, while setTo takes a primitive and never
 * stores null.
 */
package com.lornenex.xinfeng.vo.param;

public class ReportParam {
    private Long from;
    private Long to;
    private String content;

    public void setFrom(Long from) { this.from = from; }
    public void setTo(long to) { this.to = to; }
    public void setContent(String content) { this.content = content; }
}
