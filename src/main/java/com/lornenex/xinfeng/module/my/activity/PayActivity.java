/*
 * Top-up screen showing a fixed set of coin packages, with no presenter and no result handling.
 * Each package click sets a bizCode and an amount, builds the display name from that amount, and
 * then sets the money sent to bizCode × 100. It then opens the payment type screen with bizType 1.
 */
package com.lornenex.xinfeng.module.my.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jaeger.library.StatusBarUtil;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.manager.IPresenter;
import com.lornenex.xinfeng.manager.IViewActivity;

public class PayActivity extends IViewActivity {
    @Override
    protected int layoutRes() {
        return R.layout.activity_pay;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        StatusBarUtil.setColor(this, getMyColor(R.color.hm_status_bar_background), 0);

        barCenterTitle.setText("充值");
    }

    @Override
    protected IPresenter onLoadPresenter() {
        return null;
    }

    @Override
    public void resultSuccess(int load, Object object) {
    }

    @Override
    public void resultFail(int load) {
    }

    /**
     * One handler serves all nine package views; the clicked view's id chooses the package.
     */
    @OnClick({R.id.my_pay_item_8, R.id.my_pay_item_20, R.id.my_pay_item_50, R.id.my_pay_item_108,
            R.id.my_pay_item_238, R.id.my_pay_item_518, R.id.my_pay_item_888,
            R.id.my_pay_item_998, R.id.my_pay_item_1998})
    public void onClick(View view) {
        // Both start at 0, so an id outside the switch sends bizCode 0, money 0 and the name
        // "0友币".
        int bizCode = 0;
        int money = 0;
        switch (view.getId()) {
            case R.id.my_pay_item_8:
                bizCode = 8;
                money = 800;
                break;
            case R.id.my_pay_item_20:
                bizCode = 22;
                money = 2200;
                break;
            case R.id.my_pay_item_50:
                bizCode = 50;
                money = 5000;
                break;
            case R.id.my_pay_item_108:
                bizCode = 108;
                money = 10800;
                break;
            case R.id.my_pay_item_238:
                bizCode = 238;
                money = 23800;
                break;
            case R.id.my_pay_item_518:
                bizCode = 518;
                money = 51800;
                break;
            case R.id.my_pay_item_888:
                bizCode = 888;
                money = 88800;
                break;
            case R.id.my_pay_item_998:
                bizCode = 998;
                money = 99800;
                break;
            case R.id.my_pay_item_1998:
                bizCode = 1998;
                money = 199800;
                break;
            default:
                break;
        }

        // The name is built before money is overwritten. For example, the 20 item has bizCode 22
        // and money 2200, which gives the name "2200友币"; money is then 22 × 100 = 2200.
        String bizName = money + "友币";
        money = bizCode * 100;
        ARouter.getInstance().build("/my/PayTypeActivity")
                .withInt("bizType", 1)
                .withString("bizCode", bizCode + "")
                .withString("bizName", bizName)
                .withInt("money", money)
                .navigation();
    }
}
