/*
 * Entry screen shown when nobody is logged in. It registers with the WeChat SDK on create and
 * sends each button to its screen: password login, registration, a WeChat auth request, the user
 * agreement in a web view, and the privacy page. onResume closes the screen once Keeper reports a
 * login, so the user does not come back to it after logging in elsewhere.
 */
package com.lornenex.xinfeng.module.login.activity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jaeger.library.StatusBarUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.base.BaseActivity;
import com.lornenex.xinfeng.base.HmConst;
import com.lornenex.xinfeng.keeper.Keeper;

/**
 * 登录首页：未登录时的入口，去密码登录、注册、微信登录，以及用户协议和隐私政策。
 */
public class LoginHomeActivity extends BaseActivity implements View.OnClickListener {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_home);
        StatusBarUtil.setColor(this, getMyColor(R.color.hm_status_bar_background), 0);
        // The third argument, true, asks the SDK to check the app's signature.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        // Registers the app id with WeChat so that later sendReq calls can reach the WeChat app.
        api.registerApp("YOUR_WX_APP_ID");
        int[] ids = {R.id.btn_login, R.id.btn_register, R.id.btn_wx_login, R.id.tv_user_proto, R.id.tv_privacy};
        // Each id in the array must exist in activity_login_home. Otherwise findViewById returns
        // null and this line throws.
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 登录成功后回到这里时不再停留
        if (Keeper.isLogin()) {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                toGo("/login/LoginActivity");
                break;
            case R.id.btn_register:
                toGo("/login/RegisterActivity");
                break;
            case R.id.btn_wx_login:
                SendAuth.Req req = new SendAuth.Req();
                // snsapi_userinfo asks the user to grant access to their profile. The state string
                // comes back unchanged in the auth response. This activity does not handle that
                // response itself.
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_微信登录";
                api.sendReq(req);
                break;
            case R.id.tv_user_proto:
                // The agreement opens in the shared web view screen with its title and address
                // from HmConst. An empty param is passed.
                ARouter.getInstance().build("/base/WebviewActivity")
                        .withString("title", HmConst.UserProtoHtml.getTitle())
                        .withString("url", HmConst.UserProtoHtml.getUrl())
                        .withString("param", "")
                        .navigation(this);
                break;
            case R.id.tv_privacy:
                toGo("/login/PrivacyActivity");
                break;
        }
    }
}
