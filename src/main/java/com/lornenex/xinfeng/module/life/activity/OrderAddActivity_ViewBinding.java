/*
 * Binds OrderAddActivity's views from its layout and routes clicks on submitBtn and
 * product_content to onViewClicked. The one-argument constructor searches the window's decor view.
 * The two clickable views are kept in fields so that unbind can remove their listeners. unbind
 * clears target first, so a second call throws IllegalStateException.
 */
package com.lornenex.xinfeng.module.life.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornenex.xinfeng.R;

public class OrderAddActivity_ViewBinding implements Unbinder {
  private OrderAddActivity target;

  /**
   * The submitBtn view, held so that unbind can detach its listener.
   */
  private View view7f0803fe;

  /**
   * The product_content view, held so that unbind can detach its listener.
   */
  private View view7f08033e;

  public OrderAddActivity_ViewBinding(OrderAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderAddActivity_ViewBinding(final OrderAddActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted field name if the id is missing from the layout
    // or the view has another type.
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", ImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.product = Utils.findRequiredViewAsType(source, R.id.product, "field 'product'", TextView.class);
    target.numEdit = Utils.findRequiredViewAsType(source, R.id.num, "field 'numEdit'", TextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submitBtn, "method 'onViewClicked'");
    view7f0803fe = view;
    // DebouncingOnClickListener ignores further clicks until its posted reset runs, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.product_content, "method 'onViewClicked'");
    view7f08033e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    OrderAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userIcon = null;
    target.nickname = null;
    target.money = null;
    target.product = null;
    target.numEdit = null;
    target.total = null;
    target.remark = null;

    // Removing the listeners drops the click handlers' references to the activity.
    view7f0803fe.setOnClickListener(null);
    view7f0803fe = null;
    view7f08033e.setOnClickListener(null);
    view7f08033e = null;
  }
}
