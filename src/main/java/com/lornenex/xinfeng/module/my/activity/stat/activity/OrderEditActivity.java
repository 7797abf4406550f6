/*
 * A form for editing one order. It is filled in from the injected order, or, when a user is also
 * passed, the store address and coordinates come from that user. On submit, only the non-blank
 * fields, plus the order id and a showAddress flag, are posted to "/stat/editOrder", and the reply
 * is shown as a toast.
 */
package com.lornenex.xinfeng.module.my.activity.stat.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.base.CommonContract;
import com.lornenex.xinfeng.base.CommonPresenter;
import com.lornenex.xinfeng.base.http.PostCallback;
import com.lornenex.xinfeng.manager.IViewActivity;
import com.lornenex.xinfeng.module.my.activity.stat.vo.OrderVo;
import com.lornenex.xinfeng.util.StringUtil;
import com.lornenex.xinfeng.util.ToastUtil;
import com.lornenex.xinfeng.vo.Order;
import com.lornenex.xinfeng.vo.UserVo;

public class OrderEditActivity extends IViewActivity<CommonContract.Presenter> implements CommonContract.View {

    @Override
    protected CommonPresenter onLoadPresenter() {
        return new CommonPresenter();
    }

    @Override
    protected int layoutRes() {
        return R.layout.activity_order_edit;
    }

    @BindView(R.id.money)
    EditText moneyEditText;
    @BindView(R.id.remark)
    EditText remarkEditText;
    @BindView(R.id.userPointLng)
    EditText lngEditText;
    @BindView(R.id.userPointLat)
    EditText latEditText;
    @BindView(R.id.address)
    EditText addressEditText;
    @BindView(R.id.shopLng)
    EditText shopLngEditText;
    @BindView(R.id.shopLat)
    EditText shopLatEditText;

    @BindView(R.id.storeRemark)
    EditText storeRemarkEditText;

    /**
     * Required: initEventAndData calls getMoney().intValue() on it, and doSubmit reads its id and
     * toUserId.
     */
    @Autowired(name = "order")
    OrderVo orderVo;
    @Autowired(name = "user")
    UserVo userVo;

    @Override
    protected void initEventAndData(final Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        barCenterTitle.setText("编辑");

        // The current amount is put in the hint, not the text, so an untouched money field stays
        // blank and doSubmit leaves the money unset.
        moneyEditText.setHint(StringUtil.intToString(orderVo.getMoney().intValue()) + ", 不修改不要填写");
        remarkEditText.setText(orderVo.getRemark());
        // Null coordinates become empty text, so submit skips them rather than trying to parse
        // them.
        lngEditText.setText(orderVo.getLng() == null ? "" : "" + orderVo.getLng());
        latEditText.setText(orderVo.getLat() == null ? "" : "" + orderVo.getLat());
        storeRemarkEditText.setText(orderVo.getStoreRemark());

        // A passed user takes precedence over the order's own address and shop coordinates.
        if (userVo != null) {
            addressEditText.setText(userVo.getShopAddress());
            shopLngEditText.setText("" + userVo.getLng());
            shopLatEditText.setText("" + userVo.getLat());
        } else {
            addressEditText.setText(orderVo.getAddress());
            shopLngEditText.setText(orderVo.getShopLng() == null ? "" : "" + orderVo.getShopLng());
            shopLatEditText.setText(orderVo.getShopLat() == null ? "" : "" + orderVo.getShopLat());
        }
    }

    @OnClick(R.id.submitBtn)
    public void onViewClicked(View view) {
        // The submit button is the only id bound to this handler.
        switch (view.getId()) {
            case R.id.submitBtn:
                doSubmit();
                break;
        }
    }

    private void doSubmit() {
        // Only fields with non-empty text are set on the Order, and blank fields are left unset.
        // Coordinate text must parse as a double, otherwise a toast is shown and nothing is
        // sent.
        Order order = new Order();

        if (StringUtil.isNotEmpty(moneyEditText.getText().toString())) {
            order.setMoney(StringUtil.stringToInt(moneyEditText.getText().toString()));
        }

        if (StringUtil.isNotEmpty(remarkEditText.getText().toString())) {
            order.setRemark(remarkEditText.getText().toString());
        }

        // For example, a longitude of "113.2" parses, but a latitude of "23,1" throws; the toast
        // is shown and nothing is posted, even though earlier fields were already set.
        try {
        if (StringUtil.isNotEmpty(lngEditText.getText().toString())) {
            order.setLng(Double.parseDouble(lngEditText.getText().toString()));
        }

        if (StringUtil.isNotEmpty(latEditText.getText().toString())) {
            order.setLat(Double.parseDouble(latEditText.getText().toString()));
        }

        if (StringUtil.isNotEmpty(addressEditText.getText().toString())) {
            order.setAddress(addressEditText.getText().toString());
        }

        if (StringUtil.isNotEmpty(shopLngEditText.getText().toString())) {
            order.setShopLng(Double.parseDouble(shopLngEditText.getText().toString()));
        }

        if (StringUtil.isNotEmpty(shopLatEditText.getText().toString())) {
            order.setShopLat(Double.parseDouble(shopLatEditText.getText().toString()));
        }
        } catch (NumberFormatException e) {
            ToastUtil.showTextToast(mContext, "经纬度格式不正确");
            return;
        }

        if (StringUtil.isNotEmpty(storeRemarkEditText.getText().toString())) {
            order.setStoreRemark(storeRemarkEditText.getText().toString());
        }
        // Compared as text: a toUserId of 8881 gives showAddress 1, and a null toUserId becomes
        // "null", which gives 0.
        if ("8881".equals("" + orderVo.getToUserId())) {
            order.setShowAddress(1);
        } else {
            order.setShowAddress(0);
        }

        // The id always comes from the injected order, so the post edits that order.
        order.setId(orderVo.getId());

        ((CommonPresenter) getPresenter()).postJson("/stat/editOrder", order, new PostCallback() {
            @Override
            public void onResult(String result) {
                ToastUtil.showTextToast(mContext, result);
            }
        });
    }

    /**
     * Left empty; the reply is handled by the PostCallback in doSubmit.
     */
    @Override
    public void resultSuccess(int method, Object result) {

    }

    @Override
    public void resultFail(int method) {

    }

}
