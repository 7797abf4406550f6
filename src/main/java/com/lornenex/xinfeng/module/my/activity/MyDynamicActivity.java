/*
 * Shows the dynamic layout with no presenter and no data loading; its only behaviour is the add
 * button. A tap on that button opens DynamicDialog. Choosing the photograph entry in the dialog
 * routes to the publishing screen.
 */
package com.lornenex.xinfeng.module.my.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.manager.IPresenter;
import com.lornenex.xinfeng.manager.IViewActivity;
import com.lornenex.xinfeng.module.dynamic.dialog.DynamicDialog;

/**
 *  动态页面
 */
public class MyDynamicActivity extends IViewActivity {

    /**
     * No presenter is used here, and the result callbacks below are empty.
     */
    @Override
    protected IPresenter onLoadPresenter() {
        return null;
    }

    @Override
    protected int layoutRes() {
        return R.layout.activity_my_dinamic;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {

    }
    @Override
    public void resultSuccess(int requestCode, Object result) {

    }

    @Override
    public void resultFail(int code) {

    }

    @OnClick(R.id.tv_addMenu)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_addMenu:
                //弹出dialog
                new DynamicDialog(mContext, R.style.transparentFrameWindowStyle, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only the photograph entry is handled; taps on any other view in the
                        // dialog fall through.
                        switch (view.getId()) {
                            case R.id.tv_Photograph:
                                ARouter.getInstance().build("/dynamic/PushDynamicActivity").navigation();
                                break;
                        }
                    }
                }).show();
                break;
        }
    }

}
