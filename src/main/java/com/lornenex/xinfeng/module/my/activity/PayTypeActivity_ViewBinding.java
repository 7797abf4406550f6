/*
 * Binds PayTypeActivity's two label fields and sends clicks on the Alipay and WeChat rows to its
 * onClick; unbind undoes both. The one-argument constructor searches the window's decor view, so
 * the content layout must be set first. findRequiredViewAsType throws if an id is missing or the
 * view is not a TextView.
 */
package com.lornenex.xinfeng.module.my.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornenex.xinfeng.R;

public class PayTypeActivity_ViewBinding implements Unbinder {
  private PayTypeActivity target;

  private View view2131230958;

  private View view2131230954;

  public PayTypeActivity_ViewBinding(PayTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayTypeActivity_ViewBinding(final PayTypeActivity target, View source) {
    this.target = target;

    View view;
    target.ybTextView = Utils.findRequiredViewAsType(source, R.id.pay_type_yb, "field 'ybTextView'", TextView.class);
    target.rmbTextView = Utils.findRequiredViewAsType(source, R.id.pay_type_rmb, "field 'rmbTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pay_type_alipay_wrap, "method 'onClick'");
    view2131230958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_type_wepay_wrap, "method 'onClick'");
    view2131230954 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared, so its view fields can still be
    // nulled after the binding is marked cleared; a second call throws.
    PayTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ybTextView = null;
    target.rmbTextView = null;

    // Each anonymous listener captured the activity, so detaching it stops the view from holding
    // the activity.
    view2131230958.setOnClickListener(null);
    view2131230958 = null;
    view2131230954.setOnClickListener(null);
    view2131230954 = null;
  }
}
