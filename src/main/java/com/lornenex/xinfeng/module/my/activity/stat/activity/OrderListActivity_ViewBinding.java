/*
 * Connects OrderListActivity to its layout. The constructor looks up three required views by id
 * and stores them in the activity's fields. It also attaches debounced click listeners to the
 * search and more buttons, and both listeners forward to onViewClicked. unbind undoes this exactly
 * once, nulling the fields and detaching the listeners; the two button references are kept only so
 * unbind can reach them.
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

public class OrderListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null here means the bindings were already released.
   */
  private OrderListActivity target;

  private View viewSearchBtn;

  private View viewMoreBtn;

  public OrderListActivity_ViewBinding(OrderListActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public OrderListActivity_ViewBinding(final OrderListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // string names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", NestRefreshLayout.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'stateView'", StateView.class);
    view = Utils.findRequiredView(source, R.id.searchBtn, "method 'onViewClicked'");
    viewSearchBtn = view;
    // The debouncing listener ignores a click that comes before the previous one has been handled,
    // so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Uses the same target method as the search button and passes the clicked view, so the target
    // can tell the buttons apart.
    view = Utils.findRequiredView(source, R.id.moreBtn, "method 'onViewClicked'");
    viewMoreBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    OrderListActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.stateView = null;

    // The listeners are removed before the references are dropped, so the buttons stop holding the
    // activity through the anonymous listeners.
    viewSearchBtn.setOnClickListener(null);
    viewSearchBtn = null;
    viewMoreBtn.setOnClickListener(null);
    viewMoreBtn = null;
  }
}
