/*
 * Connects MyInfoItemActivity's annotated fields to views found under a root view, and sends
 * clicks on twelve rows to its onClick, which tells the rows apart by id. The constructor looks up
 * every view once. The clickable views are also kept in this object so unbind can remove their
 * listeners, and unbind clears the activity's fields too. A binding can be unbound only once.
 */
package com.lornenex.xinfeng.module.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornenex.xinfeng.R;

public class MyInfoItemActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which marks the binding as cleared.
   */
  private MyInfoItemActivity target;

  /**
   * These views are held only so unbind can detach each listener.
   */
  private View shopAddressWrapView;
  private View headerWrapView;
  private View nicknameWrapView;
  private View interestWrapView;
  private View sexWrapView;
  private View ageWrapView;
  private View signatureWrapView;
  private View homeWrapView;
  private View pwdWrapView;
  private View codeWrapView;
  private View moreWrapView;
  private View urlWrapView;

  public MyInfoItemActivity_ViewBinding(MyInfoItemActivity target) {
    // Binding against the decor view reaches any view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public MyInfoItemActivity_ViewBinding(final MyInfoItemActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view has another type. A layout change
    // therefore fails when the binding is created, not later in onClick.
    target.headerImage = Utils.findRequiredViewAsType(source, R.id.my_info_header, "field 'headerImage'", ImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.my_info_nickname, "field 'nickname'", TextView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.my_info_sex, "field 'sex'", TextView.class);
    target.age = Utils.findRequiredViewAsType(source, R.id.my_info_age, "field 'age'", TextView.class);
    target.home = Utils.findRequiredViewAsType(source, R.id.my_info_home, "field 'home'", TextView.class);
    target.interest = Utils.findRequiredViewAsType(source, R.id.my_info_interest, "field 'interest'", TextView.class);
    target.signature = Utils.findRequiredViewAsType(source, R.id.my_info_signature, "field 'signature'", TextView.class);
    // passwordText is bound to my_info_pwd, the password row.
    target.passwordText = Utils.findRequiredViewAsType(source, R.id.my_info_pwd, "field 'passwordText'", TextView.class);
    target.shopAddress = Utils.findRequiredViewAsType(source, R.id.my_info_address, "field 'shopAddress'", TextView.class);
    // This row is both a field of the activity and a click source, so it is stored in
    // target.shopAddressView and in shopAddressWrapView.
    view = Utils.findRequiredView(source, R.id.my_info_address_wrap, "field 'shopAddressView' and method 'onClick'");
    target.shopAddressView = view;
    shopAddressWrapView = view;
    // The debouncing listener drops a second click that arrives before the main thread has run
    // again, so a double tap opens one dialog or screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Rows bound only for clicks are not stored on the activity, but their listeners call the same
    // onClick.
    view = Utils.findRequiredView(source, R.id.my_info_header_wrap, "method 'onClick'");
    headerWrapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_info_nickname_wrap, "method 'onClick'");
    nicknameWrapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_info_interest_wrap, "method 'onClick'");
    interestWrapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_info_sex_wrap, "method 'onClick'");
    sexWrapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_info_age_wrap, "method 'onClick'");
    ageWrapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_info_signature_wrap, "method 'onClick'");
    signatureWrapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_info_home_wrap, "method 'onClick'");
    homeWrapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_info_pwd_wrap, "method 'onClick'");
    pwdWrapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_code_wrap, "method 'onClick'");
    codeWrapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_info_more_wrap, "method 'onClick'");
    moreWrapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_info_url_wrap, "method 'onClick'");
    urlWrapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyInfoItemActivity target = this.target;
    // A second call throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the bound views.
    target.headerImage = null;
    target.nickname = null;
    target.sex = null;
    target.age = null;
    target.home = null;
    target.interest = null;
    target.signature = null;
    target.passwordText = null;
    target.shopAddress = null;
    target.shopAddressView = null;

    // Removing each listener drops the anonymous listener's reference to the activity.
    shopAddressWrapView.setOnClickListener(null);
    shopAddressWrapView = null;
    headerWrapView.setOnClickListener(null);
    headerWrapView = null;
    nicknameWrapView.setOnClickListener(null);
    nicknameWrapView = null;
    interestWrapView.setOnClickListener(null);
    interestWrapView = null;
    sexWrapView.setOnClickListener(null);
    sexWrapView = null;
    ageWrapView.setOnClickListener(null);
    ageWrapView = null;
    signatureWrapView.setOnClickListener(null);
    signatureWrapView = null;
    homeWrapView.setOnClickListener(null);
    homeWrapView = null;
    pwdWrapView.setOnClickListener(null);
    pwdWrapView = null;
    codeWrapView.setOnClickListener(null);
    codeWrapView = null;
    moreWrapView.setOnClickListener(null);
    moreWrapView = null;
    urlWrapView.setOnClickListener(null);
    urlWrapView = null;
  }
}
