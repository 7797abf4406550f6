/*
 * Loads conversations from Hmim's message manager in pages of 10 and shows them through an
 * adapter, which it creates on the first load and attaches to the view's RecyclerView.
 * getConversationList must run first, because getMoreConversationList uses that adapter and takes
 * its paging cursor from the createTime of the last row. mData is the one list that the adapter,
 * the click handler and the delete action all index into. Rows that lack an icon fetch friend
 * info, write it back to storage, and redraw only if the view still shows that row.
 */
package com.lornenex.xinfeng.module.message.presenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.gardavik.lib.message.socket.xh.client.Hmim;
import com.gardavik.lib.message.socket.xh.common.XHLogger;
import com.gardavik.lib.message.socket.xh.db.entity.UserMessageInfo;
import com.lqr.adapter.LQRAdapterForRecyclerView;
import com.lqr.adapter.LQRViewHolderForRecyclerView;
import com.lqr.emoji.MoonUtils;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.api.impl.IUserModel;
import com.lornenex.xinfeng.api.impl.UserModel;
import com.lornenex.xinfeng.base.http.Http;
import com.lornenex.xinfeng.base.listener.FriendInfoListener;
import com.lornenex.xinfeng.keeper.Keeper;
import com.lornenex.xinfeng.manager.BasePresenter;
import com.lornenex.xinfeng.module.message.fragment.MessageFragment;
import com.lornenex.xinfeng.util.LogUtil;
import com.lornenex.xinfeng.util.StringUtil;
import com.lornenex.xinfeng.util.TimeUtils;
import com.lornenex.xinfeng.util.UIUtils;
import com.lornenex.xinfeng.vo.FriendVo;
import com.lornenex.xinfeng.vo.UserVo;

import java.util.ArrayList;
import java.util.List;

/**
 * MessageFragment Presenter
 */

public class MessagePresenter extends BasePresenter<MessageContract.View, IUserModel> implements MessageContract.Presenter {

    /**
     * The single backing list. It is shared with the adapter, refilled in place on reload and
     * appended to by load-more, so the positions in the click and long-click callbacks index into
     * it.
     */
    private List<UserMessageInfo> mData = new ArrayList<>();

    /**
     * Created lazily by setAdapter, so it stays null until the first getConversationList call.
     */
    private LQRAdapterForRecyclerView<UserMessageInfo> mAdapter;

    //声明一个CustomPopWindow对象
    CustomPopWindow popWindow;

    public MessagePresenter() {
        this.mModel = new UserModel();
    }


    @Override
    public List<UserMessageInfo> getConversationList() {
        // Passing Long.MAX_VALUE as the cursor, the slot that getMoreConversationList fills with
        // the last row's createTime, requests the first page of at most 10 rows.
        List<UserMessageInfo> conversationlist = Hmim.getMessageManager().getConversationList(Long.MAX_VALUE, 10);
        XHLogger.d("conversation list " + (new Gson().toJson(conversationlist)));

        // Builds and attaches the adapter only on the first call; later calls reuse it.
        setAdapter();

        // Cleared and refilled in place rather than replaced, so the adapter keeps pointing at the
        // same list.
        mData.clear();
        mData.addAll(conversationlist);

        mAdapter.setData(mData);
        mAdapter.notifyDataSetChangedWrapper();
        // Scrolls back to the first row 200 ms after the data change is posted.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getmView().getRvRecentMessage().smoothMoveToPosition(0);
            }
        }, 200);
        // Rows reach the screen through the adapter, and the return value is always null.
        return null;
    }

    public List<UserMessageInfo> getMoreConversationList() {
        // With an empty list the cursor stays at Long.MAX_VALUE, so the call repeats the
        // first-page request.
        long date = Long.MAX_VALUE;
        if (mData.size() > 0) {
            // For example, if the last row's createTime is 1000, the next page is requested with
            // cursor 1000.
            date = mData.get(mData.size() - 1).createTime;
        }

        List<UserMessageInfo> conversationlist = Hmim.getMessageManager().getConversationList(date, 10);
        XHLogger.d("more conversation list " + (new Gson().toJson(conversationlist)));
        // A null or empty page leaves the list and the adapter untouched, so reaching the end
        // makes no visible change.
        if (conversationlist != null && conversationlist.size() > 0) {
            mData.addAll(conversationlist);
            // Needs the mAdapter built by an earlier getConversationList call. Because mData is
            // the list the adapter was built on, the appended rows appear after this notify.
            mAdapter.notifyDataSetChanged();
        }

        return null;
    }

    private void setAdapter() {
        //初始化并设置适配器
        if (mAdapter == null) {
            mAdapter = new LQRAdapterForRecyclerView<UserMessageInfo>(mContext, mData, R.layout.item_recent_message) {
                @Override
                public void convert(final LQRViewHolderForRecyclerView helper, final UserMessageInfo item, int position) {
                    // Tags the reused row view with its current item, so the asynchronous
                    // friend-info callback can tell whether the view was rebound in the meantime.
                    helper.itemView.setTag(R.id.flRoot, item);
                    // A row with no icon is treated as lacking friend details and triggers a
                    // fetch; any other row is drawn at once.
                    if (StringUtil.isEmpty(item.icon)) {
                        LogUtil.debug("load friend info ");
                        getFriendInfo(item.friendId, item.updateTime, new FriendInfoListener() {
                            @Override
                            public void friendInfo(FriendVo info) {
                                item.nickname = info.nickname;
                                item.icon = info.pic1;
                                item.title = info.signature;
                                // updateTime arrives as a string and is stored as a long; it is
                                // also the value passed to getFriendInfo above.
                                item.updateTime = StringUtil.stringToLong(info.updateTime);
                                item.userType = info.userType;
                                item.chatMoney = info.chatMoney;
                                item.voiceFlag = info.voiceFlag;
                                item.voiceMoney = info.voiceMoney;
                                item.videoFlag = info.videoFlag;
                                item.videoMoney = info.videoMoney;
                                if (StringUtil.isNotEmpty(info.bizCode)) {
                                    // Packs the skill into one field as the code and price joined
                                    // by a comma; for example, code A1 and price 30 become A1,30.
                                    // The click handler splits it back.
                                    item.skillInfo = info.bizCode + "," + info.bizPrice;
                                } else {
                                    item.skillInfo = "";
                                }

                                // Persisting the filled item means the next bind of this
                                // conversation finds an icon and skips the fetch.
                                Hmim.getMessageManager().updateMessageInfo(item);
                                // Draws only if the view still holds this item, because a recycled
                                // holder may now show another conversation.
                                if (helper.itemView.getTag(R.id.flRoot) == item) {
                                    showMessageInfo(helper, item);
                                }
                            }
                        });

                    } else {
                        showMessageInfo(helper, item);
                    }
                }
            };

            // Rebuilds a FriendVo from the row's stored fields and opens the chat route. The cast
            // requires the attached view to be a MessageFragment.
            mAdapter.setOnItemClickListener((helper, parent, itemView, position) -> {
                LogUtil.debug("on message click");
                UserMessageInfo info = mData.get(position);
                FriendVo friendVo = new FriendVo();
                friendVo.userId = info.friendId;
                friendVo.pic1 = info.icon;
                friendVo.nickname = info.nickname;
                friendVo.signature = info.title;
                friendVo.updateTime = StringUtil.longToString(info.updateTime);
                friendVo.userType = info.userType;
                friendVo.chatMoney = info.chatMoney;
                friendVo.voiceFlag = info.voiceFlag;
                friendVo.voiceMoney = info.voiceMoney;
                friendVo.videoFlag = info.videoFlag;
                friendVo.videoMoney = info.videoMoney;
                if(StringUtil.isNotEmpty(info.skillInfo)) {
                    String[] temp = info.skillInfo.split(",");
                    // Only an exact two-part value is unpacked; for example, A1,30 gives bizCode
                    // A1 and bizPrice 30. Any other value leaves both fields unset.
                    if (temp.length == 2) {
                        friendVo.bizCode = temp[0];
                        friendVo.bizPrice = StringUtil.stringToInt(temp[1]);
                    }
                }
                ARouter.getInstance().build("/chat/ChatActivity")
                        .withLong("friendId", info.friendId)
                        .withSerializable("friendVo", friendVo)
                        .navigation(((MessageFragment) getmView()).getActivity());
            });

            mAdapter.setOnItemLongClickListener((helper, parent, itemView, position) -> {
                float y = itemView.getY();
                int xOff = UIUtils.dip2Px(100);
                int yOff = -UIUtils.dip2Px(10);
                // getY is the row's top inside its parent, in pixels. For example, a row at y 1200
                // gets a yOff of -200 dp and a row at y 300 gets -10 dp, and the menu is offset
                // 100 dp to the right.
                if (y > 1000) {
                    yOff = -UIUtils.dip2Px(200);
                } else {
                    yOff = -UIUtils.dip2Px(10);
                }
                //处理popup窗口事件（PS：这里也可以不用设置点击事件，具体看业务需求）
                View contentView = View.inflate(mContext, R.layout.dialog_conversation_menu, null);
                //创建并显示popWindow
                popWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                        .setView(contentView)
                        .setFocusable(true)
                        .setOutsideTouchable(true)

                        .create()
                        .showAsDropDown(itemView, xOff, yOff);
                // position is the value captured at the long-press, so it refers to mData as it
                // was at that moment.
                contentView.findViewById(R.id.tvSetConversationDelete).setOnClickListener(view -> {
                    UserVo uservo = Keeper.getUser();
                    // Removes the stored conversation and its messages with the logged-in user,
                    // taken from Keeper, then removes the row with an animation.
                    UserMessageInfo conversationcontent = mData.remove(position);
                    Hmim.getMessageManager().deleteMessageInfo(conversationcontent);
                    Hmim.getMessageManager().deleteMessage(conversationcontent.friendId, uservo.getUserId().longValue());
                    // popWindow is the field set by the latest long-press, which is the menu that
                    // holds this button.
                    popWindow.dissmiss();
                    mAdapter.notifyItemRemoved(position);
                });
                return true;
            });
            // Attached only once, inside the null check, so the RecyclerView keeps this adapter
            // across reloads.
            getmView().getRvRecentMessage().setAdapter(mAdapter);
        }
    }

    private void showMessageInfo(final LQRViewHolderForRecyclerView helper, final UserMessageInfo item) {
        // Counts above 99 show as a dot string; for example, 150 gives ··· and 5 gives 5. A count
        // of 0 hides the badge.
        String unread = String.valueOf(item.unreadNum);
        if (item.unreadNum > 99) {
            unread = "···";
        }

        ImageView iv = helper.getView(R.id.ivHeader);
        Http.loadImage(mContext, item.icon, iv);
        helper.setText(R.id.tvDisplayName, item.nickname)
                .setText(R.id.tvTime, TimeUtils.getMsgFormatTime(item.createTime))
                .setViewVisibility(R.id.ivHeader, View.VISIBLE);
        // The background is reset to white on every bind, because views are recycled between rows.
        helper.setBackgroundColor(R.id.flRoot, mContext.getResources().getColor(android.R.color.white))
                .setText(R.id.tvCount, unread)
                .setViewVisibility(R.id.tvCount, item.unreadNum > 0 ? View.VISIBLE : View.GONE);
        TextView tvContent = helper.getView(R.id.tvContent);
        MoonUtils.identifyFaceExpression(mContext, tvContent, item.lastMessage, 0);
    }
}
