/*
 * Wires the tv_addMenu view of MyDynamicActivity to its onClick through a debounced listener, and
 * keeps that view so unbind can detach the listener. Binding starts from the activity's decor view
 * unless another root view is passed.
 */
package com.lornenex.xinfeng.module.my.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornenex.xinfeng.R;

public class MyDynamicActivity_ViewBinding implements Unbinder {
  private MyDynamicActivity target;

  private View addMenuView;

  public MyDynamicActivity_ViewBinding(MyDynamicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyDynamicActivity_ViewBinding(final MyDynamicActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_addMenu, "method 'onClick'");
    addMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyDynamicActivity target = this.target;
    // A second unbind call fails here instead of touching the view reference that was already set
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    addMenuView.setOnClickListener(null);
    addMenuView = null;
  }
}
