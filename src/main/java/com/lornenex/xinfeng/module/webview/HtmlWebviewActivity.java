/*
 * Shows a titled page in an AgentWeb view: ARouter injection fills title and url from the intent,
 * the title goes into the bar, and the page loads from a fixed host with url appended as its path.
 * The AgentWeb disk cache and the web view cache are both cleared each time the screen starts. No
 * script bridge is attached here and the screen has no presenter, so the result callbacks do
 * nothing.
 */
package com.lornenex.xinfeng.module.webview;

import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jaeger.library.StatusBarUtil;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.manager.IPresenter;
import com.lornenex.xinfeng.manager.IViewActivity;

public class HtmlWebviewActivity extends IViewActivity {


    @BindView(R.id.container)
    LinearLayout mLinearLayout;

    AgentWeb mAgentWeb;

    String title;

    String url;

    @Override
    protected int layoutRes() {
        return R.layout.activity_html_webview;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {

        AgentWebConfig.clearDiskCache(this);

        // Must run before the title is set and getUrl is called, since both read fields that this
        // injection fills.
        ARouter.getInstance().inject(this);

        //设置沉浸式颜色
        StatusBarUtil.setColor(this, getMyColor(R.color.hm_status_bar_background), 0);

        barCenterTitle.setText(this.title);

        mAgentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(mLinearLayout, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb 的父控件
                .useDefaultIndicator(getMyColor(R.color.btn_default), 2)//设置进度条颜色与高度，-1为默认值，高度为2，单位为dp。
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK) //严格检查
                .createAgentWeb()//创建AgentWeb。
                .ready()//设置 WebSettings。
                .go(getUrl()); //WebView载入该url地址的页面并显示。


        mAgentWeb.getWebCreator().getWebView().clearCache(true);

    }

    private String getUrl() {
        // url is appended straight after the host, so it should start with a slash to form a path.
        return "https://www.web.example" + url;
    }

    @Override
    protected IPresenter onLoadPresenter() {
        return null;
    }

    @Override
    public void resultSuccess(int what, Object object) {

    }

    @Override
    public void resultFail(int what) {

    }
}
