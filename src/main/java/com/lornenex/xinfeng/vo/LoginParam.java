/*
 * CommonParam plus a username and password, write-only through setters.
 */
package com.lornenex.xinfeng.vo;

public class LoginParam extends CommonParam {
    private String username;
    private String password;

    public void setUsername(String username) { this.username = username; }
    public void setPassword(String password) { this.password = password; }
}
