/*
 * Pairs one BizAuthVo with a list of Skill entries; both stay null until set.
 */
package com.lornenex.xinfeng.vo;

import java.util.List;

/**
 * Data of /skill/getBizList.
 */
public class BizListVo {
    private BizAuthVo auth;
    private List<Skill> list;

    public BizAuthVo getAuth() { return auth; }
    public void setAuth(BizAuthVo auth) { this.auth = auth; }
    public List<Skill> getList() { return list; }
    public void setList(List<Skill> list) { this.list = list; }
}
