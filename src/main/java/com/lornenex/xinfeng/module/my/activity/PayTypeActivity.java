/*
 * Lets the user pay for a business item by Alipay or WeChat Pay. Route extras are injected on
 * start and shown as the type and amount. A click on either payment row builds a PayParam from the
 * stored user and those extras, then asks the presenter to create an order tagged with
 * WxCreateOrder or AliCreateOrder. resultSuccess hands the returned pay string to the matching
 * SDK. Alipay runs payV2 off the main thread and then navigates to the pay result route, while
 * WeChat splits the string into a PayReq and sends it through the IWXAPI created on start.
 */
package com.lornenex.xinfeng.module.my.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.gardavik.lib.http.retrofit.MyWaitDisposableObserver;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.base.HmConst;
import com.lornenex.xinfeng.keeper.Keeper;
import com.lornenex.xinfeng.manager.IViewActivity;
import com.lornenex.xinfeng.module.my.presenter.MyContract;
import com.lornenex.xinfeng.module.my.presenter.MyPresenter;
import com.lornenex.xinfeng.util.LogUtil;
import com.lornenex.xinfeng.util.StringUtil;
import com.lornenex.xinfeng.vo.FriendVo;
import com.lornenex.xinfeng.vo.PayResult;
import com.lornenex.xinfeng.vo.Product;
import com.lornenex.xinfeng.vo.UserVo;
import com.lornenex.xinfeng.vo.param.PayParam;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class PayTypeActivity extends IViewActivity<MyContract.Presenter> implements MyContract.View {

    @BindView(R.id.pay_type_yb)
    TextView ybTextView;
    @BindView(R.id.pay_type_rmb)
    TextView rmbTextView;

    /**
     * Set only in initEventAndData and read by sendPayReq.
     */
    private IWXAPI api;

    @Override
    protected MyPresenter onLoadPresenter() {
        return new MyPresenter();
    }

    @Override
    protected int layoutRes() {
        return R.layout.activity_pay_type;
    }

    FriendVo mFriendVo;

    Product product;

    String orderId;

    // 支付业务类型
    int bizType;
    // 支付业务编码
    String bizCode;
    // 支付业务名称,展示到支付界面
    String bizName;
    // 给对方留言
    String remark;

    // 支付人民币金额
    int money;
    // 支付商品数量
    int num = 1;
    // 支付单价
    int price;
    // 支付平台,1-微信平台,2-支付宝平台
    int payPlatform = 0;

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // Injection must come first, since every text set below reads the injected extras.
        ARouter.getInstance().inject(this);
        barCenterTitle.setText("支付");
        ybTextView.setText("类型：" + bizName);
        // With both a product and a friend present, the friend's nickname replaces bizName in the
        // type label.
        if (product != null && mFriendVo != null) {
            ybTextView.setText("类型：" + mFriendVo.getNickname());
        }
        // The amount is formatted by StringUtil.intToString and followed by 元.
        rmbTextView.setText(StringUtil.intToString(money) + "元");
        api = WXAPIFactory.createWXAPI(this, null);
        // This is the same id that sendPayReq puts in PayReq.appId.
        api.registerApp("YOUR_WX_APP_ID");
    }

    @Override
    public void resultFail(int type) {

    }

    /**
     * Passed to createOrder as its second argument, and matched in resultSuccess to pick which SDK
     * receives the pay string.
     */
    static final int WxCreateOrder = 1;
    static final int AliCreateOrder = 2;

    @Override
    public void resultSuccess(int type, Object obj) {
        // The cast runs before the switch, so a non-String result throws ClassCastException even
        // for an unmatched type; any type other than the two codes is otherwise ignored.
        String payInfo = (String) obj;
        switch (type) {
        case WxCreateOrder:
            sendWePay(payInfo);
            break;
        case AliCreateOrder:
            sendAlipay(payInfo);
            break;
        }
    }

    @OnClick({R.id.pay_type_alipay_wrap,
            R.id.pay_type_wepay_wrap})
    public void onClick(View view) {
        // These are the two ids the generated binding wires to this method; any other id does
        // nothing.
        switch (view.getId()) {
        case R.id.pay_type_alipay_wrap:
            doAlipay();
            break;
        case R.id.pay_type_wepay_wrap:
            doWepay();
            break;
        }
    }

    private void doAlipay() {
        // Closed in sendAlipay before the SDK runs, or in sendWePay after the request is sent.
        showLoadDialog();
        ((MyPresenter) mPresenter).createOrder(buildPayParam(HmConst.PlatformTypeAli), AliCreateOrder);
    }

    private void doWepay() {
        showLoadDialog();
        ((MyPresenter) mPresenter).createOrder(buildPayParam(HmConst.PlatformTypeWx), WxCreateOrder);
    }

    private void sendAlipay(String payInfo) {
        closeLoadDialog();

        // payV2 blocks until the Alipay flow ends, so it runs on the io scheduler, and the result
        // map is observed on the main thread where navigation starts. The true argument asks the
        // SDK to show its own loading UI.
        Observable.create((ObservableEmitter<Map<String, String>> emitter)
                -> emitter.onNext(new PayTask(PayTypeActivity.this).payV2(payInfo, true)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyWaitDisposableObserver<Map<String, String>>(mCompositeDisposable) {
                    @Override
                    public void onNext(Map<String, String> result) {
                        PayResult payResult = new PayResult(result);
                        String resultInfo = payResult.getResult();
                        String resultStatus = payResult.getResultStatus();
                        LogUtil.debug("alipay result " + resultStatus + " " + resultInfo);
                        // TextUtils.equals tolerates a null status, so only an exact "9000" gives
                        // result 1; every other status, null included, gives result 2 on the same
                        // route with platform 2 and the injected money.
                        if (TextUtils.equals(resultStatus, "9000")) {
                            ARouter.getInstance().build("/pay/PayResult")
                                    .withInt("platform", 2)
                                    .withInt("money", money)
                                    .withInt("result", 1)
                                    .navigation();
                        } else {
                            ARouter.getInstance().build("/pay/PayResult")
                                    .withInt("platform", 2)
                                    .withInt("money", money)
                                    .withInt("result", 2)
                                    .navigation();
                        }
                    }
                });
    }

    /**
     * Copies the payer from the stored user and the amounts from the route extras. For bizType 3 the
     * recipient comes from the friend; shop and product fields only when a product is present, and
     * then the product title replaces bizName.
     */
    private PayParam buildPayParam(int platform) {
        UserVo userVo = Keeper.getUser();
        PayParam param = new PayParam();
        param.userType = userVo.getUserType();

        param.fromUserId = userVo.getUserId();
        param.fromNickname = userVo.getNickname();
        param.fromIcon = userVo.getPic1();
        // The injected amounts go in first, and the product branch below may replace price and
        // bizName. Example: with bizType 3, product price 30 and injected price 20, param.price
        // ends as 30; if the product price is null, 20 stays.
        param.money = money;
        param.price = price;
        param.num = num;
        param.payPlatform = platform;
        param.orderId = orderId;

        param.bizType = bizType;
        param.bizCode = bizCode;
        param.bizName = bizName;

        // Recipient and remark are filled only for bizType 3 with a friend; for every other case
        // the to-fields and remark keep PayParam's defaults.
        if (mFriendVo != null && 3 == bizType) {
            param.toNickname = mFriendVo.nickname;
            param.toIcon = mFriendVo.pic1;
            param.toUserId = mFriendVo.userId;
            param.bindId = mFriendVo.getBindId();

            param.remark = remark;
        }
        if (product != null && 3 == bizType) {
            // 商品
            param.bizName = product.getTitle();
            param.bizUrl = product.getPic1();
            param.unit = product.getUnit();

            param.shopAddress = product.getAddress();
            param.shopLng = product.getLng();
            param.shopLat = product.getLat();

            // Hometown comes from the friend, so inside the product branch it is set only when
            // both a product and a friend are present.
            if (mFriendVo != null) {
                param.setHometown(mFriendVo.hometown);
            }

            if (product.getPrice() != null) {
                param.price = product.getPrice();
            }
        }

        return param;
    }

    private void sendWePay(String payInfo) {
        // The observable only re-emits payInfo, moving it through io and back to main, so
        // sendPayReq runs on the main thread and the dialog closes after the request is handed to
        // WeChat.
        Observable.create((ObservableEmitter<String> emitter) -> emitter.onNext(payInfo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyWaitDisposableObserver<String>(mCompositeDisposable) {
                    @Override
                    public void onNext(String result) {
                        LogUtil.debug("getPrepayId result " + result);
                        sendPayReq(result);
                        closeLoadDialog();
                    }
                });

    }

    // 格式: partnerId@prepayId@nonceStr@timeStamp@sign
    private void sendPayReq(String result) {
        // Needs at least five parts; fewer throw ArrayIndexOutOfBoundsException. Example:
        // "P@X@N@T@S" gives partnerId P, prepayId X, packageValue "prepay_id=X", nonceStr N,
        // timeStamp T and sign S.
        String[] array = result.split("@");
        PayReq req = new PayReq();
        req.appId = "YOUR_WX_APP_ID";
        req.partnerId = array[0];
        // extData joins money and bizCode with a dash, so money 50 and bizCode "A1" give "50-A1",
        // and the SDK hands this back in the WeChat pay response.
        req.extData = money + "-" + bizCode;
        req.prepayId = array[1];
        req.packageValue = "prepay_id=" + req.prepayId;
        req.nonceStr = array[2];
        req.timeStamp = array[3];
        req.sign = array[4];
        api.sendReq(req);
    }

}
