/*
 * Friend list: its class name contains "Friend", which selects friend behaviour in CommonFragment.
 */
package com.lornenex.xinfeng.module.dynamic.fragment;

/**
 * 通讯录
 */
public class FriendFragment extends CommonFragment {
    public static FriendFragment newInstance() {
        return new FriendFragment();
    }
}
