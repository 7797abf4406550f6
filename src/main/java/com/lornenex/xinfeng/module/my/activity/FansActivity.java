/*
 * Shows one paged list of the current user's follow relations, chosen by the routed friendType. A
 * value of 2 lists the people the user follows; any other value is titled as the fans list, and 3
 * turns on the follow-back actions. initEventAndData injects the route extra, builds the adapter
 * once and starts a refresh. refresh and loadMore ask AddressPresenter for "/follow/getFollowList"
 * with request codes 3 and 4, and resultSuccess or resultFail route on those codes to replace or
 * extend mData. mData is shared by the adapter, the paging cursor in getPageParam and the click
 * handlers, which change rows through ChatPresenter and then notify the adapter.
 */
package com.lornenex.xinfeng.module.my.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaeger.library.StatusBarUtil;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.base.HmConst;
import com.lornenex.xinfeng.keeper.Keeper;
import com.lornenex.xinfeng.lib.refresh.AbsRefreshLayout;
import com.lornenex.xinfeng.lib.refresh.NestRefreshLayout;
import com.lornenex.xinfeng.lib.refresh.OnPullListener;
import com.lornenex.xinfeng.manager.IViewActivity;
import com.lornenex.xinfeng.module.chat.presenter.ChatPresenter;
import com.lornenex.xinfeng.module.dynamic.adapter.FollowAdapter;
import com.lornenex.xinfeng.module.dynamic.presenter.AddressPresenter;
import com.lornenex.xinfeng.util.LogUtil;
import com.lornenex.xinfeng.util.ToastUtil;
import com.lornenex.xinfeng.view.StateView;
import com.lornenex.xinfeng.vo.FriendVo;
import com.lornenex.xinfeng.vo.UserVo;
import com.lornenex.xinfeng.vo.param.FollowParam;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的粉丝、我的关注
 */
public class FansActivity extends IViewActivity<AddressPresenter> {

    @BindView(R.id.refreshLayout)
    NestRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.stateView)
    StateView stateView;

    /**
     * The adapter reads mData directly, so each change to mData here is followed by a notify call
     * on the adapter.
     */
    FollowAdapter mAdapter;
    List<FriendVo> mData = new ArrayList<>();

    /**
     * Filled by ARouter.inject in initEventAndData. Until then it is 0, so injection must come
     * before the title and the adapter read it.
     */
    @Autowired
    int friendType;

    /**
     * Each dialog field keeps the last dialog shown, so a new tap can dismiss it before building a
     * replacement. This leaves at most one of each open.
     */
    MaterialDialog unfollowDialog;
    MaterialDialog unfollowFanDialog;

    @Override
    protected AddressPresenter onLoadPresenter() {
        return new AddressPresenter();
    }

    @Override
    protected int layoutRes() {
        return R.layout.activity_fans;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        StatusBarUtil.setColor(this, getMyColor(R.color.hm_status_bar_background), 0);
        // Injection runs before anything reads friendType; setAdapter passes friendType to
        // FollowAdapter, so this order matters.
        ARouter.getInstance().inject(this);
        LogUtil.debug("friendType: " + friendType);
        if (friendType == 2) {
            barCenterTitle.setText("关注");
        } else {
            barCenterTitle.setText("粉丝");
        }
        setAdapter();
        stateView.setBtnReLoadClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refresh();
            }
        });
        // Pull-down refresh is off. Data then arrives only from the state view's reload button,
        // the initial refresh below and pull-up loading.
        refreshLayout.setPullRefreshEnable(false);
        refreshLayout.setPullLoadEnable(true);
        refreshLayout.setOnLoadingListener(new OnPullListener() {
            @Override
            public void onRefresh(AbsRefreshLayout absRefreshLayout) {
                refresh();
            }

            @Override
            public void onLoading(AbsRefreshLayout absRefreshLayout) {
                loadMore();
            }
        });
        refresh();
    }

    /**
     * Builds the adapter only on the first call; later calls keep the existing adapter and
     * listeners.
     */
    private void setAdapter() {
        if (mAdapter == null) {
            mAdapter = new FollowAdapter(R.layout.follow_list_item, mData, friendType);
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // position indexes mData directly, which matches the rows because the adapter
                    // was built on this same list.
                    FriendVo vo = mData.get(position);
                    // Opens the chat screen for the tapped user, with updateTime passed as 0.
                    ARouter.getInstance().build("/chat/ChatActivity")
                            .withLong("friendId", vo.userId)
                            .withLong("updateTime", 0L)
                            .navigation();
                }
            });
            mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
                    final FriendVo vo = mData.get(position);
                    LogUtil.info("click position: " + position + " " + vo.userId);
                    final UserVo userVo = Keeper.getUser();
                    // Child taps act only for friendType 2 and 3; any other type falls through and
                    // does nothing.
                    if (friendType == 2) {
                        if (unfollowDialog != null) {
                            unfollowDialog.dismiss();
                            unfollowDialog = null;
                        }
                        unfollowDialog = new MaterialDialog.Builder(mContext)
                                .title("取消关注")
                                .content("确定要取消关注吗？")
                                .positiveText("是")
                                .negativeText("否")
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        // Removes the row at the position captured when the dialog
                                        // was built, then tells the server and the adapter.
                                        // notifyItemRemoved updates only that row instead of
                                        // rebinding the whole list.
                                        FriendVo vo = mData.remove(position);
                                        new ChatPresenter().deleteFollow(userVo.getUserId(), vo.userId);
                                        List<FriendVo> list = new ArrayList<>();
                                        list.add(vo);
                                        mAdapter.notifyItemRemoved(position);
                                    }
                                }).build();
                        unfollowDialog.show();
                    } else if (friendType == 3) {
                        //粉丝
                        if (vo.follow != HmConst.Follow) {
                            //未关注
                            vo.follow = HmConst.Follow;
                            // The follow flag is set before this request, so the row redraws as
                            // followed at once. The call sends both users' picture, nickname, city
                            // and birthday.
                            new ChatPresenter().addFollow(vo.userId, vo.pic1, vo.nickname, vo.city, vo.birthday,
                                    userVo.getUserId(), userVo.getPic1(), userVo.getNickname(), userVo.getCity(), userVo.getBirthday());
                            mAdapter.notifyItemChanged(position);
                            ToastUtil.showTextToast(mContext, "已关注");
                        } else {
                            if (unfollowFanDialog != null) {
                                unfollowFanDialog.dismiss();
                                unfollowFanDialog = null;
                            }
                            unfollowFanDialog = new MaterialDialog.Builder(mContext)
                                    .title("取消关注")
                                    .content("确定要取消关注吗？")
                                    .positiveText("是")
                                    .negativeText("否")
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(MaterialDialog dialog, DialogAction which) {
                                            // Unlike in the follows list, a fan stays in the list
                                            // after an unfollow; only the flag changes and the row
                                            // is redrawn.
                                            vo.follow = HmConst.UnFollow;
                                            new ChatPresenter().deleteFollow(userVo.getUserId(), vo.userId);
                                            mAdapter.notifyItemChanged(position);
                                        }
                                    }).build();
                            unfollowFanDialog.show();
                        }
                    }
                }
            });
            recyclerView.setAdapter(mAdapter);
        }
    }

    private void refresh() {
        // The flag blocks overlapping refreshes. It is cleared in resultSuccess or resultFail for
        // request code 3.
        if (!isRefresh) {
            isRefresh = true;
            page = 1;
            mData.clear();
            mPresenter.getFollowList("/follow/getFollowList", getPageParam(), 3);
        }
    }

    private void loadMore() {
        if (!isLoadMore) {
            isLoadMore = true;
            mPresenter.getFollowList("/follow/getFollowList", getPageParam(), 4);
        }
    }

    /**
     * Builds the cursor for the next page from the id of the last loaded item, or 0 when the list
     * is empty. For example, refresh clears mData first, so its request carries id 0. After a page
     * whose last item has id 57, loadMore sends 57. The id is cast to int before being stored.
     */
    private FollowParam getPageParam() {
        UserVo userVo = Keeper.getUser();
        FollowParam param = new FollowParam();
        param.setUserId(userVo.getUserId());
        param.setFriendType(friendType);
        if (mData != null && mData.size() > 0) {
            FriendVo friendVo = mData.get(mData.size() - 1);
            param.setId((int) friendVo.id);
        } else {
            param.setId(0L);
        }
        return param;
    }

    @Override
    public void resultSuccess(int requestCode, Object result) {
        // The presenter result is cast unchecked to a list of FriendVo, and a null result is
        // treated like an empty page.
        List<FriendVo> list = null;
        if (result != null) {
            list = (List<FriendVo>) result;
        }
        if (requestCode == 3) {
            refreshLayout.setPullLoadEnable(false);
            refreshLayout.setPullLoadEnable(true);
            // An empty refresh leaves mData as refresh already cleared it, and the state view is
            // hidden in either case.
            if (list != null && list.size() > 0) {
                mData.clear();
                mData.addAll(list);
                mAdapter.notifyDataSetChanged();
            }
            stateView.hideView();
            refreshLayout.onLoadFinished();
            // Clearing the flag here and in resultFail is what allows the next refresh to run.
            isRefresh = false;
        } else if (requestCode == 4) {
            refreshLayout.setPullLoadEnable(false);
            refreshLayout.setPullLoadEnable(true);
            // Items are only appended, so rows loaded earlier stay in place; an empty page adds
            // nothing.
            if (list != null && list.size() > 0) {
                mData.addAll(list);
                mAdapter.notifyDataSetChanged();
            } else {
                page--;
            }
            refreshLayout.onLoadFinished();
            isLoadMore = false;
        }
    }

    /**
     * On failure only the loading indicator and the guard flag are reset. mData is left as it was,
     * which after a failed refresh means the list that refresh cleared.
     */
    @Override
    public void resultFail(int requestCode) {
        if (requestCode == 3) {
            refreshLayout.onLoadFinished();
            isRefresh = false;
        } else if (requestCode == 4) {
            refreshLayout.onLoadFinished();
            isLoadMore = false;
        }
    }
}
