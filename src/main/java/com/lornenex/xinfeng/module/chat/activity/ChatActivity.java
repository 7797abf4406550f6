/*
 * Runs a one-to-one chat screen. It resolves the friend's profile, wires the input bar, voice
 * recorder, media picker and gift panel, and hands message work to a ChatPresenter. The friend
 * comes from launch extras, else from the locally stored conversation record, else from a network
 * fetch, and initData is called only after mFriendVo has been assigned, since the title, the
 * presenter and the live message listener all read it. Incoming messages arrive through a
 * per-friend listener that is set in initData, restored on each resume and cleared on pause. A
 * message carrying a newer profile timestamp triggers a refetch that is written back to the stored
 * record, while the isInit and openAlbum flags decide whether onResume reloads the list.
 */
package com.lornenex.xinfeng.module.chat.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.AppCompatImageView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gardavik.lib.message.socket.xh.client.Hmim;
import com.gardavik.lib.message.socket.xh.common.XHLogger;
import com.gardavik.lib.message.socket.xh.db.entity.UserMessage;
import com.gardavik.lib.message.socket.xh.db.entity.UserMessageInfo;
import com.gardavik.lib.message.socket.xh.listener.ChatListener;
import com.jaeger.library.StatusBarUtil;
import com.lqr.audio.AudioPlayManager;
import com.lqr.audio.AudioRecordManager;
import com.lqr.audio.IAudioPlayListener;
import com.lqr.audio.IAudioRecordListener;
import com.lqr.emoji.EditTextOnTouchListener;
import com.lqr.emoji.EmotionKeyboard;
import com.lqr.emoji.EmotionLayout;
import com.lqr.emoji.IEmotionExtClickListener;
import com.lqr.emoji.IEmotionSelectedListener;
import com.lqr.recyclerview.LQRRecyclerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.base.http.Http;
import com.lornenex.xinfeng.base.http.OssCallback;
import com.lornenex.xinfeng.base.listener.FriendInfoListener;
import com.lornenex.xinfeng.keeper.ConstantUtils;
import com.lornenex.xinfeng.keeper.Keeper;
import com.lornenex.xinfeng.manager.IViewActivity;
import com.lornenex.xinfeng.module.chat.listener.GiftListener;
import com.lornenex.xinfeng.module.chat.presenter.ChatContract;
import com.lornenex.xinfeng.module.chat.presenter.ChatPresenter;
import com.lornenex.xinfeng.module.chat.view.GiftLayout;
import com.lornenex.xinfeng.permission.XPermissionUtils;
import com.lornenex.xinfeng.util.LogUtil;
import com.lornenex.xinfeng.util.StringUtil;
import com.lornenex.xinfeng.util.ToastUtil;
import com.lornenex.xinfeng.vo.FriendVo;
import com.lornenex.xinfeng.vo.GiftVo;
import com.lornenex.xinfeng.vo.UserVo;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.List;

public class ChatActivity extends IViewActivity<ChatContract.Presenter> implements ChatContract.View, IEmotionSelectedListener, BGARefreshLayout.BGARefreshLayoutDelegate

{

    public static final int REQUEST_IMAGE_PICKER = 1000;
    public static final int REQUEST_TAKE_PHOTO = 1001;
    public static final int REQUEST_MY_LOCATION = 1002;

    /**
     * Friend's user id, filled from the "friendId" launch extra by the ARouter injector. It is the
     * key for the local conversation lookup and for friend-info fetches.
     */
    long friendId;

    int skillCode;

    /**
     * Profile of the chat partner, injected from the "friendVo" extra or built in
     * initEventAndData. initData and setChatListener dereference it, so it must be set before
     * either runs.
     */
    FriendVo mFriendVo;

    /**
     * Holds subscriptions for voice downloads started in showMedia. onPause clears it, which
     * disposes any download still in flight.
     */
    public CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @BindView(R.id.llRoot)
    AutoLinearLayout mLlRoot;
    @BindView(R.id.refreshLayout)
    BGARefreshLayout mRefreshLayout;
    @BindView(R.id.rvMsg)
    LQRRecyclerView mRvMsg;
    @BindView(R.id.flEmotionView)
    AutoFrameLayout flEmotionView;
    @BindView(R.id.rlAlbum)
    AutoRelativeLayout mRlAlbum;
    @BindView(R.id.commonBar)
    View barView;


    private EmotionKeyboard mEmotionKeyboard;
    @BindView(R.id.rlRedPacket)
    AutoRelativeLayout rlRedPacket;
    @BindView(R.id.ivRedPack)
    ImageView ivRedPack;
    @BindView(R.id.elEmotion)
    EmotionLayout elEmotion;
    @BindView(R.id.fbVideo)
    ImageView ivVideo;
    @BindView(R.id.fbVoice)
    ImageView ivVoice;
    @BindView(R.id.fbImage)
    ImageView fbImage;
    @BindView(R.id.fbGift)
    ImageView fbGift;
    @BindView(R.id.bar_back)
    AppCompatImageView ivLeft;
    @BindView(R.id.bar_center_title)
    TextView tvTitle;
    @BindView(R.id.bar_right_title)
    TextView tvRight;
    @BindView(R.id.fbVoiceRecord)
    ImageView fbVoiceRecord;

    @Override
    protected ChatContract.Presenter onLoadPresenter() {
        return new ChatPresenter();
    }

    /**
     * Recharge sheet, built once by initDialog and shown from showChatErrorView.
     */
    BottomSheetDialog moneyDialog;

    @Override
    public EditText getEtContent() {
        return etContent;
    }

    @BindView(R.id.ivAudio)
    ImageView ivAudio;
    @BindView(R.id.btnAudio)
    Button btnAudio;
    @BindView(R.id.ivEmo)
    ImageView ivEmo;
    @BindView(R.id.ivMore)
    ImageView ivMore;
    @BindView(R.id.llGift)
    GiftLayout llGift;
    @BindView(R.id.llAudio)
    LinearLayout llAudio;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.llContent)
    AutoLinearLayout llContent;
    @BindView(R.id.llMore)
    LinearLayout llMore;
    @BindView(R.id.btnSend)
    Button btnSend;
    @BindView(R.id.ivAlbum)
    ImageView ivAlbum;
    @BindView(R.id.ivShot)
    ImageView ivShot;
    @BindView(R.id.rlLocation)
    AutoRelativeLayout rlLocation;
    @BindView(R.id.ivLocation)
    ImageView ivLocation;

    /**
     * Both call buttons open the same call screen and differ only in requestType: 2 for video and
     * 1 for voice. Each passes msgId 0, isSender true and the full FriendVo.
     */
    @OnClick({R.id.bar_back, R.id.btnAudio, R.id.fbVoice, R.id.fbVideo})
    public void onViewClicked(View view) {
        Keeper.getUser();
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;

            case R.id.fbVideo:
                // Nothing happens until the friend's info is in. A flag value of 2 blocks the call
                // and only shows a notice. The same checks apply to voice below.
                if (mFriendVo == null) break;
                if (mFriendVo.getVideoFlag() == 2) {
                    ToastUtil.showTextToast(this, getString(R.string.close_video));
                } else {
                    ARouter.getInstance().build("/chat/RealVideoActivity")
                            .withInt("requestType", 2)
                            .withLong("msgId", 0L)
                            .withBoolean("isSender", true)
                            .withLong("friendId", mFriendVo.getUserId())
                            .withSerializable("friend", mFriendVo)
                            .navigation();
                }
                break;
            case R.id.fbVoice:
                if (mFriendVo == null) break;
                if (mFriendVo.getVoiceFlag() == 2) {
                    ToastUtil.showTextToast(this, getString(R.string.close_voice));
                } else {
                    ARouter.getInstance().build("/chat/RealVideoActivity")
                            .withInt("requestType", 1)
                            .withLong("msgId", 0L)
                            .withBoolean("isSender", true)
                            .withLong("friendId", mFriendVo.getUserId())
                            .withSerializable("friend", mFriendVo)
                            .navigation();
                }
                break;

        }

    }

    /**
     * Injection must run before the null check, because it is what fills friendId and mFriendVo
     * from the extras. isInit is raised so that onResume skips its reload until initData has done
     * the first load.
     */
    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        StatusBarUtil.setColor(this, getMyColor(R.color.gray11), 0);
        barView.setBackgroundColor(getMyColor(R.color.gray11));
        ARouter.getInstance().inject(this);
        isInit = true;
        if (mFriendVo == null) {//为空请求数据
            UserVo mUser = Keeper.getUser();

            // Looks up the stored conversation record for the pair (current user, friendId).
            UserMessageInfo messageInfo = Hmim.getMessageManager().getMessageInfo(mUser.getUserId(), friendId);
            if (messageInfo == null) {
                //还没有历史记录，请求网络
                ((ChatPresenter) mPresenter).getFriendInfo(friendId, 0L, new FriendInfoListener() {
                    @Override
                    public void friendInfo(FriendVo friendVo) {
                        mFriendVo = friendVo;
                        initData();
                    }
                });
            } else {
                // Rebuilds a FriendVo from the cached record so the screen can open without a
                // network call. The record keeps updateTime as a long, and it is turned back into
                // the string form that FriendVo holds.
                FriendVo vo = new FriendVo();
                vo.userId = messageInfo.friendId;
                vo.pic1 = messageInfo.icon;
                vo.nickname = messageInfo.nickname;
                vo.signature = messageInfo.title;
                vo.updateTime = StringUtil.longToString(messageInfo.updateTime);
                vo.userType = messageInfo.userType;
                vo.chatMoney = messageInfo.chatMoney;
                vo.voiceFlag = messageInfo.voiceFlag;
                vo.voiceMoney = messageInfo.voiceMoney;
                vo.videoFlag = messageInfo.videoFlag;
                vo.videoMoney = messageInfo.videoMoney;
                // skillInfo is stored as "code,price" by setChatListener. For "A1,30" the split
                // gives two parts, so bizCode becomes "A1" and bizPrice 30. Any other part count
                // leaves both fields unset.
                if (StringUtil.isNotEmpty(messageInfo.skillInfo)) {
                    String[] skillParts = messageInfo.skillInfo.split(",");
                    if (skillParts.length == 2) {
                        vo.bizCode = skillParts[0];
                        vo.bizPrice = StringUtil.stringToInt(skillParts[1]);
                    }

                }

                mFriendVo = vo;
                initData();
            }

        } else {
            initData();
        }

    }

    /**
     * The order of steps matters: the presenter receives the FriendVo before gifts and messages
     * load, and the chat listener is set last, after which isInit drops so that later resumes
     * reload messages. The order button shows only when bizCode is non-empty and bizStatus is
     * exactly 1; a null bizStatus hides it.
     */
    private void initData() {
        tvRight.setVisibility(View.GONE);
        if (StringUtil.isNotEmpty(mFriendVo.getBizCode()) && (mFriendVo.getBizStatus() != null && 1 == mFriendVo.getBizStatus())) {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText("下单");
            tvRight.setTextColor(getMyColor(R.color.btn_default));
        } else {
            tvRight.setVisibility(View.GONE);
        }

        tvTitle.setText(mFriendVo.nickname);

        initAudioRecordManager();
        elEmotion.attachEditText(etContent);
        initEmotionKeyboard();
        initListener();
        mEmotionKeyboard.saveSoftInputHeight();
        initRefreshLayout();
        mPresenter.setFriendVo(mFriendVo);
        initDialog();
        initGift();
        mPresenter.loadMessage();
        setChatListener();
        isInit = false;
    }

    /**
     * Builds the recharge sheet only on the first call. Each of the nine tiles calls toPay with
     * the amount named in its view id.
     */
    private void initDialog() {
        if (moneyDialog == null) {
            View view = View.inflate(this, R.layout.chat_money_bottom_dialog, null);
            moneyDialog = new BottomSheetDialog(this);
            moneyDialog.setContentView(view);
            view.findViewById(R.id.my_pay_item_8).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toPay(8);
                }
            });
            view.findViewById(R.id.my_pay_item_20).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toPay(20);
                }
            });
            view.findViewById(R.id.my_pay_item_50).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toPay(50);
                }
            });
            view.findViewById(R.id.my_pay_item_108).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toPay(108);
                }
            });
            view.findViewById(R.id.my_pay_item_238).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toPay(238);
                }
            });
            view.findViewById(R.id.my_pay_item_518).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toPay(518);
                }
            });
            view.findViewById(R.id.my_pay_item_888).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toPay(888);
                }
            });
            view.findViewById(R.id.my_pay_item_998).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toPay(998);
                }
            });
            view.findViewById(R.id.my_pay_item_1998).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toPay(1998);
                }
            });
        }
    }

    /**
     * Converts the chosen amount to coins at 100 per unit. For 8 this gives 800 coins, a bizName
     * of "800友币", bizCode "8" and money 800, which are all passed to the payment-type screen.
     */
    private void toPay(int money) {
        int coins = money * 100;
        String bizName = coins + "友币";
        ARouter.getInstance().build("/my/PayTypeActivity")
                .withInt("bizType", 1)
                .withString("bizCode", "" + money)
                .withString("bizName", bizName)
                .withInt("money", coins)
                .navigation();
    }

    /**
     * True from creation until initData finishes. While it is set, onResume does not reload
     * messages, which avoids a second load during startup.
     */
    boolean isInit = true;

    /**
     * Pull-down on the message list calls the presenter's loadMore through the delegate set here.
     * The hint texts are blanked so that only the indicator shows.
     */
    private void initRefreshLayout() {
        mRefreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, false);
        refreshViewHolder.setRefreshingText("");
        refreshViewHolder.setPullDownRefreshText("");
        refreshViewHolder.setReleaseRefreshText("");
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    /**
     * The four bound buttons switch the shared bottom area between the emoji, more, gift and audio
     * panels. After each click at most one panel is visible, and its button shows the selected
     * icon.
     */
    private void initEmotionKeyboard() {
        mEmotionKeyboard = EmotionKeyboard.with(this);
        mEmotionKeyboard.bindToEditText(etContent);//编辑框获取焦点，并显示软件盘
        mEmotionKeyboard.bindToContent(llContent);//内容布局view,即除了表情布局或者软件盘布局以外的布局，用于固定bar的高度，防止跳闪
        mEmotionKeyboard.setEmotionLayout(flEmotionView);//设置表情或者其他布局

        mEmotionKeyboard.bindToEmotionButton(ivEmo, ivMore, fbGift, ivAudio);//表情按钮和其他按钮
        mEmotionKeyboard.bindEditTextOnTouchListener(new EditTextOnTouchListener() {

            @Override
            public void onTouch() {
                mPresenter.moveToBottom();
            }
        });
        //点击占位按钮的回调
        mEmotionKeyboard.setOnEmotionButtonOnClickListener(new EmotionKeyboard.OnEmotionButtonOnClickListener() {

            @Override
            public boolean onEmotionButtonOnClickListener(View v) {

                // Every case follows the same pattern, traced here for the emoji button. If emoji
                // is hidden and another panel is open, it swaps to emoji and returns true. If
                // emoji is hidden and nothing is open, it falls through, shows emoji and returns
                // false. If emoji is the only open panel, it only resets the icon and returns
                // false. If emoji and another panel are both open, it falls through and keeps only
                // emoji.
                switch (v.getId()) {
                    case R.id.ivEmo://表情
                        if (!elEmotion.isShown()) {
                            if (llMore.isShown() || llGift.isShown() || llAudio.isShown()) {
                                showEmotionLayout();
                                hideMoreLayout();
                                hideGiftLayout();
                                hideAudioLayout();
                                return true;
                            }
                        } else {
                            if (elEmotion.isShown() && !llMore.isShown() && !llGift.isShown() && !llAudio.isShown()) {

                                ivEmo.setImageResource(R.mipmap.icon_input_expression_unselected);
                                return false;
                            }
                        }
                        showEmotionLayout();
                        hideMoreLayout();
                        hideGiftLayout();
                        hideAudioLayout();

                        break;
                    case R.id.ivMore://更多
                        if (!llMore.isShown()) {
                            if (elEmotion.isShown() || llGift.isShown() || llAudio.isShown()) {
                                showMoreLayout();
                                hideEmotionLayout();
                                hideGiftLayout();
                                hideAudioLayout();
                                return true;
                            }
                        } else {
                            if (llMore.isShown() && !elEmotion.isShown() && !llGift.isShown() && !llAudio.isShown()) {
                                ivMore.setImageResource(R.mipmap.icon_input_more_unselected);
                                return false;
                            }
                        }
                        showMoreLayout();
                        hideEmotionLayout();
                        hideGiftLayout();
                        hideAudioLayout();

                        break;
                    case R.id.fbGift:
                        if (!llGift.isShown()) {
                            if (llMore.isShown() || elEmotion.isShown() || llAudio.isShown()) {
                                showGiftLayout();
                                hideEmotionLayout();
                                hideMoreLayout();
                                hideAudioLayout();
                                return true;
                            }
                        } else {

                            if (llGift.isShown() && !llMore.isShown() && !elEmotion.isShown() && !llAudio.isShown()) {
                                fbGift.setImageResource(R.mipmap.icon_input_gift_unselected);
                                return false;
                            }
                        }
                        showGiftLayout();
                        hideEmotionLayout();
                        hideMoreLayout();
                        hideAudioLayout();

                        break;
                    case R.id.ivAudio:
                        if (!llAudio.isShown()) {
                            if (llMore.isShown() || elEmotion.isShown() || llGift.isShown()) {
                                showAudioLayout();
                                hideEmotionLayout();
                                hideMoreLayout();
                                hideGiftLayout();
                                return true;
                            }
                        } else {
                            if (llAudio.isShown() && !llMore.isShown() && !elEmotion.isShown() && !llGift.isShown()) {

                                ivAudio.setImageResource(R.mipmap.icon_input_audio_unselected);
                                return false;
                            }
                        }
                        showAudioLayout();
                        hideEmotionLayout();
                        hideMoreLayout();
                        hideGiftLayout();
                        break;
                }

                return false;
            }
        });
    }

    /**
     * Decides whether a drag should cancel the recording. It returns true once the raw X leaves
     * the view's horizontal span, or the raw Y rises more than 40 px above the view's top. With
     * the view at x=100, width 200 and top 1500, X 350 cancels, and Y 1450 cancels because it is
     * below 1460. Dragging downward is never checked.
     */
    final boolean isCancelled(View view, MotionEvent event) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        if (event.getRawX() < location[0] || event.getRawX() > location[0] + view.getWidth() || event.getRawY() < location[1] - 40) {
            return true;
        }

        return false;
    }

    @Override
    public void onBackPressed() {
        // Back first collapses an open emoji or more panel instead of leaving the screen, and
        // resets the emoji icon.
        if (elEmotion.isShown() || llMore.isShown()) {
            mEmotionKeyboard.interceptBackPress();
            ivEmo.setImageResource(R.mipmap.icon_input_expression_unselected);
        } else {
            super.onBackPressed();
        }
    }

    //表情选择回调
    @Override
    public void onEmojiSelected(String key) {
        LogUtil.debug("onEmojiSelected : " + key);
    }

    //表情选择回调
    @Override
    public void onStickerSelected(String categoryName, String stickerName, String stickerBitmapPath) {
        LogUtil.debug("onStickerSelected : categoryName = " + categoryName + " , stickerName = " + stickerName);
    }

    /**
     * Swaps the text field for the hold-to-talk button. If the bottom panel area is open, it is
     * collapsed through interceptBackPress; otherwise only the soft keyboard is hidden.
     */
    private void showAudioButton() {
        btnAudio.setVisibility(View.VISIBLE);
        etContent.setVisibility(View.GONE);
        ivAudio.setImageResource(R.mipmap.icon_input_audio_selected);
        if (flEmotionView.isShown()) {
            if (this.mEmotionKeyboard != null) {
                mEmotionKeyboard.interceptBackPress();
            }
        } else {
            if (this.mEmotionKeyboard != null) {
                mEmotionKeyboard.hideSoftInput();
            }
        }
    }

    private void hideAudioButton() {
        btnAudio.setVisibility(View.GONE);
        etContent.setVisibility(View.VISIBLE);
        ivAudio.setImageResource(R.mipmap.icon_input_audio_unselected);
    }

    /**
     * Each show/hide pair below sets one panel's visibility and switches its button icon between
     * the selected and unselected image.
     */
    private void showAudioLayout() {
        llAudio.setVisibility(View.VISIBLE);
        ivAudio.setImageResource(R.mipmap.icon_input_audio_selected);
    }

    private void hideAudioLayout() {
        llAudio.setVisibility(View.GONE);
        ivAudio.setImageResource(R.mipmap.icon_input_audio_unselected);
    }

    private void showEmotionLayout() {
        elEmotion.setVisibility(View.VISIBLE);
        ivEmo.setImageResource(R.mipmap.icon_input_expression_selected);
    }

    private void hideEmotionLayout() {
        elEmotion.setVisibility(View.GONE);
        ivEmo.setImageResource(R.mipmap.icon_input_expression_unselected);
    }

    private void showMoreLayout() {
        llMore.setVisibility(View.VISIBLE);
        ivMore.setImageResource(R.mipmap.icon_input_more_selected);
    }

    private void hideMoreLayout() {
        llMore.setVisibility(View.GONE);
        ivMore.setImageResource(R.mipmap.icon_input_more_unselected);
    }

    /**
     * Reloads the gift list from Keeper every time the panel opens.
     */
    private void showGiftLayout() {
        llGift.setGiftList(Keeper.getGift());
        llGift.setVisibility(View.VISIBLE);
        fbGift.setImageResource(R.mipmap.icon_input_gift_selected);
    }

    private void hideGiftLayout() {
        llGift.setVisibility(View.GONE);
        fbGift.setImageResource(R.mipmap.icon_input_gift_unselected);
    }


    /**
     * Runs on any touch-down in the content area. It hides the emoji and more panels and lets the
     * keyboard helper collapse its area.
     */
    private void closeBottomAndKeyboard() {
        elEmotion.setVisibility(View.GONE);
        llMore.setVisibility(View.GONE);
        if (null != this.mEmotionKeyboard) {
            mEmotionKeyboard.interceptBackPress();
            ivEmo.setImageResource(R.mipmap.icon_input_expression_unselected);
        }
    }


    /**
     * Wires the input bar. It is called from initData, so mFriendVo is already set when these
     * listeners are attached.
     */
    public void initListener() {
        //设置表情选中的监听
        elEmotion.setEmotionSelectedListener(this);
        //设置显示加号图标事件
        elEmotion.setEmotionAddVisiable(true);
        //显示设置事件
        elEmotion.setEmotionSettingVisiable(true);
        //设置表情的加号和设置点击事件回调监听
        elEmotion.setEmotionExtClickListener(new IEmotionExtClickListener() {

            @Override
            public void onEmotionAddClick(View view) {
                Toast.makeText(getApplicationContext(), "add", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onEmotionSettingClick(View view) {
                Toast.makeText(getApplicationContext(), "setting", Toast.LENGTH_SHORT).show();
            }
        });

        // Returning false lets the touch continue to the content views after the panels close.
        llContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    closeBottomAndKeyboard();
                }
                return false;
            }
        });

        //编辑框内容变化监听
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send button appears only when the text has non-whitespace content, so "  "
                // keeps it hidden.
                if (etContent.getText().toString().trim().length() > 0) {
                    btnSend.setVisibility(View.VISIBLE);
                } else {
                    btnSend.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().sendTextMsg();
            }
        });

        // Request code 188 is the one onActivityResult matches. openAlbum is raised so that the
        // onResume following the gallery skips its message reload.
        fbImage.setOnClickListener(v -> {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .compress(false)
                    .forResult(188);
            openAlbum = true;
        });
        // Permission is requested on every touch event of the record button. The granted callback
        // then acts on the event's action: down starts recording, move uses isCancelled to either
        // warn of cancelling or continue, and up stops the recorder and releases it.
        fbVoiceRecord.setOnTouchListener((v, event) -> {

                    XPermissionUtils.requestPermissions(this, 0x1, new String[]{
                            Manifest.permission.RECORD_AUDIO},
                            new XPermissionUtils.OnPermissionListener() {
                                @Override
                                public void onPermissionGranted() {

                                    switch (event.getAction()) {
                                        case MotionEvent.ACTION_DOWN:
                                            AudioRecordManager.getInstance(ChatActivity.this).startRecord();
                                            break;
                                        case MotionEvent.ACTION_MOVE:
                                            if (isCancelled(v, event)) {
                                                AudioRecordManager.getInstance(ChatActivity.this).willCancelRecord();
                                            } else {
                                                AudioRecordManager.getInstance(ChatActivity.this).continueRecord();
                                            }
                                            break;
                                        case MotionEvent.ACTION_UP:
                                            AudioRecordManager.getInstance(ChatActivity.this).stopRecord();
                                            AudioRecordManager.getInstance(ChatActivity.this).destroyRecord();
                                            break;
                                    }
                                }

                                @Override
                                public void onPermissionDenied() {
                                    showToast("请先开启录音权限");
                                }
                            });


                    return false;
                }

        );

        // A gift tap goes to the presenter with the gift code and its money value. The pay
        // callback opens the recharge screen.
        llGift.setListener(new GiftListener() {
            @Override
            public void sendGift(GiftVo vo) {
                LogUtil.debug("send gift:" + vo.getGiftName() + " " + vo.getGiftCode());
                ((ChatPresenter) mPresenter).sendGift(vo.getGiftCode(), vo.getMoney());
            }

            @Override
            public void pay() {
                ARouter.getInstance().build("/my/PayActivity").navigation();
            }
        });

        // Without a bizCode, the tap only shows a notice. Otherwise it opens the order screen with
        // the full FriendVo.
        tvRight.setOnClickListener(view -> {
            if (mFriendVo != null && StringUtil.isEmpty(mFriendVo.getBizCode())) {
                ToastUtil.showTextToast(mContext, "暂未开通服务");
            } else if (mFriendVo != null) {
                toCreateOrder();
            }
        });
    }

    /**
     * Passes the whole FriendVo to the order screen under the "friend" key.
     */
    private void toCreateOrder() {
        if (mFriendVo == null) return;
        ARouter.getInstance()
                .build("/chat/OrderAddActivity")
                .withSerializable("friend", mFriendVo)
                .navigation();
    }

    /**
     * Set when the gallery opens and cleared by the next onResume, so returning from the picker
     * does not reload messages.
     */
    private boolean openAlbum = false;

    @Override
    public void resultSuccess(int reqCode, Object data) {

    }

    @Override
    public void resultFail(int reqCode) {

    }

    /**
     * Configures the shared recorder from initData. It sets the maximum length, creates the save
     * directory if it is absent, and installs a listener that drives the recording popup and sends
     * finished clips.
     */
    private void initAudioRecordManager() {
        AudioRecordManager.getInstance(this).setMaxVoiceDuration(ConstantUtils.DEFAULT_MAX_AUDIO_RECORD_TIME_SECOND);

        File audioDir;
        audioDir = new File(ConstantUtils.AUDIO_SAVE_DIR);
        if (!audioDir.exists()) {
            audioDir.mkdirs();
        }
        AudioRecordManager.getInstance(this).setAudioSavePath(audioDir.getAbsolutePath());
        AudioRecordManager.getInstance(this).setAudioRecordListener(new IAudioRecordListener() {
            // The popup views exist only between initTipView and destroyTipView. The tip methods
            // that follow check mRecordWindow, so they do nothing once the popup is dismissed.
            private PopupWindow mRecordWindow;
            private ImageView mStateIV;
            private TextView mStateTV;
            private TextView mTimerTV;

            @Override
            public void initTipView() {
                View view = View.inflate(ChatActivity.this, R.layout.popup_audio_wi_vo, null);
                mStateIV = (ImageView) view.findViewById(R.id.rc_audio_state_image);
                mStateTV = (TextView) view.findViewById(R.id.rc_audio_state_text);
                mTimerTV = (TextView) view.findViewById(R.id.rc_audio_timer);
                // The popup fills the screen, is centred on the root layout and is made
                // non-touchable, so it does not take the touches itself.
                mRecordWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mRecordWindow.showAtLocation(mLlRoot, Gravity.CENTER, 0, 0);
                mRecordWindow.setFocusable(true);
                mRecordWindow.setOutsideTouchable(false);
                mRecordWindow.setTouchable(false);
            }

            @Override
            public void setTimeoutTipView(int counter) {
                if (mRecordWindow != null) {
                    mStateIV.setVisibility(View.GONE);
                    mStateTV.setVisibility(View.VISIBLE);
                    mStateTV.setText(R.string.voice_rec);
                    mStateTV.setBackgroundResource(R.drawable.bg_voice_popup);
                    mTimerTV.setText(String.format("%s", counter));
                    mTimerTV.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void setRecordingTipView() {
                if (mRecordWindow != null) {
                    mStateIV.setVisibility(View.VISIBLE);
                    mStateIV.setImageResource(R.mipmap.ic_volume_1);
                    mStateTV.setVisibility(View.VISIBLE);
                    mStateTV.setText(R.string.voice_rec);
                    mStateTV.setBackgroundResource(R.drawable.bg_voice_popup);
                    mTimerTV.setVisibility(View.GONE);
                }
            }

            @Override
            public void setAudioShortTipView() {
                if (mRecordWindow != null) {
                    mStateIV.setImageResource(R.mipmap.ic_volume_wraning);
                    mStateTV.setText(R.string.voice_short);
                }
            }

            @Override
            public void setCancelTipView() {
                if (mRecordWindow != null) {
                    mTimerTV.setVisibility(View.GONE);
                    mStateIV.setVisibility(View.VISIBLE);
                    mStateIV.setImageResource(R.mipmap.ic_volume_cancel);
                    mStateTV.setVisibility(View.VISIBLE);
                    mStateTV.setText(R.string.voice_cancel);
                    mStateTV.setBackgroundResource(R.drawable.corner_voice_style);
                }
            }

            @Override
            public void destroyTipView() {
                if (mRecordWindow != null) {
                    mRecordWindow.dismiss();
                    mRecordWindow = null;
                    mStateIV = null;
                    mStateTV = null;
                    mTimerTV = null;
                }
            }

            @Override
            public void onStartRecord() {

            }

            @Override
            public void onFinish(Uri audioPath, int duration) {
                // Sends the clip only if the file is actually on disk; the duration is passed
                // through unchanged.
                File file = new File(audioPath.getPath());
                if (file.exists()) {
                    mPresenter.sendVoiceMsg(file, duration);
                }
            }

            @Override
            public void onAudioDBChanged(int db) {
                // Maps the level to one of eight icons in steps of 5. A level of 0 to 4 gives
                // volume_1, 12 gives 12/5 = 2 and so volume_3, and 35 or more falls to volume_8.
                switch (db / 5) {
                    case 0:
                        mStateIV.setImageResource(R.mipmap.ic_volume_1);
                        break;
                    case 1:
                        mStateIV.setImageResource(R.mipmap.ic_volume_2);
                        break;
                    case 2:
                        mStateIV.setImageResource(R.mipmap.ic_volume_3);
                        break;
                    case 3:
                        mStateIV.setImageResource(R.mipmap.ic_volume_4);
                        break;
                    case 4:
                        mStateIV.setImageResource(R.mipmap.ic_volume_5);
                        break;
                    case 5:
                        mStateIV.setImageResource(R.mipmap.ic_volume_6);
                        break;
                    case 6:
                        mStateIV.setImageResource(R.mipmap.ic_volume_7);
                        break;
                    default:
                        mStateIV.setImageResource(R.mipmap.ic_volume_8);
                        break;

                }

            }

        });
    }

    @Override
    protected int layoutRes() {
        return R.layout.activity_chat;
    }

    /**
     * Exposed through ChatContract.View so the presenter can work on the message list and the
     * refresh layout directly.
     */
    @Override
    public LQRRecyclerView getRvMsg() {
        return mRvMsg;
    }

    @Override
    public BGARefreshLayout getRefreshLayout() {
        return mRefreshLayout;
    }

    /**
     * Pull-down asks the presenter to loadMore. Loading at the bottom is turned off by returning
     * false.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        mPresenter.loadMore();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        return false;
    }

    /**
     * Video and image open a viewer activity with the url. Voice plays from the local path if that
     * file exists; otherwise it plays a copy under the app cache's voice folder, downloading it
     * first when the copy is missing.
     */
    @Override
    public void showMedia(String type, String url, ImageView imageView) {
        if ("video".equals(type)) {
            Intent intent = new Intent(mContext, ShowVideoActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
        } else if ("image".equals(type)) {
            Intent intent = new Intent(mContext, ShowBigImageActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
        } else if ("voice".equals(type)) {
            File fVoice = new File(url);
            if (fVoice.exists()) {
                playVoice(url, imageView);
            } else {
                String finalPath = getApplicationContext().getCacheDir().getAbsolutePath() + "/voice";

                String outPath;
                // A remote url keeps only its last segment, slash included, so ".../x/a.amr"
                // becomes <cache>/voice/a.amr. A bare name gets a slash prepended instead.
                if (url.contains("http")) {
                    outPath = finalPath + url.substring(url.lastIndexOf("/"));
                } else {
                    outPath = finalPath + "/" + url;
                }
                File cachedVoice = new File(outPath);
                if (!cachedVoice.exists()) {
                    String finalOutPath = outPath;
                    // The download is tied to mCompositeDisposable, so onPause cancels it. On
                    // failure nothing plays and no message is shown.
                    Http.getObject("haitai02", url, outPath, mCompositeDisposable, new OssCallback() {
                        @Override
                        public void onResult(boolean success) {
                            if (success) {
                                playVoice(finalOutPath, imageView);
                            }
                        }
                    });
                } else {
                    playVoice(outPath, imageView);
                }
            }
        }
    }

    /**
     * Drives the bubble's frame animation from the player callbacks. Stop and complete both rewind
     * to frame 0, so the bubble returns to its first frame. A view without an AnimationDrawable
     * background only plays the audio.
     */
    private void playVoice(String path, ImageView imageView) {
        Uri audioPath = Uri.parse(path);
        AudioPlayManager.getInstance().startPlay(mContext, audioPath, new IAudioPlayListener() {
            @Override
            public void onStart(Uri uri) {
                if (imageView != null && imageView.getBackground() instanceof AnimationDrawable) {
                    AnimationDrawable voiceAnimation = (AnimationDrawable) imageView.getBackground();
                    voiceAnimation.start();
                }
            }

            @Override
            public void onStop(Uri uri) {
                if (imageView != null && imageView.getBackground() instanceof AnimationDrawable) {
                    AnimationDrawable voiceAnimation = (AnimationDrawable) imageView.getBackground();
                    voiceAnimation.stop();
                    voiceAnimation.selectDrawable(0);
                }
            }

            @Override
            public void onComplete(Uri uri) {
                if (imageView != null && imageView.getBackground() instanceof AnimationDrawable) {
                    AnimationDrawable voiceAnimation = (AnimationDrawable) imageView.getBackground();
                    voiceAnimation.stop();
                    voiceAnimation.selectDrawable(0);
                }
            }
        });
    }

    @Override
    public void showChatErrorView(int code) {
        // Only code 6 gets a response here, which opens the recharge sheet built in initDialog;
        // other codes are ignored.
        if (6 == code) {
            moneyDialog.show();
        }
    }

    /**
     * Asks the presenter for the gift list; it is called from initData after the presenter has the
     * FriendVo.
     */
    public void initGift() {
        mPresenter.getGift();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results from gallery request 188 are handled. Images are sent by their original
        // path, since compression is off. Videos send their path and duration, cast to int, and
        // other types are only logged. super is called for every result.
        if ((resultCode) == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() > 0) {
                        for (LocalMedia media : selectList) {
                            LogUtil.debug("select media type:" + media.getMimeType() + " picture type:" + media.getPictureType() + " compressPath:" + media.getCompressPath() + " srcPath:" + media.getPath() + " duration:" + media.getDuration());
                            if (media.getPictureType().contains("image")) {
                                String srcPath = media.getPath();
                                mPresenter.sendImgMsg(srcPath);
                            } else if (media.getPictureType().contains("video")) {
                                mPresenter.sendVideoMsg(media.getPath(), (int) media.getDuration());
                            } else {
                                LogUtil.debug("unsupport media type" + media.getPictureType());
                            }
                        }
                    } else {
                        LogUtil.debug("select video error");
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        etContent.clearFocus();
        // Ordinary resumes reload messages. The resume during startup and the one after the
        // gallery are skipped, and the skipping branch also resets openAlbum.
        if (!openAlbum && !isInit) {
            mPresenter.loadMessage();
        } else {
            openAlbum = false;
        }
        // The chat listener is registered again whenever the friend is known, because onPause
        // clears it.
        if (mFriendVo != null) {
            setChatListener();
        }
    }

    /**
     * Registers this screen as the receiver for messages from mFriendVo.userId, then clears that
     * conversation's unread count. mFriendVo must be non-null here.
     */
    private void setChatListener() {
        Hmim.setChatListener(new ChatListener() {
            @Override
            public void onMessageReceive(UserMessage msg) {

                XHLogger.d("reveive msg =4= ");
                mPresenter.receiveNewMessage(msg);

                // A message whose profile timestamp differs from the one held means the friend's
                // data changed. The fresh profile is fetched and copied into the stored record, so
                // the cache path in initEventAndData picks it up on the next open.
                long oldUpdateTime = StringUtil.stringToLong(mFriendVo.updateTime);
                long newUpdateTime = msg.updateTime;
                LogUtil.debug("update time " + oldUpdateTime + " " + newUpdateTime);
                if (oldUpdateTime != newUpdateTime) {

                    ((ChatPresenter) mPresenter).getFriendInfo(friendId, newUpdateTime, new FriendInfoListener() {
                        @Override
                        public void friendInfo(FriendVo friendVo) {
                            mFriendVo = friendVo;
                            UserVo mUser = Keeper.getUser();
                            UserMessageInfo messageInfo = Hmim.getMessageManager().getMessageInfo(mUser.getUserId(), mFriendVo.userId);
                            messageInfo.nickname = mFriendVo.nickname;
                            messageInfo.icon = mFriendVo.pic1;
                            messageInfo.title = mFriendVo.signature;
                            messageInfo.updateTime = StringUtil.stringToLong(mFriendVo.updateTime);
                            messageInfo.userType = mFriendVo.userType;
                            messageInfo.chatMoney = mFriendVo.chatMoney;
                            messageInfo.voiceFlag = mFriendVo.voiceFlag;
                            messageInfo.voiceMoney = mFriendVo.voiceMoney;
                            messageInfo.videoFlag = mFriendVo.videoFlag;
                            messageInfo.videoMoney = mFriendVo.videoMoney;
                            if (StringUtil.isNotEmpty(mFriendVo.bizCode)) {
                                // Encodes the skill as "code,price", the format initEventAndData
                                // splits. An empty string means there is no skill.
                                messageInfo.skillInfo = mFriendVo.bizCode + "," + mFriendVo.bizPrice;
                            } else {
                                messageInfo.skillInfo = "";
                            }
                            Hmim.getMessageManager().updateMessageInfo(messageInfo);
                        }
                    });
                }

            }
        }, mFriendVo.userId);

        Hmim.getMessageManager().cleanUnreadNum(mFriendVo.userId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        setResult(1214);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters the message listener by passing null with id 0, and disposes pending voice
        // downloads; onResume restores the listener.
        Hmim.setChatListener(null, 0L);
        mCompositeDisposable.clear();
    }
}
