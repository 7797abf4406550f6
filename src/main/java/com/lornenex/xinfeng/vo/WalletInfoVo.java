/*
 * A plain bean for a user's wallet, holding three long amounts, a VIP expiry time kept as a
 * string, and an int open value, each exposed through a getter and setter with no checks or
 * conversion.
 */
package com.lornenex.xinfeng.vo;

public class WalletInfoVo {

    /**
     * The amounts are longs and pass through unchanged, so the getters apply no unit conversion or
     * scaling.
     */
    private long money;
    private long orderMoney;
    private long appleMoney;
    private String vipExpireTime;
    /**
     * Stored as an int rather than a boolean, so any integer value passes through setOpen
     * unchanged.
     */
    private int open;

    public long getMoney() {
        return money;
    }

    public void setMoney(long money) {
        this.money = money;
    }

    public long getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(long orderMoney) {
        this.orderMoney = orderMoney;
    }

    public long getAppleMoney() {
        return appleMoney;
    }

    public void setAppleMoney(long appleMoney) {
        this.appleMoney = appleMoney;
    }

    public String getVipExpireTime() {
        return vipExpireTime;
    }

    public void setVipExpireTime(String vipExpireTime) {
        this.vipExpireTime = vipExpireTime;
    }

    public int getOpen() {
        return open;
    }

    public void setOpen(int open) {
        this.open = open;
    }


}
