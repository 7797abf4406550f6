/*
 * Hosts three tabs (visitors, follows and fans) in a ViewPager linked to an XTabLayout, each tab
 * backed by its own child fragment. Titles and fragments are added in matching order because the
 * adapter pairs them by index. When this fragment is shown again with the first tab selected, it
 * asks the visitor list to reload.
 */
package com.lornenex.xinfeng.module.dynamic.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.manager.IPresenter;
import com.lornenex.xinfeng.manager.IViewBaseFragment;
import com.lornenex.xinfeng.module.home.adapter.FragAdapter;
import com.lornenex.xinfeng.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录
 */
public class AddressBookFragment extends IViewBaseFragment {


    /**
     * Both views are assigned by AddressBookFragment_ViewBinding from the inflated layout.
     */
    @BindView(R.id.tab_adbook)
    XTabLayout tabGroup;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    // 各标签页的Fragment
    List<Fragment> fragments = new ArrayList<>();

    public static AddressBookFragment newInstance() {
        return new AddressBookFragment();
    }

    @Override
    protected int layoutRes() {
        return R.layout.fragment_adbook;
    }

    @Override
    protected IPresenter onLoadPresenter() {
        return null;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        List<String> tabTitle = new ArrayList<>();
        tabTitle.add(getString(R.string.str_visitor));
        tabTitle.add(getString(R.string.str_follow));
        tabTitle.add(getString(R.string.str_fans));
        // Order must match tabTitle. onHiddenChanged also casts index 0 to VisitorFragment, so the
        // visitor page must stay first.
        fragments.add(VisitorFragment.newInstance());
        fragments.add(FollowFragment.newInstance());
        fragments.add(FansFragment.newInstance());
        // Uses the child fragment manager because the pages are nested inside this fragment.
        FragAdapter fragAdapter = new FragAdapter(getChildFragmentManager(), fragments, tabTitle);
        viewPager.setAdapter(fragAdapter);
        // A limit of 3 with three pages keeps every page alive, so switching tabs never destroys a
        // list or its loaded data.
        viewPager.setOffscreenPageLimit(tabTitle.size());
        tabGroup.setupWithViewPager(viewPager);
    }

    @Override
    public void resultSuccess(int requestId, Object data) {

    }

    @Override
    public void resultFail(int requestId) {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Called when a fragment transaction hides or shows this fragment, not on ordinary pause
        // and resume.
        if(hidden){
          LogUtil.debug("address hide!"+viewPager.getCurrentItem());
        } else{
          LogUtil.debug("address show!"+viewPager.getCurrentItem());
          // The size check skips the refresh while the fragments list is still empty, before
          // initEventAndData has filled it.
          if(this.fragments.size()>0&&viewPager.getCurrentItem()==0){
              ((VisitorFragment)fragments.get(0)).refresh();
          }
        }
    }
}
