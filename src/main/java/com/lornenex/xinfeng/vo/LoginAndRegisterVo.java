/*
 * Bundles the logged-in user, the IM server details and a skill list.
 */
package com.lornenex.xinfeng.vo;

import com.gardavik.lib.message.socket.xh.support.ImServerInfoVo;
import java.util.List;

/**
 * Data of /user/login, /user/register and /user/welogin.
 */
public class LoginAndRegisterVo {
    private UserVo userVo;
    /**
     * Its type comes from the messaging library's socket support package.
     */
    private ImServerInfoVo imServerInfo;
    /**
     * Null until set, like the other two fields; nothing here defaults it to an empty list.
     */
    private List<Skill> skillList;

    public UserVo getUserVo() { return userVo; }
    public void setUserVo(UserVo userVo) { this.userVo = userVo; }
    public ImServerInfoVo getImServerInfo() { return imServerInfo; }
    public void setImServerInfo(ImServerInfoVo imServerInfo) { this.imServerInfo = imServerInfo; }
    public List<Skill> getSkillList() { return skillList; }
    public void setSkillList(List<Skill> skillList) { this.skillList = skillList; }
}
