/*
 * Carries one code, writable only through its setter.
 */
package com.lornenex.xinfeng.vo.param;

public class WeLoginParam {
    private String code;

    public void setCode(String code) { this.code = code; }
}
