/*
 * Binds VisitorFragment's annotated fields to views found under source and routes clicks on
 * vip_btn to the fragment's onClick through a debouncing listener. unbind nulls those fields,
 * detaches the listener and may run only once, since a second call finds target cleared and
 * throws.
 */
package com.lornenex.xinfeng.module.dynamic.fragment;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.lib.refresh.NestRefreshLayout;
import com.lornenex.xinfeng.view.StateView;

public class VisitorFragment_ViewBinding implements Unbinder {
  private VisitorFragment target;

  /**
   * Held so unbind can remove the click listener it set.
   */
  private View view7f0804b8;

  public VisitorFragment_ViewBinding(final VisitorFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails when the layout lacks a view with that id or of that type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", NestRefreshLayout.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'stateView'", StateView.class);
    target.vipMask = Utils.findRequiredViewAsType(source, R.id.vip_mask, "field 'vipMask'", ConstraintLayout.class);
    target.vipMaskBg = Utils.findRequiredView(source, R.id.vip_mask_bg, "field 'vipMaskBg'");
    view = Utils.findRequiredView(source, R.id.vip_btn, "method 'onClick'");
    view7f0804b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    VisitorFragment target = this.target;
    // A second unbind call lands here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.stateView = null;
    target.vipMask = null;
    target.vipMaskBg = null;

    view7f0804b8.setOnClickListener(null);
    view7f0804b8 = null;
  }
}
