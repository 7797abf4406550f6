/*
 * Shows the About screen: colours the status bar, sets the bar title and fills the version line
 * from the installed package's version name. It has no presenter, and the result callbacks stay
 * empty.
 */
package com.lornenex.xinfeng.module.my.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.jaeger.library.StatusBarUtil;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.manager.IPresenter;
import com.lornenex.xinfeng.manager.IViewActivity;

/**
 * 关于我们：应用名称和版本号（设置页进入）
 */
public class AboutUsActivity extends IViewActivity {

    @Override
    protected IPresenter onLoadPresenter() {
        return null;
    }

    @Override
    protected int layoutRes() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        StatusBarUtil.setColor(this, getMyColor(R.color.hm_status_bar_background), 0);
        barCenterTitle.setText(R.string.about_us);
        String version;
        try {
            // Reads this app's own package; if the lookup fails, the version shows as empty text
            // inside the formatted string.
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "";
        }
        ((TextView) findViewById(R.id.about_version)).setText(getString(R.string.about_version, version));
    }

    @Override
    public void resultSuccess(int type, Object data) {

    }

    @Override
    public void resultFail(int type) {

    }
}
