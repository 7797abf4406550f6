/*
 * Binds LifeFragment's tab strip, pager and search view from a source view and sends search clicks
 * to onClick. unbind reverses this once, nulling the fields and removing the listener.
 */
package com.lornenex.xinfeng.module.life.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.lornenex.xinfeng.R;

public class LifeFragment_ViewBinding implements Unbinder {
  private LifeFragment target;

  /**
   * Kept so unbind can remove the listener from the same view.
   */
  private View view2131232100;

  public LifeFragment_ViewBinding(final LifeFragment target, View source) {
    this.target = target;

    View view;
    target.tabGroup = Utils.findRequiredViewAsType(source, R.id.tab_life, "field 'tabGroup'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // Fetched as a View and then cast, so one instance is both the field and the click source. A
    // missing id or a wrong type throws an exception that quotes this description.
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onClick'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", LinearLayout.class);
    view2131232100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LifeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabGroup = null;
    target.viewPager = null;
    target.search = null;

    view2131232100.setOnClickListener(null);
    view2131232100 = null;
  }
}
