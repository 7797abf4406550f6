/*
 * Registration screen. It collects phone, SMS code, password, nickname, sex and age, and sends
 * them to LoginPresenter. The presenter calls back through LoginContract.View: resultSuccess
 * reports a sent code or a finished registration. refreshCoding and refreshCodeFinish drive the
 * code button's countdown. On a finished registration the screen goes to the main screen and
 * closes itself. The loading and failure callbacks do nothing here.
 */
package com.lornenex.xinfeng.module.login.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.manager.IViewActivity;
import com.lornenex.xinfeng.module.login.presenter.LoginContract;
import com.lornenex.xinfeng.module.login.presenter.LoginPresenter;

/**
 * 注册：手机号 + 短信验证码 + 密码 + 昵称、性别、年龄；成功后进入首页。
 */
public class RegisterActivity extends IViewActivity<LoginContract.Presenter> implements LoginContract.View {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.rg_sex)
    RadioGroup rgSex;
    @BindView(R.id.np_age)
    NumberPicker npAge;
    @BindView(R.id.btn_register)
    Button btnRegister;

    @Override
    protected int layoutRes() {
        return R.layout.activity_register;
    }

    @Override
    protected LoginContract.Presenter onLoadPresenter() {
        // IViewActivity takes the presenter from this method. getPresenter() below returns it.
        return new LoginPresenter();
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        StatusBarUtil.setColor(this, getMyColor(R.color.hm_status_bar_background), 0);
        barCenterTitle.setText(getString(R.string.str_register));
        // The age picker allows 18 to 80 and starts at 22.
        npAge.setMinValue(18);
        npAge.setMaxValue(80);
        npAge.setValue(22);
    }

    @Override
    public void loginLoading(boolean flag) {

    }

    @Override
    public void resultSuccess(int what, Object data) {
        // 1 = 验证码已发送，2 = 注册成功（用户已由 presenter 保存）
        if (what == 1) {
            // Only reports that the code was sent. The countdown comes through refreshCoding.
            showMessage(getString(R.string.get_phone_code_tips));
        } else if (what == 2) {
            // Finishing after the route leaves registration off the back stack.
            toGo("/main/MainActivity");
            finish();
        }
    }

    @Override
    public void resultFail(int what) {

    }

    @Override
    public void refreshCoding(long time) {
        // Shows the seconds left, for example 59 becomes "59 S". The button stays disabled so no
        // new code can be asked for until refreshCodeFinish.
        tvCode.setText(String.valueOf(time) + " S");
        tvCode.setEnabled(false);
    }

    @Override
    public void refreshCodeFinish() {
        // Lets the user ask for a new code once the countdown ends.
        tvCode.setText(getString(R.string.reget_phone_code));
        tvCode.setEnabled(true);
    }

    @OnClick({R.id.tv_code, R.id.btn_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_code:
                getPresenter().getCode(etPhone.getText().toString().trim(), 1);
                break;
            case R.id.btn_register:
                // Only rb_woman gives "2". Any other state, including no choice, sends "1".
                String sex = rgSex.getCheckedRadioButtonId() == R.id.rb_woman ? "2" : "1";
                // Every text is trimmed, and the age goes as the picker's current value in string
                // form.
                getPresenter().register(etPhone.getText().toString().trim(), etCode.getText().toString().trim(),
                        etPassword.getText().toString().trim(), etNickname.getText().toString().trim(),
                        sex, String.valueOf(npAge.getValue()), 2);
                break;
        }
    }
}
