/*
 * Shows five VIP plans as pairs of select and unselect icons and records the chosen plan's month
 * count, price and label. Each plan click first resets every icon pair with initView, then marks
 * the chosen plan and updates buyMonth, money and typeValue. The submit click sends these three
 * values to the payment screen via ARouter. initEventAndData preselects the three-month plan to
 * match the field defaults.
 */
package com.lornenex.xinfeng.module.my.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jaeger.library.StatusBarUtil;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.manager.IPresenter;
import com.lornenex.xinfeng.manager.IViewActivity;

public class VipActivity extends IViewActivity{

    @BindView(R.id.vip_one_month_icon_select)
    ImageView imageView1;
    @BindView(R.id.vip_one_month_icon_unselect)
    ImageView imageView11;

    @BindView(R.id.vip_three_month_icon_select)
    ImageView imageView3;
    @BindView(R.id.vip_three_month_icon_unselect)
    ImageView imageView33;

    @BindView(R.id.vip_six_month_icon_select)
    ImageView imageView6;
    @BindView(R.id.vip_six_month_icon_unselect)
    ImageView imageView66;

    @BindView(R.id.vip_twelve_month_icon_select)
    ImageView imageView12;
    @BindView(R.id.vip_twelve_month_icon_unselect)
    ImageView imageView1212;

    @BindView(R.id.vip_long_time_icon_select)
    ImageView imageView99;
    @BindView(R.id.vip_long_time_icon_unselect)
    ImageView imageView9999;


    /**
     * These defaults describe the three-month plan, which initEventAndData marks as selected, so
     * submitting without a click buys that plan.
     */
    String typeValue = "3个月VIP";
    int buyMonth = 3;
    /**
     * Price in whole currency units. Submit multiplies it by 100, for example 108 for twelve
     * months is sent as 10800.
     */
    int money = 30;

    @OnClick({R.id.vip_submit_btn, R.id.vip_one_month, R.id.vip_three_month, R.id.vip_six_month, R.id.vip_twelve_month, R.id.vip_long_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.vip_one_month:
                // initView shows the unselect icon of every plan. The chosen plan's select icon is
                // then shown in place of its unselect icon.
                initView();
                imageView1.setVisibility(View.VISIBLE);
                imageView11.setVisibility(View.GONE);
                buyMonth = 1;
                money = 12;
                typeValue = buyMonth+"个月VIP";
                break;
            case R.id.vip_three_month:
                initView();
                imageView3.setVisibility(View.VISIBLE);
                imageView33.setVisibility(View.GONE);
                buyMonth = 3;
                money = 30;
                typeValue = buyMonth+"个月VIP";
                break;
            case R.id.vip_six_month:
                initView();
                imageView6.setVisibility(View.VISIBLE);
                imageView66.setVisibility(View.GONE);
                buyMonth = 6;
                money = 60;
                typeValue = buyMonth+"个月VIP";
                break;
            case R.id.vip_twelve_month:
                initView();
                imageView12.setVisibility(View.VISIBLE);
                imageView1212.setVisibility(View.GONE);
                buyMonth = 12;
                money = 108;
                typeValue = buyMonth+"个月VIP";
                break;
            case R.id.vip_long_time:
                initView();
                imageView99.setVisibility(View.VISIBLE);
                imageView9999.setVisibility(View.GONE);
                // The lifetime plan uses 1000 as its month count, so the payment screen receives
                // bizCode "1000".
                buyMonth = 1000;
                money = 999;
                typeValue = "购买：一生一世VIP";
                break;
            case R.id.vip_submit_btn:
                // bizType 2 is passed unchanged. The month count goes as a string bizCode, and
                // typeValue goes as the display name.
                ARouter.getInstance().build("/my/PayTypeActivity").withInt("bizType", 2).withString("bizCode", String.valueOf(buyMonth)).withString("bizName", typeValue).withInt("money", money*100).navigation();
                break;
        }
    }

    /**
     * Hides the select icons and shows the unselect icons of all five plans.
     */
    private void initView() {
        imageView1.setVisibility(View.GONE);
        imageView11.setVisibility(View.VISIBLE);

        imageView3.setVisibility(View.GONE);
        imageView33.setVisibility(View.VISIBLE);

        imageView6.setVisibility(View.GONE);
        imageView66.setVisibility(View.VISIBLE);

        imageView12.setVisibility(View.GONE);
        imageView1212.setVisibility(View.VISIBLE);

        imageView99.setVisibility(View.GONE);
        imageView9999.setVisibility(View.VISIBLE);
    }

    @Override
    protected int layoutRes() {
        return R.layout.activity_vip;
    }

    @Override
    protected IPresenter onLoadPresenter() {
        return null;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {


        // Colours the status bar before the title and the plan icons are set up.
        StatusBarUtil.setColor(VipActivity.this, Color.parseColor("#FAFAFA"), 0);
        barCenterTitle.setText("购买VIP");
        // Resets every plan, then marks the three-month plan to match the default field values.
        initView();
        imageView3.setVisibility(View.VISIBLE);
        imageView33.setVisibility(View.GONE);
    }

    @Override
    public void resultFail(int where) {

    }

    @Override
    public void resultSuccess(int where, Object object) {

    }
}
