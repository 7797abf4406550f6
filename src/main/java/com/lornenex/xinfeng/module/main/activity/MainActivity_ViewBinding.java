/*
 * Finds the five tab views and the unread badge under the given root, assigns them to
 * MainActivity's fields, and routes clicks on each tab to onViewClicked. findRequiredViewAsType
 * fails with a message naming the field when a view is missing or of another type. unbind clears
 * the fields and the listeners and may run only once.
 */
package com.lornenex.xinfeng.module.main.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornenex.xinfeng.R;

/**
 * ButterKnife binding of MainActivity, in the generated style (annotation processing is off).
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Kept so unbind can remove the same click listeners; the order matches the tab fields.
   */
  private View[] tabViews;

  public MainActivity_ViewBinding(MainActivity target) {
    // Binds against the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    target.tabHome = Utils.findRequiredViewAsType(source, R.id.main_tab_home, "field 'tabHome' and method 'onViewClicked'", TextView.class);
    target.tabLife = Utils.findRequiredViewAsType(source, R.id.main_tab_life, "field 'tabLife' and method 'onViewClicked'", TextView.class);
    target.tabAdbook = Utils.findRequiredViewAsType(source, R.id.main_tab_adbook, "field 'tabAdbook' and method 'onViewClicked'", TextView.class);
    target.tabMessage = Utils.findRequiredViewAsType(source, R.id.main_tab_message, "field 'tabMessage' and method 'onViewClicked'", TextView.class);
    target.tabMy = Utils.findRequiredViewAsType(source, R.id.main_tab_my, "field 'tabMy' and method 'onViewClicked'", TextView.class);
    target.unreadNum = Utils.findRequiredViewAsType(source, R.id.main_unread, "field 'unreadNum'", TextView.class);
    tabViews = new View[] {target.tabHome, target.tabLife, target.tabAdbook, target.tabMessage, target.tabMy};
    for (View view : tabViews) {
      // DebouncingOnClickListener drops clicks that follow too closely, so a quick double tap runs
      // showTab once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Clearing target first marks the binding as spent, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabHome = null;
    target.tabLife = null;
    target.tabAdbook = null;
    target.tabMessage = null;
    target.tabMy = null;
    target.unreadNum = null;

    for (View view : tabViews) {
      view.setOnClickListener(null);
    }
    tabViews = null;
  }
}
