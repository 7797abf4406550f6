/*
 * A serializable gift entry with a code, name, image URL, money amount and a selected flag.
 */
package com.lornenex.xinfeng.vo;

import java.io.Serializable;

public class GiftVo implements Serializable {
    /**
     * giftCode and money are primitive ints, so they read 0 when never set.
     */
    private int giftCode;
    private String giftName;
    private String imageUrl;
    private int money;
    /**
     * Only a boolean per object; nothing here keeps a single gift selected across a list.
     */
    private boolean selected;

    public int getGiftCode() { return giftCode; }
    public void setGiftCode(int giftCode) { this.giftCode = giftCode; }
    public String getGiftName() { return giftName; }
    public void setGiftName(String giftName) { this.giftName = giftName; }
    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    public int getMoney() { return money; }
    public void setMoney(int money) { this.money = money; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
}
