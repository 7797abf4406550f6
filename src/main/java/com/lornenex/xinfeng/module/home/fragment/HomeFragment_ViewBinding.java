/*
 * Wires a HomeFragment to its layout: the tab strip, pager and search icon go into the fragment's
 * fields, and a click on the icon reaches its onClick. unbind clears all of it once, and a second
 * call throws.
 */
package com.lornenex.xinfeng.module.home.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.lornenex.xinfeng.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View view2131231639;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.tabGroup = Utils.findRequiredViewAsType(source, R.id.tab_group, "field 'tabGroup'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // The search view is both a field and a click target, so one untyped lookup is cast for the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onClick'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", ImageView.class);
    view2131231639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabGroup = null;
    target.viewPager = null;
    target.search = null;

    // Removing the listener ends its hold on the fragment before the reference is dropped.
    view2131231639.setOnClickListener(null);
    view2131231639 = null;
  }
}
