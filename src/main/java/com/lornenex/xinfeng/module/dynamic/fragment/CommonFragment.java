/*
 * Shared list screen for follows, fans and friends. The concrete subclass's class name decides
 * which friend type is requested and what tapping the like icon does. Requests go through
 * AddressPresenter.getFollowList, tagged as refresh or load-more, and resultSuccess replaces or
 * appends mData, the same list FollowAdapter draws from. Paging uses a cursor: each request
 * carries the id of the last loaded item. isRefresh and isLoadMore stop a second request of the
 * same kind while one is pending, and both resultSuccess and resultFail clear them.
 */
package com.lornenex.xinfeng.module.dynamic.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gardavik.lib.message.socket.xh.client.Hmim;
import com.gardavik.lib.message.socket.xh.common.HmConstants;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.keeper.ConstantUtils;
import com.lornenex.xinfeng.keeper.Keeper;
import com.lornenex.xinfeng.lib.refresh.AbsRefreshLayout;
import com.lornenex.xinfeng.lib.refresh.NestRefreshLayout;
import com.lornenex.xinfeng.lib.refresh.OnPullListener;
import com.lornenex.xinfeng.manager.IViewLazyFragment;
import com.lornenex.xinfeng.module.chat.presenter.ChatPresenter;
import com.lornenex.xinfeng.module.dynamic.adapter.FollowAdapter;
import com.lornenex.xinfeng.module.dynamic.presenter.AddressContract;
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
 * 通讯录
 */
public class CommonFragment extends IViewLazyFragment<AddressContract.Presenter> implements AddressContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    NestRefreshLayout refreshLayout;

    @BindView(R.id.stateView)
    StateView stateView;
    /**
     * FollowAdapter is built on this same list, so every change to it must be followed by a notify
     * call on mAdapter.
     */
    List<FriendVo> mData = new ArrayList<>();
    FollowAdapter mAdapter;
    /**
     * Runtime class name, for example ending in FansFragment. Case-sensitive substring checks on
     * it pick the behaviour, and "Follow" is tested before "Fans" and "Friend". The package path
     * contains none of the three, so a plain CommonFragment matches none.
     */
    String className = getClass().getName();
    /**
     * Kept so that any dialog still open is dismissed before a new one replaces it.
     */
    MaterialDialog unfollowDialog;
    MaterialDialog unfollowFanDialog;


    @Override
    protected AddressPresenter onLoadPresenter() {
        return new AddressPresenter();
    }

    @Override
    protected int layoutRes() {
        return R.layout.fragment_follow;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        setAdapter();
        // The reload button retries through refresh(), which keeps the in-flight guard in force.
        stateView.setBtnReLoadClick(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
        // Pull-down refresh is off, so refreshing comes only from lazyLoad and the reload button.
        // Pulling up triggers loadMore.
        refreshLayout.setPullRefreshEnable(false);
        refreshLayout.setPullLoadEnable(true);
        refreshLayout.setOnLoadingListener(new OnPullListener() {
            @Override
            public void onRefresh(AbsRefreshLayout holder) {
                CommonFragment.this.refresh();
            }
            @Override
            public void onLoading(AbsRefreshLayout holder) {
                CommonFragment.this.loadMore();
            }
        });
    }


    @Override
    public void resultSuccess(int requestId, Object data) {
        List<FriendVo> items=null;
        if(data!=null){
            // Unchecked cast: the presenter is expected to deliver a List of FriendVo.
            items = (List<FriendVo>) data;
        }
        if(requestId== ConstantUtils.WHAT_REFRESH_DATA) {
            refreshLayout.setPullLoadEnable(false);
            refreshLayout.setPullLoadEnable(true);
            // A null or empty refresh result leaves mData untouched. Because refresh() already
            // cleared it, the list ends up empty, and stateView is still hidden.
            if (items!=null&&items.size()>0) {
                mData.clear();
                mData.addAll(items);
            }
            mAdapter.notifyDataSetChanged();
            stateView.hideView();
            refreshLayout.onLoadFinished();
            isRefresh = false;
        }else if(requestId==ConstantUtils.WHAT_LOADMORE_DATA){
            refreshLayout.setPullLoadEnable(false);
            refreshLayout.setPullLoadEnable(true);
            // An empty load-more page changes nothing in mData, so no notify is needed in that
            // branch.
            if (items!=null&&items.size()>0){
                mData.addAll(items);
                mAdapter.notifyDataSetChanged();
            }else{
                page--;
            }
            refreshLayout.onLoadFinished();
            isLoadMore = false;
        }
    }

    /**
     * A failure only ends the loading indicator and clears the matching flag. After a failed
     * refresh, mData stays as refresh() left it, cleared.
     */
    @Override
    public void resultFail(int requestId) {
        if (requestId == ConstantUtils.WHAT_REFRESH_DATA) {
            refreshLayout.onLoadFinished();
            isRefresh = false;
        } else if (requestId == ConstantUtils.WHAT_LOADMORE_DATA) {
            refreshLayout.onLoadFinished();
            isLoadMore = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    boolean isFirst = true;
    @Override
    protected void lazyLoad() {
        refresh();
    }

    /**
     * Returns 0 when the class name matches none of the three. The value goes to FollowAdapter,
     * which draws every row as liked when it equals 2.
     */
    private int getFriendType(){
        int type =0;
        if(className.contains("Follow")) {
            type = HmConstants.FriendTypeFollow;
        }else if(className.contains("Fans")) {
            type = HmConstants.FriendTypeFans;
        }else if(className.contains("Friend")) {
            type = HmConstants.FriendTypeFriend;
        }
        return type;
    }
    private void setAdapter() {
        // Builds the adapter only once, so later calls do nothing.
        if(mAdapter==null){
            mAdapter = new FollowAdapter(R.layout.follow_list_item,mData,getFriendType());
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Row taps open the chat screen through ARouter, passing the row's userId as
                    // friendId.
                    FriendVo item = mData.get(position);
                    ARouter.getInstance().build("/chat/ChatActivity") .withLong("friendId",item.userId) .navigation(getActivity());
                }
            });
            /*
             * 点击事件2：关注、取消关注
             * */
            mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Child clicks come only from like_icon, the one child view the adapter
                    // registers.
                    FriendVo item = mData.get(position);
                    LogUtil.info("click position: "+position+" "+item.userId);
                    UserVo userVo = Keeper.getUser();
                    // On the follow list, confirming removes the row and notifies it right after
                    // sending the delete, without waiting for the call's outcome. The position
                    // used is the one captured when the icon was tapped.
                    if(className.contains("Follow")){
                        if(unfollowDialog!=null){
                            unfollowDialog.dismiss();
                            unfollowDialog =null;
                        }
                        unfollowDialog = new MaterialDialog.Builder(getActivity())
                                .title("取消关注")
                                .content("确定要取消关注吗？")
                                .positiveText("是")
                                .negativeText("否")
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        FriendVo vo = mData.remove(position);
                                        new ChatPresenter().deleteFollow(userVo.getUserId(),vo.userId);
                                        mAdapter.notifyItemRemoved(position);
                                    }
                                })
                                .build();
                        unfollowDialog.show();
                    }else if(className.contains("Fans")){
                        //关注
                        if(item.follow!=1){
                            item.follow = 1;
                            new ChatPresenter().addFollow(item.userId,item.pic1, item.nickname, item.city, item.birthday,
                                    userVo.getUserId(),userVo.getPic1(), userVo.getNickname(), userVo.getCity(), userVo.getBirthday());
                            mAdapter.notifyItemChanged(position);
                            ToastUtil.showTextToast(getActivity(),"已关注");
                        }else{
                            // Undoing a follow on the fan list needs confirmation. It then clears
                            // the flag, sends the delete, and updates the local message store: it
                            // resets the follow flag and removes the follow-type address entry for
                            // this pair. On the friend list, icon taps match no branch and do
                            // nothing.
                            if(unfollowFanDialog!=null){
                                unfollowFanDialog.dismiss();
                                unfollowFanDialog =null;
                            }
                            unfollowFanDialog = new MaterialDialog.Builder(getActivity())
                                    .title("取消关注")
                                    .content("确定要取消关注吗？")
                                    .positiveText("是")
                                    .negativeText("否")
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(MaterialDialog dialog, DialogAction which) {
                                            item.follow = 0;
                                            LogUtil.info("click position2: "+position+" "+item.userId);
                                            new ChatPresenter().deleteFollow(userVo.getUserId(),item.userId);
                                            Hmim.getMessageManager().updateFollowFlag(item.userId,userVo.getUserId(),0,3);
                                            Hmim.getMessageManager().deleteAddress(item.userId,userVo.getUserId(),HmConstants.FriendTypeFollow);
                                            mAdapter.notifyItemChanged(position);
                                        }
                                    })
                                    .build();
                            unfollowFanDialog.show();
                        }

                    }

                }
            });
            recyclerView.setAdapter(mAdapter);
        }
    }
    /**
     * Does nothing while a refresh is pending. page is reset to 1, and mData is cleared before
     * getPageParam runs, so a refresh request never carries a cursor id.
     */
    private void refresh() {
        if(!isRefresh) {
            isRefresh = true;
            page=1;
            if(className.contains("Follow")){

            }else if(className.contains("Fans")){

            }
            mData.clear();
            ((AddressPresenter) mPresenter).getFollowList("/follow/getFollowList",getPageParam(),ConstantUtils.WHAT_REFRESH_DATA);
        }
    }
    /**
     * Does nothing while a load-more is pending. The cursor comes from the current last item, so a
     * load-more after an emptied list requests the first page again.
     */
    private void loadMore() {
        if(!isLoadMore) {
            isLoadMore = true;
            ((AddressPresenter) mPresenter).getFollowList("/follow/getFollowList",getPageParam(),ConstantUtils.WHAT_LOADMORE_DATA);
        }
    }

    /**
     * The friend type follows the same class-name rule as getFriendType. When no name matches, the
     * type is not set on the param.
     */
    private FollowParam getPageParam() {
        UserVo userVo = Keeper.getUser();
        FollowParam param = new FollowParam();
        param.setUserId(userVo.getUserId());
        if(className.contains("Follow")){
            param.setFriendType(HmConstants.FriendTypeFollow);
        }else if(className.contains("Fans")){
            param.setFriendType(HmConstants.FriendTypeFans);
        }else if(className.contains("Friend")){
            param.setFriendType(HmConstants.FriendTypeFriend);
        }
        // Example: if mData holds items with ids 130, 125 and 120, the param's id is 120. With an
        // empty list no id is set.
        if(mData!=null&&mData.size()>0){
            param.setId((int) mData.get(mData.size()-1).id);
        }
        return param;
    }

}
