/*
 * CommonParam plus the registration form values.
 */
package com.lornenex.xinfeng.vo;

public class RegisterParam extends CommonParam {
    private String mobile;
    /**
     * code, sex and age are boxed fields behind primitive setters, so they are null until set and
     * cannot be reset to null afterwards.
     */
    private Integer code;
    private String password;
    private String nickname;
    private Integer sex;
    private Integer age;

    public void setMobile(String mobile) { this.mobile = mobile; }
    public void setCode(int code) { this.code = code; }
    public void setPassword(String password) { this.password = password; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public void setSex(int sex) { this.sex = sex; }
    public void setAge(int age) { this.age = age; }
}
