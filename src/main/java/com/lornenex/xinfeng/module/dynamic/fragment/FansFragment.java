/*
 * Fans list: its class name contains "Fans", which selects fan behaviour in CommonFragment.
 */
package com.lornenex.xinfeng.module.dynamic.fragment;

/**
 * 通讯录
 */
public class FansFragment extends CommonFragment {
    public static FansFragment newInstance() {
        return new FansFragment();
    }
}
