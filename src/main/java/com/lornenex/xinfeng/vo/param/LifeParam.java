/*
 * Extends CommonParam with eight more request values: banner flag and category, a select action,
 * sex, a selected province, city and area, and a skill code, each held in a private field behind a
 * getter and setter pair.
 */
package com.lornenex.xinfeng.vo.param;

import com.lornenex.xinfeng.vo.CommonParam;

public class LifeParam extends CommonParam {

    /**
     * Every field here is a boxed Integer or a String, so an unset value is null rather than zero
     * or empty, and code reading these must check before unboxing.
     */
    private Integer bannerFlag;
    private String bannerCategory;
    private Integer selectAction;
    private Integer sex;
    /**
     * Province, city and area are three separate strings, and nothing here keeps them consistent
     * with one another.
     */
    private String selectedProvince;
    private String selectedCity;
    private String selectedArea;
    private Integer skillCode;

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public Integer getBannerFlag() {
        return bannerFlag;
    }

    public void setBannerFlag(Integer bannerFlag) {
        this.bannerFlag = bannerFlag;
    }

    public String getSelectedProvince() {
        return selectedProvince;
    }

    public void setSelectedProvince(String selectedProvince) {
        this.selectedProvince = selectedProvince;
    }

    public String getSelectedCity() {
        return selectedCity;
    }

    public void setSelectedCity(String selectedCity) {
        this.selectedCity = selectedCity;
    }

    public String getSelectedArea() {
        return selectedArea;
    }

    public void setSelectedArea(String selectedArea) {
        this.selectedArea = selectedArea;
    }

    public Integer getSkillCode() {
        return skillCode;
    }

    public void setSkillCode(Integer skillCode) {
        this.skillCode = skillCode;
    }

    public String getBannerCategory() {
        return bannerCategory;
    }

    public void setBannerCategory(String bannerCategory) {
        this.bannerCategory = bannerCategory;
    }

    public Integer getSelectAction() {
        return selectAction;
    }

    public void setSelectAction(Integer selectAction) {
        this.selectAction = selectAction;
    }
}
