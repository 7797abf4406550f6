/*
 * A serializable skill entry with a code, name, icon, unit, rate fields, auth labels and a type in
 * text and code form.
 */
package com.lornenex.xinfeng.vo;

import java.io.Serializable;

public class Skill implements Serializable {
    /**
     * code, person, showRate and authLevel are primitive ints and read 0 when never set.
     */
    private int code;
    private String name;
    private int person;
    private String icon;
    private String unit;
    /**
     * rate is a boxed Integer beside the int showRate; a null rate unboxed into int throws
     * NullPointerException.
     */
    private Integer rate;
    private int showRate;
    private int authLevel;
    /**
     * authLabel and licenseLabel are plain text; nothing here derives them from authLevel.
     */
    private String authLabel;
    private String licenseLabel;
    /**
     * type and typeCode are stored separately; no code here keeps the text and the number in step.
     */
    private String type;
    private Integer typeCode;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getPerson() { return person; }
    public void setPerson(int person) { this.person = person; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public String getUnit() { return unit; }
    public void setUnit(String unit) { this.unit = unit; }
    public Integer getRate() { return rate; }
    public void setRate(Integer rate) { this.rate = rate; }
    public int getShowRate() { return showRate; }
    public void setShowRate(int showRate) { this.showRate = showRate; }
    public int getAuthLevel() { return authLevel; }
    public void setAuthLevel(int authLevel) { this.authLevel = authLevel; }
    public String getAuthLabel() { return authLabel; }
    public void setAuthLabel(String authLabel) { this.authLabel = authLabel; }
    public String getLicenseLabel() { return licenseLabel; }
    public void setLicenseLabel(String licenseLabel) { this.licenseLabel = licenseLabel; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public Integer getTypeCode() { return typeCode; }
    public void setTypeCode(Integer typeCode) { this.typeCode = typeCode; }
}
