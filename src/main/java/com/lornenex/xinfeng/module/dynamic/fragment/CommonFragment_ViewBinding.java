/*
 * Looks up the recycler view, refresh layout and state view in the inflated view and assigns them
 * to the fragment's fields, then clears them on unbind. The binding is made against
 * CommonFragment, so every subclass, such as the fans, follow and friend lists, shares it.
 */
package com.lornenex.xinfeng.module.dynamic.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.lib.refresh.NestRefreshLayout;
import com.lornenex.xinfeng.view.StateView;

/**
 * 通讯录
 */
public class CommonFragment_ViewBinding implements Unbinder {
  private CommonFragment target;

  public CommonFragment_ViewBinding(CommonFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or has another type, so
    // fragment_follow must provide all three.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", NestRefreshLayout.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'stateView'", StateView.class);
  }

  @Override
  public void unbind() {
    CommonFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.stateView = null;
  }
}
