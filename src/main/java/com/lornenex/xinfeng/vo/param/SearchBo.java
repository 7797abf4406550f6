/*
 * Holds a user id, sex, age and a province, city and area, all boxed so each can stay null; every
 * field has a plain getter and setter with no checks.
 */
package com.lornenex.xinfeng.vo.param;

/**
 * The home search filter, kept in Keeper while the app runs.
 */
public class SearchBo {
    private Long userId;
    private Integer sex;
    private Integer age;
    /**
     * The region is three independent strings; setting a city neither clears nor checks the
     * province or the area.
     */
    private String province;
    private String city;
    private String area;

    public Long getUserId() { return userId; }
    public void setUserId(Long userId) { this.userId = userId; }
    public Integer getSex() { return sex; }
    public void setSex(Integer sex) { this.sex = sex; }
    public Integer getAge() { return age; }
    public void setAge(Integer age) { this.age = age; }
    public String getProvince() { return province; }
    public void setProvince(String province) { this.province = province; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getArea() { return area; }
    public void setArea(String area) { this.area = area; }
}
