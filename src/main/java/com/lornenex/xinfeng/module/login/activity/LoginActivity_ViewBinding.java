/*
 * Binds LoginActivity's title bar, input fields, buttons, third-party icons and loading overlay
 * from a source view. Clicks on the register title, login button, WX and QQ icons and the
 * forgot-password text go to onViewClicked. The one-argument constructor looks everything up under
 * the window's decor view. unbind clears every bound field, removes the five listeners, and may be
 * called only once.
 */
package com.lornenex.xinfeng.module.login.activity;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornenex.xinfeng.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Each of these five fields holds a view that received a click listener, so unbind can remove
   * exactly those listeners.
   */
  private View view2131232129;

  private View view2131231842;

  private View view2131230831;

  private View view2131231181;

  private View view2131231186;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // The content view must already be set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // bar_back is bound as a field only. LoginActivity hides it, and it gets no click listener
    // here.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.bar_back, "field 'ivLeft'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.bar_center_title, "field 'tvTitle'", TextView.class);
    // Clickable views are fetched once as View, cast to the field type, and reused as the click
    // source. A missing id or a mismatched type throws IllegalStateException naming the field.
    view = Utils.findRequiredView(source, R.id.bar_right_title, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.bar_right_title, "field 'tvRight'", TextView.class);
    view2131232129 = view;
    // Every listener forwards to the same onViewClicked, which switches on the view id. The
    // debouncing base drops a tap that arrives before clicks are re-enabled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etUser = Utils.findRequiredViewAsType(source, R.id.et_user, "field 'etUser'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    view2131230831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wx, "field 'ivWx' and method 'onViewClicked'");
    target.ivWx = Utils.castView(view, R.id.iv_wx, "field 'ivWx'", ImageView.class);
    view2131231186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq, "field 'ivQq' and method 'onViewClicked'");
    target.ivQq = Utils.castView(view, R.id.iv_qq, "field 'ivQq'", ImageView.class);
    view2131231181 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvThird and llThird are fields only, with no listeners.
    target.tvThird = Utils.findRequiredViewAsType(source, R.id.tv_third, "field 'tvThird'", TextView.class);
    target.llThird = Utils.findRequiredViewAsType(source, R.id.ll_third, "field 'llThird'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_forgetPwd, "field 'tvForgetPwd' and method 'onViewClicked'");
    target.tvForgetPwd = Utils.castView(view, R.id.tv_forgetPwd, "field 'tvForgetPwd'", TextView.class);
    view2131231842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound last. LoginActivity shows and hides it from loginLoading(boolean).
    target.loginLoading = Utils.findRequiredViewAsType(source, R.id.login_loading, "field 'loginLoading'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbind. Any later use of
    // these fields in the activity throws NullPointerException.
    target.ivLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.etUser = null;
    target.etPassword = null;
    target.btnLogin = null;
    target.ivWx = null;
    target.ivQq = null;
    target.tvThird = null;
    target.llThird = null;
    target.tvForgetPwd = null;
    target.loginLoading = null;

    // Removing each listener drops the view's reference to the anonymous listener, which holds
    // target.
    view2131232129.setOnClickListener(null);
    view2131232129 = null;
    view2131231842.setOnClickListener(null);
    view2131231842 = null;
    view2131230831.setOnClickListener(null);
    view2131230831 = null;
    view2131231181.setOnClickListener(null);
    view2131231181 = null;
    view2131231186.setOnClickListener(null);
    view2131231186 = null;
  }
}
