/*
 * A HomeCommonFragment for the new-user tab, adding only a factory.
 */
package com.lornenex.xinfeng.module.home.fragment;

public class NewUserFragment extends HomeCommonFragment {
    public static NewUserFragment newInstance() {
        NewUserFragment fragment = new NewUserFragment();
        return fragment;
    }
}
