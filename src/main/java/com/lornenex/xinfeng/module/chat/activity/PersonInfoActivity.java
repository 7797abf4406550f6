/*
 * Shows another user's profile: photos, nickname, id, age, interests, area, signature and follow
 * state. It offers follow, chat, voice and video call, more-info, and a share sheet with blacklist
 * and report entries. initEventAndData injects the routed extras, then either uses the passed
 * FriendVo or asks ChatPresenter to fetch one. initData then fills the views, builds the dialogs,
 * hands the FriendVo to the presenter, reports a visit at most once per user per process, and asks
 * the server whether the current user already follows this one. Click handlers read the shared
 * mFriendVo, so most of them return early until it is set.
 */
package com.lornenex.xinfeng.module.chat.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.reflect.TypeToken;
import com.gardavik.lib.http.entity.HttpResult;
import com.gardavik.lib.message.socket.xh.client.Hmim;
import com.gardavik.lib.message.socket.xh.message.HMBlackMessage;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.base.http.Http;
import com.lornenex.xinfeng.base.http.HttpCallback;
import com.lornenex.xinfeng.base.listener.FriendInfoListener;
import com.lornenex.xinfeng.keeper.Keeper;
import com.lornenex.xinfeng.manager.IViewActivity;
import com.lornenex.xinfeng.module.chat.presenter.ChatPresenter;
import com.lornenex.xinfeng.module.dynamic.fragment.GlideImageLoader;
import com.lornenex.xinfeng.util.StringUtil;
import com.lornenex.xinfeng.util.ToastUtil;
import com.lornenex.xinfeng.util.Util;
import com.lornenex.xinfeng.vo.FriendParam;
import com.lornenex.xinfeng.vo.FriendVo;
import com.lornenex.xinfeng.vo.UserVo;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PersonInfoActivity extends IViewActivity {

    /**
     * Filled from the "friendId" extra in initEventAndData. It is used to fetch the profile, for
     * the follow check, and as the friend id on the chat route.
     */
    @Autowired
    long friendId;
    /**
     * Set either by the caller's extra or by the presenter callback. It stays null until then,
     * which the click handler checks for.
     */
    @Autowired(name = "friendVo")
    FriendVo mFriendVo;
    /**
     * Static, so it lasts for the whole process and is shared by every instance. It holds the user
     * ids whose visit has already been reported.
     */
    private static Set<Long> VisitorSet = new HashSet<>();

    @BindView(R.id.pics)
    Banner pics;
    @BindView(R.id.pNickname)
    TextView pNickname;
    @BindView(R.id.pUserNo)
    TextView pUserNo;
    @BindView(R.id.pClose)
    ImageView pClose;
    @BindView(R.id.pConcern)
    ImageView like;

    @BindView(R.id.age_value)
    TextView pAge;
    @BindView(R.id.interest_value)
    TextView pInterest;
    @BindView(R.id.area_value)
    TextView pArea;
    @BindView(R.id.signature_value)
    TextView signature;

    /**
     * Built once by initDialog; pMore shows it.
     */
    BottomSheetDialog shareDialog;
    /**
     * Built by initDialog and shown from the share sheet's blacklist entry.
     */
    MaterialDialog blackDialog;

    /**
     * Recreated on every call to sendShare.
     */
    private IWXAPI api;

    @Override
    protected int layoutRes() {
        return R.layout.activity_person_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //状态栏处理
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().getDecorView().setSystemUiVisibility(Color.TRANSPARENT);
    }

    @Override
    protected ChatPresenter onLoadPresenter() {
        return new ChatPresenter();
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // Must run before friendId or mFriendVo are read, since both keep their default values
        // until the injector fills them from the Intent.
        ARouter.getInstance().inject(this);

        // A FriendVo that was passed in is shown at once. Otherwise the profile is fetched by
        // friendId, and initData runs from the callback.
        if (mFriendVo != null) {
            initData();
        } else {
            ((ChatPresenter) mPresenter).getFriendInfo(friendId, 0, new FriendInfoListener() {
                @Override
                public void friendInfo(FriendVo friendVo) {
                    // Assigned before initData because initData and every later click read this
                    // field.
                    mFriendVo = friendVo;
                    initData();
                }
            });
        }
    }

    /**
     * Requires mFriendVo to be non-null, since every step below reads it.
     */
    private void initData() {
        loadPics();
        pNickname.setText(mFriendVo.nickname);
        pUserNo.setText("ID: " + mFriendVo.userId);

        // Appending "" produces a String, so the text overload of setText is chosen.
        pAge.setText(mFriendVo.age + "");
        pInterest.setText(mFriendVo.interest);

        // A follow value of 1 means followed; any other value shows the unfollowed icon.
        if (mFriendVo.getFollow() == 1) {
            like.setImageResource(R.mipmap.like_icon);
        } else {
            like.setImageResource(R.mipmap.unlike_icon);
        }
        String hometown = mFriendVo.getHometown();
        if (StringUtil.isNotEmpty(hometown)) {
            // Only the first two dash-separated parts are shown: "A-B-C" displays as "A B", and
            // "A" alone displays as "A".
            String[] opts = hometown.split("-");
            pArea.setText(opts.length > 1 ? opts[0] + " " + opts[1] : opts[0]);
        } else {
            // Used when StringUtil reports the hometown as empty.
            pArea.setText("未填");
        }

        signature.setText(mFriendVo.getSignature());

        // The dialogs are built here rather than in onCreate because their callbacks read
        // mFriendVo.
        initDialog();
        ((ChatPresenter) mPresenter).setFriendVo(mFriendVo);
        // The person is told of the visit once while the app runs.
        if (VisitorSet.add(mFriendVo.getUserId())) {
            ((ChatPresenter) mPresenter).sendVisit();
        }
        // Uses the routed friendId rather than mFriendVo's user id. The server's answer can only
        // switch the icon to followed.
        checkFollow(friendId);
    }

    /**
     * Collects the non-empty pic1, pic2 and pic3 in that order. If none are set, the banner is
     * left unconfigured and never started.
     */
    private void loadPics() {
        List<String> strings = new ArrayList<>();
        if (StringUtil.isNotEmpty(mFriendVo.pic1)) {
            strings.add(mFriendVo.pic1);
        }
        if (StringUtil.isNotEmpty(mFriendVo.pic2)) {
            strings.add(mFriendVo.pic2);
        }
        if (StringUtil.isNotEmpty(mFriendVo.pic3)) {
            strings.add(mFriendVo.pic3);
        }
        if (strings.size() == 0) {
            return;
        }
        pics.setImages(strings);
        pics.setImageLoader(new GlideImageLoader());
        pics.setBannerStyle(1);
        pics.setIndicatorGravity(6);
        pics.isAutoPlay(true);
        // With auto-play on, the banner advances every 3000 ms.
        pics.setDelayTime(3000);
        pics.setBannerAnimation(Transformer.Accordion);
        pics.start();
    }

    /**
     * 是否已关注
     *
     * @param friendId
     */
    private void checkFollow(long friendId) {
        // The result of Keeper.getUser() is dereferenced directly, so a logged-in user is assumed.
        UserVo user = Keeper.getUser();
        FriendParam param = new FriendParam();
        param.setUserId(user.getUserId());
        param.setFriendId(friendId);

        Http.postJSON("/user/getFollowState", param,
                mCompositeDisposable, new TypeToken<HttpResult<Boolean>>() {
                }, new HttpCallback<Boolean>() {
                    @Override
                    public void onResult(HttpResult<Boolean> result) {
                        // Only a "0" code with a true result changes anything: both the vo and the
                        // icon move to followed. A false or failed answer leaves whatever initData
                        // set.
                        if ("0".equals(result.code)) {
                            if (result.data) {
                                mFriendVo.setFollow(1);
                                like.setImageResource(R.mipmap.like_icon);
                            }
                        }
                    }
                });
    }

    /**
     * Each dialog is built only while its field is null, so a repeat call adds no second set of
     * listeners.
     */
    private void initDialog() {
        if (shareDialog == null) {
            View view = View.inflate(this, R.layout.share_bottom_dialog, null);
            shareDialog = new BottomSheetDialog(this);
            shareDialog.setContentView(view);

            View wexinShare = view.findViewById(R.id.wexinShare);
            View momentsShare = view.findViewById(R.id.momentsShare);
            View copyShare = view.findViewById(R.id.copyShare);
            View blackShare = view.findViewById(R.id.blackShare);
            View reportShare = view.findViewById(R.id.reportShare);
            View sClose = view.findViewById(R.id.sClose);

            wexinShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendShare(1);
                }
            });
            momentsShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendShare(2);
                }
            });
            copyShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies a fixed link to the clipboard and confirms with a toast; the sheet
                    // stays open.
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("Label", "http://www.share-site.example");
                    cm.setPrimaryClip(mClipData);
                    ToastUtil.showTextToast(mContext, getString(R.string.copy_link_success));
                }
            });
            blackShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only opens the confirmation; the blacklist message is sent from
                    // blackDialog's positive button.
                    blackDialog.show();

                }
            });

            reportShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Routes to the report screen with mFriendVo's user id and closes the sheet.
                    ARouter.getInstance().build("/chat/ReportActivity")
                            .withLong("friendId", mFriendVo.getUserId()).navigation();
                    shareDialog.dismiss();
                }
            });

            sClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareDialog.dismiss();
                }
            });
        }

        if (blackDialog == null) {
            blackDialog = new MaterialDialog.Builder(this)
                    .title("提示").content("确定要将TA加入黑名单吗？")
                    .positiveText("确定").negativeText("取消")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            // Builds a blacklist message with flag 0 and hands it to Hmim's chat
                            // manager through sendAsyn. Nothing here updates the UI or closes the
                            // share sheet.
                            HMBlackMessage hm = new HMBlackMessage();
                            hm.setFriendId(mFriendVo.userId);
                            hm.setFriendIcon(mFriendVo.getPic1());
                            hm.setFriendNickname(mFriendVo.getNickname());
                            hm.setFlag(0);//0加入黑名单
                            Hmim.getChatManager().sendAsyn(hm);
                        }
                    }).build();
        }
    }

    /**
     * A scene of 1 shares to a WeChat chat with a title and a description. Any other value shares
     * to Moments, where the slogan becomes the title and the description is empty. The shared link
     * ends with the current user's id.
     */
    private void sendShare(int scene) {
        String url = "http://www.invite-site.example/hmcode/yd/" + Keeper.getUser().getUserId();
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("YOUR_WX_APP_ID");

        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webPage);
        if (scene == 1) {
            msg.title = "友情信封";
            msg.description = "真的友情，真的来信，真实的服务！";

        } else {
            msg.title = "真的友情，真的来信，真实的服务！";
            msg.description = "";

        }
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
        msg.thumbData = Util.bmpToByteArray(thumb, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The id is "webpage" followed by the current time in milliseconds, e.g.
        // "webpage123456789", so each request gets a distinct id.
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }

    private String buildTransaction(final String type) {
        // A null type yields the bare timestamp.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * The request code compared in resultSuccess; this file reads it nowhere else.
     */
    private int followStateWhat = 1;

    @OnClick({R.id.pVideo, R.id.pVoice, R.id.pChat, R.id.more_info_wrap, R.id.pClose, R.id.pMore, R.id.pConcern})
    public void onClick(View view) {
        UserVo user = Keeper.getUser();
        // Until the profile has loaded, only close and the more-info entry respond.
        if (mFriendVo == null && view.getId() != R.id.pClose && view.getId() != R.id.more_info_wrap) {
            return;
        }
        switch (view.getId()) {
            case R.id.pConcern:
                // The toggle updates the icon, the local user's follow count and mFriendVo before
                // calling the presenter, and nothing here reverts them if the call fails.
                if (1 == mFriendVo.getFollow()) {//已关注
                    like.setImageResource(R.mipmap.unlike_icon);
                    user.setFollowNum(user.getFollowNum() - 1);
                    mFriendVo.setFollow(0);
                    ((ChatPresenter) mPresenter).deleteFollow(user.getUserId(), mFriendVo.userId);
                } else {//未关注
                    like.setImageResource(R.mipmap.like_icon);
                    user.setFollowNum(user.getFollowNum() + 1);
                    mFriendVo.setFollow(1);

                    ((ChatPresenter) mPresenter).addFollow(mFriendVo.userId, mFriendVo.getPic1(), mFriendVo.getNickname(), mFriendVo.getCity(),
                            mFriendVo.birthday, user.getUserId(), user.getPic1(), user.getNickname(),
                            user.getCity(), user.getBirthday());
                }
                break;
            case R.id.pChat:
                // Opening a chat requires a balance at least equal to the friend's chat price.
                // With balance 5 and price 10 the payment screen opens; with balance 10 the chat
                // opens.
                if (Keeper.getMoney() < mFriendVo.getChatMoney()) {
                    ARouter.getInstance().build("/my/PayActivity").navigation();
                } else {
                    // Passes the routed friendId together with the full FriendVo.
                    ARouter.getInstance().build("/chat/ChatActivity")
                            .withLong("friendId", friendId)
                            .withSerializable("friendVo", mFriendVo)
                            .navigation();
                }
                break;
            case R.id.more_info_wrap:
                // When the selection level is above 0, non-VIP users are sent to payment. This
                // check comes before the null check because more_info_wrap is let through while
                // mFriendVo is null.
                if (Keeper.getSelectLevel() > 0 && !StringUtil.isVip(user.getVipExpireTime())) {
                    ToastUtil.showTextToast(mContext, "Vip功能，请先购买Vip!");
                    ARouter.getInstance().build("/my/PayActivity").navigation();
                    return;
                }
                // Reached for this view only when the profile has not loaded yet.
                if (mFriendVo == null) {
                    ToastUtil.showTextToast(mContext, "用户未填写资料");
                    return;
                }
                ARouter.getInstance().build("/my/PersonDataActivity")
                        .withSerializable("friend", mFriendVo)
                        .navigation();
                break;
            case R.id.pClose:
                finish();
                break;
            case R.id.pMore:
                // shareDialog exists once initData has run. The early return above blocks this
                // branch while mFriendVo is still null.
                shareDialog.show();
                break;
            case R.id.pVideo:
                // Only a flag of 2 blocks the call; any other value goes on to the call screen.
                if (mFriendVo.getVideoFlag() == 2) {//拒视频请求
                    ToastUtil.showTextToast(this, getString(R.string.close_video));
                    return;
                }
                // The video and voice requests differ only in requestType, 2 here and 1 in the
                // voice branch. Both mark this side as sender and carry the friend.
                ARouter.getInstance().build("/chat/RealVideoActivity")
                        .withInt("requestType", 2)
                        .withLong("msgId", 0)
                        .withBoolean("isSender", true)
                        .withLong("friendId", mFriendVo.getUserId())
                        .withSerializable("friend", mFriendVo)
                        .navigation();
                break;
            case R.id.pVoice:
                if (mFriendVo.getVoiceFlag() == 2) {//拒绝语音请求
                    ToastUtil.showTextToast(this, getString(R.string.close_voice));
                    return;
                }
                ARouter.getInstance().build("/chat/RealVideoActivity")
                        .withInt("requestType", 1)
                        .withLong("msgId", 0)
                        .withBoolean("isSender", true)
                        .withLong("friendId", mFriendVo.getUserId())
                        .withSerializable("friend", mFriendVo)
                        .navigation();
                break;
        }
    }

    @Override
    public void resultSuccess(int what, Object obj) {
        // On a true result, both the vo and the icon are set to followed. On a false result, only
        // the vo is set to not followed and the icon is left as it was.
        if (followStateWhat == what) {
            // obj must be a Boolean here; a null value would throw when unboxed.
            boolean following = (boolean) obj;
            if (following) {
                mFriendVo.setFollow(1);
                like.setImageResource(R.mipmap.like_icon);
            } else {
                mFriendVo.setFollow(0);
            }
        }
    }

    @Override
    public void resultFail(int what) {

    }

}
