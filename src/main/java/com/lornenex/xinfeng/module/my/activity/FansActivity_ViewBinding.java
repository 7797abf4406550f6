/*
 * Binds FansActivity's refresh layout, recycler view and state view into the activity's fields,
 * and clears them again on unbind; there are no click bindings. A missing or wrongly typed view
 * throws during construction, and a second unbind throws.
 */
package com.lornenex.xinfeng.module.my.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.lib.refresh.NestRefreshLayout;
import com.lornenex.xinfeng.view.StateView;

public class FansActivity_ViewBinding implements Unbinder {
  private FansActivity target;

  public FansActivity_ViewBinding(FansActivity target) {
    // Searches the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FansActivity_ViewBinding(FansActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", NestRefreshLayout.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'stateView'", StateView.class);
  }

  @Override
  public void unbind() {
    FansActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.stateView = null;
  }
}
