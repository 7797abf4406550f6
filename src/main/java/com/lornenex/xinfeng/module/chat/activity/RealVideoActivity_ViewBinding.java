/*
 * Binds a RealVideoActivity to its views. Containers and footers are found as plain Views, while
 * the header image and the text labels are cast to their types. Five views get debouncing click
 * listeners, and all of them call the activity's onViewClicked. unbind clears every bound field,
 * removes those five listeners and marks the binding as used, so calling it twice throws.
 */
package com.lornenex.xinfeng.module.chat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornenex.xinfeng.R;

public class RealVideoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null after unbind, and the null check at the start of unbind relies on that.
   */
  private RealVideoActivity target;

  private View receiveVoiceView;
  private View receiveVideoView;
  private View streamCloseView;
  private View rejectCloseView;
  private View activityVideoChatView;

  public RealVideoActivity_ViewBinding(RealVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RealVideoActivity_ViewBinding(final RealVideoActivity target, View source) {
    this.target = target;

    // These views are stored without a cast, so a view of any type matches, but a missing id still
    // throws.
    target.userInfo = Utils.findRequiredView(source, R.id.user_info, "field 'userInfo'");
    target.streamContent = Utils.findRequiredView(source, R.id.stream_content, "field 'streamContent'");
    target.header = Utils.findRequiredViewAsType(source, R.id.header_icon, "field 'header'", ImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.streamTips = Utils.findRequiredViewAsType(source, R.id.stream_tips, "field 'streamTips'", TextView.class);
    target.closeFooter = Utils.findRequiredView(source, R.id.close_footer, "field 'closeFooter'");
    target.receiveFooter = Utils.findRequiredView(source, R.id.receive_footer, "field 'receiveFooter'");
    View view;
    // Both accept views are kept in activity fields and are also wired to onViewClicked, so the
    // activity can reach them outside the click handler.
    view = Utils.findRequiredView(source, R.id.agree_receive_voice, "field 'receiveVoice' and method 'onViewClicked'");
    target.receiveVoice = view;
    receiveVoiceView = view;
    // Debouncing drops a tap that arrives before the previous tap's re-enable has run, so one
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agree_receive_video, "field 'receiveVideo' and method 'onViewClicked'");
    target.receiveVideo = view;
    receiveVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The time and money-warning views are field-only, so they have no listener that unbind must
    // remove.
    target.timeContent = Utils.findRequiredView(source, R.id.time_content, "field 'timeContent'");
    target.timeValue = Utils.findRequiredViewAsType(source, R.id.time_value, "field 'timeValue'", TextView.class);
    target.moneyWarningContent = Utils.findRequiredView(source, R.id.money_warning_content, "field 'moneyWarningContent'");
    // The remaining three views are click-only. onViewClicked receives the clicked view and must
    // branch on its id to tell all five apart.
    view = Utils.findRequiredView(source, R.id.stream_close, "method 'onViewClicked'");
    streamCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reject_receive_close, "method 'onViewClicked'");
    rejectCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_video_chat_view, "method 'onViewClicked'");
    activityVideoChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RealVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userInfo = null;
    target.streamContent = null;
    target.header = null;
    target.nickname = null;
    target.streamTips = null;
    target.closeFooter = null;
    target.receiveFooter = null;
    target.receiveVoice = null;
    target.receiveVideo = null;
    target.timeContent = null;
    target.timeValue = null;
    target.moneyWarningContent = null;

    // Each listener is removed while its field is still non-null, and only then is the reference
    // dropped.
    receiveVoiceView.setOnClickListener(null);
    receiveVoiceView = null;
    receiveVideoView.setOnClickListener(null);
    receiveVideoView = null;
    streamCloseView.setOnClickListener(null);
    streamCloseView = null;
    rejectCloseView.setOnClickListener(null);
    rejectCloseView = null;
    activityVideoChatView.setOnClickListener(null);
    activityVideoChatView = null;
  }
}
