/*
 * A HomeCommonFragment for the recommend tab that adds only a factory method.
 */
package com.lornenex.xinfeng.module.home.fragment;

public class RecommendFragment extends HomeCommonFragment {
    public static RecommendFragment newInstance() {
        RecommendFragment fragment = new RecommendFragment();
        return fragment;
    }
}
