/*
 * Wires ForgetPwdActivity's fields to views found under a source view. Clicks on the code text,
 * the confirm button and the back arrow go to onViewClicked. The one-argument constructor uses the
 * window's decor view as the source, and the two-argument one does the lookups. unbind reverses
 * them once, clearing both fields and listeners.
 */
package com.lornenex.xinfeng.module.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornenex.xinfeng.R;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  /**
   * These three fields keep the clickable views so unbind can remove their listeners. The back
   * arrow has no activity field of its own.
   */
  private View view2131231836;

  private View view2131232129;

  private View view2131230847;

  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // The content view must already be set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.vEtUserLine = Utils.findRequiredView(source, R.id.v_et_user_line, "field 'vEtUserLine'");
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.vEtPasswordLine = Utils.findRequiredView(source, R.id.v_et_password_line, "field 'vEtPasswordLine'");
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // Found as a plain View, cast once, and reused as the click source. A lookup throws an
    // exception quoting its description when the id is missing or the type differs.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    view2131232129 = view;
    // A tap that arrives before the main thread re-enables clicks is ignored, whether it lands on
    // this view or on another view with a debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlCode = Utils.findRequiredViewAsType(source, R.id.rl_code, "field 'rlCode'", RelativeLayout.class);
    target.vCodeLine = Utils.findRequiredView(source, R.id.v_code_line, "field 'vCodeLine'");
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    view2131230847 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // bar_back is bound for clicks only. Its view is kept just for unbind.
    view = Utils.findRequiredView(source, R.id.bar_back, "method 'onViewClicked'");
    view2131231836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.vEtUserLine = null;
    target.etPassword = null;
    target.vEtPasswordLine = null;
    target.etCode = null;
    target.tvCode = null;
    target.rlCode = null;
    target.vCodeLine = null;
    target.btnConfirm = null;

    view2131232129.setOnClickListener(null);
    view2131232129 = null;
    view2131230847.setOnClickListener(null);
    view2131230847 = null;
    view2131231836.setOnClickListener(null);
    view2131231836 = null;
  }
}
