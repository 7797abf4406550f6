/*
 * Looks up ProductActivity's recyclerView, refreshLayout and stateView in the given root, or in
 * the window's decor view for the one-argument constructor. unbind sets them back to null. unbind
 * clears target first, so calling it twice throws IllegalStateException.
 */
package com.lornenex.xinfeng.module.life.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.lib.refresh.NestRefreshLayout;
import com.lornenex.xinfeng.view.StateView;

public class ProductActivity_ViewBinding implements Unbinder {
  private ProductActivity target;

  public ProductActivity_ViewBinding(ProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProductActivity_ViewBinding(ProductActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing or the view has another
    // type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", NestRefreshLayout.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'stateView'", StateView.class);
  }

  @Override
  public void unbind() {
    ProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.stateView = null;
  }
}
