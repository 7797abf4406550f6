/*
 * Activity shell for publishing a dynamic post: it inflates the publish layout, supplies no
 * presenter, and leaves setup and both request callbacks empty, so the screen shows only what the
 * layout declares.
 */
package com.lornenex.xinfeng.module.dynamic.activity;

import android.os.Bundle;

import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.manager.IPresenter;
import com.lornenex.xinfeng.manager.IViewActivity;

/**
 * 发布动态
 */
public class PushDynamicActivity extends IViewActivity {

    @Override
    protected int layoutRes() {
        return R.layout.activity_push_dynamic;
    }

    @Override
    protected IPresenter onLoadPresenter() {
        // Null here means no presenter is supplied for this screen.
        return null;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {

    }

    @Override
    public void resultSuccess(int requestId, Object data) {

    }

    @Override
    public void resultFail(int requestId) {

    }
}
