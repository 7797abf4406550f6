/*
 * Shows the signed-in user's skill orders in a pull-to-refresh list and lets them act on each
 * order, depending on whether they are the buyer or the seller of that order. refresh() and
 * loadMore() post to the same list endpoint through the CommonPresenter, with load codes 0 and 1.
 * resultSuccess parses the JSON reply into mData: code 0 replaces the list and code 1 appends to
 * it. The adapter's convert method works out the viewer's role for each row and shows the buttons
 * that lead to the pay, chat or comment screens, or that send cancel, confirm or return requests.
 * Those requests change the Order object in place and redraw the list without fetching it again,
 * and every path reads Keeper.getUser() without a null check.
 */
package com.lornenex.xinfeng.module.my.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.lqr.adapter.LQRAdapterForRecyclerView;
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
import com.lornenex.xinfeng.util.LogUtil;
import com.lornenex.xinfeng.util.StringUtil;
import com.lornenex.xinfeng.util.ToastUtil;
import com.lornenex.xinfeng.view.StateView;
import com.lornenex.xinfeng.vo.FriendVo;
import com.lornenex.xinfeng.vo.Order;
import com.lornenex.xinfeng.vo.UserParam;
import com.lornenex.xinfeng.vo.UserVo;

import java.util.ArrayList;
import java.util.List;

public class OrderListActivity extends IViewActivity<CommonContract.Presenter> implements CommonContract.View {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    NestRefreshLayout refreshLayout;
    @BindView(R.id.stateView)
    StateView stateView;

    /**
     * Rows of the list, changed in place by resultSuccess; loadMore reads its last element to find
     * the paging cursor.
     */
    List<Order> mData;
    LQRAdapterForRecyclerView<Order> mAdapter;

    /**
     * The list is created here so that it already exists when setAdapter passes it to the adapter
     * during initEventAndData.
     */
    public OrderListActivity() {
        mData = new ArrayList<>();
    }

    @Override
    protected int layoutRes() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        barCenterTitle.setText("订单列表");

        // The adapter must exist before the first refresh, because resultSuccess calls notify
        // methods on mAdapter.
        setAdapter();

        // The reload button on the state view asks for the first page again, just as a pull-down
        // does.
        stateView.setBtnReLoadClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refresh();
            }
        });

        refreshLayout.setPullRefreshEnable(true);
        refreshLayout.setPullLoadEnable(true);
        refreshLayout.setOnLoadingListener(new OnPullListener() {
            @Override
            public void onRefresh(AbsRefreshLayout refreshLayout) {
                // 加载首页
                refresh();
            }

            @Override
            public void onLoading(AbsRefreshLayout refreshLayout) {
                loadMore();
            }
        });

        refresh();
    }

    private void setAdapter() {
        // The guard builds the adapter and attaches it to the RecyclerView only once, however
        // often this method is called.
        if (mAdapter == null) {
            mAdapter = new LQRAdapterForRecyclerView<Order>(this.mContext, mData, R.layout.order_list_item) {
                @Override
                public void convert(LQRViewHolderForRecyclerView helper, Order item, int position) {
                    UserVo user = Keeper.getUser();
                    // An order of 10 or less hides the action area; the same threshold later
                    // changes the time label from order time to application time.
                    if (item.getMoney() <= 10) {
                        helper.getView(R.id.actionView).setVisibility(View.GONE);
                    } else {
                        helper.getView(R.id.actionView).setVisibility(View.VISIBLE);
                    }
                    // When showAddress is 0 the title is the business name and is not clickable.
                    // Any other value shows the shop address instead, and the distance view stays
                    // hidden unless the check below passes.
                    if (item.getShowAddress() == 0) {
                        helper.setText(R.id.title, item.getBizName());
                        helper.getView(R.id.title).setOnClickListener(null);
                        helper.getView(R.id.addressLocation).setVisibility(View.GONE);
                        helper.getView(R.id.distance).setVisibility(View.GONE);
                    } else {
                        helper.getView(R.id.addressLocation).setVisibility(View.VISIBLE);
                        helper.getView(R.id.distance).setVisibility(View.GONE);
                        helper.setText(R.id.title, item.getShopAddress());

                        // Distance is shown only when all four coordinates are non-null and
                        // strictly positive, so a missing or zero coordinate leaves it hidden.
                        if (item.getLng() != null && item.getLat() != null && item.getShopLng() != null && item.getShopLat() != null) {
                            if (item.getLng() > 0 && item.getLat() > 0 && item.getShopLng() > 0 && item.getShopLat() > 0) {
                                helper.getView(R.id.distance).setVisibility(View.VISIBLE);
                                double dist = StringUtil.getDistance(item.getLng(), item.getLat(), item.getShopLng(), item.getShopLat());
                                String distanceUnit = "米";
                                // The unit switches at 1000: a value of 850 is labelled in metres,
                                // and a value of 1500 is labelled in kilometres after
                                // StringUtil.getDistance(dist) formats it.
                                if (dist >= 1000) {
                                    distanceUnit = "公里";
                                }
                                helper.setText(R.id.distance, StringUtil.getDistance(dist) + distanceUnit);
                            }
                        }

                        // Tapping the address opens the map screen, with a FriendVo that carries
                        // only the shop's longitude and latitude.
                        helper.getView(R.id.title).setOnClickListener(v -> {
                            FriendVo friend = new FriendVo();
                            friend.lng = item.getShopLng();
                            friend.lat = item.getShopLat();
                            ARouter.getInstance().build("/chat/LifeMapActivity").withSerializable("friendVo", friend).navigation();
                        });
                    }
                    helper.setText(R.id.price, StringUtil.intToString(item.getPrice()));
                    helper.setText(R.id.num, "x " + item.getNum());
                    helper.setText(R.id.total, "合计：" + StringUtil.intToString(item.getMoney()));

                    // substring(0, 16) keeps the first 16 characters of createTime, so a shorter
                    // or null value throws here.
                    if (item.getMoney() <= 10) {
                        helper.setText(R.id.time, "申请时间：" + item.getCreateTime().substring(0, 16));
                    } else {
                        helper.setText(R.id.time, "下单时间：" + item.getCreateTime().substring(0, 16));
                    }

                    // A user of type 12 whose id string equals the order's subCode sees both the
                    // buyer remark and the store remark. Other users see only the buyer remark,
                    // and only when it is non-empty.
                    if (12 == user.getUserType() && String.valueOf(user.getUserId()).equals(item.getSubCode())) {
                        helper.getView(R.id.remarkView).setVisibility(View.VISIBLE);

                        helper.setText(R.id.remark, "备注：" + item.getRemark() + " 商家备注：" + item.getStoreRemark());
                    } else if (StringUtil.isNotEmpty(item.getRemark())) {
                        helper.getView(R.id.remarkView).setVisibility(View.VISIBLE);

                        helper.setText(R.id.remark, "备注：" + item.getRemark());
                    } else {
                        helper.getView(R.id.remarkView).setVisibility(View.GONE);
                    }

                    item.getToIcon();
                    String nickname = item.getToNickname();
                    // The viewer is the seller side when their id equals toUserId, or when subCode
                    // is non-empty and parses to their id. In that case the row shows the buyer's
                    // nickname. A subCode that is not a number makes Long.parseLong throw.
                    if (user.getUserId().longValue() == item.getToUserId().longValue() ||
                            (StringUtil.isNotEmpty(item.getSubCode()) &&
                                    user.getUserId() == Long.parseLong(item.getSubCode()))) {
                        item.getFromIcon();
                        nickname = item.getFromNickname();
                    }

                    ImageView imageView = helper.getView(R.id.headerImage);
                    Http.loadImage(mContext, item.getBizUrl(), imageView);

                    helper.setText(R.id.nickname, nickname);

                    // Status codes map to labels as follows: 0 pending payment, 1 paid, 2
                    // confirmed, 3 reviewed, 11 cancelled, 12 returned. Any other value shows an
                    // abnormal-state label.
                    helper.setText(R.id.bizState, item.getStatus() == 0 ? "待支付" : (item.getStatus() == 1 ? "已支付" :
                            (item.getStatus() == 2 ? "已确认" : (item.getStatus() == 3 ? "已评价" : (item.getStatus() == 11 ? "已取消" :
                                    (item.getStatus() == 12 ? "已退单" : "状态异常"))))));

                    // Rows are recycled, so every action button and the comment line are hidden
                    // first; otherwise a row could keep the buttons of the order it showed before.
                    helper.getView(R.id.btnPay).setVisibility(View.GONE);
                    helper.getView(R.id.btnCancel).setVisibility(View.GONE);
                    helper.getView(R.id.btnConfirm).setVisibility(View.GONE);
                    helper.getView(R.id.btnReturn).setVisibility(View.GONE);
                    helper.getView(R.id.btnComment).setVisibility(View.GONE);
                    helper.getView(R.id.comment).setVisibility(View.GONE);

                    // This is the exact negation of the seller test above, so here the viewer is
                    // the buyer.
                    if (user.getUserId().longValue() != item.getToUserId().longValue() &&
                            (!StringUtil.isNotEmpty(item.getSubCode()) ||
                                    user.getUserId() != Long.parseLong(item.getSubCode()))) {
                        // 用户
                        helper.getView(R.id.toChat).setOnClickListener(v -> {
                            // Chat goes to bindId when it is set and positive; otherwise it goes
                            // to the order's recipient (toUserId).
                            if (item.getBindId() != null && item.getBindId() > 0) {
                                toChat(item.getBindId() + "");
                            } else {
                                toChat(item.getToUserId() + "");
                            }
                        });

                        // A buyer sees the pay button only while the order is unpaid (status 0).
                        if (item.getStatus() == 0) {
                            helper.getView(R.id.btnPay).setVisibility(View.VISIBLE);
                            helper.getView(R.id.btnPay).setOnClickListener(v -> {
                                toPay(item);
                            });
                        } else if (item.getStatus() == 1) {
                            // Cancel is offered only when more than 60 and fewer than 720 whole
                            // minutes have passed since creation. For example, 90 minutes shows
                            // the button, while 30 or exactly 720 minutes hides it.
                            long begin = StringUtil.stringToLong(item.getCreateTime());
                            long end = System.currentTimeMillis();
                            long between = (end - begin) / 60000;
                            if (between > 60 && between < 720) {
                                helper.getView(R.id.btnCancel).setVisibility(View.VISIBLE);
                                helper.getView(R.id.btnCancel).setOnClickListener(v -> {
                                    cancelAction(item);
                                });
                            }
                            // The comment button appears for every paid order, whether or not the
                            // cancel window is open.
                            helper.getView(R.id.btnComment).setVisibility(View.VISIBLE);
                            helper.getView(R.id.btnComment).setOnClickListener(v -> {
                                commentAction(item);
                            });
                        } else if (item.getStatus() == 2) {
                            helper.getView(R.id.btnComment).setVisibility(View.VISIBLE);
                            helper.getView(R.id.btnComment).setOnClickListener(v -> {
                                commentAction(item);
                            });
                        } else if (item.getStatus() == 3) {
                            helper.getView(R.id.comment).setVisibility(View.VISIBLE);
                            if (StringUtil.isEmpty(item.getComment())) {
                                helper.setText(R.id.comment, "未填写评价");
                            } else {
                                helper.setText(R.id.comment, "评价：" + item.getComment());
                            }
                        } else if (item.getStatus() == 11) {
                            helper.getView(R.id.comment).setVisibility(View.VISIBLE);
                            helper.setText(R.id.comment, "已取消");
                        } else if (item.getStatus() == 12) {
                            helper.getView(R.id.comment).setVisibility(View.VISIBLE);
                            helper.setText(R.id.comment, "已退单");
                        }
                    } else {
                        // 商家
                        helper.getView(R.id.toChat).setOnClickListener(v -> {
                            if (item.getBindId() != null && item.getBindId() > 0) {
                                toChat(item.getBindId() + "");
                            } else {
                                toChat(item.getFromUserId() + "");
                            }
                        });

                        // A seller can confirm or return a paid order (status 1), can still return
                        // a confirmed one (status 2), and only sees the review text once the order
                        // is reviewed.
                        if (item.getStatus() == 1) {
                            helper.getView(R.id.btnConfirm).setVisibility(View.VISIBLE);
                            helper.getView(R.id.btnReturn).setVisibility(View.VISIBLE);
                            helper.getView(R.id.btnConfirm).setOnClickListener(v -> {
                                confirmAction(item);
                            });
                            helper.getView(R.id.btnReturn).setOnClickListener(v -> {
                                returnAction(item);
                            });
                        } else if (item.getStatus() == 2) {
                            helper.getView(R.id.btnReturn).setVisibility(View.VISIBLE);
                            helper.getView(R.id.btnReturn).setOnClickListener(v -> {
                                returnAction(item);
                            });
                        } else if (item.getStatus() == 3) {
                            helper.getView(R.id.comment).setVisibility(View.VISIBLE);
                            if (StringUtil.isEmpty(item.getComment())) {
                                helper.setText(R.id.comment, "评价：用户未填写评价");
                            } else {
                                helper.setText(R.id.comment, "评价：" + item.getComment());
                            }
                        } else if (item.getStatus() == 11) {
                            helper.getView(R.id.comment).setVisibility(View.VISIBLE);
                            helper.setText(R.id.comment, "已取消");
                        } else if (item.getStatus() == 12) {
                            helper.getView(R.id.comment).setVisibility(View.VISIBLE);
                            helper.setText(R.id.comment, "已退单");
                        }
                    }
                }
            };
            recyclerView.setAdapter(mAdapter);
        }
    }

    /**
     * The id arrives as a string built from a Long and is parsed back into a long for the chat
     * route.
     */
    private void toChat(String userId) {
        ARouter.getInstance().build("/chat/ChatActivity")
                .withLong("friendId", Long.parseLong(userId))
                .navigation();
    }

    /**
     * Opens the payment type screen with the order's id, biz fields and money, so the payment is
     * made for this order.
     */
    private void toPay(Order order) {
        ARouter.getInstance().build("/my/PayTypeActivity")
                .withInt("bizType", 2)
                .withString("orderId", order.getOrderId())
                .withInt("bizType", order.getBizType())
                .withString("bizCode", order.getBizCode())
                .withString("bizName", order.getBizName())
                .withInt("money", order.getMoney())
                .navigation();
    }

    /**
     * Holds the most recent cancel or return dialog; each new dialog replaces it.
     */
    MaterialDialog dialog;

    /**
     * Asks for confirmation first; only the positive button sends the cancel request for this
     * order's id and the current user.
     */
    private void cancelAction(Order order) {
        dialog = new MaterialDialog.Builder(this)
                .title("提示")
                .content("确定要取消订单吗？")
                .positiveText("确定").negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        UserVo user = Keeper.getUser();
                        UserParam param = new UserParam();
                        param.setId(order.getId().intValue());
                        param.setUserId(user.getUserId());

                        ((CommonPresenter) getPresenter()).postJson("/skill/cancelSkillOrder", param, new PostCallback() {
                            @Override
                            public void onResult(String json) {
                                ToastUtil.showTextToast(mContext, "取消成功");
                                // Whatever the reply text, the order is marked cancelled (status
                                // 11) on the client, and the list is redrawn so the row shows the
                                // cancelled state.
                                order.setStatus(11);
                                mAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                })
                .build();
        dialog.show();
    }

    /**
     * The dialog asks for a refund amount, filled in beforehand with the order money formatted by
     * intToString. The input callback checks the text and posts the return request.
     */
    private void returnAction(Order order) {
        dialog = new MaterialDialog.Builder(this)
                .title("提示")
                .content("确定要退单吗？")
                .inputRangeRes(1, 5, R.color.btn_default)// 输入框限制
                .inputType(InputType.TYPE_CLASS_TEXT)// 输入类型
                .input(null, StringUtil.intToString(order.getMoney().intValue()), new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        String inputStr = input.toString();

                        // The checks run in order: empty text, then non-numeric text, then an
                        // amount above the order money. For example, with order money 500, an
                        // input of 600 shows the "greater than order amount" toast and sends
                        // nothing.
                        if (StringUtil.isEmpty(inputStr)) {
                            ToastUtil.showTextToast(mContext, "退款金额不能为空");
                            return;
                        }
                        if (!StringUtil.isFloatNum(inputStr)) {
                            ToastUtil.showTextToast(mContext, "退款金额非数字");
                            return;
                        }
                        int money = StringUtil.stringToInt(inputStr);
                        if (money > order.getMoney()) {
                            ToastUtil.showTextToast(mContext, "退款金额大于订单金额");
                            return;
                        }
                        // 退单
                        UserVo user = Keeper.getUser();
                        UserParam param = new UserParam();
                        param.setId(order.getId().intValue());
                        param.setMoney(money);
                        param.setUserId(user.getUserId());

                        ((CommonPresenter) getPresenter()).postJson("/skill/returnSkillOrder", param, new PostCallback() {
                            @Override
                            public void onResult(String json) {
                                LogUtil.debug("return string " + json);
                                // Only the literal reply "true" counts as success and marks the
                                // order returned (status 12); any other reply shows a failure
                                // toast and leaves the status unchanged.
                                if ("true".equals(json)) {
                                    ToastUtil.showTextToast(mContext, "退单成功");
                                    order.setStatus(12);
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    ToastUtil.showTextToast(mContext, "退单失败");
                                }
                            }
                        });
                    }
                })
                .positiveText("确定").negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {

                    }
                })
                .build();
        dialog.show();
    }

    /**
     * Confirming needs no dialog: the request is sent at once, and the reply marks the order
     * confirmed (status 2) on the client.
     */
    private void confirmAction(Order order) {
        UserVo user = Keeper.getUser();
        UserParam param = new UserParam();
        param.setId(order.getId().intValue());
        param.setUserId(user.getUserId());

        ((CommonPresenter) getPresenter()).postJson("/skill/confirmSkillOrder", param, new PostCallback() {
            @Override
            public void onResult(String json) {
                ToastUtil.showTextToast(mContext, "确认成功");
                order.setStatus(2);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void commentAction(Order order) {
        ARouter.getInstance().build("/my/CommentActivity")
                .withSerializable("order", order)
                .navigation();
    }

    /**
     * Requests the first page with the user's id and type, tagged with load code 0 so that
     * resultSuccess replaces mData.
     */
    private void refresh() {
        UserVo user = Keeper.getUser();
        UserParam param = new UserParam();
        param.setUserId(user.getUserId());
        param.setUserType(user.getUserType());
        ((CommonPresenter) getPresenter()).postJson("/skill/getSkillOrderList", param, 0);
    }

    /**
     * Pages by cursor: the id of the last order shown is sent as the starting point, and the
     * request is tagged with load code 1 so that resultSuccess appends.
     */
    private void loadMore() {
        // Nothing to page from yet
        if (mData.isEmpty()) {
            refreshLayout.onLoadFinished();
            return;
        }
        Order order = mData.get(mData.size() - 1);

        UserVo user = Keeper.getUser();
        UserParam param = new UserParam();
        param.setUserId(user.getUserId());
        param.setId(order.getId().intValue());
        ((CommonPresenter) getPresenter()).postJson("/skill/getSkillOrderList", param, 1);
    }

    @Override
    protected CommonPresenter onLoadPresenter() {
        return new CommonPresenter();
    }

    /**
     * The object is cast to String and parsed as a JSON array of Order, so the presenter must
     * deliver the raw JSON text.
     */
    @Override
    public void resultSuccess(int load, Object object) {
        // A null result only stops the refresh or loading spinner and leaves the list unchanged.
        if (object == null) {
            refreshLayout.onLoadFinished();
            return;
        }

        List<Order> orders;
        switch (load) {
            case 0:
                orders = JSON.parseArray((String) object, Order.class);
                // An empty first page clears the rows already shown. The state view is
                // hidden in either case.
                if (orders.size() > 0) {
                    mData.clear();
                    mData.addAll(orders);
                    mAdapter.notifyDataSetChangedWrapper();
                } else {
                    mData.clear();
                    mAdapter.notifyDataSetChangedWrapper();
                }
                stateView.hideView();
                break;
            case 1:
                // Later pages are appended after the rows already shown, in the order the server
                // returns them.
                orders = JSON.parseArray((String) object, Order.class);
                mData.addAll(orders);
                mAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }

        // Both load codes end the pull indicator here, once the data has been applied.
        refreshLayout.onLoadFinished();
    }

    @Override
    public void resultFail(int load) {
    }

    private static int load;
    private static int loadMore = 1;
}
