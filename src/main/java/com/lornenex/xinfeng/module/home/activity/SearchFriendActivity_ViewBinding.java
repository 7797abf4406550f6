/*
 * Binds SearchFriendActivity's views and clicks by hand, the same way ButterKnife's generated
 * classes do. The constructor looks up each required view, stores it in the activity's fields, and
 * sets one shared debounced listener on the area row and the search button. Both forward to
 * onClick. unbind must run once. It clears the fields and the listeners, and a second call throws.
 */
package com.lornenex.xinfeng.module.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornenex.xinfeng.R;

/**
 * ButterKnife binding of SearchFriendActivity, in the generated style (annotation processing is off).
 */
public class SearchFriendActivity_ViewBinding implements Unbinder {
  private SearchFriendActivity target;

  private View viewAreaView;

  private View viewSearchBtn;

  public SearchFriendActivity_ViewBinding(SearchFriendActivity target) {
    // The one-argument form searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SearchFriendActivity_ViewBinding(final SearchFriendActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, with the given description, if the id
    // is missing or the view has the wrong type.
    target.userNo = Utils.findRequiredViewAsType(source, R.id.userNo, "field 'userNo'", EditText.class);
    target.sexGroup = Utils.findRequiredViewAsType(source, R.id.sexGroup, "field 'sexGroup'", RadioGroup.class);
    target.ageEdit = Utils.findRequiredViewAsType(source, R.id.age, "field 'ageEdit'", EditText.class);
    target.areaValue = Utils.findRequiredViewAsType(source, R.id.areaValue, "field 'areaValue'", TextView.class);
    viewAreaView = Utils.findRequiredView(source, R.id.areaView, "method 'onClick'");
    viewSearchBtn = Utils.findRequiredView(source, R.id.searchBtn, "method 'onClick'");
    // A single debounced listener serves both views, and onClick uses the view id to tell them
    // apart. Repeat clicks that arrive too quickly together are dropped.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    viewAreaView.setOnClickListener(listener);
    viewSearchBtn.setOnClickListener(listener);
  }

  @Override
  public void unbind() {
    SearchFriendActivity target = this.target;
    // Guards against a second unbind, since the fields and views are already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userNo = null;
    target.sexGroup = null;
    target.ageEdit = null;
    target.areaValue = null;

    // Removing the listeners stops the views from keeping the activity alive through the listener.
    viewAreaView.setOnClickListener(null);
    viewAreaView = null;
    viewSearchBtn.setOnClickListener(null);
    viewSearchBtn = null;
  }
}
