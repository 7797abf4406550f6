/*
 * CommonParam plus user id, id, money and user type, all boxed and null until their primitive
 * setters run.
 */
package com.lornenex.xinfeng.vo;

public class UserParam extends CommonParam {
    private Long userId;
    private Long id;
    private Integer money;
    private Integer userType;

    public void setUserId(long userId) { this.userId = userId; }
    public void setId(long id) { this.id = id; }
    public void setMoney(int money) { this.money = money; }
    public void setUserType(int userType) { this.userType = userType; }
}
