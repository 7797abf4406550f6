/*
 * Binds RegisterActivity's views and its two click targets by hand, the same way ButterKnife's
 * generated classes do. The code button and the register button are each stored in a field, kept
 * in this binding, and given their own debounced listener that calls onViewClicked. The other
 * inputs are only looked up and stored. unbind must run once. It nulls every field and removes
 * both listeners, and a second call throws.
 */
package com.lornenex.xinfeng.module.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornenex.xinfeng.R;

/**
 * ButterKnife binding of RegisterActivity, in the generated style (annotation processing is off).
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View viewCode;

  private View viewRegister;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The one-argument form searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // The view is looked up once and used for both the field and the click. The description names
    // both, so a missing id gives an error that mentions both.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
    // castView throws IllegalStateException if the view under tv_code is not a TextView.
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    viewCode = view;
    // Repeat clicks that arrive too quickly together are dropped before they reach onViewClicked,
    // so a double tap does not ask for two codes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
    target.rgSex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'rgSex'", RadioGroup.class);
    target.npAge = Utils.findRequiredViewAsType(source, R.id.np_age, "field 'npAge'", NumberPicker.class);
    // The register button is bound like the code button: stored as a field, kept in this binding
    // for unbind, and given a debounced click.
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // Guards against a second unbind, since the fields and views are already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.tvCode = null;
    target.etPassword = null;
    target.etNickname = null;
    target.rgSex = null;
    target.npAge = null;
    target.btnRegister = null;

    // The views are kept here only so their listeners can be removed. After this, the views no
    // longer keep the activity alive through the listener.
    viewCode.setOnClickListener(null);
    viewCode = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
  }
}
