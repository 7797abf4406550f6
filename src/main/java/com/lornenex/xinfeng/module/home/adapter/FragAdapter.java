package com.lornenex.xinfeng.module.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lornenex.xinfeng.util.LogUtil;

import java.util.List;

/**
 * Pages come from the fragment list and titles from tabTitles by the same index, so tabTitles needs at
 * least as many entries as there are fragments.
 */
public class FragAdapter extends FragmentPagerAdapter {

	private List<Fragment> mFragments;
	private List<String> tabTitles;

	public FragAdapter(FragmentManager fm, List<Fragment> fragments, List<String> tabTitles) {
		super(fm);
		this.tabTitles = tabTitles;
		mFragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		LogUtil.debug("fragment item "+position);

		return mFragments.get(position);
	}

	@Override
	public int getCount() {
		// Only the fragment list sets the page count.
		return mFragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return tabTitles.get(position);
	}
}
