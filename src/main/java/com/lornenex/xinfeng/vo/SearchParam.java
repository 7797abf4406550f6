/*
 * CommonParam plus optional search filters.
 */
package com.lornenex.xinfeng.vo;

public class SearchParam extends CommonParam {
    private Long userId;
    private Integer sex;
    private Integer age;
    private String bannerCategory;
    private String infoCheck;

    /**
     * These setters take boxed or String values, so passing null leaves a filter unset, unlike the
     * primitive setters of the other Param classes.
     */
    public void setUserId(Long userId) { this.userId = userId; }
    public void setSex(Integer sex) { this.sex = sex; }
    public void setAge(Integer age) { this.age = age; }
    public void setBannerCategory(String bannerCategory) { this.bannerCategory = bannerCategory; }
    public void setInfoCheck(String infoCheck) { this.infoCheck = infoCheck; }
}
