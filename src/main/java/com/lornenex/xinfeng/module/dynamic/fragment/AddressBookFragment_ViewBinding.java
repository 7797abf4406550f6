/*
 * Looks up the tab layout and pager in the inflated view and assigns them to the fragment's
 * fields, then clears those fields on unbind.
 */
package com.lornenex.xinfeng.module.dynamic.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.lornenex.xinfeng.R;

/**
 * 通讯录
 */
public class AddressBookFragment_ViewBinding implements Unbinder {
  private AddressBookFragment target;

  public AddressBookFragment_ViewBinding(AddressBookFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type, naming the field in the message.
    target.tabGroup = Utils.findRequiredViewAsType(source, R.id.tab_adbook, "field 'tabGroup'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    AddressBookFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabGroup = null;
    target.viewPager = null;
  }
}
