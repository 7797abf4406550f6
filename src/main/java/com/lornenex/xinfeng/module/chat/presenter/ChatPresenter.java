/*
 * Drives a one-to-one chat screen. It keeps the in-memory list of messages handed to ChatAdapter,
 * builds outgoing text, image, voice, video and gift messages, and sends them through the chat
 * manager. Stored history is loaded in pages. sendMsg applies free-chat and VIP rules and checks
 * the balance for gifts; the send callbacks append the message, then replace it with its final
 * state and deduct the gift price only on success. setFriendVo must be called before any send or
 * load, and setAdapter (reached through loadMessage) before messages are received. The presenter
 * also adds or removes follows, sends a visit notice and fetches the gift list once.
 */
package com.lornenex.xinfeng.module.chat.presenter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gardavik.lib.http.entity.HttpResult;
import com.gardavik.lib.message.socket.xh.client.Hmim;
import com.gardavik.lib.message.socket.xh.common.HmConstants;
import com.gardavik.lib.message.socket.xh.db.entity.UserMessage;
import com.gardavik.lib.message.socket.xh.db.entity.UserMessageInfo;
import com.gardavik.lib.message.socket.xh.manager.MessageManager;
import com.gardavik.lib.message.socket.xh.message.HMGiftMessage;
import com.gardavik.lib.message.socket.xh.message.HMImageMessage;
import com.gardavik.lib.message.socket.xh.message.HMMessage;
import com.gardavik.lib.message.socket.xh.message.HMTextMessage;
import com.gardavik.lib.message.socket.xh.message.HMVideoMessage;
import com.gardavik.lib.message.socket.xh.message.HMVisitMessage;
import com.gardavik.lib.message.socket.xh.message.HMVoiceMessage;
import com.lornenex.xinfeng.api.impl.ChatModel;
import com.lornenex.xinfeng.base.http.Http;
import com.lornenex.xinfeng.base.http.HttpCallback;
import com.lornenex.xinfeng.keeper.Keeper;
import com.lornenex.xinfeng.manager.BasePresenter;
import com.lornenex.xinfeng.module.chat.adapter.ChatAdapter;
import com.lornenex.xinfeng.util.LogUtil;
import com.lornenex.xinfeng.util.StringUtil;
import com.lornenex.xinfeng.util.ToastUtil;
import com.lornenex.xinfeng.util.UIUtils;
import com.lornenex.xinfeng.vo.Follow;
import com.lornenex.xinfeng.vo.FriendVo;
import com.lornenex.xinfeng.vo.GiftVo;
import com.lornenex.xinfeng.vo.UserVo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChatPresenter extends BasePresenter<ChatContract.View, ChatModel> implements ChatContract.Presenter {


    /**
     * Partner of this chat; supplies the recipient id for every outgoing message and the profile
     * copied into the conversation info on a first chat.
     */
    private FriendVo mFriendVo;
    /**
     * Rows in display order: history pages are inserted at the front, and the code treats the last
     * element as the newest message.
     */
    private List<UserMessage> mData = new ArrayList<>();
    private ChatAdapter mAdapter;
    /**
     * Set when loadMessage finds no stored history; while true, each new message refreshes the
     * stored conversation info from mFriendVo.
     */
    private boolean isFirstChat = false;


    @Override
    public FriendVo getmFriendVo() {
        return mFriendVo;
    }

    @Override
    public void setFriendVo(FriendVo mFriendVo) {
        this.mFriendVo = mFriendVo;
    }

    /**
     * Shared send path for all message kinds. Sending is free when the user has sex 2 or user type
     * 1, or the friend's type is 1 or 11. Otherwise a remaining free chat is spent and saved, e.g.
     * 3 becomes 2. Failing that, if a select level is set, the user's type is at most 10 and the
     * VIP expiry is not current, the VIP page opens and nothing is sent. In any other case the
     * message goes out.
     */
    private void sendMsg(HMMessage msg) {

        //处理Vip功能
        UserVo userVo = Keeper.getUser();
        // 非MM、非vip功能  则管控费用
        if (2 == userVo.getSex()
                || 1 == userVo.getUserType()
                || 1 == mFriendVo.getUserType()
                || 11 == mFriendVo.getUserType()) {
            // 全免费
        } else if (userVo.getFreeChatNum() > 0) {
            // 免费次数统计
            userVo.setFreeChatNum(userVo.getFreeChatNum() - 1);
            // 更新
            Keeper.updateUser(userVo);
        } else if (Keeper.getSelectLevel() > 0
                && userVo.getUserType() <= 10
                && !StringUtil.isVip(userVo.getVipExpireTime())) {
            // 纯vip功能
            ToastUtil.showTextToast(mContext, "Vip功能，请先开通Vip!");
            ARouter.getInstance().build("/my/VipActivity2").navigation();
            return;
        }


        // Only gifts cost money: the price comes from the cached gift list, and an unknown gift
        // code leaves the cost at zero.
        long moneyReduce = 0;
        if (msg instanceof HMGiftMessage) {
            GiftVo giftVo = Keeper.getGift(((HMGiftMessage) msg).getGiftCode());
            if (giftVo != null) {
                moneyReduce = giftVo.getMoney();
            }
        }
        // 确认余额是否足够
        if (moneyReduce > 0 && Keeper.getMoney() < moneyReduce) {
            // Code 6 is what this presenter reports when the balance is below the gift price; e.g.
            // a price of 50 with a balance of 30 stops here and nothing is sent.
            if (getmView() != null)
                getmView().showChatErrorView(6);
            return;
        }
        // 发送消息
        final long lastMoney = moneyReduce;
        // The price is captured in a final copy for the lambda. The first callback adds the
        // outgoing message to the list at once. The second gets the outcome, and only result 0
        // deducts the price, so a failed send costs nothing and its row is updated before the
        // error view is shown.
        Hmim.getChatManager().sendMessage(msg,
                sendingMsg -> receiveNewMessage(sendingMsg),
                (sentMsg, result, errorCode) -> {
                    if (result == 0) {
                        updateMessageStatus(sentMsg);
                        // 扣费
                        updateMoney(lastMoney);

                    } else {
                        handleError(sentMsg, result);
                    }
                });
    }

    /**
     * 重发消息
     *
     * @param message
     * @param position
     */
    @Override
    public void resendMessage(UserMessage message, int position) {
        // Same balance check as sendMsg, but the gift code is parsed from the stored message
        // content; free-chat and VIP rules are not applied to a resend.
        long moneyReduce = 0;
        // 礼物消息
        if (message.msgType == HmConstants.GiftMsg) {
            GiftVo giftVo = Keeper.getGift(Integer.parseInt(message.content));
            if (giftVo != null) {
                moneyReduce = giftVo.getMoney();
            }
        }
        // 提前判断余额
        if (moneyReduce > 0 && Keeper.getMoney() < moneyReduce) {
            if (getmView() != null)
                getmView().showChatErrorView(6);
            return;
        }
        // 删除消息
        int i = Hmim.getMessageManager().deleteMessage(message);
        // 删除列表
        mData.remove(position);
        // 发送消息
        if (i > 0) {
            // The stored copy and the row at position are removed first. The resent message comes
            // back at the end through receiveNewMessage, so a retried message moves to the bottom.
            // The resend only happens when the store reported at least one deleted row.
            final long lastMoney = moneyReduce;
            Hmim.getChatManager().resendMessage(message, sendingMsg -> {
                // 重新添加进列表
                receiveNewMessage(sendingMsg);
                // A full refresh is needed because the earlier row removal was not reported to the
                // adapter.
                mAdapter.notifyDataSetChangedWrapper();
            }, (sentMsg, result, errorCode) -> {

                if (result == 0) {
                    updateMessageStatus(sentMsg);
                    // 扣费
                    updateMoney(lastMoney);
                } else {
                    handleError(sentMsg, result);
                }
            });
        }
    }

    /**
     * 更新金额
     *
     * @param moneyReduce
     */
    private void updateMoney(long moneyReduce) {
        // Non-positive amounts are ignored, so text and unpriced messages never touch the stored
        // balance; e.g. a balance of 100 and a gift of 30 leaves 70.
        if (moneyReduce > 0) {
            Keeper.updateMoney(Keeper.getMoney() - moneyReduce);
        }
    }

    /**
     * 显示错误代码
     *
     * @param sentMsg
     * @param errorCode
     */
    private void handleError(UserMessage sentMsg, int errorCode) {
        // The failed message is still written back into the list so its row reflects it, then the
        // result code goes to the view.
        updateMessageStatus(sentMsg);
        if (getmView() != null)
            getmView().showChatErrorView(errorCode);
    }

    @Override
    public void sendTextMsg() {

        // The input box is cleared before sending, so the text is consumed even if sendMsg stops
        // at the VIP check; there is no empty-text check here.
        String text = getmView().getEtContent().getText().toString();
        getmView().getEtContent().setText("");
        HMTextMessage msg = new HMTextMessage();
        msg.setFriendId(mFriendVo.userId);
        msg.setText(text);
        sendMsg(msg);
    }

    @Override
    public void sendImgMsg(String imgPath) {

        HMImageMessage msg = new HMImageMessage();
        msg.setFriendId(mFriendVo.userId);
        msg.setUrl(imgPath);
        sendMsg(msg);
    }

    @Override
    public void sendVoiceMsg(File f, int duration) {

        HMVoiceMessage msg = new HMVoiceMessage();
        msg.setFriendId(mFriendVo.userId);
        // The local file path is stored as the URL; f.length() is only logged.
        msg.setUrl(f.getAbsolutePath());
        msg.setDuration(duration);
        LogUtil.debug("voice path:" + f.getAbsolutePath() + " duration:" + duration + " size:" + f.length());
        sendMsg(msg);
    }

    @Override
    public void sendVideoMsg(String videoPath, int duration) {

        HMVideoMessage msg = new HMVideoMessage();
        msg.setFriendId(mFriendVo.userId);
        msg.setUrl(videoPath);
        msg.setDuration(duration);
        sendMsg(msg);
    }

    /**
     * The amount deducted is looked up from the cached gift list by gift code inside sendMsg.
     */
    public void sendGift(int giftCode, int price) {
        HMGiftMessage message = new HMGiftMessage();
        message.setGiftCode(giftCode);
        message.setFriendId(mFriendVo.userId);
        sendMsg(message);
    }

    public void deleteFollow(long userId, long friendId) {
        Follow follow = new Follow();
        follow.setUserId(userId);
        follow.setFriendId(friendId);

        // The server signals success with code "0"; either way the outcome is only logged, and the
        // request is tied to mCompositeDisposable.
        Http.postJSON("/follow/delete", follow,
                mCompositeDisposable,
                new TypeToken<HttpResult<Boolean>>() {
                }, new HttpCallback<Boolean>() {
                    @Override
                    public void onResult(HttpResult<Boolean> result) {
                        if ("0".equals(result.code)) {
                            LogUtil.debug("follow delete success ");
                        } else {
                            LogUtil.debug("follow delete false ");
                        }
                    }
                });
    }

    public void addFollow(long friendId, String friendIcon, String friendNickname, String friendCity, String friendBirthday,
                          long userId, String userIcon, String userNickname, String userCity, String userBirthday) {
        Follow follow = new Follow();
        follow.setUserId(userId);
        follow.setUserIcon(userIcon);
        follow.setUserNickname(userNickname);
        follow.setUserCity(userCity);
        follow.setUserBirthday(userBirthday);
        follow.setFriendId(friendId);
        follow.setFriendIcon(friendIcon);
        follow.setFriendNickname(friendNickname);
        follow.setFriendCity(friendCity);
        follow.setFriendBirthday(friendBirthday);

        // Both parties' profile fields are posted; as with deleteFollow, the result is only logged
        // and no local state changes.
        Http.postJSON("/follow/add", follow,
                mCompositeDisposable,
                new TypeToken<HttpResult<Boolean>>() {
                }, new HttpCallback<Boolean>() {
                    @Override
                    public void onResult(HttpResult<Boolean> result) {
                        if ("0".equals(result.code)) {
                            LogUtil.debug("follow add success ");
                        } else {
                            LogUtil.debug("follow add false ");
                        }
                    }
                });
    }

    public void sendVisit() {

        UserVo user = Keeper.getUser();
        HMVisitMessage msg = new HMVisitMessage();

        msg.setFriendId(mFriendVo.getUserId());
        msg.setIcon(user.getPic1());
        msg.setNickname(user.getNickname());
        msg.setCity(user.getCity());
        msg.setBirthday(user.getBirthday());

        // Sent with sendAsyn, without the send callbacks, so a visit is never added to mData,
        // never charged and skips the VIP rules.
        Hmim.getChatManager().sendAsyn(msg);

        LogUtil.debug(new Gson().toJson(mFriendVo));
    }

    private void updateMessageStatus(UserMessage sentMsg) {

        // The newest row is tried first, since a sent message is usually the last one added;
        // otherwise a linear scan by id runs. If no id matches, the last row is replaced.
        int index = mData.size() - 1;

        if (mData.get(index).id != sentMsg.id) {
            for (int i = 0; i < mData.size(); i++) {
                if (mData.get(i).id == sentMsg.id) {
                    index = i;
                    break;
                }
            }
        }

        // Replacement happens only while a view is attached, and only the single changed row is
        // notified.
        if (getmView() != null) {
            mData.remove(index);
            mData.add(index, sentMsg);
            mAdapter.notifyItemChangedWrapper(index);
        }
    }

    @Override
    public void loadMessage() {

        MessageManager manager = Hmim.getMessageManager();
        // Reads up to 15 stored messages with anchor id 0. The first element is compared with the
        // newest shown id, so the list comes back newest first.
        List<UserMessage> lastMsgList = manager.getMessageList(mFriendVo.userId, 0, 15);
        LogUtil.debug("msg list: " + new Gson().toJson(lastMsgList));

        if (lastMsgList != null && lastMsgList.size() != 0) {
            long lastId = lastMsgList.get(0).id;
            long currentId = 0;
            if (mData.size() > 0) {
                currentId = mData.get(mData.size() - 1).id;
            }
            // 防止刷新
            if (lastId == currentId) {
                return;
            }

            mData.clear();
            saveHistoryMsg(lastMsgList);

            if (mAdapter != null)
                mAdapter.notifyDataSetChangedWrapper();
            else
                setAdapter();

            // Jumps without animation to the newest row after a full reload.
            getmView().getRvMsg().moveToPosition(mData.size() - 1);

        } else {
            if (mAdapter == null) {
                setAdapter();
            }
            // No history means a first conversation, so later messages will also update the stored
            // conversation info.
            isFirstChat = true;
        }

    }

    @Override
    public void loadMore() {

        // The oldest displayed id is the anchor for the next page; an empty list uses 0, the same
        // as the first load.
        long lastId = (mData.size() > 0) ? mData.get(0).id : 0;

        MessageManager manager = Hmim.getMessageManager();
        // 每次加载10条
        List<UserMessage> lastMsgList = manager.getMessageList(mFriendVo.userId, lastId, 10);
        // Refreshing ends before the result is checked, so the pull indicator stops even when no
        // older messages exist.
        getmView().getRefreshLayout().endRefreshing();
        if (lastMsgList != null && lastMsgList.size() > 0) {
            saveHistoryMsg(lastMsgList);
            mAdapter.notifyDataSetChangedWrapper();
            // After n older messages are inserted at the front, position n holds the row that was
            // on top before, keeping the reader's place; e.g. 10 loaded moves to index 10.
            int lastSize = lastMsgList.size();
            // 更新列表
            getmView().getRvMsg().moveToPosition(lastSize);
        }
    }


    /**
     * 添加新消息
     * 1、动态添加
     * 2、首次聊天时更新UserMessageInfo
     *
     * @param msg
     */
    @Override
    public void receiveNewMessage(UserMessage msg) {

        LogUtil.debug("receive message ");
        // Requires the adapter created by setAdapter; the list then smoothly scrolls to the new
        // last row.
        mAdapter.addLastItem(msg);
        rvMoveToBottom();

        if (isFirstChat) {
            // 更新消息栏的相应属性，添加消息时调用
            LogUtil.debug("update userMessageInfo");

            UserVo userVo = Keeper.getUser();
            // Copies the friend's profile and prices into the stored conversation info. skillInfo
            // is read from that stored record, and only a value with exactly two comma-separated
            // parts sets the friend's bizCode and bizPrice; any other shape is ignored.
            UserMessageInfo userMessageInfo = Hmim
                    .getMessageManager()
                    .getMessageInfo(userVo.getUserId(), mFriendVo.userId);

            // userMessageInfo赋值
            userMessageInfo.nickname = mFriendVo.nickname;
            userMessageInfo.icon = mFriendVo.pic1;
            userMessageInfo.title = mFriendVo.signature;
            userMessageInfo.updateTime = StringUtil.stringToLong(mFriendVo.updateTime);
            userMessageInfo.userType = mFriendVo.userType;
            userMessageInfo.chatMoney = mFriendVo.chatMoney;
            userMessageInfo.voiceFlag = mFriendVo.voiceFlag;
            userMessageInfo.voiceMoney = mFriendVo.voiceMoney;
            userMessageInfo.videoFlag = mFriendVo.videoFlag;
            userMessageInfo.videoMoney = mFriendVo.videoMoney;

            if (StringUtil.isNotEmpty(userMessageInfo.skillInfo)) {

                String[] tmp = userMessageInfo.skillInfo.split(",");
                if (tmp.length == 2) {
                    mFriendVo.bizCode = tmp[0];
                    mFriendVo.bizPrice = StringUtil.stringToInt(tmp[1]);
                }
            }
            // 更新
            Hmim.getMessageManager().updateMessageInfo(userMessageInfo);

        }
    }

    /**
     * 保存历史纪录
     *
     * @param lastMsgList
     */
    private void saveHistoryMsg(List<UserMessage> lastMsgList) {
        // Each message is inserted at index 0, which reverses the batch: a newest-first list [12,
        // 11, 10] lands ahead of the existing rows as [10, 11, 12].
        if (lastMsgList != null && lastMsgList.size() > 0) {
            for (UserMessage msg : lastMsgList) {
                mData.add(0, msg);
            }
        }
    }

    public void setAdapter() {
        // Created once over mData; later loads reuse it and only notify.
        if (mAdapter == null) {
            // 创建对象
            mAdapter = new ChatAdapter(mContext, mData, this);
            getmView().getRvMsg().setAdapter(mAdapter);
        }
    }

    private void rvMoveToBottom() {
        if (getmView() != null)
            getmView().getRvMsg().smoothMoveToPosition(mData.size() - 1);
    }

    @Override
    public void moveToBottom() {
        if (mData != null && mData.size() > 0) {
            // The scroll is posted 200 ms later rather than run at once; an empty list is skipped.
            UIUtils.postTaskDelay(() ->
                    getmView().getRvMsg().smoothMoveToPosition(mData.size() - 1), 200);
        }

    }

    @Override
    public void getGift() {
        GiftVo giftVo = new GiftVo();
        giftVo.setGiftCode(0);

        // The gift list is fetched only when none is cached, so the prices used by sendMsg come
        // from the first successful fetch.
        if (Keeper.getGift() != null) {
            return;
        }

        Http.postJSON("/gift/getGiftList", giftVo,
                mCompositeDisposable,
                new TypeToken<HttpResult<List<GiftVo>>>() {
                }, new HttpCallback<List<GiftVo>>() {
                    @Override
                    public void onResult(HttpResult<List<GiftVo>> result) {
                        LogUtil.debug("gift info " + JSON.toJSONString(result));
                        // Only code "0" saves the data; a failed fetch leaves the cache empty, so
                        // the next call tries again.
                        if ("0".equals(result.code)) {
                            Keeper.saveGift(result.data);
                            LogUtil.debug("get gift success, " + new Gson().toJson(result));
                        } else {
                            LogUtil.debug("get gift error," + result.code);
                        }
                    }
                });
    }
}
