/*
 * Binds SettingActivity's six view fields and six click targets to a root view and releases them
 * in unbind. cleanMsg and cleanCache are both fields and click targets. The logout, about,
 * block-list and closure views are only click targets. The switch, cache label, line and myAction
 * views are only fields. Every click goes through a debouncing listener into the single onClick,
 * which dispatches on view id, and each lookup throws if its id is missing from the layout.
 */
package com.lornenex.xinfeng.module.my.activity;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornenex.xinfeng.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Each of these six fields holds one click-target view, so unbind can remove its listener; they
   * are cleared in the same order they were set.
   */
  private View view2131230878;

  private View view2131230737;

  private View view2131230935;

  private View view2131230936;

  private View view2131231246;

  private View view2131230849;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the activity's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the cleanMsg field and its click listener, so the same view is stored
    // in target.cleanMsg and in view2131230878.
    view = Utils.findRequiredView(source, R.id.cleanMsg, "field 'cleanMsg' and method 'onClick'");
    target.cleanMsg = view;
    view2131230878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cleanCache, "field 'cleanCache' and method 'onClick'");
    target.cleanCache = view;
    view2131230737 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.msgSwitch = Utils.findRequiredViewAsType(source, R.id.msgSwitch, "field 'msgSwitch'", Switch.class);
    target.cacheValue = Utils.findRequiredViewAsType(source, R.id.cacheValue, "field 'cacheValue'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.setting_line_6, "field 'line'");
    target.myView = Utils.findRequiredView(source, R.id.myAction, "field 'myView'");
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onClick'");
    view2131230935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_us, "method 'onClick'");
    view2131230936 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.black_list, "method 'onClick'");
    view2131231246 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logOff, "method 'onClick'");
    view2131230849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Clearing target first makes any second unbind throw instead of touching fields that are
    // already null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.cleanMsg = null;
    target.cleanCache = null;
    target.msgSwitch = null;
    target.cacheValue = null;
    target.line = null;
    target.myView = null;

    // Listeners are removed so these views no longer call back into a finished activity.
    view2131230878.setOnClickListener(null);
    view2131230878 = null;
    view2131230737.setOnClickListener(null);
    view2131230737 = null;
    view2131230935.setOnClickListener(null);
    view2131230935 = null;
    view2131230936.setOnClickListener(null);
    view2131230936 = null;
    view2131231246.setOnClickListener(null);
    view2131231246 = null;
    view2131230849.setOnClickListener(null);
    view2131230849 = null;
  }
}
