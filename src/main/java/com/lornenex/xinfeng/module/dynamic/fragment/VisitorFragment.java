/*
 * Shows the visitor records for the logged-in user as a list read from the Hmim message manager,
 * with a mask over it that checkVip shows or hides from the user's sex and VIP expiry.
 * initEventAndData builds the adapter and listeners once, then purges visitor records older than
 * ten days. lazyLoad fills the list on first visibility, and the load-more gesture appends the
 * rows after the last one's id. Tapping a row opens a chat with that visitor; long-pressing offers
 * deletion of that one record. mData is the list the adapter renders, so every change to it is
 * followed by an adapter notification.
 */
package com.lornenex.xinfeng.module.dynamic.fragment;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.zhouwei.library.CustomPopWindow;
import com.gardavik.lib.message.socket.xh.client.Hmim;
import com.gardavik.lib.message.socket.xh.db.entity.AddressInfo;
import com.lqr.adapter.LQRAdapterForRecyclerView;
import com.lqr.adapter.LQRViewHolderForRecyclerView;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.base.http.Http;
import com.lornenex.xinfeng.keeper.Keeper;
import com.lornenex.xinfeng.lib.refresh.AbsRefreshLayout;
import com.lornenex.xinfeng.lib.refresh.NestRefreshLayout;
import com.lornenex.xinfeng.lib.refresh.OnPullListener;
import com.lornenex.xinfeng.manager.IViewLazyFragment;
import com.lornenex.xinfeng.module.home.presenter.HomeContract;
import com.lornenex.xinfeng.module.home.presenter.HomePresenter;
import com.lornenex.xinfeng.util.StringUtil;
import com.lornenex.xinfeng.util.TimeUtils;
import com.lornenex.xinfeng.util.UIUtils;
import com.lornenex.xinfeng.view.StateView;
import com.lornenex.xinfeng.vo.FriendVo;
import com.lornenex.xinfeng.vo.UserVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 访客的fragment
 */
public class VisitorFragment extends IViewLazyFragment<HomeContract.Presenter>
        implements HomeContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    NestRefreshLayout refreshLayout;
    @BindView(R.id.stateView)
    StateView stateView;
    /**
     * Shared by the adapter, refresh, loadMore and the delete handler; each mutates it in place
     * and then notifies mAdapter.
     */
    List<AddressInfo> mData = new ArrayList<>();
    LQRAdapterForRecyclerView<AddressInfo> mAdapter;
    @BindView(R.id.vip_mask)
    ConstraintLayout vipMask;
    @BindView(R.id.vip_mask_bg)
    View vipMaskBg;

    public static VisitorFragment newInstance() {
        VisitorFragment fragment = new VisitorFragment();
        return fragment;
    }

    @Override
    protected HomeContract.Presenter onLoadPresenter() {
        return new HomePresenter();
    }

    @Override
    protected int layoutRes() {
        return R.layout.fragment_visitor;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        setAdapter();
        stateView.setBtnReLoadClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refresh();
            }
        });
        // Pull-to-refresh is off, so a full reload comes only from lazyLoad or the state view's
        // reload button; the pull gesture only triggers loadMore.
        refreshLayout.setPullRefreshEnable(false);
        refreshLayout.setPullLoadEnable(true);
        refreshLayout.setOnLoadingListener(new OnPullListener() {
            @Override
            public void onRefresh(AbsRefreshLayout refreshLayout) {
                refresh();
            }

            @Override
            public void onLoading(AbsRefreshLayout refreshLayout) {
                loadMore();
            }
        });
        checkVip();
        UserVo userVo = Keeper.getUser();
        // Cutoff is now minus 864,000,000 ms (10 × 24 × 60 × 60 × 1000), passed with the user id
        // and the literal 1 to deleteVisitorAddress.
        long addressTimeOut = System.currentTimeMillis() - (10L * 24 * 60 * 60 * 1000);//10天
        // With no stored user the purge is skipped.
        if (userVo != null) {
            Hmim.getMessageManager().deleteVisitorAddress(userVo.getUserId(), 1, addressTimeOut);
        }
    }

    /**
     * Users with sex 2 never see the mask; others see it when the expiry string is empty or its
     * value from stringToLong2 is earlier than now, e.g. expiry 1,000 and now 2,000 shows it,
     * expiry 3,000 hides it.
     */
    public void checkVip() {
        // Set before the null check, so the mask background gets this alpha even when no user is
        // stored.
        vipMaskBg.setAlpha(0.9f);
        UserVo userVo = Keeper.getUser();
        // Without a user the mask keeps whatever visibility it already had.
        if(userVo == null){
            return;
        }
        if(2 == userVo.getSex()){
            vipMask.setVisibility(View.GONE);
        }else{
            String vipExpireTime = userVo.getVipExpireTime();
            if (StringUtil.isEmpty(vipExpireTime)) {
                vipMask.setVisibility(View.VISIBLE);
            } else {
                long vipTimeLong = StringUtil.stringToLong2(vipExpireTime);
                long currTimeLong = System.currentTimeMillis();
                if (currTimeLong > vipTimeLong) {
                    vipMask.setVisibility(View.VISIBLE);
                } else {
                    vipMask.setVisibility(View.GONE);
                }
            }
        }

    }

    @OnClick({R.id.vip_btn})
    public void onClick(View view) {
        if (view.getId() == R.id.vip_btn) {
            toGo("/my/VipActivity2");
        }
    }


    /**
     * Presenter results are ignored here; the list is read straight from the message manager
     * instead.
     */
    @Override
    public void resultSuccess(int what, Object data) {
    }

    @Override
    public void resultFail(int what) {
    }

    private void setAdapter() {
        // The adapter is built only once, so later calls leave the existing adapter and listeners
        // in place.
        if (mAdapter == null) {
            mAdapter = new LQRAdapterForRecyclerView<AddressInfo>(mContext, mData, R.layout.visitor_list_item) {
                @Override
                public void convert(LQRViewHolderForRecyclerView helper, AddressInfo item, int pos) {

                    ImageView ivHeader = helper.getView(R.id.ivHeader);
                    Http.loadImage(mContext, item.icon, ivHeader);

                    helper.setText(R.id.nickname, item.nickname);
                    helper.setText(R.id.city, item.city);
                    // The birthday string is parsed to a date, turned into an age, and
                    // concatenated with "" so setText receives a string.
                    helper.setText(R.id.age, StringUtil.getAgeByBirth(StringUtil.stringToDate(item.birthday)) + "");
                    helper.setText(R.id.tvTime, TimeUtils.getMsgFormatTime(item.createTime));
                }
            }.setOnItemClickListener((helper, parent, itemView, position) -> {
                AddressInfo item = mData.get(position);
                FriendVo friendVo = new FriendVo();
                friendVo.userId = item.userId;
                friendVo.pic1 = item.icon;
                friendVo.nickname = item.nickname;
                friendVo.updateTime = "0";
                ARouter.getInstance().build("/chat/ChatActivity").withLong("friendId", item.userId)
                        .withSerializable("friendVo", friendVo).navigation(getActivity());
            });
            mAdapter.setOnItemLongClickListener((helper, parent, itemView, position) -> {
                float y = itemView.getY();
                // The popup sits 100 dp right and 10 dp up from the row; rows whose y is past 1000
                // px get 200 dp up instead, e.g. y 1200 gives yOff of minus 200 dp.
                int xOff = UIUtils.dip2Px(100);
                int yOff = -UIUtils.dip2Px(10);
                if (y > 1000) {
                    yOff = -UIUtils.dip2Px(200);
                }
                final View contentView = View.inflate(mContext, R.layout.dialog_conversation_menu, null);
                // Kept in a field so the delete handler below can dismiss it.
                popWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                        .setView(contentView)//显示的布局
                        .setFocusable(true)//是否获取焦点
                        .setOutsideTouchable(true)//是否PopupWindow 以外触摸dissmiss
                        .create()
                        .showAsDropDown(itemView, xOff, yOff);//显示PopupWindow
                TextView unfollow = contentView.findViewById(R.id.tvSetConversationDelete);
                // The shared conversation menu layout is reused, with its delete entry relabelled
                // for visitor records.
                unfollow.setText("删除访问记录");
                unfollow.setOnClickListener(view -> {
                    // Removes by the position captured at long-press, deletes just that record
                    // through the message manager, closes the popup and animates the single
                    // removal.
                    AddressInfo address = mData.remove(position);
                    List<AddressInfo> addresses = new ArrayList<>();
                    addresses.add(address);
                    Hmim.getMessageManager().deleteAddress(addresses);
                    popWindow.dissmiss();
                    mAdapter.notifyItemRemoved(position);
                });
                return true;
            });
            recyclerView.setAdapter(mAdapter);
        }
    }

    CustomPopWindow popWindow;

    /**
     * Makes lazyLoad's initial refresh happen once per fragment instance.
     */
    boolean isFirst = true;

    /**
     * Guarded by isRefresh against reentry. Clears the list and queries with lastId 0, so
     * loading starts over from the beginning.
     */
    public void refresh() {
        if (isRefresh) {
            return;
        }
        isRefresh = true;
        // The list is emptied and the query uses lastId 0, which is also what loadMore sends when
        // the list is empty.
        page = 1;
        mData.clear();
        long lastId = 0L;
        // Called synchronously on the calling thread; a null result leaves the list empty but
        // still hides the state view below.
        List<AddressInfo> response = Hmim.getMessageManager().getVisitorList(lastId);
        // Load-more is switched off and back on after every query, so it ends enabled.
        refreshLayout.setPullLoadEnable(false);
        refreshLayout.setPullLoadEnable(true);
        if (response != null) {
            mData.addAll(response);
            mAdapter.notifyDataSetChanged();
        }
        // Runs whether or not rows came back.
        stateView.hideView();
        refreshLayout.onLoadFinished();
        isRefresh = false;
    }

    private void loadMore() {
        if (isLoadMore) {
            return;
        }
        isLoadMore = true;
        // The query itself is keyed by the last row's id, not by page: with rows of ids 30, 25, 20
        // the next request sends 20.
        page++;
        long lastId = 0;
        if (mData.size() > 0) {
            lastId = mData.get(mData.size() - 1).id;
        }
        List<AddressInfo> response = Hmim.getMessageManager().getVisitorList(lastId);
        refreshLayout.setPullLoadEnable(false);
        refreshLayout.setPullLoadEnable(true);
        if (response != null) {
            mData.addAll(response);
            mAdapter.notifyDataSetChanged();
        }
        refreshLayout.onLoadFinished();
        isLoadMore = false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecks on every resume so the mask follows any change in the stored user's VIP expiry.
        checkVip();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void lazyLoad() {
        // Only the first lazyLoad reloads; later calls do nothing.
        if (isFirst) {
            isFirst = false;
            refresh();
            checkVip();
        }
    }
}
