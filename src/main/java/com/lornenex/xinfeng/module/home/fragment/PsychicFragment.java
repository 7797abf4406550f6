/*
 * A HomeCommonFragment subclass that adds only a no-argument factory.
 */
package com.lornenex.xinfeng.module.home.fragment;

public class PsychicFragment extends HomeCommonFragment {
    public static PsychicFragment newInstance() {
        PsychicFragment fragment = new PsychicFragment();
        return fragment;
    }
}
