/*
 * Finds the title bar's right-hand text and the recycler view under a root view and assigns them
 * to the activity's fields; unbind clears both fields once.
 */
package com.lornenex.xinfeng.module.my.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornenex.xinfeng.R;

public class BizListActivity_ViewBinding implements Unbinder {
  private BizListActivity target;

  public BizListActivity_ViewBinding(BizListActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BizListActivity_ViewBinding(BizListActivity target, View source) {
    this.target = target;

    target.tvRight = Utils.findRequiredViewAsType(source, R.id.bar_right_title, "field 'tvRight'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BizListActivity target = this.target;
    // A second unbind throws because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRight = null;
    target.recyclerView = null;
  }
}
