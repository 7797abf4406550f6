/*
 * Binds InterestActivity's title-bar button, label view, interest text field and counter from the
 * window's view tree into the activity's fields, and nulls them on unbind. Each lookup throws if
 * the id is missing or the view has a different type, and unbind throws if called twice.
 */
package com.lornenex.xinfeng.module.my.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.lornenex.xinfeng.R;

public class InterestActivity_ViewBinding implements Unbinder {
  private InterestActivity target;

  public InterestActivity_ViewBinding(InterestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InterestActivity_ViewBinding(InterestActivity target, View source) {
    this.target = target;

    target.btn = Utils.findRequiredViewAsType(source, R.id.bar_right_btn, "field 'btn'", Button.class);
    target.labelsView = Utils.findRequiredViewAsType(source, R.id.labels, "field 'labelsView'", LabelsView.class);
    target.interest = Utils.findRequiredViewAsType(source, R.id.interest, "field 'interest'", EditText.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
  }

  @Override
  public void unbind() {
    InterestActivity target = this.target;
    // Clearing target first is what makes a repeated unbind fail rather than null the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn = null;
    target.labelsView = null;
    target.interest = null;
    target.num = null;
  }
}
