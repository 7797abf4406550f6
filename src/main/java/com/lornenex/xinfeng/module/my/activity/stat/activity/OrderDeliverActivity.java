/*
 * Shows a paged list of stores for the order passed in, and lets the user assign that order to one
 * store. initEventAndData fills orderVo, builds the adapter, wires pull-to-refresh and
 * pull-to-load, and then loads page one. refresh and loadMore both post to "/stat/getStoresList".
 * They share the page counter and the isRefresh and isLoadMore flags. showData parses each reply
 * into mData, replaces the list on page one, appends on later pages, and clears both flags. The
 * Deliver button on a row posts that store to "/stat/deliverOrder" and shows the reply as a toast.
 */
package com.lornenex.xinfeng.module.my.activity.stat.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.lqr.adapter.LQRViewHolderForRecyclerView;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.base.CommonContract;
import com.lornenex.xinfeng.base.CommonPresenter;
import com.lornenex.xinfeng.base.http.Http;
import com.lornenex.xinfeng.base.http.PostCallback;
import com.lornenex.xinfeng.lib.refresh.AbsRefreshLayout;
import com.lornenex.xinfeng.lib.refresh.NestRefreshLayout;
import com.lornenex.xinfeng.lib.refresh.OnPullListener;
import com.lornenex.xinfeng.manager.IViewActivity;
import com.lornenex.xinfeng.module.my.activity.stat.adapter.OrderDeliverAdapter;
import com.lornenex.xinfeng.module.my.activity.stat.vo.OrderDeliverVo;
import com.lornenex.xinfeng.module.my.activity.stat.vo.OrderVo;
import com.lornenex.xinfeng.util.StringUtil;
import com.lornenex.xinfeng.util.ToastUtil;
import com.lornenex.xinfeng.view.StateView;
import com.lornenex.xinfeng.vo.FriendVo;
import com.lornenex.xinfeng.vo.PageParam;
import com.lornenex.xinfeng.vo.UserVo;

import java.util.ArrayList;
import java.util.List;

public class OrderDeliverActivity extends IViewActivity<CommonContract.Presenter> implements CommonContract.View {

    /**
     * Required: getPageParam dereferences it on the first refresh, and each row and each delivery
     * read it too.
     */
    @Autowired(name = "order")
    OrderVo orderVo;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    NestRefreshLayout refreshLayout;
    @BindView(R.id.stateView)
    StateView stateView;

    @Override
    protected CommonPresenter onLoadPresenter() {
        return new CommonPresenter();
    }

    @Override
    protected int layoutRes() {
        return R.layout.activity_order_deliver;
    }

    OrderDeliverAdapter mAdapter;

    @Override
    protected void initEventAndData(final Bundle savedInstanceState) {
        // Must run before refresh at the end of this method, because getPageParam reads orderVo.
        ARouter.getInstance().inject(this);
        barCenterTitle.setText("分配商家");

        // The reload button in the state view runs the same refresh as a pull gesture, without the
        // loading dialog.
        stateView.setBtnReLoadClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh(false);
            }
        });

        setAdapter();

        refreshLayout.setPullRefreshEnable(true);
        refreshLayout.setPullLoadEnable(true);
        refreshLayout.setOnLoadingListener(new OnPullListener() {
            @Override
            public void onRefresh(AbsRefreshLayout refreshLayout) {
                refresh(false);
            }

            @Override
            public void onLoading(AbsRefreshLayout refreshLayout) {
                loadMore();
            }
        });
        refresh(false);
    }

    /**
     * Backing list given to the adapter. showData changes it in place and then notifies the
     * adapter, so the adapter keeps the same list.
     */
    List<OrderDeliverVo> mData = new ArrayList<>();

    private void setAdapter() {
        // The guard keeps an already attached adapter and its data from being replaced.
        if (mAdapter == null) {
            mAdapter = new OrderDeliverAdapter(mContext, mData) {
                @Override
                public void convert(LQRViewHolderForRecyclerView helper, final OrderDeliverVo vo, int position) {
                    // The address row is shown only when the order's toUserId equals 8881;
                    // doDeliver sets showAddress with the same test.
                    if (8881 == orderVo.getToUserId()) {
                        helper.getView(R.id.addressView).setVisibility(View.VISIBLE);
                    } else {
                        helper.getView(R.id.addressView).setVisibility(View.GONE);
                    }

                    ImageView headerView = helper.getView(R.id.ivHeader);
                    Http.loadImage(OrderDeliverActivity.this.mContext, vo.getPic1(), headerView);

                    helper.setText(R.id.nickname, vo.getNickname() + "(" + vo.getUserId() + ")");
                    helper.setText(R.id.title, vo.getSignature());
                    helper.setText(R.id.address, vo.getShopAddress());

                    // The distance and its unit are hidden when the distance is null or not
                    // positive. For example, 850 gets the unit "米" and 2300 gets "公里"; the number
                    // text comes from StringUtil.getDistance.
                    if (vo.getDistance() != null && vo.getDistance() > 0) {
                        helper.getView(R.id.distance).setVisibility(View.VISIBLE);
                        helper.getView(R.id.distanceUnit).setVisibility(View.VISIBLE);
                        helper.setText(R.id.distance, StringUtil.getDistance(vo.getDistance()));
                        if (vo.getDistance() < 1000) {
                            helper.setText(R.id.distanceUnit, "米");
                        } else if (vo.getDistance() >= 1000) {
                            helper.setText(R.id.distanceUnit, "公里");
                        }
                    } else {
                        helper.getView(R.id.distance).setVisibility(View.GONE);
                        helper.getView(R.id.distanceUnit).setVisibility(View.GONE);
                    }

                    // Opens the map screen with this store's longitude and latitude, carried in a
                    // FriendVo.
                    helper.getView(R.id.address).setOnClickListener(view -> {
                        // 位置信息
                        FriendVo friendVo = new FriendVo();
                        friendVo.lng = vo.getLng();
                        friendVo.lat = vo.getLat();
                        ARouter.getInstance().build("/chat/LifeMapActivity").withSerializable("friendVo", friendVo).navigation();
                    });

                    // Opens the store for editing, passing the row object as "friend" with
                    // userType 12.
                    helper.getView(R.id.edit).setOnClickListener(view -> ARouter.getInstance().build("/stat/AddUserActivity").withSerializable("friend", vo).withInt("userType", 12).navigation());

                    helper.getView(R.id.deliverBtn).setOnClickListener(view -> doDeliver(vo));
                }
            };
            recyclerView.setAdapter(mAdapter);
        }
    }

    /**
     * Builds a new OrderVo holding only the fields the delivery needs: the order id, the store's
     * coordinates, an address label of the form "nickname(shopAddress)", the showAddress flag,
     * bizSrcId set to the store's user id, and bindId 9999. The reply is shown as a toast; the
     * list is not reloaded.
     */
    private void doDeliver(OrderDeliverVo vo) {
        OrderVo order = new OrderVo();
        order.setId(orderVo.getId());
        order.setShopLng(vo.getLng());
        order.setShopLat(vo.getLat());
        order.setShopAddress(vo.getNickname() + "(" + vo.getShopAddress() + ")");
        if (8881 == orderVo.getToUserId()) {
            order.setShowAddress(1);
        } else {
            order.setShowAddress(0);
        }
        order.setBizSrcId(vo.getUserId());
        order.setBindId(9999L);

        ((CommonPresenter) getPresenter()).postJson("/stat/deliverOrder", order, new PostCallback() {
            @Override
            public void onResult(String result) {
                ToastUtil.showTextToast(mContext, result);
            }
        });
    }

    /**
     * 刷新
     *
     * @param isShowLoading 是否显示加载框
     */
    public void refresh(boolean isShowLoading) {
        // isRefresh is cleared only in showData, so a refresh started while another is still
        // waiting for its reply is dropped.
        if (isRefresh) {
            return;
        }
        isRefresh = true;
        // Page must be 1 before getPageParam reads it, and showData clears mData only when page is
        // 1.
        page = 1;

        // 显示加载对话框
        if (isShowLoading) showLoadDialog();
        // 发送请求刷新
        ((CommonPresenter) getPresenter()).postJson("/stat/getStoresList", getPageParam(), new PostCallback() {
            @Override
            public void onResult(String result) {
                showData(result);
            }
        });
    }

    /**
     * 分页查询下一页服务
     */
    private void loadMore() {
        // isLoadMore is also cleared only in showData, so one load-more request runs at a time.
        if (isLoadMore) {
            return;
        }
        isLoadMore = true;
        page = page + 1;
        // Page is moved on before the parameters are built, and requestPage keeps that value for
        // the callback. For example, page 2 becomes 3; if a refresh then resets page to 1, the
        // reply for page 3 is ignored.
        final int requestPage = page;

        ((CommonPresenter) getPresenter()).postJsonNotLoading("/stat/getStoresList", getPageParam(), new PostCallback() {
            @Override
            public void onResult(String result) {
                // A refresh started after this request has reset the page, so this reply is stale.
                if (page != requestPage) {
                    return;
                }
                showData(result);
            }
        });
    }

    /**
     * 组装分页参数，传入订单的位置信息
     */
    private PageParam<UserVo> getPageParam() {
        UserVo vo = new UserVo();
        // Chooses the store filter: bizSrcId when it is set and positive, otherwise toUserId. For
        // example, a bizSrcId of null or 0 sends toUserId.
        if (orderVo.getBizSrcId() != null && orderVo.getBizSrcId() > 0L) {
            // 分配给的商家
            vo.setSubCode("" + orderVo.getBizSrcId());
        } else {
            vo.setSubCode("" + orderVo.getToUserId());
        }
        vo.setLng(orderVo.getLng());
        vo.setLat(orderVo.getLat());
        // Built as "province-city-area" by string joining, so a null part appears as the text
        // "null".
        vo.setHometown(orderVo.getProvince() + "-" + orderVo.getCity() + "-" + orderVo.getArea());

        PageParam<UserVo> param = new PageParam<>();
        param.setData(vo);
        // page and pageSize are read at call time, so callers must set page first.
        param.setPageNum(page);
        param.setPageSize(pageSize);
        return param;
    }

    /**
     * 刷新数据，关闭加载框
     */
    private void showData(String result) {
        refreshLayout.setPullLoadEnable(false);
        refreshLayout.setPullLoadEnable(true);
        refreshLayout.onLoadFinished();
        // The reply body is read as a JSON array of OrderDeliverVo.
        List<OrderDeliverVo> list = JSON.parseArray(result, OrderDeliverVo.class);
        // Page one replaces the list; any later page is appended.
        if (page == 1) {
            mData.clear();
        }
        mData.addAll(list);
        mAdapter.notifyDataSetChangedWrapper();

        closeLoadDialog();
        stateView.hideView();

        // Both flags are cleared whichever request produced this reply.
        isRefresh = false;
        isLoadMore = false;
    }

    /**
     * Left empty; replies are handled by the PostCallback passed with each request.
     */
    @Override
    public void resultSuccess(int method, Object result) {

    }

    @Override
    public void resultFail(int method) {

    }

}
