/*
 * Finds the activity's RecyclerView, NestRefreshLayout and StateView by id inside a root view and
 * stores them in its fields. The one-argument constructor uses the window's decor view as that
 * root. unbind sets those fields back to null and allows only one call.
 */
package com.lornenex.xinfeng.module.my.activity.stat.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.lib.refresh.NestRefreshLayout;
import com.lornenex.xinfeng.view.StateView;

public class OrderDeliverActivity_ViewBinding implements Unbinder {
  private OrderDeliverActivity target;

  @UiThread
  public OrderDeliverActivity_ViewBinding(OrderDeliverActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDeliverActivity_ViewBinding(OrderDeliverActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws when a view with the id is missing or has
    // another type, and the message uses the quoted field name.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", NestRefreshLayout.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'stateView'", StateView.class);
  }

  @Override
  public void unbind() {
    OrderDeliverActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.stateView = null;
  }
}
