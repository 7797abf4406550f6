/*
 * Opens a shop link in an installed shopping app, then closes itself. On setup it injects the url
 * extra through ARouter and calls toTaoBao. If the url is empty or no matching app is installed,
 * toTaoBao shows a message and the screen stays open; otherwise it starts a VIEW intent on the
 * url. onResume counts resumes so the activity finishes once the user comes back to it.
 */
package com.lornenex.xinfeng.module.life.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.manager.IPresenter;
import com.lornenex.xinfeng.manager.IViewActivity;
import com.lornenex.xinfeng.util.StringUtil;

/**
 *
 * 描述: 跳转淘宝
 *
 *
 */
public class TaobaoActivity extends IViewActivity {
    String url;
    /**
     * Counts onResume calls. The first comes right after creation, so reaching 2 means the user
     * has returned to this screen.
     */
    int count = 0;

    @Override
    protected int layoutRes() {
        return R.layout.activity_taobao;
    }

    @Override
    protected IPresenter onLoadPresenter() {
        return null;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // Injection has to run before toTaoBao, or url would still be null there.
        ARouter.getInstance().inject(this);
        toTaoBao();
    }

    @Override
    public void resultSuccess(int type, Object obj) {

    }

    @Override
    public void resultFail(int type) {

    }

    @Override
    public void onResume() {
        super.onResume();
        count++;
        // The resume after creation makes count 1; the next resume, for example after returning
        // from the opened app, makes it 2 and finishes.
        if (count >= 2) {
            finish();
        }
    }

    /**
     * 判断 用户是否安装淘宝
     */
    private boolean isPkgInstalled(String pkgName) {
        PackageInfo packageInfo = null;
        try {
            // A package that is not present throws NameNotFoundException, which leaves packageInfo
            // null and yields false.
            packageInfo = mContext.getPackageManager().getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            packageInfo = null;
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 判断淘宝
     */
    private void toTaoBao() {
        if (StringUtil.isEmpty(url)) {
            showMessage("未配置淘宝");
            return;
        }
        boolean installed = false;
        // "taobao" is tested before "tmall", so a url containing both is checked against the
        // Taobao package. A url with neither leaves installed false and gets the not-installed
        // message.
        if (url.contains("taobao")) {
            installed = isPkgInstalled("com.taobao.taobao");
        } else if (url.contains("tmall")) {
            installed = isPkgInstalled("com.tmall.wireless");
        }
        if (!installed) {
            showMessage("未安装淘宝");
            return;
        }
        // Exceptions from startActivity, such as no activity able to view the url, are only
        // printed, and the screen stays open.
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
