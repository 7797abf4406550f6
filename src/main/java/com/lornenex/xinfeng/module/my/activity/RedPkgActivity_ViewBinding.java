/*
 * Wires RedPkgActivity's three view fields and its send-button click to the views under a given
 * root, and undoes this in unbind. The one-argument constructor uses the activity's decor view as
 * the root. Each lookup throws if its id is absent, and the click goes through a debouncing
 * listener to onClick.
 */
package com.lornenex.xinfeng.module.my.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornenex.xinfeng.R;

public class RedPkgActivity_ViewBinding implements Unbinder {
  private RedPkgActivity target;

  /**
   * Kept only so unbind can detach the click listener from the send button.
   */
  private View view2131230884;

  public RedPkgActivity_ViewBinding(RedPkgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RedPkgActivity_ViewBinding(final RedPkgActivity target, View source) {
    this.target = target;

    View view;
    target.barView = Utils.findRequiredView(source, R.id.commonBar, "field 'barView'");
    target.editText = Utils.findRequiredViewAsType(source, R.id.red_pkg_value, "field 'editText'", EditText.class);
    target.moneyLabel = Utils.findRequiredViewAsType(source, R.id.moneyLabel, "field 'moneyLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_send_red_pkg, "method 'onClick'");
    view2131230884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RedPkgActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.barView = null;
    target.editText = null;
    target.moneyLabel = null;

    view2131230884.setOnClickListener(null);
    view2131230884 = null;
  }
}
