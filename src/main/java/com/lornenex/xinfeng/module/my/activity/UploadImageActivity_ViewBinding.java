/*
 * Binds an UploadImageActivity to its layout. The three image views are stored in the activity's
 * fields, and the three images plus the submit button get a DebouncingOnClickListener that
 * forwards clicks to the activity's onClick. unbind clears the image fields and all four
 * listeners, and a second call throws IllegalStateException.
 */
package com.lornenex.xinfeng.module.my.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornenex.xinfeng.R;

public class UploadImageActivity_ViewBinding implements Unbinder {
  private UploadImageActivity target;

  private View view2131230727;

  private View view2131230728;

  private View view2131230729;

  private View view2131230867;

  public UploadImageActivity_ViewBinding(UploadImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UploadImageActivity_ViewBinding(final UploadImageActivity target, View source) {
    this.target = target;

    View view;
    // Each image view is both stored in a field and given a listener, so the same view is cast and
    // also kept for unbind.
    view = Utils.findRequiredView(source, R.id.ImageOne, "field 'pic1Image' and method 'onClick'");
    target.pic1Image = Utils.castView(view, R.id.ImageOne, "field 'pic1Image'", ImageView.class);
    view2131230727 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ImageTwo, "field 'pic2Image' and method 'onClick'");
    target.pic2Image = Utils.castView(view, R.id.ImageTwo, "field 'pic2Image'", ImageView.class);
    // The ImageTwo view is stored in view2131230729, and ImageThree in view2131230728 below.
    // unbind must clear these same fields.
    view2131230729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ImageThree, "field 'pic3Image' and method 'onClick'");
    target.pic3Image = Utils.castView(view, R.id.ImageThree, "field 'pic3Image'", ImageView.class);
    view2131230728 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The submit button only gets a click listener; no field of the activity refers to it.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onClick'");
    view2131230867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * After this call the activity's image fields are null, so any later access to them would throw.
   */
  @Override
  public void unbind() {
    UploadImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pic1Image = null;
    target.pic2Image = null;
    target.pic3Image = null;

    view2131230727.setOnClickListener(null);
    view2131230727 = null;
    view2131230729.setOnClickListener(null);
    view2131230729 = null;
    view2131230728.setOnClickListener(null);
    view2131230728 = null;
    view2131230867.setOnClickListener(null);
    view2131230867 = null;
  }
}
