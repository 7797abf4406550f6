/*
 * Attaches one debounced click listener to each of nine pay item views in a PayActivity layout,
 * and every click goes to PayActivity.onClick with the clicked view. The constructor looks up all
 * nine views, so it must run after the layout is inflated. unbind later clears those same nine
 * listeners and view references. The view fields exist so that unbind can reach the views the
 * constructor wired.
 */
package com.lornenex.xinfeng.module.my.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornenex.xinfeng.R;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  private View view2131230953;

  private View view2131230955;

  private View view2131230957;

  private View view2131230959;

  private View view2131230961;

  private View view2131230963;

  private View view2131230965;

  private View view2131230967;

  private View view2131230969;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set or
   * the lookups fail.
   */
  public PayActivity_ViewBinding(PayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the id and the "method 'onClick'"
    // description when the id is absent, so one missing item aborts the whole binding.
    view = Utils.findRequiredView(source, R.id.my_pay_item_8, "method 'onClick'");
    view2131230953 = view;
    // The debouncing listener drops a repeat tap that arrives before it re-enables itself on the
    // main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick receives the clicked view itself, so it must tell the nine items apart by view
        // id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_pay_item_20, "method 'onClick'");
    view2131230955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_pay_item_50, "method 'onClick'");
    view2131230957 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_pay_item_108, "method 'onClick'");
    view2131230959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_pay_item_238, "method 'onClick'");
    view2131230961 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_pay_item_518, "method 'onClick'");
    view2131230963 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_pay_item_888, "method 'onClick'");
    view2131230965 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_pay_item_998, "method 'onClick'");
    view2131230967 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_pay_item_1998, "method 'onClick'");
    view2131230969 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A second call throws because target is already null, and nulling target first marks the
   * binding as cleared before any view is released.
   */
  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener matters as well as dropping the field, because each anonymous listener
    // holds the activity through the captured target.
    view2131230953.setOnClickListener(null);
    view2131230953 = null;
    view2131230955.setOnClickListener(null);
    view2131230955 = null;
    view2131230957.setOnClickListener(null);
    view2131230957 = null;
    view2131230959.setOnClickListener(null);
    view2131230959 = null;
    view2131230961.setOnClickListener(null);
    view2131230961 = null;
    view2131230963.setOnClickListener(null);
    view2131230963 = null;
    view2131230965.setOnClickListener(null);
    view2131230965 = null;
    view2131230967.setOnClickListener(null);
    view2131230967 = null;
    view2131230969.setOnClickListener(null);
    view2131230969 = null;
  }
}
