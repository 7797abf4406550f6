/*
 * Binds a PersonInfoActivity to its views. The constructor finds each view by resource id under a
 * root view and stores the typed result in the activity's package-visible fields. It also attaches
 * debouncing click listeners to seven views, and each of them forwards to the activity's single
 * onClick. Those seven views are kept here so unbind can later remove their listeners. unbind
 * works only once: it nulls the activity's fields and this object's references, and a second call
 * throws.
 */
package com.lornenex.xinfeng.module.chat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornenex.xinfeng.R;
import com.youth.banner.Banner;

public class PersonInfoActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and unbind also uses that null to detect a
   * repeated call.
   */
  private PersonInfoActivity target;

  /**
   * Each click-bound view is held only so unbind can clear its listener. pClose and pConcern are
   * also stored in the activity, but the other five are not.
   */
  private View pCloseView;
  private View pConcernView;
  private View pChatView;
  private View pVoiceView;
  private View pVideoView;
  private View pMoreView;
  private View moreInfoWrapView;

  public PersonInfoActivity_ViewBinding(PersonInfoActivity target) {
    // The search starts from the window's decor view, so the activity's content view must be set
    // before this runs, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public PersonInfoActivity_ViewBinding(final PersonInfoActivity target, View source) {
    this.target = target;

    target.pics = Utils.findRequiredViewAsType(source, R.id.pics, "field 'pics'", Banner.class);
    View view;
    // One lookup serves two roles: the view is cast into the activity's field and is also given a
    // listener. The quoted text only names the binding in the exception message when the view is
    // missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.pClose, "field 'pClose' and method 'onClick'");
    target.pClose = Utils.castView(view, R.id.pClose, "field 'pClose'", ImageView.class);
    pCloseView = view;
    // The debouncing listener ignores a click that arrives before the previous click's re-enable
    // has run, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pNickname = Utils.findRequiredViewAsType(source, R.id.pNickname, "field 'pNickname'", TextView.class);
    target.pUserNo = Utils.findRequiredViewAsType(source, R.id.pUserNo, "field 'pUserNo'", TextView.class);
    target.pArea = Utils.findRequiredViewAsType(source, R.id.area_value, "field 'pArea'", TextView.class);
    target.pAge = Utils.findRequiredViewAsType(source, R.id.age_value, "field 'pAge'", TextView.class);
    target.pInterest = Utils.findRequiredViewAsType(source, R.id.interest_value, "field 'pInterest'", TextView.class);
    target.signature = Utils.findRequiredViewAsType(source, R.id.signature_value, "field 'signature'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pConcern, "field 'like' and method 'onClick'");
    target.like = Utils.castView(view, R.id.pConcern, "field 'like'", ImageView.class);
    pConcernView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views get a listener but no activity field, so onClick has to tell them
    // apart by the id of the view it receives.
    view = Utils.findRequiredView(source, R.id.pChat, "method 'onClick'");
    pChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pVoice, "method 'onClick'");
    pVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pVideo, "method 'onClick'");
    pVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pMore, "method 'onClick'");
    pMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_info_wrap, "method 'onClick'");
    moreInfoWrapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pics = null;
    target.pClose = null;
    target.pNickname = null;
    target.pUserNo = null;
    target.pArea = null;
    target.pAge = null;
    target.pInterest = null;
    target.signature = null;
    target.like = null;

    // Removing the listeners drops the anonymous objects that captured the activity, so the views
    // no longer hold it.
    pCloseView.setOnClickListener(null);
    pCloseView = null;
    pConcernView.setOnClickListener(null);
    pConcernView = null;
    pChatView.setOnClickListener(null);
    pChatView = null;
    pVoiceView.setOnClickListener(null);
    pVoiceView = null;
    pVideoView.setOnClickListener(null);
    pVideoView = null;
    pMoreView.setOnClickListener(null);
    pMoreView = null;
    moreInfoWrapView.setOnClickListener(null);
    moreInfoWrapView = null;
  }
}
