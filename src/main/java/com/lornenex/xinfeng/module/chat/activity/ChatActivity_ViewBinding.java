/*
 * Binds the chat screen's views into a ChatActivity using ButterKnife's helpers. The constructor
 * looks up each view by id under the given root, casts it, and stores it in the activity's fields.
 * It also sends clicks on the back, voice, video and send views to the activity's onViewClicked.
 * unbind reverses this: it clears the activity's fields and detaches the four click listeners, and
 * it throws if the bindings were already cleared.
 */
package com.lornenex.xinfeng.module.chat.activity;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.lqr.emoji.EmotionLayout;
import com.lqr.recyclerview.LQRRecyclerView;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.module.chat.view.GiftLayout;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Holds the target until unbind, so a second unbind can be detected. It also keeps the four
 * clickable views so their listeners can be removed later.
 */
public class ChatActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as cleared.
   */
  private ChatActivity target;

  /**
   * These four views are kept only so unbind can remove the listeners set on them; views with no
   * listener are not stored here.
   */
  private View viewBack;

  private View viewVoice;

  private View viewVideo;

  private View viewSend;

  /**
   * Looks the ids up under the window's decor view, so the activity's layout must already be set
   * or the required lookups fail.
   */
  public ChatActivity_ViewBinding(ChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws if the id is missing, and the cast variants also check the
   * view's type. A layout change that drops or retypes a view therefore fails here at bind time,
   * not later as a null or ClassCastException.
   */
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    target.barView = Utils.findRequiredView(source, R.id.commonBar, "field 'barView'");
    // The description names both the field and the method, so an error about a missing view points
    // at both bindings.
    view = Utils.findRequiredView(source, R.id.bar_back, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.bar_back, "field 'ivLeft'", AppCompatImageView.class);
    // Stored so that unbind can detach this listener.
    viewBack = view;
    // ButterKnife's debouncing listener ignores a second click delivered before the first has been
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four clickable views share this one handler, which has to tell them apart by the id
        // of v.
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.bar_center_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.bar_right_title, "field 'tvRight'", TextView.class);
    target.mRvMsg = Utils.findRequiredViewAsType(source, R.id.rvMsg, "field 'mRvMsg'", LQRRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", BGARefreshLayout.class);
    target.ivAudio = Utils.findRequiredViewAsType(source, R.id.ivAudio, "field 'ivAudio'", ImageView.class);
    target.fbImage = Utils.findRequiredViewAsType(source, R.id.fbImage, "field 'fbImage'", ImageView.class);
    target.fbGift = Utils.findRequiredViewAsType(source, R.id.fbGift, "field 'fbGift'", ImageView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.btnAudio = Utils.findRequiredViewAsType(source, R.id.btnAudio, "field 'btnAudio'", Button.class);
    target.ivEmo = Utils.findRequiredViewAsType(source, R.id.ivEmo, "field 'ivEmo'", ImageView.class);
    // Voice, video and send follow the same steps as back: look up, cast, remember for unbind,
    // then attach a debounced handler.
    view = Utils.findRequiredView(source, R.id.fbVoice, "field 'ivVoice' and method 'onViewClicked'");
    target.ivVoice = Utils.castView(view, R.id.fbVoice, "field 'ivVoice'", ImageView.class);
    viewVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fbVideo, "field 'ivVideo' and method 'onViewClicked'");
    target.ivVideo = Utils.castView(view, R.id.fbVideo, "field 'ivVideo'", ImageView.class);
    viewVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnSend, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btnSend, "field 'btnSend'", Button.class);
    viewSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", AutoLinearLayout.class);
    target.elEmotion = Utils.findRequiredViewAsType(source, R.id.elEmotion, "field 'elEmotion'", EmotionLayout.class);
    target.ivAlbum = Utils.findRequiredViewAsType(source, R.id.ivAlbum, "field 'ivAlbum'", ImageView.class);
    target.mRlAlbum = Utils.findRequiredViewAsType(source, R.id.rlAlbum, "field 'mRlAlbum'", AutoRelativeLayout.class);
    target.ivShot = Utils.findRequiredViewAsType(source, R.id.ivShot, "field 'ivShot'", ImageView.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.ivLocation, "field 'ivLocation'", ImageView.class);
    target.rlLocation = Utils.findRequiredViewAsType(source, R.id.rlLocation, "field 'rlLocation'", AutoRelativeLayout.class);
    target.ivRedPack = Utils.findRequiredViewAsType(source, R.id.ivRedPack, "field 'ivRedPack'", ImageView.class);
    target.rlRedPacket = Utils.findRequiredViewAsType(source, R.id.rlRedPacket, "field 'rlRedPacket'", AutoRelativeLayout.class);
    target.flEmotionView = Utils.findRequiredViewAsType(source, R.id.flEmotionView, "field 'flEmotionView'", AutoFrameLayout.class);
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'mLlRoot'", AutoLinearLayout.class);
    target.llMore = Utils.findRequiredViewAsType(source, R.id.llMore, "field 'llMore'", LinearLayout.class);
    // GiftLayout is the app's own view type, so the element with this id in the layout must be a
    // GiftLayout or the type check throws.
    target.llGift = Utils.findRequiredViewAsType(source, R.id.llGift, "field 'llGift'", GiftLayout.class);
    target.llAudio = Utils.findRequiredViewAsType(source, R.id.llAudio, "field 'llAudio'", LinearLayout.class);
    target.fbVoiceRecord = Utils.findRequiredViewAsType(source, R.id.fbVoiceRecord, "field 'fbVoiceRecord'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is nulled, so the activity's fields can still be cleared
    // after the binding marks itself unbound.
    ChatActivity target = this.target;
    // A second call fails loudly here rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these references lets the views be released even if the activity object is still
    // reachable.
    target.barView = null;
    target.ivLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.mRvMsg = null;
    target.mRefreshLayout = null;
    target.ivAudio = null;
    target.fbImage = null;
    target.fbGift = null;
    target.etContent = null;
    target.btnAudio = null;
    target.ivEmo = null;
    target.ivVoice = null;
    target.ivVideo = null;
    target.ivMore = null;
    target.btnSend = null;
    target.llContent = null;
    target.elEmotion = null;
    target.ivAlbum = null;
    target.mRlAlbum = null;
    target.ivShot = null;
    target.ivLocation = null;
    target.rlLocation = null;
    target.ivRedPack = null;
    target.rlRedPacket = null;
    target.flEmotionView = null;
    target.mLlRoot = null;
    target.llMore = null;
    target.llGift = null;
    target.llAudio = null;
    target.fbVoiceRecord = null;

    // Each anonymous listener captures the activity, so the listeners are removed to stop the
    // views from keeping the activity reachable.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewVoice.setOnClickListener(null);
    viewVoice = null;
    viewVideo.setOnClickListener(null);
    viewVideo = null;
    viewSend.setOnClickListener(null);
    viewSend = null;
  }
}
