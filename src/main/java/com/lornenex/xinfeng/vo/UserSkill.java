/*
 * A plain bean describing one skill a user offers, with a code, name, unit and price, read and
 * written through getters and setters.
 */
package com.lornenex.xinfeng.vo;

public class UserSkill {
    private int skillCode;
    /**
     * The price is a float, so decimal amounts may not be stored exactly.
     */
    private float price;
    private String skillName;
    private String unit;

    public int getSkillCode() {
        return skillCode;
    }

    public void setSkillCode(int skillCode) {
        this.skillCode = skillCode;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getSkillName() {
        return skillName;
    }

    public void setSkillName(String skillName) {
        this.skillName = skillName;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

}
