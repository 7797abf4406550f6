/*
 * Binds CommentActivity's views from its layout. The comment text field and five star images are
 * stored into the activity's fields. The five stars and the submit button get click listeners that
 * all forward to the activity's single onClick. The views that carry listeners are also kept in
 * this binding's own fields so that unbind can detach them later. Build the binding after the
 * activity's layout is set, and call unbind once when the activity is torn down.
 */
package com.lornenex.xinfeng.module.my.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornenex.xinfeng.R;

public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;

  /**
   * Each startView field holds the same view object as the matching starImage field, so unbind can
   * still clear its listener after the activity's field has been set to null.
   */
  private View startView1;

  private View startView2;

  private View startView3;

  private View startView4;

  private View startView5;

  private View submitView;

  /**
   * Uses the window's decor view as the search root, so the layout must already be in the window
   * when this runs, or the required lookups throw.
   */
  public CommentActivity_ViewBinding(CommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    this.target = target;

    View view;
    target.commentText = Utils.findRequiredViewAsType(source, R.id.comment, "field 'commentText'", EditText.class);
    // Each star is looked up once as a plain view and then cast, so one lookup serves both the
    // field and the listener. A missing id or wrong view type throws with the quoted description
    // in the message.
    view = Utils.findRequiredView(source, R.id.start1, "field 'starImage1' and method 'onClick'");
    target.starImage1 = Utils.castView(view, R.id.start1, "field 'starImage1'", ImageView.class);
    startView1 = view;
    // Butterknife's debouncing listener drops further clicks on debounced views until the current
    // click has been handled on the main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.start2, "field 'starImage2' and method 'onClick'");
    target.starImage2 = Utils.castView(view, R.id.start2, "field 'starImage2'", ImageView.class);
    startView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.start3, "field 'starImage3' and method 'onClick'");
    target.starImage3 = Utils.castView(view, R.id.start3, "field 'starImage3'", ImageView.class);
    startView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.start4, "field 'starImage4' and method 'onClick'");
    target.starImage4 = Utils.castView(view, R.id.start4, "field 'starImage4'", ImageView.class);
    startView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.start5, "field 'starImage5' and method 'onClick'");
    target.starImage5 = Utils.castView(view, R.id.start5, "field 'starImage5'", ImageView.class);
    startView5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The submit button is only needed for its listener, so no activity field is assigned for it.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target and clearing this.target before anything else makes a second unbind throw
    // instead of running twice.
    CommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentText = null;
    target.starImage1 = null;
    target.starImage2 = null;
    target.starImage3 = null;
    target.starImage4 = null;
    target.starImage5 = null;

    // Listeners are removed before the view references are dropped, so the views no longer hold
    // callbacks that point at the activity.
    startView1.setOnClickListener(null);
    startView1 = null;
    startView2.setOnClickListener(null);
    startView2 = null;
    startView3.setOnClickListener(null);
    startView3 = null;
    startView4.setOnClickListener(null);
    startView4 = null;
    startView5.setOnClickListener(null);
    startView5 = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
