/*
 * Binds ApplyActivity's label and input views under the given root and sends apply-button clicks
 * to its onClick. A debouncing listener drops clicks that follow too closely, so a quick double
 * tap posts one cash-out request. The button is kept only so unbind can remove its listener.
 * unbind clears every bound field and may run only once.
 */
package com.lornenex.xinfeng.module.my.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornenex.xinfeng.R;

public class ApplyActivity_ViewBinding implements Unbinder {
  private ApplyActivity target;

  private View viewBtnApply;

  public ApplyActivity_ViewBinding(ApplyActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyActivity_ViewBinding(final ApplyActivity target, View source) {
    this.target = target;

    View view;
    target.canText = Utils.findRequiredViewAsType(source, R.id.apply_can, "field 'canText'", TextView.class);
    target.moneyText = Utils.findRequiredViewAsType(source, R.id.apply_money, "field 'moneyText'", EditText.class);
    target.wxButton = Utils.findRequiredViewAsType(source, R.id.apply_wx, "field 'wxButton'", RadioButton.class);
    target.accountText = Utils.findRequiredViewAsType(source, R.id.apply_account, "field 'accountText'", EditText.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.apply_name, "field 'nameText'", EditText.class);
    // The button has no field in the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.btn_apply, "method 'onClick'");
    viewBtnApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.canText = null;
    target.moneyText = null;
    target.wxButton = null;
    target.accountText = null;
    target.nameText = null;

    viewBtnApply.setOnClickListener(null);
    viewBtnApply = null;
  }
}
