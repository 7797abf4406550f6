/*
 * Wires a HomeCommonFragment to its inflated layout. The constructor looks up four views into the
 * fragment's fields and sends clicks on the search button to the fragment's onClick. unbind undoes
 * both, and it may run only once after the constructor.
 */
package com.lornenex.xinfeng.module.home.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.view.StateView;
import com.youth.banner.Banner;

public class HomeCommonFragment_ViewBinding implements Unbinder {
  private HomeCommonFragment target;

  /**
   * Keeps the search button so unbind can still detach its listener after the constructor's local
   * variable is gone.
   */
  private View view2131231184;

  public HomeCommonFragment_ViewBinding(final HomeCommonFragment target, View source) {
    this.target = target;

    View view;
    target.stateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'stateView'", StateView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.barCenterTitle = Utils.findRequiredViewAsType(source, R.id.bar_center_title, "field 'barCenterTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.user_recycler, "field 'mRecyclerView'", RecyclerView.class);
    // Only the listener needs this view, so the lookup skips the type cast. A missing id fails the
    // lookup at once.
    view = Utils.findRequiredView(source, R.id.searchBtn, "method 'onClick'");
    view2131231184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeCommonFragment target = this.target;
    // A second unbind finds the target already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stateView = null;
    target.banner = null;
    target.barCenterTitle = null;
    target.mRecyclerView = null;

    view2131231184.setOnClickListener(null);
    view2131231184 = null;
  }
}
