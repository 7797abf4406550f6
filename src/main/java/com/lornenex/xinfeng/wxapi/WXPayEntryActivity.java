/*
 * Shows the outcome of a payment that can arrive by two routes. When platform equals
 * HmConst.PlatformTypeAli, injected extras decide success at once in initEventAndData. Otherwise
 * the SDK's onResp reads the amount from the response's extData and decides from errCode. On
 * success, user info is refreshed through MyPresenter, whose resultSuccess closes the loading
 * dialog.
 */
package com.lornenex.xinfeng.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.base.HmConst;
import com.lornenex.xinfeng.manager.IViewActivity;
import com.lornenex.xinfeng.module.my.presenter.MyContract;
import com.lornenex.xinfeng.module.my.presenter.MyPresenter;
import com.lornenex.xinfeng.util.LogUtil;
import com.lornenex.xinfeng.util.StringUtil;

public class WXPayEntryActivity extends IViewActivity<MyContract.Presenter> implements MyContract.View, IWXAPIEventHandler {

    /**
     * These four fields are set from intent extras by ARouter's injection, and money and vip are
     * overwritten again by onResp.
     */
    int platform;
    int money;
    int vip;
    int result;

    private IWXAPI api;

    @BindView(R.id.pay_success_image)
    ImageView imageView;
    @BindView((R.id.pay_success))
    TextView textView;
    @BindView(R.id.pay_money)
    TextView payMoney;

    @Override
    protected MyPresenter onLoadPresenter() {
        return new MyPresenter();
    }

    @Override
    protected int layoutRes() {
        return R.layout.activity_wxpay_entry;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // Injection must run first so platform, money and result hold the extras before they are
        // read below.
        ARouter.getInstance().inject(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.hm_status_bar_background), 0);
        barCenterTitle.setText(R.string.pay_result);


        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        // Hands the launching intent to the SDK so that a WeChat Pay response reaches onResp.
        api.handleIntent(getIntent(), this);

        payMoney.setText(StringUtil.intToString(money) + " 元");

        // Only the PlatformTypeAli route decides the view here, with result 1 meaning success, and
        // any other platform keeps the default layout until onResp runs.
        if (platform == HmConst.PlatformTypeAli) {
            if (result == 1) {
                getUserInfo();
                setSuccessView();
            } else {
                setFailView();
            }
        }
    }

    private void getUserInfo() {
        // The dialog opened here is closed in resultSuccess once the presenter reports back.
        showLoadDialog();
        ((MyPresenter) mPresenter).getUserInfo();
    }

    private void setSuccessView() {
        textView.setText(R.string.pay_success);
    }

    private void setFailView() {
        imageView.setImageResource(R.drawable.alert);
        textView.setText(R.string.pay_false);
        textView.setTextColor(getMyColor(R.color.red));
    }

    @OnClick({R.id.btn_confirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                finish();
                break;
        }
    }

    @Override
    public void resultSuccess(int requestCode, Object object) {
        closeLoadDialog();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        PayResp payResp = (PayResp) baseResp;
        LogUtil.debug("wx pay result " + new Gson().toJson(payResp) + " " + payResp.errCode);
        // extData is expected as money and vip joined by a dash, so "1500-1" gives money 1500 and
        // vip 1, and a missing dash or a non-number throws.
        String[] extParts = payResp.extData.split("-");
        money = Integer.parseInt(extParts[0]);
        vip = Integer.parseInt(extParts[1]);
        payMoney.setText(StringUtil.intToString(money) + " 元");

        // An errCode of 0 is success in the SDK, and anything else, including a user cancel, shows
        // the failure view.
        if (payResp.errCode == 0) {
            getUserInfo();
            setSuccessView();
        } else {
            setFailView();
        }
    }

    @Override
    public void resultFail(int requestCode) {
    }
}
