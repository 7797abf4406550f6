/*
 * A HomeCommonFragment for the same-city tab that adds only a factory method.
 */
package com.lornenex.xinfeng.module.home.fragment;

public class SameCityFragment extends HomeCommonFragment {

    public static SameCityFragment newInstance() {
        SameCityFragment fragment = new SameCityFragment();
        return fragment;
    }
}
