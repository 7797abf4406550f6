/*
 * Binds the view fields of UserListActivity to views found by id under a source view, and sends
 * clicks on the search button to the activity's onViewClicked through a debouncing listener. The
 * one-argument constructor uses the window's decor view as the source. unbind reverses each step
 * and may run only once per binding.
 */
package com.lornenex.xinfeng.module.my.activity.stat.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.lib.refresh.NestRefreshLayout;
import com.lornenex.xinfeng.view.StateView;

public class UserListActivity_ViewBinding implements Unbinder {
  private UserListActivity target;

  /**
   * Holds the search button so that unbind can detach its click listener after the activity's
   * fields are cleared.
   */
  private View view2131231967;

  public UserListActivity_ViewBinding(UserListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserListActivity_ViewBinding(final UserListActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's required lookups throw if the id is absent under source or the view has
    // another type, so a layout change fails here rather than later.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", NestRefreshLayout.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'stateView'", StateView.class);
    target.commonBar = Utils.findRequiredView(source, R.id.commonBar, "field 'commonBar'");
    target.listView = Utils.findRequiredView(source, R.id.listView, "field 'listView'");
    view = Utils.findRequiredView(source, R.id.searchBtn, "method 'onViewClicked'");
    view2131231967 = view;
    // The debouncing listener drops clicks that arrive while an earlier click is still being
    // handled, so onViewClicked is not run twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserListActivity target = this.target;
    // A second unbind finds target already null and throws, rather than failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.stateView = null;
    target.commonBar = null;
    target.listView = null;

    // Removing the listener stops the button from calling back into the activity after its
    // references are gone.
    view2131231967.setOnClickListener(null);
    view2131231967 = null;
  }
}
