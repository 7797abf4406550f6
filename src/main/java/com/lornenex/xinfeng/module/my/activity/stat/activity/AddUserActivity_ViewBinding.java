/*
 * Binds AddUserActivity's form to its layout: edit fields, two switches, plain container views,
 * text and image views, and thirteen click targets. Each click target is wired through a
 * debouncing listener to target.onViewClicked. Three kinds of lookup are used: a typed lookup for
 * a field only, an untyped lookup whose View serves as both field and click target, and a lookup
 * followed by castView where a typed field is also clickable. Click views are stored in private
 * fields so unbind can detach their listeners, and unbind clears every field it set.
 */
package com.lornenex.xinfeng.module.my.activity.stat.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornenex.xinfeng.R;

public class AddUserActivity_ViewBinding implements Unbinder {
  private AddUserActivity target;

  /**
   * One field per click target, in the order the constructor binds them. unbind uses each to
   * remove the listener and then drops it.
   */
  private View view7f080036;

  private View view7f08046b;

  private View view7f080480;

  private View view7f080323;

  private View view7f080324;

  private View view7f080325;

  private View view7f080056;

  private View view7f080210;

  private View view7f0801e5;

  private View view7f08004f;

  private View view7f08008d;

  private View view7f08008f;

  private View view7f080088;

  /**
   * Uses the decor view as the root, so the layout must be set before this runs or the required
   * lookups throw.
   */
  public AddUserActivity_ViewBinding(AddUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target is stored first so unbind can find it. It is final because each anonymous listener
   * captures it.
   */
  public AddUserActivity_ViewBinding(final AddUserActivity target, View source) {
    this.target = target;

    View view;
    // Each typed lookup throws if the id is missing or the view has another type, naming the field
    // in the message. The first failure stops binding, so later fields stay unset.
    target.nicknameEditText = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nicknameEditText'", EditText.class);
    target.mobileEditText = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobileEditText'", EditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.password, "field 'passwordEditText'", EditText.class);
    target.interestEditText = Utils.findRequiredViewAsType(source, R.id.interest, "field 'interestEditText'", EditText.class);
    target.signatureEditText = Utils.findRequiredViewAsType(source, R.id.signature, "field 'signatureEditText'", EditText.class);
    target.scoreEditText = Utils.findRequiredViewAsType(source, R.id.score, "field 'scoreEditText'", EditText.class);
    // userStatusText and ageText are looked up as TextView, not EditText. Their declared
    // types must accept a TextView.
    target.userStatusText = Utils.findRequiredViewAsType(source, R.id.userStatus, "field 'userStatusText'", TextView.class);
    target.ageText = Utils.findRequiredViewAsType(source, R.id.age, "field 'ageText'", TextView.class);
    // The remaining price, status, id, money and text inputs are all required EditText lookups.
    target.contractPriceEditText = Utils.findRequiredViewAsType(source, R.id.contractPrice, "field 'contractPriceEditText'", EditText.class);
    target.priceEditText = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceEditText'", EditText.class);
    target.authEditText = Utils.findRequiredViewAsType(source, R.id.authStatus, "field 'authEditText'", EditText.class);
    target.authMsgEditText = Utils.findRequiredViewAsType(source, R.id.authMsg, "field 'authMsgEditText'", EditText.class);
    target.bizStatusEditText = Utils.findRequiredViewAsType(source, R.id.bizStatus, "field 'bizStatusEditText'", EditText.class);
    target.customerIdEditText = Utils.findRequiredViewAsType(source, R.id.customerId, "field 'customerIdEditText'", EditText.class);
    target.serviceIdEditText = Utils.findRequiredViewAsType(source, R.id.serviceId, "field 'serviceIdEditText'", EditText.class);
    target.chatMoneyEditText = Utils.findRequiredViewAsType(source, R.id.chatMoney, "field 'chatMoneyEditText'", EditText.class);
    target.voiceMoneyEditText = Utils.findRequiredViewAsType(source, R.id.voiceMoney, "field 'voiceMoneyEditText'", EditText.class);
    target.videoMoneyEditText = Utils.findRequiredViewAsType(source, R.id.videoMoney, "field 'videoMoneyEditText'", EditText.class);
    target.bizCodeEditText = Utils.findRequiredViewAsType(source, R.id.bizCode, "field 'bizCodeEditText'", EditText.class);
    target.rateEditText = Utils.findRequiredViewAsType(source, R.id.rate, "field 'rateEditText'", EditText.class);
    target.levelEditText = Utils.findRequiredViewAsType(source, R.id.level, "field 'levelEditText'", EditText.class);
    target.idNoEditText = Utils.findRequiredViewAsType(source, R.id.idNo, "field 'idNoEditText'", EditText.class);
    target.licenseNoEditText = Utils.findRequiredViewAsType(source, R.id.licenseNo, "field 'licenseNoEditText'", EditText.class);
    target.extEditText = Utils.findRequiredViewAsType(source, R.id.ext, "field 'extEditText'", EditText.class);
    target.addressEditText = Utils.findRequiredViewAsType(source, R.id.address, "field 'addressEditText'", EditText.class);
    // voiceFlag and videoFlag must be Switch widgets; any other view type there fails the type
    // check.
    target.voiceSwitch = Utils.findRequiredViewAsType(source, R.id.voiceFlag, "field 'voiceSwitch'", Switch.class);
    target.videoSwitch = Utils.findRequiredViewAsType(source, R.id.videoFlag, "field 'videoSwitch'", Switch.class);
    // These containers are fetched without a type argument, so any view class is accepted; only
    // the id has to exist.
    target.chatMoneyView = Utils.findRequiredView(source, R.id.chatMoneyView, "field 'chatMoneyView'");
    target.voiceView = Utils.findRequiredView(source, R.id.voiceView, "field 'voiceView'");
    target.videoView = Utils.findRequiredView(source, R.id.videoView, "field 'videoView'");
    target.sexView = Utils.findRequiredView(source, R.id.sexView, "field 'sexView'");
    target.interestView = Utils.findRequiredView(source, R.id.interestView, "field 'interestView'");
    target.ageView = Utils.findRequiredView(source, R.id.ageView, "field 'ageView'");
    target.idNoView = Utils.findRequiredView(source, R.id.idNoView, "field 'idNoView'");
    target.idImageView = Utils.findRequiredView(source, R.id.idImageView, "field 'idImageView'");
    target.bizView = Utils.findRequiredView(source, R.id.bizView, "field 'bizView'");
    target.priceView = Utils.findRequiredView(source, R.id.priceView, "field 'priceView'");
    target.contractPriceView = Utils.findRequiredView(source, R.id.contractPriceView, "field 'contractPriceView'");
    target.authView = Utils.findRequiredView(source, R.id.authView, "field 'authView'");
    target.authMsgView = Utils.findRequiredView(source, R.id.authMsgView, "field 'authMsgView'");
    target.bizStatusView = Utils.findRequiredView(source, R.id.bizStatusView, "field 'bizStatusView'");
    target.serviceView = Utils.findRequiredView(source, R.id.serviceView, "field 'serviceView'");
    target.customerView = Utils.findRequiredView(source, R.id.customerView, "field 'customerView'");
    target.logoView = Utils.findRequiredView(source, R.id.logoView, "field 'logoView'");
    target.licenseNoView = Utils.findRequiredView(source, R.id.licenseNoView, "field 'licenseNoView'");
    target.licenseImageView = Utils.findRequiredView(source, R.id.licenseImageView, "field 'licenseImageView'");
    // addressView is both a field and a click target. The single lookup result is stored in both
    // places, and the message names both uses for the error.
    view = Utils.findRequiredView(source, R.id.addressView, "field 'addressView' and method 'onViewClicked'");
    target.addressView = view;
    view7f080036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btnView is only a field and gets no listener, unlike btnPass, btnReject and btnAdd below.
    target.btnView = Utils.findRequiredView(source, R.id.btnView, "field 'btnView'");
    // A clickable typed field is found once, then castView checks that it is a TextView. The same
    // object, held as a View, is what unbind later detaches.
    view = Utils.findRequiredView(source, R.id.tv_man, "field 'tvMan' and method 'onViewClicked'");
    target.tvMan = Utils.castView(view, R.id.tv_man, "field 'tvMan'", TextView.class);
    view7f08046b = view;
    // The listener calls the target captured by the constructor until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_man and tv_woman share onViewClicked, so that method can tell them apart only through the
    // view passed in.
    view = Utils.findRequiredView(source, R.id.tv_woman, "field 'tvWoman' and method 'onViewClicked'");
    target.tvWoman = Utils.castView(view, R.id.tv_woman, "field 'tvWoman'", TextView.class);
    view7f080480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // cityText gets no listener here; it is bound only as a field.
    target.cityText = Utils.findRequiredViewAsType(source, R.id.city_data, "field 'cityText'", TextView.class);
    // The three picture slots pic1 to pic3 are bound the same way: cast to ImageView and routed to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.pic1, "field 'pic1Image' and method 'onViewClicked'");
    target.pic1Image = Utils.castView(view, R.id.pic1, "field 'pic1Image'", ImageView.class);
    view7f080323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pic2, "field 'pic2Image' and method 'onViewClicked'");
    target.pic2Image = Utils.castView(view, R.id.pic2, "field 'pic2Image'", ImageView.class);
    view7f080324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pic3, "field 'pic3Image' and method 'onViewClicked'");
    target.pic3Image = Utils.castView(view, R.id.pic3, "field 'pic3Image'", ImageView.class);
    view7f080325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // authImage, logo and licenseImage are also cast to ImageView and made clickable. unbind
    // clears both the field and the stored view for each.
    view = Utils.findRequiredView(source, R.id.authImage, "field 'authImage' and method 'onViewClicked'");
    target.authImage = Utils.castView(view, R.id.authImage, "field 'authImage'", ImageView.class);
    view7f080056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.logo, "field 'logoImage' and method 'onViewClicked'");
    target.logoImage = Utils.castView(view, R.id.logo, "field 'logoImage'", ImageView.class);
    view7f080210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.licenseImage, "field 'licenseImage' and method 'onViewClicked'");
    target.licenseImage = Utils.castView(view, R.id.licenseImage, "field 'licenseImage'", ImageView.class);
    view7f0801e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // areaView is a click target only. No activity field receives it, so the private stored view
    // is its sole reference here.
    view = Utils.findRequiredView(source, R.id.areaView, "method 'onViewClicked'");
    view7f08004f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btnPass, btnReject and btnAdd are click-only as well, and all of them route to the same
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.btnPass, "method 'onViewClicked'");
    view7f08008d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnReject, "method 'onViewClicked'");
    view7f08008f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This is the last listener set, so if any lookup above throws, none of the later listeners
    // are installed.
    view = Utils.findRequiredView(source, R.id.btnAdd, "method 'onViewClicked'");
    view7f080088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears the fields in the order they were bound, then removes each listener. The state check
   * first ensures this runs at most once.
   */
  @Override
  public void unbind() {
    AddUserActivity target = this.target;
    // Throws on a second call because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the view tree. Any field read after
    // this point is null.
    target.nicknameEditText = null;
    target.mobileEditText = null;
    target.passwordEditText = null;
    target.interestEditText = null;
    target.signatureEditText = null;
    target.scoreEditText = null;
    // userStatusText and ageText are cleared like the rest, even though they were bound as
    // TextView.
    target.userStatusText = null;
    target.ageText = null;
    target.contractPriceEditText = null;
    target.priceEditText = null;
    target.authEditText = null;
    target.authMsgEditText = null;
    target.bizStatusEditText = null;
    target.customerIdEditText = null;
    target.serviceIdEditText = null;
    target.chatMoneyEditText = null;
    target.voiceMoneyEditText = null;
    target.videoMoneyEditText = null;
    target.bizCodeEditText = null;
    target.rateEditText = null;
    target.levelEditText = null;
    target.idNoEditText = null;
    target.licenseNoEditText = null;
    target.extEditText = null;
    target.addressEditText = null;
    target.voiceSwitch = null;
    target.videoSwitch = null;
    // The untyped container fields are cleared in the same order they were bound.
    target.chatMoneyView = null;
    target.voiceView = null;
    target.videoView = null;
    target.sexView = null;
    target.interestView = null;
    target.ageView = null;
    target.idNoView = null;
    target.idImageView = null;
    target.bizView = null;
    target.priceView = null;
    target.contractPriceView = null;
    target.authView = null;
    target.authMsgView = null;
    target.bizStatusView = null;
    target.serviceView = null;
    target.customerView = null;
    target.logoView = null;
    target.licenseNoView = null;
    target.licenseImageView = null;
    // addressView is cleared here as a field and again below through its stored click view.
    target.addressView = null;
    target.btnView = null;
    target.tvMan = null;
    target.tvWoman = null;
    target.cityText = null;
    target.pic1Image = null;
    target.pic2Image = null;
    target.pic3Image = null;
    target.authImage = null;
    target.logoImage = null;
    target.licenseImage = null;

    // Each click view loses its listener before its reference is dropped, so later taps on a view
    // still on screen no longer reach onViewClicked.
    view7f080036.setOnClickListener(null);
    view7f080036 = null;
    view7f08046b.setOnClickListener(null);
    view7f08046b = null;
    view7f080480.setOnClickListener(null);
    view7f080480 = null;
    view7f080323.setOnClickListener(null);
    view7f080323 = null;
    view7f080324.setOnClickListener(null);
    view7f080324 = null;
    view7f080325.setOnClickListener(null);
    view7f080325 = null;
    view7f080056.setOnClickListener(null);
    view7f080056 = null;
    view7f080210.setOnClickListener(null);
    view7f080210 = null;
    view7f0801e5.setOnClickListener(null);
    view7f0801e5 = null;
    // For areaView and the three buttons, these stored views are the only references the binding
    // holds.
    view7f08004f.setOnClickListener(null);
    view7f08004f = null;
    view7f08008d.setOnClickListener(null);
    view7f08008d = null;
    view7f08008f.setOnClickListener(null);
    view7f08008f = null;
    view7f080088.setOnClickListener(null);
    view7f080088 = null;
  }
}
