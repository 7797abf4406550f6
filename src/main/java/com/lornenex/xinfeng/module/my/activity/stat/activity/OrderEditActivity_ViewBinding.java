/*
 * Finds the eight EditText fields of OrderEditActivity by id inside a root view and stores them in
 * its fields. The one-argument constructor uses the window's decor view as that root. It also
 * attaches a click listener to the submit button that forwards to onViewClicked. unbind sets the
 * fields back to null, removes that listener, and allows only one call.
 */
package com.lornenex.xinfeng.module.my.activity.stat.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornenex.xinfeng.R;

public class OrderEditActivity_ViewBinding implements Unbinder {
  private OrderEditActivity target;

  /**
   * Keeps the submit button so unbind can remove the listener that was attached here.
   */
  private View view2131231742;

  @UiThread
  public OrderEditActivity_ViewBinding(OrderEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderEditActivity_ViewBinding(final OrderEditActivity target, View source) {
    this.target = target;

    View view;
    target.moneyEditText = Utils.findRequiredViewAsType(source, R.id.money, "field 'moneyEditText'", EditText.class);
    target.remarkEditText = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remarkEditText'", EditText.class);
    target.lngEditText = Utils.findRequiredViewAsType(source, R.id.userPointLng, "field 'lngEditText'", EditText.class);
    target.latEditText = Utils.findRequiredViewAsType(source, R.id.userPointLat, "field 'latEditText'", EditText.class);
    target.addressEditText = Utils.findRequiredViewAsType(source, R.id.address, "field 'addressEditText'", EditText.class);
    target.shopLngEditText = Utils.findRequiredViewAsType(source, R.id.shopLng, "field 'shopLngEditText'", EditText.class);
    target.shopLatEditText = Utils.findRequiredViewAsType(source, R.id.shopLat, "field 'shopLatEditText'", EditText.class);
    target.storeRemarkEditText = Utils.findRequiredViewAsType(source, R.id.storeRemark, "field 'storeRemarkEditText'", EditText.class);
    // findRequiredView throws if the layout has no submitBtn, naming the onViewClicked method in
    // the message.
    view = Utils.findRequiredView(source, R.id.submitBtn, "method 'onViewClicked'");
    view2131231742 = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread handles
    // the re-enable it posts, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderEditActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moneyEditText = null;
    target.remarkEditText = null;
    target.lngEditText = null;
    target.latEditText = null;
    target.addressEditText = null;
    target.shopLngEditText = null;
    target.shopLatEditText = null;
    target.storeRemarkEditText = null;

    // Removing the listener stops the button from calling into the released activity.
    view2131231742.setOnClickListener(null);
    view2131231742 = null;
  }
}
