/*
 * Screen that either resets a password or binds a mobile number, chosen by userId: 0 means
 * password reset, and any other value means binding. After ARouter injects userId,
 * initEventAndData sets the title and button text. The code button asks LoginPresenter for a code,
 * and the presenter drives the countdown through refreshCoding and refreshCodeFinish. The confirm
 * button sends phone, code, password and userId with what code 2, and resultSuccess shows the
 * message that matches the mode.
 */
package com.lornenex.xinfeng.module.login.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jaeger.library.StatusBarUtil;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.manager.IViewActivity;
import com.lornenex.xinfeng.module.login.presenter.LoginContract;
import com.lornenex.xinfeng.module.login.presenter.LoginPresenter;
import com.lornenex.xinfeng.util.ToastUtil;

public class ForgetPwdActivity extends IViewActivity<LoginContract.Presenter> implements LoginContract.View {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.v_et_user_line)
    View vEtUserLine;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.v_et_password_line)
    View vEtPasswordLine;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.rl_code)
    RelativeLayout rlCode;
    @BindView(R.id.v_code_line)
    View vCodeLine;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    /**
     * Defaults to 0, so a launch without the extra falls into the password-reset branch.
     */
    @Autowired
    long userId = 0;

    @Override
    protected int layoutRes() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    public void loginLoading(boolean flag) {

    }

    @Override
    public void resultSuccess(int what, Object data) {
        // 2 matches the what code passed with forgetPwd below. Other codes are ignored.
        if (what == 2){
            if (userId == 0){
                showMessage(getString(R.string.str_update_pwd) + getString(R.string.str_success));
            }else {
                showMessage(getString(R.string.bind_mobile_success));
            }
        }
}

    @Override
    public void resultFail(int what) {

    }

    @Override
    public void refreshCoding(long time) {
        // time is shown as it is with an " S" suffix, so 58 becomes "58 S". The view stays
        // disabled until refreshCodeFinish runs.
        tvCode.setText(String.valueOf(time) + " S");
        tvCode.setEnabled(false);
    }

    @Override
    public void refreshCodeFinish() {
        tvCode.setText(getString(R.string.reget_phone_code));
        tvCode.setEnabled(true);
    }

    @Override
    protected LoginContract.Presenter onLoadPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        StatusBarUtil.setColor(this, getMyColor(R.color.hm_status_bar_background), 0);
        //注入路由参数
        ARouter.getInstance().inject(this);
        if (userId == 0){
            barCenterTitle.setText(getString(R.string.str_setting_pwd));
            btnConfirm.setText(R.string.str_update_pwd);
        }else {
            barCenterTitle.setText(getString(R.string.bind_mobile));
            btnConfirm.setText(R.string.bind_mobile_btn);
        }
    }

    @OnClick({R.id.bar_back, R.id.tv_code, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_back:
                finish();
                break;
            case R.id.tv_code:
                // 0 is passed to getCode as its second argument. The inputs are trimmed but not
                // checked here.
                getPresenter().getCode(etPhone.getText().toString().trim(), 0);
                ToastUtil.showTextToast(this, getString(R.string.get_phone_code_tips));
                break;
            case R.id.btn_confirm:
                getPresenter().forgetPwd(etPhone.getText().toString().trim(), etCode.getText().toString().trim(),
                        etPassword.getText().toString().trim(), userId,2);
                break;
        }
    }
}
