/*
 * Binds a VipActivity to its layout. The constructor stores ten plan icon views (select and
 * unselect for five plans) in the activity's fields, with no listeners on them. It then gives the
 * submit button and the five plan rows a DebouncingOnClickListener that forwards clicks to the
 * activity's onClick, keeping each clickable view in a field. unbind nulls all ten icon fields and
 * removes the six listeners, and a second call throws IllegalStateException.
 */
package com.lornenex.xinfeng.module.my.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornenex.xinfeng.R;

public class VipActivity_ViewBinding implements Unbinder {
  private VipActivity target;

  private View view2131231953;

  private View view2131231959;

  private View view2131231963;

  private View view2131231969;

  private View view2131231939;

  private View view2131231930;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must be set
   * first.
   */
  public VipActivity_ViewBinding(VipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VipActivity_ViewBinding(final VipActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not an ImageView, so the layout must
    // contain all ten icons.
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.vip_one_month_icon_select, "field 'imageView1'", ImageView.class);
    target.imageView11 = Utils.findRequiredViewAsType(source, R.id.vip_one_month_icon_unselect, "field 'imageView11'", ImageView.class);
    target.imageView3 = Utils.findRequiredViewAsType(source, R.id.vip_three_month_icon_select, "field 'imageView3'", ImageView.class);
    target.imageView33 = Utils.findRequiredViewAsType(source, R.id.vip_three_month_icon_unselect, "field 'imageView33'", ImageView.class);
    target.imageView6 = Utils.findRequiredViewAsType(source, R.id.vip_six_month_icon_select, "field 'imageView6'", ImageView.class);
    target.imageView66 = Utils.findRequiredViewAsType(source, R.id.vip_six_month_icon_unselect, "field 'imageView66'", ImageView.class);
    target.imageView12 = Utils.findRequiredViewAsType(source, R.id.vip_twelve_month_icon_select, "field 'imageView12'", ImageView.class);
    target.imageView1212 = Utils.findRequiredViewAsType(source, R.id.vip_twelve_month_icon_unselect, "field 'imageView1212'", ImageView.class);
    target.imageView99 = Utils.findRequiredViewAsType(source, R.id.vip_long_time_icon_select, "field 'imageView99'", ImageView.class);
    target.imageView9999 = Utils.findRequiredViewAsType(source, R.id.vip_long_time_icon_unselect, "field 'imageView9999'", ImageView.class);
    // The submit button and the plan rows are only click targets. The activity keeps no field for
    // them, so each view is held here for unbind.
    view = Utils.findRequiredView(source, R.id.vip_submit_btn, "method 'onClick'");
    // The submit button is stored in view2131231959, and each plan row in the field assigned right
    // after its lookup. unbind must clear these same pairs.
    view2131231959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_one_month, "method 'onClick'");
    view2131231939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_three_month, "method 'onClick'");
    view2131231963 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_six_month, "method 'onClick'");
    view2131231953 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_twelve_month, "method 'onClick'");
    view2131231969 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_long_time, "method 'onClick'");
    view2131231930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the bound references; calling it twice throws.
   */
  @Override
  public void unbind() {
    VipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's icon fields become null here, so initView or onClick would throw if called
    // after unbind.
    target.imageView1 = null;
    target.imageView11 = null;
    target.imageView3 = null;
    target.imageView33 = null;
    target.imageView6 = null;
    target.imageView66 = null;
    target.imageView12 = null;
    target.imageView1212 = null;
    target.imageView99 = null;
    target.imageView9999 = null;

    // Each stored view loses its listener before the reference is dropped, so later clicks no
    // longer reach the activity.
    view2131231959.setOnClickListener(null);
    view2131231959 = null;
    view2131231939.setOnClickListener(null);
    view2131231939 = null;
    view2131231963.setOnClickListener(null);
    view2131231963 = null;
    view2131231953.setOnClickListener(null);
    view2131231953 = null;
    view2131231969.setOnClickListener(null);
    view2131231969 = null;
    view2131231930.setOnClickListener(null);
    view2131231930 = null;
  }
}
