package com.lornenex.xinfeng.base;

import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Root of the plain (not lazy) fragments.
 */
public abstract class BaseFragment extends Fragment {

    public void toGo(String path) {
        ARouter.getInstance().build(path).navigation(getActivity());
    }
}
