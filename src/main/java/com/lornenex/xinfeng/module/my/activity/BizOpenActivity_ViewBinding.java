/*
 * Wires BizOpenActivity's view fields to views found under a root view and forwards clicks on 17
 * views to the activity's single onClick(View). Each clickable view is also kept in a private
 * field here, because some clickable views (name, title, city, submit, refresh and the red button)
 * have no field on the activity. unbind nulls every activity field, then detaches each stored
 * view's listener, and can run only once.
 */
package com.lornenex.xinfeng.module.my.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornenex.xinfeng.R;

public class BizOpenActivity_ViewBinding implements Unbinder {
  private BizOpenActivity target;

  /**
   * Each of these 17 fields holds a view that got a click listener, so unbind can remove it later.
   */
  private View addressViewRef;
  private View authNoViewRef;
  private View licenseNoViewRef;
  private View pic1ViewRef;
  private View pic2ViewRef;
  private View pic3ViewRef;
  private View authImageViewRef;
  private View logoImageViewRef;
  private View licenseImageViewRef;
  private View codeBtnViewRef;
  private View mobileViewRef;
  private View nameViewRef;
  private View titleViewRef;
  private View cityViewRef;
  private View btnSubmitRef;
  private View refreshBtnRef;
  private View redBtnRef;

  /**
   * Uses the window's decor view as the search root, so it only works after the activity's content
   * view is in place.
   */
  public BizOpenActivity_ViewBinding(BizOpenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BizOpenActivity_ViewBinding(final BizOpenActivity target, View source) {
    this.target = target;

    // Reused as a temporary for each view that needs both a field and a click listener.
    View view;
    // Finds the view by id and casts it to the given type; the quoted text names the field in the
    // error raised when the view is missing or of the wrong type.
    target.bizState = Utils.findRequiredViewAsType(source, R.id.bizState, "field 'bizState'", Switch.class);
    target.bizName = Utils.findRequiredViewAsType(source, R.id.bizName, "field 'bizName'", TextView.class);
    target.bizType = Utils.findRequiredViewAsType(source, R.id.bizType, "field 'bizType'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.authMsg = Utils.findRequiredViewAsType(source, R.id.authMsg, "field 'authMsg'", TextView.class);
    target.authLabel = Utils.findRequiredViewAsType(source, R.id.authLabel, "field 'authLabel'", TextView.class);
    target.authNoLabel = Utils.findRequiredViewAsType(source, R.id.authNoLabel, "field 'authNoLabel'", TextView.class);
    target.licenseLabel = Utils.findRequiredViewAsType(source, R.id.licenseLabel, "field 'licenseLabel'", TextView.class);
    target.licenseNoLabel = Utils.findRequiredViewAsType(source, R.id.licenseNoLabel, "field 'licenseNoLabel'", TextView.class);
    target.rateText = Utils.findRequiredViewAsType(source, R.id.rateText, "field 'rateText'", TextView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.nameText, "field 'nameText'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
    target.cityText = Utils.findRequiredViewAsType(source, R.id.cityText, "field 'cityText'", TextView.class);
    target.addressText = Utils.findRequiredViewAsType(source, R.id.addressText, "field 'addressText'", TextView.class);
    target.authNoText = Utils.findRequiredViewAsType(source, R.id.authNoText, "field 'authNoText'", TextView.class);
    target.licenseNoText = Utils.findRequiredViewAsType(source, R.id.licenseNoText, "field 'licenseNoText'", TextView.class);
    target.rateView = Utils.findRequiredView(source, R.id.rateView, "field 'rateView'");
    // The same four steps recur below for each clickable view: find, assign to the activity field,
    // keep in the Ref field, attach a listener.
    view = Utils.findRequiredView(source, R.id.addressView, "field 'addressView' and method 'onClick'");
    target.addressView = view;
    addressViewRef = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks; every listener calls the same
    // target.onClick, so the activity must tell views apart by the id of p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // logoView, authView and licenseView are bound as plain views and get no listener.
    target.logoView = Utils.findRequiredView(source, R.id.logoView, "field 'logoView'");
    target.authView = Utils.findRequiredView(source, R.id.authView, "field 'authView'");
    view = Utils.findRequiredView(source, R.id.authNoView, "field 'authNoView' and method 'onClick'");
    target.authNoView = view;
    authNoViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.licenseView = Utils.findRequiredView(source, R.id.licenseView, "field 'licenseView'");
    view = Utils.findRequiredView(source, R.id.licenseNoView, "field 'licenseNoView' and method 'onClick'");
    target.licenseNoView = view;
    licenseNoViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field name pic1Image does not match the layout id ImageOne; castView is used because the
    // view was already found by findRequiredView.
    view = Utils.findRequiredView(source, R.id.ImageOne, "field 'pic1Image' and method 'onClick'");
    target.pic1Image = Utils.castView(view, R.id.ImageOne, "field 'pic1Image'", ImageView.class);
    pic1ViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ImageTwo, "field 'pic2Image' and method 'onClick'");
    target.pic2Image = Utils.castView(view, R.id.ImageTwo, "field 'pic2Image'", ImageView.class);
    pic2ViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ImageThree, "field 'pic3Image' and method 'onClick'");
    target.pic3Image = Utils.castView(view, R.id.ImageThree, "field 'pic3Image'", ImageView.class);
    pic3ViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.authImage, "field 'authImage' and method 'onClick'");
    target.authImage = Utils.castView(view, R.id.authImage, "field 'authImage'", ImageView.class);
    authImageViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logoImage, "field 'logoImage' and method 'onClick'");
    target.logoImage = Utils.castView(view, R.id.logoImage, "field 'logoImage'", ImageView.class);
    logoImageViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.licenseImage, "field 'licenseImage' and method 'onClick'");
    target.licenseImage = Utils.castView(view, R.id.licenseImage, "field 'licenseImage'", ImageView.class);
    licenseImageViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mobileText only displays text and is not clickable.
    target.mobileText = Utils.findRequiredViewAsType(source, R.id.mobileText, "field 'mobileText'", TextView.class);
    // The layout id mobileCode is bound to the field mobileCodeEditText and must be an EditText.
    target.mobileCodeEditText = Utils.findRequiredViewAsType(source, R.id.mobileCode, "field 'mobileCodeEditText'", EditText.class);
    // The layout id tv_code backs the activity's codeBtn field, which is typed as a TextView.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'codeBtn' and method 'onClick'");
    target.codeBtn = Utils.castView(view, R.id.tv_code, "field 'codeBtn'", TextView.class);
    codeBtnViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mobileView, "field 'mobileView' and method 'onClick'");
    target.mobileView = view;
    mobileViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mobileCodeView and actionsView are bound without listeners.
    target.mobileCodeView = Utils.findRequiredView(source, R.id.mobileCodeView, "field 'mobileCodeView'");
    target.actionsView = Utils.findRequiredView(source, R.id.actionsView, "field 'actionsView'");
    // Only a listener is attached here; the Ref field is the sole handle on this view, so unbind
    // can still clear it.
    view = Utils.findRequiredView(source, R.id.nameView, "method 'onClick'");
    nameViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.titleView, "method 'onClick'");
    titleViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cityView, "method 'onClick'");
    cityViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The submit, refresh and red buttons, like name, title and city, are click-only: the activity
    // has no field for them.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onClick'");
    btnSubmitRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.refreshBtn, "method 'onClick'");
    refreshBtnRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.redBtn, "method 'onClick'");
    redBtnRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the activity's view fields first, then removes listeners through the Ref fields, which
   * still point at the views.
   */
  @Override
  public void unbind() {
    BizOpenActivity target = this.target;
    // Throws on a second call because target is nulled just below, which makes unbinding one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, including the clickable ones, so the
    // activity stops holding views after unbind.
    target.bizState = null;
    target.bizName = null;
    target.bizType = null;
    target.price = null;
    target.authMsg = null;
    target.authLabel = null;
    target.authNoLabel = null;
    target.licenseLabel = null;
    target.licenseNoLabel = null;
    target.rateText = null;
    target.nameText = null;
    target.titleText = null;
    target.cityText = null;
    target.addressText = null;
    target.authNoText = null;
    target.licenseNoText = null;
    target.rateView = null;
    target.addressView = null;
    target.logoView = null;
    target.authView = null;
    target.authNoView = null;
    target.licenseView = null;
    target.licenseNoView = null;
    target.pic1Image = null;
    target.pic2Image = null;
    target.pic3Image = null;
    target.authImage = null;
    target.logoImage = null;
    target.licenseImage = null;
    target.mobileText = null;
    target.mobileCodeEditText = null;
    target.codeBtn = null;
    target.mobileView = null;
    target.mobileCodeView = null;
    target.actionsView = null;

    // Setting the listener to null drops the anonymous listener, which captures target, so the
    // view no longer refers to the activity; the Ref is then cleared too.
    addressViewRef.setOnClickListener(null);
    addressViewRef = null;
    authNoViewRef.setOnClickListener(null);
    authNoViewRef = null;
    licenseNoViewRef.setOnClickListener(null);
    licenseNoViewRef = null;
    pic1ViewRef.setOnClickListener(null);
    pic1ViewRef = null;
    pic2ViewRef.setOnClickListener(null);
    pic2ViewRef = null;
    pic3ViewRef.setOnClickListener(null);
    pic3ViewRef = null;
    authImageViewRef.setOnClickListener(null);
    authImageViewRef = null;
    logoImageViewRef.setOnClickListener(null);
    logoImageViewRef = null;
    licenseImageViewRef.setOnClickListener(null);
    licenseImageViewRef = null;
    codeBtnViewRef.setOnClickListener(null);
    codeBtnViewRef = null;
    mobileViewRef.setOnClickListener(null);
    mobileViewRef = null;
    // These views have no activity field, so the Ref fields are the only way to detach their
    // listeners.
    nameViewRef.setOnClickListener(null);
    nameViewRef = null;
    titleViewRef.setOnClickListener(null);
    titleViewRef = null;
    cityViewRef.setOnClickListener(null);
    cityViewRef = null;
    btnSubmitRef.setOnClickListener(null);
    btnSubmitRef = null;
    refreshBtnRef.setOnClickListener(null);
    refreshBtnRef = null;
    // The red button is the last of the 17 stored views; a view added to the constructor needs a
    // matching Ref field and a matching removal here.
    redBtnRef.setOnClickListener(null);
    redBtnRef = null;
  }
}
