/*
 * Binds WalletActivity's three text fields and four click targets from a root view, and undoes all
 * of it in unbind. Each click goes through a debouncing listener to target.onClick. The
 * one-argument constructor uses the window's decor view as root, so the layout must already be set
 * or the required lookups throw.
 */
package com.lornenex.xinfeng.module.my.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornenex.xinfeng.R;

public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  /**
   * Click views are kept only so unbind can detach their listeners.
   */
  private View view7f0802c7;

  private View view7f0802ca;

  private View view7f0802c3;

  private View view7f0802ce;

  public WalletActivity_ViewBinding(WalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a TextView; the string
    // names the field in that error.
    target.money = Utils.findRequiredViewAsType(source, R.id.wallet_money, "field 'money'", TextView.class);
    target.vip = Utils.findRequiredViewAsType(source, R.id.my_wallet_info_vip_level, "field 'vip'", TextView.class);
    target.cash = Utils.findRequiredViewAsType(source, R.id.my_wallet_info_cash_value, "field 'cash'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_wallet_info_pay, "method 'onClick'");
    view7f0802c7 = view;
    // The debouncing listener drops repeat clicks that arrive before the main thread re-enables
    // it, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_wallet_info_vip, "method 'onClick'");
    view7f0802ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_wallet_info_cash, "method 'onClick'");
    view7f0802c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_wallet_red_pkg, "method 'onClick'");
    view7f0802ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    WalletActivity target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.money = null;
    target.vip = null;
    target.cash = null;

    view7f0802c7.setOnClickListener(null);
    view7f0802c7 = null;
    view7f0802ca.setOnClickListener(null);
    view7f0802ca = null;
    view7f0802c3.setOnClickListener(null);
    view7f0802c3 = null;
    view7f0802ce.setOnClickListener(null);
    view7f0802ce = null;
  }
}
