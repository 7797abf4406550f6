/*
 * Lets the user cash out of the stored order money. The screen shows the money in yuan, checks the
 * typed amount and converts it to cents, then posts it as JSON through CommonPresenter with
 * request code 0. On success the reply becomes the new order money, is written back to the stored
 * user, and the screen closes. A failure leaves the screen open with no message of its own.
 */
package com.lornenex.xinfeng.module.my.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.base.CommonContract;
import com.lornenex.xinfeng.base.CommonPresenter;
import com.lornenex.xinfeng.base.HmConst;
import com.lornenex.xinfeng.base.http.Http;
import com.lornenex.xinfeng.keeper.Keeper;
import com.lornenex.xinfeng.manager.IViewActivity;
import com.lornenex.xinfeng.util.StringUtil;
import com.lornenex.xinfeng.util.ToastUtil;
import com.lornenex.xinfeng.vo.UserVo;
import com.lornenex.xinfeng.vo.param.ApplyParam;

/**
 * Cash-out of the order money (opened from the wallet when the server allows it): amount in yuan,
 * WeChat or Alipay, account and name go to /apply/add, which answers with the order money left.
 */
public class ApplyActivity extends IViewActivity<CommonContract.Presenter> implements CommonContract.View {

    @BindView(R.id.apply_can)
    TextView canText;
    @BindView(R.id.apply_money)
    EditText moneyText;
    @BindView(R.id.apply_wx)
    RadioButton wxButton;
    @BindView(R.id.apply_account)
    EditText accountText;
    @BindView(R.id.apply_name)
    EditText nameText;

    @Override
    protected CommonPresenter onLoadPresenter() {
        return new CommonPresenter();
    }

    @Override
    protected int layoutRes() {
        return R.layout.activity_apply;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        StatusBarUtil.setColor(this, getMyColor(R.color.hm_status_bar_background), 0);
        barCenterTitle.setText(R.string.cash);
        // Order money is held in cents, and a null value shows as 0.00; for example, 1250 shows as
        // 12.50.
        Long orderMoney = Keeper.getUser().getOrderMoney();
        canText.setText(getString(R.string.apply_can, StringUtil.intToString(orderMoney == null ? 0 : orderMoney.intValue())));
    }

    @OnClick({R.id.btn_apply})
    public void onClick(View view) {
        String money = moneyText.getText().toString().trim();
        // The amount must be digits with an optional decimal part and must come to at least one
        // cent. "0.004" rounds to 0 and is refused, and "12.5" passes as 1250. A sign or a comma
        // fails the pattern.
        if (!StringUtil.isFloatNum(money) || StringUtil.stringToInt(money) <= 0) {
            ToastUtil.showTextToast(mContext, getString(R.string.apply_money_hint));
            return;
        }
        // Account and real name must both be non-blank after trimming.
        if (StringUtil.isEmpty(accountText.getText().toString().trim()) || StringUtil.isEmpty(nameText.getText().toString().trim())) {
            ToastUtil.showTextToast(mContext, getString(R.string.apply_account_hint));
            return;
        }
        ApplyParam param = new ApplyParam();
        param.userId = Keeper.getUser().getUserId();
        // Sent in cents: 12.5 yuan becomes 1250.
        param.money = StringUtil.stringToInt(money);
        // Any choice other than the WeChat button counts as Alipay, so that one button alone
        // decides the platform.
        param.payPlatform = wxButton.isChecked() ? HmConst.PlatformTypeWx : HmConst.PlatformTypeAli;
        param.account = accountText.getText().toString().trim();
        param.realName = nameText.getText().toString().trim();
        ((CommonPresenter) getPresenter()).postJson(Http.Apply, param, 0);
    }

    @Override
    public void resultSuccess(int type, Object data) {
        UserVo user = Keeper.getUser();
        // The reply is the order money left, read as a long in cents.
        user.setOrderMoney(Long.parseLong(String.valueOf(data)));
        // Stored so later reads of Keeper.getUser see the reduced amount.
        Keeper.updateUser(user);
        ToastUtil.showTextToast(mContext, getString(R.string.apply_success));
        finish();
    }

    @Override
    public void resultFail(int type) {

    }
}
