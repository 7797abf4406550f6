/*
 * Binds a ShopAddressActivity to its layout. The constructor finds the address EditText and the
 * bar's right button, stores them in the activity's fields, and sends button clicks through a
 * DebouncingOnClickListener to the activity's onClick. unbind undoes this: it nulls both fields,
 * removes the click listener and drops the kept view reference. A second unbind throws
 * IllegalStateException.
 */
package com.lornenex.xinfeng.module.my.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornenex.xinfeng.R;

public class ShopAddressActivity_ViewBinding implements Unbinder {
  private ShopAddressActivity target;

  /**
   * Holds the bar's right button so unbind can remove its click listener later.
   */
  private View view2131230831;

  public ShopAddressActivity_ViewBinding(ShopAddressActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ShopAddressActivity_ViewBinding(final ShopAddressActivity target, View source) {
    this.target = target;

    View view;
    target.addressText = Utils.findRequiredViewAsType(source, R.id.shop_address, "field 'addressText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bar_right_btn, "field 'button' and method 'onClick'");
    target.button = Utils.castView(view, R.id.bar_right_btn, "field 'button'", Button.class);
    view2131230831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressText = null;
    target.button = null;

    view2131230831.setOnClickListener(null);
    view2131230831 = null;
  }
}
