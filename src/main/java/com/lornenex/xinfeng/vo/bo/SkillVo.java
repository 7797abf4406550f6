/*
 * Pairs a display name with a list of Skill entries.
 */
package com.lornenex.xinfeng.vo.bo;

import com.lornenex.xinfeng.vo.Skill;

import java.util.List;

public class SkillVo {

    public String name;
    public List<Skill> list;
}
