/*
 * Binds HtmlWebviewActivity's container layout by id, searching the window's decor view unless a
 * source view is given; unbind drops the target and the bound field.
 */
package com.lornenex.xinfeng.module.webview;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornenex.xinfeng.R;

public class HtmlWebviewActivity_ViewBinding implements Unbinder {
  private HtmlWebviewActivity target;

  public HtmlWebviewActivity_ViewBinding(HtmlWebviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HtmlWebviewActivity_ViewBinding(HtmlWebviewActivity target, View source) {
    this.target = target;

    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.container, "field 'mLinearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HtmlWebviewActivity target = this.target;
    // unbind may run only once; a second call throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinearLayout = null;
  }
}
