/*
 * Binds the four annotated ReportActivity views by resource id, searching the decor view when only
 * the activity is given. None of these views gets a listener here, so unbind just nulls the
 * activity's fields, and a second call throws IllegalStateException.
 */
package com.lornenex.xinfeng.module.chat.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lqr.recyclerview.LQRRecyclerView;
import com.lornenex.xinfeng.R;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  public ReportActivity_ViewBinding(ReportActivity target) {
    // Uses the window decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ReportActivity_ViewBinding(ReportActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", LQRRecyclerView.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.bar_right_btn, "field 'btn'", Button.class);
    target.editWrap = Utils.findRequiredView(source, R.id.otherTextWrap, "field 'editWrap'");
    target.otherText = Utils.findRequiredViewAsType(source, R.id.otherText, "field 'otherText'", EditText.class);
  }

  @Override
  public void unbind() {
    ReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.btn = null;
    target.editWrap = null;
    target.otherText = null;
  }
}
