/*
 * Shows the home screen as a tabbed pager: three fixed pages (recommend, same city, new users),
 * then one page per stored skill whose person flag is 1. initFragment builds the titles and the
 * fragments list in the same order, hands both to a FragAdapter and links the tab strip to the
 * pager. checkView rebuilds them when the stored skills no longer match the skill pages, and it
 * runs each time the fragment is shown again. The search icon opens the search screen with the
 * current tab index.
 */
package com.lornenex.xinfeng.module.home.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.androidkun.xtablayout.XTabLayout;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.keeper.Keeper;
import com.lornenex.xinfeng.manager.IPresenter;
import com.lornenex.xinfeng.manager.IViewBaseFragment;
import com.lornenex.xinfeng.module.home.adapter.FragAdapter;
import com.lornenex.xinfeng.vo.Skill;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends IViewBaseFragment {
    @BindView(R.id.tab_group)
    XTabLayout tabGroup;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.search)
    ImageView search;

    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        return fragment;
    }

    @Override
    protected int layoutRes() {
        return R.layout.fragment_home;
    }

    @Override
    protected IPresenter onLoadPresenter() {
        // No presenter is supplied, because this screen makes no requests of its own.
        return null;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        initFragment();
    }

    /**
     * Holds the pages in tab order, so page i pairs with title i. initFragment refills it and
     * checkView counts its skill pages.
     */
    List<Fragment> fragments = new ArrayList<>();

    private void initFragment() {
        List<Skill> skills = Keeper.getSkill();
        ArrayList<String> mTitle = new ArrayList<>();
        mTitle.add(getString(R.string.str_recommend));
        mTitle.add(getString(R.string.str_same_city));//同城
        mTitle.add(getString(R.string.str_new_user));//新人
        Skill skill;
        // Skill titles are added here and their pages in the second loop below. Both loops use the
        // same person == 1 test in the same order, so titles and pages stay aligned. Example: five
        // skills flagged 1,0,1,0,0 give five titles and five pages.
        if (skills != null && skills.size() > 0) {
            for (int i = 0, size = skills.size(); i < size; i++) {
                skill = skills.get(i);
                if (1 == skill.getPerson()) {
                    mTitle.add(skill.getName());
                }
            }
        }
        // Clearing first lets a rebuild from checkView replace the old pages instead of adding a
        // second set.
        fragments.clear();
        RecommendFragment recommendFragment = RecommendFragment.newInstance();
        SameCityFragment sameCityFragment = SameCityFragment.newInstance();
        NewUserFragment newUserFragment = NewUserFragment.newInstance();
        recommendFragment.bannerCode = "yd_recommend";
        sameCityFragment.bannerCode = "yd_city";
        newUserFragment.bannerCode = "yd_new";
        fragments.add(recommendFragment);
        fragments.add(sameCityFragment);
        fragments.add(newUserFragment);
        HomeCommonFragment skillFragment = null;
        if (skills != null && skills.size() > 0) {
            for (int i = 0, size = skills.size(); i < size; i++) {
                skill = skills.get(i);
                if (1 == skill.getPerson()) {
                    skillFragment = new HomeCommonFragment();
                    // The skill code, as a string, becomes the page's banner code, which is how
                    // checkView tells skill pages from the fixed ones.
                    skillFragment.bannerCode = "" + skill.getCode();
                    fragments.add(skillFragment);
                }
            }

        }
        FragAdapter adapter = new FragAdapter(getChildFragmentManager(), fragments, mTitle);
        viewPager.setAdapter(adapter);
        // A limit equal to the page count keeps every page alive while the user swipes.
        viewPager.setOffscreenPageLimit(mTitle.size());
        tabGroup.setupWithViewPager(viewPager);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Counts the stored skills flagged person == 1 and the pages whose banner code is none of the
     * three fixed codes, then rebuilds only when the counts differ. Example: pages were built for
     * 2 such skills and the store now holds 3, so 3 != 2 triggers initFragment. Equal counts keep
     * the current pages.
     */
    private void checkView() {
        List<Skill> skills = Keeper.getSkill();
        int personSkillCount = 0;
        int skillPageCount = 0;
        if (skills != null && skills.size() > 0) {
            for (int i = 0, size = skills.size(); i < size; i++) {
                if (1 == skills.get(i).getPerson()) {
                    personSkillCount++;
                }
            }

        }
        for (int i = 0, size = fragments.size(); i < size; i++) {
            // The cast holds for every page, the fixed ones included, because their classes extend
            // HomeCommonFragment.
            HomeCommonFragment page = (HomeCommonFragment) fragments.get(i);
            if ("yd_recommend".equals(page.bannerCode) ||
                    "yd_city".equals(page.bannerCode) ||
                    "yd_new".equals(page.bannerCode)
                    ) {
            } else {
                skillPageCount++;
            }
        }
        if (personSkillCount != skillPageCount) {
            initFragment();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search:
                // Passes the selected tab under the key tab: 0 to 2 for the fixed pages and higher
                // for skill pages.
                ARouter.getInstance().build("/home/SearchFriendActivity")
                        .withInt("tab", viewPager.getCurrentItem())
                        .navigation();
                break;
            default:
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hide) {
        super.onHiddenChanged(hide);
        // Only a hidden-then-shown change reaches this call; the first display does not.
        if (!hide) {//显示的时候刷新数据
            checkView();
        }
    }

    @Override
    public void resultSuccess(int requestCode, Object obj) {

    }

    @Override
    public void resultFail(int requestCode) {

    }
}
