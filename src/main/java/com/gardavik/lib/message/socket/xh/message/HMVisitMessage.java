/*
 * Carries the visitor's icon, nickname, city and birthday, all strings with plain getters and
 * setters; birthday is stored as text, so no date parsing happens here. The constructor gives chat
 * type 1, as the other HMMessage subclasses do.
 */
package com.gardavik.lib.message.socket.xh.message;

/**
 * Description: 访客消息
 */

public class HMVisitMessage extends HMMessage {
    private String icon;
    private String nickname;
    private String city;
    private String birthday;

    public HMVisitMessage() {
        super(1);
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }
}
