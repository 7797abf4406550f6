/*
 * Shows the current user's blacklist as a paged list and lets them remove entries. refresh and
 * loadMore both ask MyPresenter for a page, tagging the request with type 3 or type 4.
 * resultSuccess and resultFail use that tag to either replace or extend mData. The isRefresh and
 * isLoadMore flags stop a second request of the same kind from starting while one is in flight. A
 * long press opens a popup menu whose delete item drops the row locally and sends an
 * HMBlackMessage with flag 1 through the chat manager.
 */
package com.lornenex.xinfeng.module.my.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.zhouwei.library.CustomPopWindow;
import com.gardavik.lib.message.socket.xh.client.Hmim;
import com.gardavik.lib.message.socket.xh.message.HMBlackMessage;
import com.jaeger.library.StatusBarUtil;
import com.lqr.adapter.LQRAdapterForRecyclerView;
import com.lqr.adapter.LQRViewHolderForRecyclerView;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.base.http.Http;
import com.lornenex.xinfeng.keeper.Keeper;
import com.lornenex.xinfeng.lib.refresh.AbsRefreshLayout;
import com.lornenex.xinfeng.lib.refresh.NestRefreshLayout;
import com.lornenex.xinfeng.lib.refresh.OnPullListener;
import com.lornenex.xinfeng.manager.IViewActivity;
import com.lornenex.xinfeng.module.my.presenter.MyContract;
import com.lornenex.xinfeng.module.my.presenter.MyPresenter;
import com.lornenex.xinfeng.util.UIUtils;
import com.lornenex.xinfeng.view.StateView;
import com.lornenex.xinfeng.vo.FriendVo;
import com.lornenex.xinfeng.vo.UserParam;
import com.lornenex.xinfeng.vo.UserVo;

import java.util.ArrayList;
import java.util.List;

public class BlackActivity extends IViewActivity<MyContract.Presenter> implements MyContract.View {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    NestRefreshLayout refreshLayout;
    @BindView(R.id.stateView)
    StateView stateView;


    /**
     * Backing list shared with the adapter; click positions index straight into it, so every
     * change here must be paired with an adapter notify call.
     */
    List<FriendVo> mData = new ArrayList<>();
    LQRAdapterForRecyclerView<FriendVo> mAdapter;

    /**
     * Holds the most recently shown long-press menu so its delete item can dismiss it.
     */
    CustomPopWindow popWindow;

    @Override
    protected MyPresenter onLoadPresenter() {
        return new MyPresenter();
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        StatusBarUtil.setColor(this, getMyColor(R.color.hm_status_bar_background), 0);

        barCenterTitle.setText("黑名单");
        setAdapter();

        stateView.setBtnReLoadClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });

        // Pull-to-refresh is turned off and only the load-more gesture is active, so refresh is
        // triggered by the initial call and the reload button.
        refreshLayout.setPullRefreshEnable(false);
        refreshLayout.setPullLoadEnable(true);
        refreshLayout.setOnLoadingListener(new OnPullListener() {
            @Override
            public void onRefresh(AbsRefreshLayout refreshLayout) {
                BlackActivity.this.refresh();
            }

            @Override
            public void onLoading(AbsRefreshLayout refreshLayout) {
                loadMore();
            }
        });


        // First page load; the result arrives later in resultSuccess with type 3.
        refresh();
    }

    private void setAdapter() {

        // Builds the adapter only once, so mData stays the single list the adapter renders.
        if (mAdapter == null) {
            mAdapter = new LQRAdapterForRecyclerView<FriendVo>(mContext, mData, R.layout.black_list_item) {
                @Override
                public void convert(LQRViewHolderForRecyclerView helper, FriendVo item, int position) {
                    ImageView headerView = (ImageView) helper.getView(R.id.ivHeader);
                    Http.loadImage(BlackActivity.this.mContext, item.pic1, headerView);
                    helper.setText(R.id.nickname, item.nickname);
                }
            };

            mAdapter.setOnItemClickListener((helper, parent, itemView, position) -> {

                FriendVo item = mData.get(position);
                // Opens the blocked user's profile with their icon and id; updateTime is always
                // sent as 0 from here.
                ARouter.getInstance().build("/chat/PersonInfoActivity")
                    .withString("friendIcon", item.getPic1())
                    .withLong("friendId", item.getUserId())
                    .withLong("updateTime", 0L)
                    .navigation();

            });

            mAdapter.setOnItemLongClickListener((helper, parent, itemView, position) -> {
                // The menu sits 100dp right of the item; if the item's y is above 1000 px the menu
                // is shifted 200dp upward, otherwise 10dp. For example, an item at y=1200 gives
                // yOff=-dip2Px(200).
                float y = itemView.getY();
                int x = UIUtils.dip2Px(100);
                int s = -UIUtils.dip2Px(10);

                int yOff = y > 1000 ? -UIUtils.dip2Px(200) : s;
                View contentView = View.inflate(mContext, R.layout.dialog_black_menu, null);
                popWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                        .setView(contentView)
                        .setFocusable(true)
                        .setOutsideTouchable(true)
                        .create()
                        .showAsDropDown(itemView, x, yOff);

                // Uses the position captured at long-press time: removes that row from mData,
                // sends the message asynchronously, closes the menu, then animates the removal.
                contentView.findViewById(R.id.tvSetConversationDelete).setOnClickListener((view) -> {
                    FriendVo vo = mData.remove(position);
                    HMBlackMessage blackMessage = new HMBlackMessage();
                    blackMessage.setFriendId(vo.userId);
                    blackMessage.setFlag(1);
                    Hmim.getChatManager().sendAsyn(blackMessage);
                    popWindow.dissmiss();
                    mAdapter.notifyItemRemoved(position);

                });

                // Returning true reports the long press as handled.
                return true;
            });


            recyclerView.setAdapter(mAdapter);
        }
    }

    /**
     * The isRefresh guard ignores repeat calls until resultSuccess or resultFail clears the flag.
     * Id 0 requests the first page.
     */
    private void refresh() {
        if (isRefresh == false) {
            isRefresh = true;

            UserParam param = getParam();
            param.setId(0L);

            ((MyPresenter) mPresenter).getBlackList(param, 3);
        }

    }

    /**
     * Paging cursor is the id of the last loaded item; with an empty list no id is set and the
     * param keeps its default.
     */
    private void loadMore() {
        if (isLoadMore == false) {
            isLoadMore = true;

            UserParam param = getParam();
            if (mData.size() > 0) {
                param.setId(mData.get(mData.size() - 1).id);
            }

            ((MyPresenter) mPresenter).getBlackList(param, 4);
        }
    }

    /**
     * Builds a fresh param for each request, carrying only the logged-in user's id from Keeper.
     */
    private UserParam getParam() {

        UserVo user = Keeper.getUser();

        UserParam param = new UserParam();
        param.setUserId(user.getUserId());
        return param;
    }

    /**
     * A null response is treated like an empty list.
     */
    @Override
    public void resultSuccess(int type, Object data) {
        List<FriendVo> list = null;
        if (data != null) {
            list = (List<FriendVo>) data;
        }

        switch (type) {
            case 3:
                refreshLayout.setPullLoadEnable(false);
                refreshLayout.setPullLoadEnable(true);

                // An empty or null first page leaves the previously shown rows in place rather
                // than clearing them.
                if (list != null && list.size() > 0) {
                    mData.clear();
                    mData.addAll(list);
                    mAdapter.notifyDataSetChangedWrapper();
                }

                // Hides the state view, stops the loading indicator and clears the flag so the
                // next refresh can run.
                stateView.hideView();
                refreshLayout.onLoadFinished();
                isRefresh = false;

                break;

            case 4:
                refreshLayout.setPullLoadEnable(false);
                refreshLayout.setPullLoadEnable(true);

                // Appends the new page after the existing rows.
                if (list != null && list.size() > 0) {
                    mData.addAll(list);
                    mAdapter.notifyDataSetChanged();
                }

                refreshLayout.onLoadFinished();
                isLoadMore = false;

                break;
        }
    }


    /**
     * Clears only the flag for the request type that failed, so a pending request of the other
     * type stays guarded.
     */
    @Override
    public void resultFail(int type) {
        if (type == 3) {
            isRefresh = false;
        } else if (type == 4) {
            isLoadMore = false;
        }
        refreshLayout.onLoadFinished();
    }

    @Override
    protected int layoutRes() {
        return R.layout.activity_black;
    }
}
