/*
 * Binds MessageFragment's two view fields to views found by id in the inflated layout, and clears
 * them on unbind.
 */
package com.lornenex.xinfeng.module.message.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lqr.recyclerview.LQRRecyclerView;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.lib.refresh.NestRefreshLayout;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in the message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", NestRefreshLayout.class);
    target.mRvRecentMessage = Utils.findRequiredViewAsType(source, R.id.rvRecentMessage, "field 'mRvRecentMessage'", LQRRecyclerView.class);
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    // Because target is nulled below, a second unbind throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mRvRecentMessage = null;
  }
}
