/*
 * Follow list: its class name contains "Follow", which selects follow behaviour in CommonFragment.
 */
package com.lornenex.xinfeng.module.dynamic.fragment;

/**
 * 通讯录
 */
public class FollowFragment extends CommonFragment {
    public static FollowFragment newInstance() {
        return new FollowFragment();
    }
}
