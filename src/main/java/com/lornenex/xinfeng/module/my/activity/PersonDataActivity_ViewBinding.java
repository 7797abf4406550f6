/*
 * Looks up the views of PersonDataActivity's profile form, stores twenty of them in the activity's
 * fields and attaches debounced click listeners to eleven, all calling the same onClick. Three
 * views are both stored and clickable: the code button, the submit button and the income
 * requirement row. Every lookup is required, so a layout missing any id stops construction with an
 * IllegalStateException. unbind mirrors the constructor: it nulls the activity's fields first,
 * then detaches and drops the eleven listened views.
 */
package com.lornenex.xinfeng.module.my.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornenex.xinfeng.R;

public class PersonDataActivity_ViewBinding implements Unbinder {
  private PersonDataActivity target;

  private View view2131230891;

  private View view2131231254;

  private View view2131231387;

  private View view2131231032;

  private View view2131231250;

  private View view2131231310;

  private View view2131230812;

  private View view2131231275;

  private View view2131231342;

  private View view2131231354;

  private View view2131231343;

  /**
   * Searches from the window's decor view, so the activity's content layout must already be set.
   */
  public PersonDataActivity_ViewBinding(PersonDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonDataActivity_ViewBinding(final PersonDataActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the view and checks its class, so an EditText field bound to a
    // view of another type fails here rather than at first use.
    target.jobEditText = Utils.findRequiredViewAsType(source, R.id.job, "field 'jobEditText'", EditText.class);
    target.incomeEditText = Utils.findRequiredViewAsType(source, R.id.income, "field 'incomeEditText'", EditText.class);
    target.myHeightEditText = Utils.findRequiredViewAsType(source, R.id.myHeight, "field 'myHeightEditText'", EditText.class);
    target.myWeightEditText = Utils.findRequiredViewAsType(source, R.id.myWeight, "field 'myWeightEditText'", EditText.class);
    target.educationTextView = Utils.findRequiredViewAsType(source, R.id.education, "field 'educationTextView'", TextView.class);
    target.stateTextView = Utils.findRequiredViewAsType(source, R.id.maritalStatus, "field 'stateTextView'", TextView.class);
    target.houseTextView = Utils.findRequiredViewAsType(source, R.id.house, "field 'houseTextView'", TextView.class);
    target.carTextView = Utils.findRequiredViewAsType(source, R.id.car, "field 'carTextView'", TextView.class);
    target.contactTextView = Utils.findRequiredViewAsType(source, R.id.myContact, "field 'contactTextView'", TextView.class);
    target.reqAreaTextView = Utils.findRequiredViewAsType(source, R.id.requestArea, "field 'reqAreaTextView'", TextView.class);
    target.reqAgeTextView = Utils.findRequiredViewAsType(source, R.id.requestAge, "field 'reqAgeTextView'", TextView.class);
    target.reqHeightTextView = Utils.findRequiredViewAsType(source, R.id.requestHeight, "field 'reqHeightTextView'", TextView.class);
    target.reqEduTextView = Utils.findRequiredViewAsType(source, R.id.requestEdu, "field 'reqEduTextView'", TextView.class);
    target.reqIncomeTextView = Utils.findRequiredViewAsType(source, R.id.requestIncome, "field 'reqIncomeTextView'", TextView.class);
    // A view that is both a field and a click target is found once with findRequiredView and then
    // type-checked by castView. The description names both uses, so a failure message points at
    // either one.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'codeBtn' and method 'onClick'");
    target.codeBtn = Utils.castView(view, R.id.tv_code, "field 'codeBtn'", TextView.class);
    view2131230891 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      // The debouncing listener drops a repeat tap that arrives before it re-enables itself on the
      // main thread, so fast double taps on any row reach onClick once.
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mobileCodeEditText = Utils.findRequiredViewAsType(source, R.id.mobileCode, "field 'mobileCodeEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'button' and method 'onClick'");
    target.button = Utils.castView(view, R.id.btnSubmit, "field 'button'", Button.class);
    view2131231254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reqIncomeView, "field 'reqIncomeView' and method 'onClick'");
    // reqIncomeView is kept as a plain View, so it needs no cast.
    target.reqIncomeView = view;
    view2131231387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // contactView and mobileCodeView are stored without listeners, so this binding gives them no
    // click handling.
    target.contactView = Utils.findRequiredView(source, R.id.contactView, "field 'contactView'");
    target.mobileCodeView = Utils.findRequiredView(source, R.id.mobileCodeView, "field 'mobileCodeView'");
    // From here on the rows are click targets only; the activity keeps no field for them, so
    // onClick must tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.educationView, "method 'onClick'");
    view2131231032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stateView, "method 'onClick'");
    view2131231250 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.houseView, "method 'onClick'");
    view2131231310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.carView, "method 'onClick'");
    view2131230812 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reqAreaView, "method 'onClick'");
    view2131231275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reqAgeView, "method 'onClick'");
    view2131231342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reqHeightView, "method 'onClick'");
    view2131231354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reqEduView, "method 'onClick'");
    view2131231343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonDataActivity target = this.target;
    // this.target is null after the first call, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared through the local copy, because this.target is already null by this
    // point.
    target.jobEditText = null;
    target.incomeEditText = null;
    target.myHeightEditText = null;
    target.myWeightEditText = null;
    target.educationTextView = null;
    target.stateTextView = null;
    target.houseTextView = null;
    target.carTextView = null;
    target.contactTextView = null;
    target.reqAreaTextView = null;
    target.reqAgeTextView = null;
    target.reqHeightTextView = null;
    target.reqEduTextView = null;
    target.reqIncomeTextView = null;
    target.codeBtn = null;
    target.mobileCodeEditText = null;
    target.button = null;
    target.reqIncomeView = null;
    target.contactView = null;
    target.mobileCodeView = null;

    // Each anonymous listener captured the activity, so detaching them stops the views from
    // holding the activity after unbind returns.
    view2131230891.setOnClickListener(null);
    view2131230891 = null;
    view2131231254.setOnClickListener(null);
    view2131231254 = null;
    view2131231387.setOnClickListener(null);
    view2131231387 = null;
    view2131231032.setOnClickListener(null);
    view2131231032 = null;
    view2131231250.setOnClickListener(null);
    view2131231250 = null;
    view2131231310.setOnClickListener(null);
    view2131231310 = null;
    view2131230812.setOnClickListener(null);
    view2131230812 = null;
    view2131231275.setOnClickListener(null);
    view2131231275 = null;
    view2131231342.setOnClickListener(null);
    view2131231342 = null;
    view2131231354.setOnClickListener(null);
    view2131231354 = null;
    view2131231343.setOnClickListener(null);
    view2131231343 = null;
  }
}
