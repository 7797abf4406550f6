/*
 * Shows a paged list of orders from "/stat/getOrderList" and lets the user filter it and act on
 * each order. initEventAndData builds the shared orderParam filter before the first refresh, and
 * every request wraps that object with the current page number through getPageParam. refresh and
 * loadMore each set a busy flag and are ignored while it is set; showData clears both flags when a
 * page arrives, and it replaces the list on page 1 or appends otherwise. The search popup stores
 * label picks in pending fields, and only its select button copies them into orderParam. Each row
 * can confirm, return, edit or deliver its order.
 */
package com.lornenex.xinfeng.module.my.activity.stat.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.donkingliang.labels.LabelsView;
import com.example.zhouwei.library.CustomPopWindow;
import com.lqr.adapter.LQRViewHolderForRecyclerView;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.base.CommonContract;
import com.lornenex.xinfeng.base.CommonPresenter;
import com.lornenex.xinfeng.base.http.Http;
import com.lornenex.xinfeng.base.http.PostCallback;
import com.lornenex.xinfeng.keeper.Keeper;
import com.lornenex.xinfeng.lib.refresh.AbsRefreshLayout;
import com.lornenex.xinfeng.lib.refresh.NestRefreshLayout;
import com.lornenex.xinfeng.lib.refresh.OnPullListener;
import com.lornenex.xinfeng.manager.IViewActivity;
import com.lornenex.xinfeng.module.my.activity.stat.adapter.StatOrderAdapter;
import com.lornenex.xinfeng.module.my.activity.stat.param.OrderParam;
import com.lornenex.xinfeng.module.my.activity.stat.vo.OrderVo;
import com.lornenex.xinfeng.util.LogUtil;
import com.lornenex.xinfeng.util.StringUtil;
import com.lornenex.xinfeng.util.ToastUtil;
import com.lornenex.xinfeng.view.StateView;
import com.lornenex.xinfeng.vo.Order;
import com.lornenex.xinfeng.vo.PageParam;
import com.lornenex.xinfeng.vo.UserVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Relies on the base activity for page, pageSize, isRefresh, isLoadMore, mContext, barCenterTitle,
 * commonBar and the loading dialog, which this class reads and writes without declaring them.
 */
public class OrderListActivity extends IViewActivity<CommonContract.Presenter> implements CommonContract.View {

    @BindView(R.id.refreshLayout)
    NestRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.stateView)
    StateView stateView;


    /**
     * The adapter is built on this same list, so showData changes the rows by mutating mData and
     * then notifying the adapter.
     */
    StatOrderAdapter mAdapter;
    List<OrderVo> mData = new ArrayList<>();

    OrderParam orderParam;

    /**
     * Pending picks from the search popup, copied into orderParam only on select. The starting
     * values 1 and 3 match the defaults set on orderParam in initEventAndData.
     */
    Integer orderStatus = 1;
    Integer bizType = 3;

    /**
     * Each flag is set once the user touches its label group, so select changes only the filters
     * that were touched and keeps the rest. A label that was deselected still sets its flag and
     * leaves the pending value null, which clears that filter.
     */
    boolean statusAction = false;
    boolean bizTypeAction = false;
    Integer countStatus;
    boolean countStatusAction = false;

    @Override
    protected int layoutRes() {
        return R.layout.activity_order_list2;
    }

    @Override
    protected CommonPresenter onLoadPresenter() {
        return new CommonPresenter();
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        barCenterTitle.setText("订单");
        setAdapter();

        stateView.setBtnReLoadClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retries the first page without the loading dialog; refresh resets page to 1.
                refresh(false);
            }
        });

        refreshLayout.setPullRefreshEnable(true);
        refreshLayout.setPullLoadEnable(true);
        // A pull down restarts from page 1, and a pull up asks for the next page; the busy flags
        // keep either from starting twice.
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
        // Must run before refresh, because getPageParam writes the user id into orderParam and
        // sends it. The first query lists status 1 with bizType 3.
        orderParam = new OrderParam();
        orderParam.setStatus(1);
        orderParam.setBizType(3);
        refresh(false);
    }

    private void setAdapter() {
        if (mAdapter == null) {
            // Creates the adapter only once; later data changes go through mData and
            // notifyDataSetChangedWrapper.
            mAdapter = new StatOrderAdapter(mContext, mData) {
                @Override
                public void convert(LQRViewHolderForRecyclerView helper, OrderVo item, int position) {
                    ImageView avatar = helper.getView(R.id.ivHeader);
                    Http.loadImage(mContext, item.getFromIcon(), avatar);
                    helper.setText(R.id.fromUserId, "" + item.getFromUserId());
                    helper.setText(R.id.fromNickname, item.getFromNickname());
                    helper.setText(R.id.comment, item.getScore() + " " + item.getComment());

                    // A bizType 3 order with a positive recipient id shows "nickname(id)". Types
                    // 1, 2 and 5 show fixed labels that match the order type labels in the search
                    // popup.
                    if (3 == item.getBizType() && item.getToUserId() != null && item.getToUserId() > 0) {
                        helper.setText(R.id.toNickname, item.getToNickname() + "(" + item.getToUserId() + ")");
                    } else if (1 == item.getBizType()) {
                        helper.setText(R.id.toNickname, "友币");
                    } else if (2 == item.getBizType()) {
                        helper.setText(R.id.toNickname, "Vip");
                    } else if (5 == item.getBizType()) {
                        helper.setText(R.id.toNickname, "红包");
                    }
                    helper.setText(R.id.title, item.getIntroduce());
                    helper.setText(R.id.remark, item.getRemark());
                    helper.setText(R.id.storeRemark, item.getStoreRemark());

                    helper.setText(R.id.address, item.getAddress() + " " + item.getLng() + " " + item.getLat());

                    helper.setText(R.id.orderId, item.getOrderId());
                    helper.setText(R.id.money, StringUtil.intToString(item.getMoney()));
                    if (StringUtil.isNotEmpty(item.getCreateTime())) {
                        // Drops the first five characters and keeps the next eleven, so createTime
                        // must have at least 16 characters.
                        helper.setText(R.id.createTime, item.getCreateTime().substring(5, 16));
                    }

                    // The status branch is used whenever orderParam has been set. In it a
                    // countStatus of 1 wins over every status; otherwise statuses 0, 1, 2, 3, 11
                    // and 12 get their own label.
                    if (orderParam == null) {
                        helper.setText(R.id.orderStatus, "已支付");
                    } else {
                        if (1 == item.getCountStatus()) {
                            helper.setText(R.id.orderStatus, "已结算");
                        } else if (item.getStatus() == 0) {
                            helper.setText(R.id.orderStatus, "待支付");
                        } else if (1 == item.getStatus()) {
                            helper.setText(R.id.orderStatus, "已支付");
                        } else if (2 == item.getStatus()) {
                            helper.setText(R.id.orderStatus, "已确认");
                        } else if (3 == item.getStatus()) {
                            helper.setText(R.id.orderStatus, "已评价");
                        } else if (11 == item.getStatus()) {
                            helper.setText(R.id.orderStatus, "已取消");
                        } else if (12 == item.getStatus()) {
                            helper.setText(R.id.orderStatus, "已退单");
                        }
                    }

                    // The address row appears only when the recipient id or the bizSrcId equals
                    // 8881.
                    if ((item.getToUserId() != null && 8881L == item.getToUserId())
                            || (item.getBizSrcId() != null && 8881L == item.getBizSrcId())) {
                        helper.getView(R.id.addressView).setVisibility(View.VISIBLE);
                    } else {
                        helper.getView(R.id.addressView).setVisibility(View.GONE);
                    }

                    // Recycled row views keep their old visibility, so all three action buttons
                    // are hidden first and then shown again only for the states below.
                    helper.getView(R.id.confirmOrder).setVisibility(View.GONE);
                    helper.getView(R.id.returnOrder).setVisibility(View.GONE);
                    helper.getView(R.id.deliverOrder).setVisibility(View.GONE);

                    // Status 1 allows both confirm and return, and status 2 allows only return.
                    // Each lambda captures this row's item, so a click acts on the order that was
                    // bound last.
                    if (1 == item.getStatus()) {
                        helper.getView(R.id.confirmOrder).setVisibility(View.VISIBLE);
                        helper.getView(R.id.returnOrder).setVisibility(View.VISIBLE);
                        helper.getView(R.id.confirmOrder).setOnClickListener(v -> doConfirm(item));//确认订单
                        helper.getView(R.id.returnOrder).setOnClickListener(v -> doReturn(item));//退单
                    } else if (2 == item.getStatus()) {
                        helper.getView(R.id.confirmOrder).setVisibility(View.GONE);
                        helper.getView(R.id.returnOrder).setVisibility(View.VISIBLE);
                        helper.getView(R.id.returnOrder).setOnClickListener(v -> doReturn(item));//退单
                    }

                    // Edit is wired for every row and passes the whole item as the Serializable
                    // extra "order".
                    helper.getView(R.id.editOrder).setOnClickListener(v ->//编辑订单
                            ARouter.getInstance().build("/stat/EditOrderActivity")
                                    .withSerializable("order", item)
                                    .navigation());

                    // Needs a non-null recipient id even when the bizSrcId alone would match 8881
                    // or 8893, unlike the address check above. An order that already has a
                    // positive bizSrcId gets the reassign label instead of the deliver string.
                    if (item.getToUserId() != null && (8881L == item.getToUserId() ||
                            8893L == item.getToUserId() ||
                            (item.getBizSrcId() != null && (8881L == item.getBizSrcId() ||
                            8893L == item.getBizSrcId())))) {
                        if (item.getBizSrcId() != null && item.getBizSrcId() > 0) {
                            helper.setText(R.id.deliverOrder, "再分配");
                        } else {
                            helper.setText(R.id.deliverOrder, getString(R.string.deliver));
                        }
                        helper.getView(R.id.deliverOrder).setVisibility(View.VISIBLE);
                        helper.getView(R.id.deliverOrder).setOnClickListener(v ->
                                ARouter.getInstance().build("/stat/OrderDeliverActivity")
                                        .withSerializable("order", item)
                                        .navigation());
                    }
                }
            };
            recyclerView.setAdapter(mAdapter);
        }
    }

    /**
     * Sends only the order id. On success it just shows a toast and does not reload the list.
     */
    private void doConfirm(OrderVo order) {
        Order postOrder = new Order();
        postOrder.setId(order.getId());
        ((CommonPresenter) getPresenter()).postJson("/skill/confirmSkillOrder", postOrder, new PostCallback() {
            @Override
            public void onResult(String result) {
                ToastUtil.showTextToast(mContext, "确认成功");
            }
        });
    }

    /**
     * Asks for the refund amount in a dialog. The input is prefilled with the order's money, and
     * materialdialogs limits it to 1 to 5 characters. The text must pass isFloatNum and is then
     * converted with stringToInt. Amounts above the paid money are refused with a toast; any other
     * amount is posted with the order id, and the server's reply text is shown as a toast.
     */
    private void doReturn(OrderVo order) {
        new MaterialDialog.Builder(this)
                .title("确定退单金额")
                .inputRangeRes(1, 5, R.color.btn_default)
                .inputType(InputType.TYPE_CLASS_TEXT)
                .input(null, StringUtil.intToString(order.getMoney()), new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {

                        if (StringUtil.isFloatNum(input.toString())) {

                            int money = StringUtil.stringToInt(input.toString());

                            if (money > order.getMoney()) {
                                ToastUtil.showTextToast(mContext, "退款金额大于付款金额");
                            } else {
                                Order postOrder = new Order();
                                postOrder.setId(order.getId());
                                postOrder.setMoney(money);

                                ((CommonPresenter) getPresenter()).postJson("/stat/returnOrder", postOrder, new PostCallback() {
                                    @Override
                                    public void onResult(String result) {
                                        ToastUtil.showTextToast(mContext, result);
                                    }
                                });
                            }
                        } else {
                            ToastUtil.showTextToast(mContext, "退款金额必须是数字");
                        }
                    }
                }).positiveText("确认")
                .positiveColor(Color.parseColor("#fe759c"))
                .negativeText("取消")
                .negativeColor(Color.parseColor("#fe759c"))
                .build().show();
    }

    /**
     * Ignores the call while a refresh is still in flight. Setting page to 1 makes showData clear
     * the old rows before adding the new ones. Only search passes true, so only search shows the
     * dialog that showData later closes.
     */
    public void refresh(boolean isShowLoading) {

        if (isRefresh == false) {
            isRefresh = true;
            page = 1;

            if (isShowLoading) {
                showLoadDialog();
            }

            LogUtil.debug("order " + orderParam.getStatus() + " " + orderParam.getCountStatus() + " " + orderParam.getBizType());


            ((CommonPresenter) getPresenter()).postJsonNotLoading("/stat/getOrderList", getPageParam(), new PostCallback() {
                @Override
                public void onResult(String result) {

                    showData(result);
                }
            });
        }
    }

    /**
     * Moves page forward before the request, so the request asks for the next page. For example,
     * page 2 becomes 3 and showData then appends the results.
     */
    private void loadMore() {
        if (isLoadMore == false) {
            isLoadMore = true;

            page++;

            ((CommonPresenter) getPresenter()).postJsonNotLoading("/stat/getOrderList", getPageParam(), new PostCallback() {
                @Override
                public void onResult(String result) {

                    showData(result);
                }
            });
        }
    }

    /**
     * Writes the current user's id into the shared orderParam on every call, so Keeper.getUser()
     * must return a user by the time any request is built.
     */
    private PageParam<OrderParam> getPageParam() {
        UserVo userVo = Keeper.getUser();
        orderParam.setOpUserId(userVo.getUserId() + "");
        PageParam<OrderParam> pageParam = new PageParam<>();
        pageParam.setData(orderParam);
        pageParam.setPageNum(page);
        pageParam.setPageSize(pageSize);
        return pageParam;
    }

    /**
     * Disabling and then enabling load-more leaves pull-up loading turned on, and then the pull
     * animation is ended.
     */
    private void showData(String result) {
        refreshLayout.setPullLoadEnable(false);
        refreshLayout.setPullLoadEnable(true);
        refreshLayout.onLoadFinished();

        // Page 1 replaces the whole list, and any other page appends to it.
        List<OrderVo> list = JSON.parseArray(result, OrderVo.class);
        if (page == 1) {
            mData.clear();
        }
        mData.addAll(list);
        mAdapter.notifyDataSetChangedWrapper();

        closeLoadDialog();

        stateView.hideView();
        // Both flags are cleared whichever request finished, so a pending refresh or load-more is
        // not blocked afterwards.
        isRefresh = false;
        isLoadMore = false;
    }

    /**
     * Holds the popup shown most recently, so the click listeners can dismiss it; each show
     * replaces it.
     */
    CustomPopWindow popWindow;

    @Override
    public void resultSuccess(int method, Object object) {

    }

    @Override
    public void resultFail(int method) {

    }

    /**
     * Any click first dismisses the popup. Select then copies the four text fields into
     * orderParam, sending null for an empty field so that filter is dropped. It applies only the
     * label groups that were touched, then resets the pending picks and flags so the next popup
     * starts with nothing pending, and reloads page 1 with the dialog.
     */
    private void handleSearchAction(View contentView) {

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (popWindow != null) {
                    popWindow.dissmiss();
                }
                if (v.getId() == R.id.selectBtn) {
                    TextView userNo = (TextView) contentView.findViewById(R.id.userNo);
                    TextView toUserNo = (TextView) contentView.findViewById(R.id.toUserNo);
                    TextView bizCode = (TextView) contentView.findViewById(R.id.bizCode);
                    TextView subCode = (TextView) contentView.findViewById(R.id.subCode);

                    if (StringUtil.isNotEmpty(userNo.getText().toString())) {
                        orderParam.setFromUserId(userNo.getText().toString());
                    } else {
                        orderParam.setFromUserId(null);
                    }
                    if (StringUtil.isNotEmpty(toUserNo.getText().toString())) {
                        orderParam.setToUserId(toUserNo.getText().toString());
                    } else {
                        orderParam.setToUserId(null);
                    }
                    if (StringUtil.isNotEmpty(bizCode.getText().toString())) {
                        orderParam.setBizCode(bizCode.getText().toString());
                    } else {
                        orderParam.setBizCode(null);
                    }
                    if (StringUtil.isNotEmpty(subCode.getText().toString())) {
                        orderParam.setSubCode(subCode.getText().toString());
                    } else {
                        orderParam.setSubCode(null);
                    }

                    if (statusAction) {
                        orderParam.setStatus(orderStatus);
                    }
                    if (countStatusAction) {
                        orderParam.setCountStatus(countStatus);
                    }
                    if (bizTypeAction) {
                        orderParam.setBizType(bizType);
                    }

                    statusAction = false;
                    countStatusAction = false;
                    bizTypeAction = false;
                    orderStatus = null;
                    countStatus = null;
                    bizType = null;

                    refresh(true);
                }
            }
        };

        contentView.findViewById(R.id.selectBtn).setOnClickListener(listener);

    }

    /**
     * Each menu entry dismisses the popup first. The three add entries open AddUserActivity with
     * userType 0, 11 or 12, and the shop entry also passes bizCode "10008". The user list entry
     * opens StatActivity, and the data entry only shows a toast.
     */
    private void handleMoreAction(View contentView) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWindow != null) {
                    popWindow.dissmiss();
                }
                switch (v.getId()) {
                    case R.id.addUser:
                        ARouter.getInstance().build("/stat/AddUserActivity").withInt("userType", 0).navigation();
                        break;
                    case R.id.addShop:
                        ARouter.getInstance().build("/stat/AddUserActivity").withInt("userType", 11).withString("bizCode", "10008").navigation();
                        break;
                    case R.id.addStore:
                        ARouter.getInstance().build("/stat/AddUserActivity").withInt("userType", 12).navigation();
                        break;
                    case R.id.userList:
                        toGo("/stat/StatActivity");
                        break;
                    case R.id.dataStat:
                        ToastUtil.showTextToast(mContext, "开发中，敬请等待...");
                        break;
                }
            }
        };

        contentView.findViewById(R.id.addUser).setOnClickListener(listener);
        contentView.findViewById(R.id.addShop).setOnClickListener(listener);
        contentView.findViewById(R.id.addStore).setOnClickListener(listener);
        contentView.findViewById(R.id.userList).setOnClickListener(listener);
        contentView.findViewById(R.id.dataStat).setOnClickListener(listener);
    }

    /**
     * Drops the 350-wide menu below the title bar, shifted right by the window width minus 380. On
     * a 1080-wide window that shifts it 700.
     */
    private void showMoreView() {
        int windowWidth = getWindowManager().getDefaultDisplay().getWidth();

        View contentView = LayoutInflater.from(this).inflate(R.layout.stat_order_more_popwindow, null);

        handleMoreAction(contentView);

        //创建并显示popWindow
        popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .size(350, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusable(true)
                .setOutsideTouchable(false)
                .create()
                .showAsDropDown(commonBar, windowWidth - 380, 0);
    }

    /**
     * Fills three label groups and preselects each one from the current orderParam value. Each
     * group's listener only updates a pending field, and the filter changes when select is
     * pressed.
     */
    private void showSearchView() {

        View contentView = LayoutInflater.from(this).inflate(R.layout.stat_order_search_popwindow, null);

        handleSearchAction(contentView);

        //创建并显示popWindow
        popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusable(true)
                .setOutsideTouchable(false)
                .create()
                .showAsDropDown(commonBar, 0, 0);

        LabelsView labelsView = (LabelsView) contentView.findViewById(R.id.orderStatus);
        ArrayList<String> labels = new ArrayList<>();
        labels.add("待支付");
        labels.add("已支付");
        labels.add("已确认");
        labels.add("已评价");
        labels.add("已取消");
        labels.add("已退单");
        labelsView.setLabels(labels);

        // Label positions 0 to 3 stand for statuses 0 to 3, and positions 4 and 5 stand for 11 and
        // 12. The listener below uses the same mapping in reverse.
        if (orderParam.getStatus() != null) {
            if (orderParam.getStatus() == 0) {
                labelsView.setSelects(0);
            } else if (1 == orderParam.getStatus()) {
                labelsView.setSelects(1);
            } else if (2 == orderParam.getStatus()) {
                labelsView.setSelects(2);
            } else if (3 == orderParam.getStatus()) {
                labelsView.setSelects(3);
            } else if (11 == orderParam.getStatus()) {
                labelsView.setSelects(4);
            } else if (12 == orderParam.getStatus()) {
                labelsView.setSelects(5);
            }
        }

        labelsView.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                statusAction = true;
                if (position == 0) {
                    orderStatus = isSelect ? 0 : null;
                } else if (1 == position) {
                    orderStatus = isSelect ? 1 : null;
                } else if (2 == position) {
                    orderStatus = isSelect ? 2 : null;
                } else if (3 == position) {
                    orderStatus = isSelect ? 3 : null;
                } else if (4 == position) {
                    orderStatus = isSelect ? 11 : null;
                } else if (5 == position) {
                    orderStatus = isSelect ? 12 : null;
                }
            }
        });

        labelsView = (LabelsView) contentView.findViewById(R.id.settlement);
        labels = new ArrayList<>();
        labels.add("未结算");
        labels.add("已结算");
        labelsView.setLabels(labels);

        // Position 0 stands for countStatus 0 and position 1 for countStatus 1. A null countStatus
        // leaves both labels unselected.
        if (orderParam.getCountStatus() != null) {
            if (orderParam.getCountStatus() == 0) {
                labelsView.setSelects(0);
            } else if (orderParam.getCountStatus() == 1) {
                labelsView.setSelects(1);
            }
        }

        labelsView.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                countStatusAction = true;
                if (position == 0) {
                    countStatus = isSelect ? 0 : null;
                } else if (1 == position) {
                    countStatus = isSelect ? 1 : null;
                }
            }
        });

        labelsView = (LabelsView) contentView.findViewById(R.id.orderType);
        labels = new ArrayList<>();
        labels.add("订单");
        labels.add("友币");
        labels.add("Vip");
        labels.add("红包");
        labelsView.setLabels(labels);

        // Position 0 stands for bizType 3, then 1, 2 and 5. This is the same order as the type
        // labels that the row binding shows.
        if (orderParam.getBizType() != null) {
            if (3 == orderParam.getBizType()) {
                labelsView.setSelects(0);
            } else if (1 == orderParam.getBizType()) {
                labelsView.setSelects(1);
            } else if (2 == orderParam.getBizType()) {
                labelsView.setSelects(2);
            } else if (5 == orderParam.getBizType()) {
                labelsView.setSelects(3);
            }
        }

        labelsView.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                bizTypeAction = true;
                if (position == 0) {
                    bizType = isSelect ? 3 : null;
                } else if (1 == position) {
                    bizType = isSelect ? 1 : null;
                } else if (2 == position) {
                    bizType = isSelect ? 2 : null;
                } else if (3 == position) {
                    bizType = isSelect ? 5 : null;
                }
            }
        });

    }

    /**
     * Both title bar buttons are bound with ButterKnife, and each one opens its own popup, which
     * replaces popWindow.
     */
    @OnClick({R.id.moreBtn, R.id.searchBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.moreBtn:
                showMoreView();
                break;
            case R.id.searchBtn:
                showSearchView();
                break;
        }
    }
}
