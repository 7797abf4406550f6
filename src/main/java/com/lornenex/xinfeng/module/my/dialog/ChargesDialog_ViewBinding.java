/*
 * Butter Knife binding for ChargesDialog. It looks up the wheel view by id under the dialog's
 * decor view or under a given source view, and unbind sets that field back to null.
 */
package com.lornenex.xinfeng.module.my.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.view.WheelView;

public class ChargesDialog_ViewBinding implements Unbinder {
  private ChargesDialog target;

  public ChargesDialog_ViewBinding(ChargesDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChargesDialog_ViewBinding(ChargesDialog target, View source) {
    this.target = target;

    // Throws at bind time if the layout has no wv_charges view or it is not a WheelView.
    target.wvCharges = Utils.findRequiredViewAsType(source, R.id.wv_charges, "field 'wvCharges'", WheelView.class);
  }

  @Override
  public void unbind() {
    ChargesDialog target = this.target;
    // A second unbind finds target already cleared and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvCharges = null;
  }
}
