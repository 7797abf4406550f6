package com.lornenex.xinfeng.module.dynamic.fragment;

/**
 * 关注动态
 */
public class FollowDynamicFragment{
}
