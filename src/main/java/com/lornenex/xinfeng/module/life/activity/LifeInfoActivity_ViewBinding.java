/*
 * Connects a LifeInfoActivity to its views. The constructor finds six views into the activity's
 * fields and sends clicks on five buttons (close, add, reduce, chat, order) to the activity's
 * onClick; unbind reverses both. Each button view has its own field because unbind needs it after
 * the constructor's shared local has moved on.
 */
package com.lornenex.xinfeng.module.life.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornenex.xinfeng.R;
import com.youth.banner.Banner;

public class LifeInfoActivity_ViewBinding implements Unbinder {
  private LifeInfoActivity target;

  private View view2131231483;

  private View view2131230765;

  private View view2131231578;

  private View view2131231484;

  private View view2131231472;

  /**
   * For an activity the whole window is searched, starting from its decor view.
   */
  public LifeInfoActivity_ViewBinding(LifeInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LifeInfoActivity_ViewBinding(final LifeInfoActivity target, View source) {
    this.target = target;

    // One local is reused for every button. The matching field keeps each reference once the local
    // is reassigned.
    View view;
    target.pics = Utils.findRequiredViewAsType(source, R.id.pics, "field 'pics'", Banner.class);
    target.moneyText = Utils.findRequiredViewAsType(source, R.id.moneyLabel, "field 'moneyText'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleText'", TextView.class);
    target.remarkEdit = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remarkEdit'", EditText.class);
    target.numEdit = Utils.findRequiredViewAsType(source, R.id.num, "field 'numEdit'", EditText.class);
    target.totalText = Utils.findRequiredViewAsType(source, R.id.total, "field 'totalText'", TextView.class);
    // Button lookups skip the cast because the views are needed only for their listeners. A
    // missing id fails the lookup and stops binding.
    view = Utils.findRequiredView(source, R.id.pClose, "method 'onClick'");
    view2131231483 = view;
    // A debounced listener drops a click that arrives while another debounced click is still being
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addBtn, "method 'onClick'");
    view2131230765 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reduceBtn, "method 'onClick'");
    view2131231578 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pChat, "method 'onClick'");
    view2131231484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderBtn, "method 'onClick'");
    view2131231472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LifeInfoActivity target = this.target;
    // Unbinding twice throws instead of repeating the clean-up.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pics = null;
    target.moneyText = null;
    target.titleText = null;
    target.remarkEdit = null;
    target.numEdit = null;
    target.totalText = null;

    // Listeners are removed before the references are dropped, so the buttons stop holding the
    // activity through them.
    view2131231483.setOnClickListener(null);
    view2131231483 = null;
    view2131230765.setOnClickListener(null);
    view2131230765 = null;
    view2131231578.setOnClickListener(null);
    view2131231578 = null;
    view2131231484.setOnClickListener(null);
    view2131231484 = null;
    view2131231472.setOnClickListener(null);
    view2131231472 = null;
  }
}
