/*
 * Login screen. The user can sign in with account and password through LoginPresenter, start a
 * WeChat authorization, or move to registration or the password-reset screen. Login from the
 * button and login from Enter in the password field both use what code 2. A success with that code
 * opens the main screen and finishes this one. The presenter shows and hides the loading overlay
 * through loginLoading.
 */
package com.lornenex.xinfeng.module.login.activity;

import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jaeger.library.StatusBarUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.manager.IViewActivity;
import com.lornenex.xinfeng.module.login.presenter.LoginContract;
import com.lornenex.xinfeng.module.login.presenter.LoginPresenter;
import com.lornenex.xinfeng.util.ToastUtil;

/**
 * 描述：登陆
 */
public class LoginActivity extends IViewActivity<LoginContract.Presenter> implements LoginContract.View {
    @BindView(R.id.bar_back)
    AppCompatImageView ivLeft;
    @BindView(R.id.bar_center_title)
    TextView tvTitle;
    @BindView(R.id.bar_right_title)
    TextView tvRight;
    @BindView(R.id.et_user)
    EditText etUser;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.iv_wx)
    ImageView ivWx;
    @BindView(R.id.iv_qq)
    ImageView ivQq;
    @BindView(R.id.tv_third)
    TextView tvThird;
    @BindView(R.id.ll_third)
    RelativeLayout llThird;
    @BindView(R.id.tv_forgetPwd)
    TextView tvForgetPwd;
    @BindView(R.id.login_loading)
    LinearLayout loginLoading;

    /**
     * Created and registered in initEventAndData, then used to send the authorization request.
     */
    private IWXAPI api;

    @Override
    protected int layoutRes() {
        return R.layout.activity_login;
    }

    @Override
    public void loginLoading(boolean flag) {
        // Uses GONE rather than INVISIBLE, so the hidden overlay takes no layout space.
        if (flag) {
            loginLoading.setVisibility(View.VISIBLE);
        } else {
            loginLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void resultSuccess(int what, Object data) {
        // 2 is the what code both login paths pass. Other codes are ignored.
        if (what == 2){
            toGo("/main/MainActivity");
            // finish removes the login screen from the back stack, so pressing back on the main
            // screen does not return here.
            finish();
        }

    }

    @Override
    public void resultFail(int what) {

    }

    @Override
    public void refreshCoding(long time) {

    }

    @Override
    public void refreshCodeFinish() {

    }

    @Override
    protected LoginContract.Presenter onLoadPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        StatusBarUtil.setColor(this, getMyColor(R.color.hm_status_bar_background), 0);
        tvTitle.setText(getString(R.string.str_login));
        tvRight.setText(getString(R.string.str_register));
        // The title bar shows no back arrow on this screen.
        ivLeft.setVisibility(View.GONE);
        // The true flag asks the SDK to check the app signature. registerApp must run before
        // sendReq is used.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        // 将该app注册到微信
        api.registerApp("YOUR_WX_APP_ID");
        etPassword.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //是否是回车键
                if(KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN){
                    getPresenter().login(etUser.getText().toString().trim(), etPassword.getText().toString().trim(), 2);
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick({R.id.iv_wx, R.id.bar_right_title, R.id.iv_qq, R.id.tv_forgetPwd, R.id.btn_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_wx:
                SendAuth.Req req = new SendAuth.Req();
                // snsapi_userinfo asks for access to the user's profile. state is echoed back with
                // the authorization response.
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_微信登录";
                api.sendReq(req);
                break;
            case R.id.bar_right_title:
                toGo("/login/RegisterActivity");
                break;
            case R.id.iv_qq:
                // QQ login only shows a "not open" message.
                ToastUtil.showTextToast(mContext, getString(R.string.not_open));
                break;
            case R.id.btn_login:
                getPresenter().login(etUser.getText().toString().trim(), etPassword.getText().toString().trim(), 2);
                break;
            case R.id.tv_forgetPwd:
                // Passes userId 0 so the target screen opens in password-reset mode rather than
                // mobile binding.
                ARouter.getInstance().build("/login/ForgetPwdActivity")
                        .withInt("userId", 0)
                        .navigation();
                break;
        }
    }
}
