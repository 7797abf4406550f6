/*
 * Drives phone login, the weixinLogin request, registration, password reset and the
 * verification-code countdown for a LoginContract.View. Each checked action validates its inputs
 * in a fixed order and stops at the first failure with a message. It then posts JSON through Http
 * with the inherited mCompositeDisposable. The callback hands the result and the caller's what tag
 * to onSuccess, and for login-type results it stores the user with Keeper only when onSuccess
 * returns true. The inherited checkSubmit flag is set while a request is pending, and login,
 * register and forgetPwd return early while it is set.
 */
package com.lornenex.xinfeng.module.login.presenter;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.gardavik.lib.http.entity.HttpResult;
import com.gardavik.lib.http.retrofit.MyWaitDisposableObserver;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.api.impl.IUserModel;
import com.lornenex.xinfeng.api.impl.UserModel;
import com.lornenex.xinfeng.base.http.Http;
import com.lornenex.xinfeng.base.http.HttpCallback;
import com.lornenex.xinfeng.keeper.Keeper;
import com.lornenex.xinfeng.manager.BasePresenter;
import com.lornenex.xinfeng.util.ValidateUtil;
import com.lornenex.xinfeng.vo.LoginAndRegisterVo;
import com.lornenex.xinfeng.vo.LoginParam;
import com.lornenex.xinfeng.vo.PhoneParam;
import com.lornenex.xinfeng.vo.RegisterParam;
import com.lornenex.xinfeng.vo.UpdatePasswordParam;
import com.lornenex.xinfeng.vo.param.WeLoginParam;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 登录
 */
public class LoginPresenter extends BasePresenter<LoginContract.View, IUserModel> implements LoginContract.Presenter {

    /**
     * Cleared when the countdown reaches its end in refreshCode.
     */
    boolean checkCode = false;
    /**
     * Countdown length in seconds; refreshCode takes wait_time + 1 ticks, so 60 gives ticks 0 to
     * 60.
     */
    private long wait_time = 60;

    /**
     * The model is created here, so each presenter uses its own UserModel instance.
     */
    public LoginPresenter() {
        mModel = new UserModel();
    }

    @Override
    public void detachView() {
        // Resets the submission flag before the base detach, so a request still pending cannot
        // leave the flag set for a view attached later.
        doCancel();
        super.detachView();
    }

    @Override
    public void login(String phone, String pwd, final int what) {
        // Checks run as empty phone, phone format, then empty password; only the first failing one
        // shows its message.
        if (TextUtils.isEmpty(phone)) {
            getmView().showMessage(mContext.getString(R.string.str_input_phone_hint));
            return;
        }
        if (!ValidateUtil.isMobileNO(phone)) {
            getmView().showMessage(R.string.str_pls_input_phone_error);
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            getmView().showMessage(mContext.getString(R.string.str_input_pwd_hint));
            return;
        }
        // Drops the tap while an earlier submission's callback has not run yet; onResult clears
        // the flag.
        if (checkSubmit) {
            return;
        }
        checkSubmit = true;

        getmView().showLoadDialog();

        LoginParam param = new LoginParam();
        param.setUsername(phone);
        param.setPassword(pwd);

        Http.postJSON("/user/login", param, mCompositeDisposable, new TypeToken<HttpResult<LoginAndRegisterVo>>() {
        }, new HttpCallback<LoginAndRegisterVo>() {

            @Override
            public void onResult(HttpResult<LoginAndRegisterVo> httpResult) {
                // Only a true result from onSuccess stores the user; the dialog closes and the
                // flag clears either way.
                if (onSuccess(httpResult, what)) {
                    Keeper.saveUser(httpResult.data);
                }
                getmView().closeLoadDialog();
                checkSubmit = false;
            }
        });
    }

    /**
     * Posts the given param as is, with no field checks; the callback handles the result the same
     * way as login's.
     */
    public void weixinLogin(WeLoginParam param, int what) {
        checkSubmit = true;
        getmView().showLoadDialog();
        Http.postJSON("/user/welogin", param, mCompositeDisposable, new TypeToken<HttpResult<LoginAndRegisterVo>>() {
        }, new HttpCallback<LoginAndRegisterVo>() {
            @Override
            public void onResult(HttpResult<LoginAndRegisterVo> httpResult) {
                if (onSuccess(httpResult, what)) {
                    Keeper.saveUser(httpResult.data);
                }
                getmView().closeLoadDialog();
                checkSubmit = false;
            }
        });
    }

    @Override
    public void getCode(String phone, int what) {
        if (TextUtils.isEmpty(phone)) {
            getmView().showMessage(mContext.getString(R.string.str_input_phone_hint));
            return;
        }
        // The countdown starts before the request is sent and runs whatever the server answers;
        // only an empty phone keeps it from starting.
        refreshCode();
        PhoneParam param = new PhoneParam();
        param.setMobile(phone);
        // A fixed package string is sent as the app id with every code request.
        param.setAppId("com.lornenex.xinfeng");

        Http.postJSON("/common/getMobileCode", param, mCompositeDisposable, new TypeToken<HttpResult<Boolean>>() {
        }, new HttpCallback<Boolean>() {

            @Override
            public void onResult(HttpResult<Boolean> httpResult) {
                // The result only goes to onSuccess; this action shows no loading dialog and does
                // not touch checkSubmit.
                onSuccess(httpResult, what);
                if (httpResult.data != null) {
                    boolean b = httpResult.data;
                }
            }
        });
    }

    @Override
    public void register(String phone, String code, String pwd, String nickname, String sex, String age, int what) {
        if (TextUtils.isEmpty(phone)) {
            getmView().showMessage(mContext.getString(R.string.str_input_phone_hint));
            return;
        }
        if (!ValidateUtil.isMobileNO(phone)) {
            getmView().showMessage(R.string.str_pls_input_phone_error);
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            getmView().showMessage(mContext.getString(R.string.str_input_pwd_hint));
            return;
        }
        // Register checks, in order: empty phone, phone format, empty password, empty code, empty
        // nickname.
        if (TextUtils.isEmpty(code)) {
            getmView().showMessage(mContext.getString(R.string.str_input_code_hint));
            return;
        }
        if (TextUtils.isEmpty(nickname)) {
            getmView().showMessage(mContext.getString(R.string.str_input_name_hint));
            return;
        }
        if (checkSubmit) {
            return;
        }
        checkSubmit = true;
        getmView().showLoadDialog();
        RegisterParam param = new RegisterParam();
        param.setMobile(phone);
        // Integer.parseInt throws NumberFormatException for a value that is not a plain integer;
        // sex and age are not checked above, so an empty string for either throws at its parse.
        param.setCode(Integer.parseInt(code));
        param.setPassword(pwd);
        param.setNickname(nickname);
        param.setSex(Integer.parseInt(sex));
        param.setAge(Integer.parseInt(age));

        Http.postJSON("/user/register", param, mCompositeDisposable, new TypeToken<HttpResult<LoginAndRegisterVo>>() {
        }, new HttpCallback<LoginAndRegisterVo>() {
            @Override
            public void onResult(HttpResult<LoginAndRegisterVo> httpResult) {
                // Same handling as login: the user is saved only on success, and the dialog and
                // flag are reset in every case.
                if (onSuccess(httpResult, what)) {
                    Keeper.saveUser(httpResult.data);
                }
                getmView().closeLoadDialog();
                checkSubmit = false;
            }
        });
    }

    @Override
    public void forgetPwd(String phone, String code, String pwd, long userId, int what) {
        if (TextUtils.isEmpty(phone)) {
            getmView().showMessage(mContext.getString(R.string.str_input_phone_hint));
            return;
        }
        if (!ValidateUtil.isMobileNO(phone)) {
            getmView().showMessage(R.string.str_pls_input_phone_error);
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            getmView().showMessage(mContext.getString(R.string.str_input_pwd_hint));
            return;
        }
        if (TextUtils.isEmpty(code)) {
            getmView().showMessage(mContext.getString(R.string.str_input_code_hint));
            return;
        }
        if (checkSubmit) {
            return;
        }
        checkSubmit = true;
        getmView().showLoadDialog();
        UpdatePasswordParam param = new UpdatePasswordParam();
        param.setMobile(phone);
        param.setCode(Integer.parseInt(code));
        param.setPassword(pwd);
        // userId is sent as given alongside the phone and code.
        param.setUserId(userId);

        Http.postJSON("/user/updatePassword", param, mCompositeDisposable, new TypeToken<HttpResult<Boolean>>() {
        }, new HttpCallback<Boolean>() {
            @Override
            public void onResult(HttpResult<Boolean> httpResult) {
                // The Boolean result is only passed to onSuccess and is not stored.
                onSuccess(httpResult, what);
                getmView().closeLoadDialog();
                checkSubmit = false;
            }
        });
    }


    /**
     * 获取验证码倒计时
     */
    private void refreshCode() {
        // Emits 0, 1, 2 and so on, one second apart and starting at once, on the io scheduler, and
        // delivers them on the main thread so the view can update; take(wait_time + 1) stops it
        // after 61 ticks when wait_time is 60.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(wait_time + 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyWaitDisposableObserver<Long>(mCompositeDisposable) {

                    @Override
                    public void onNext(Long time) {
                        // Remaining seconds: tick 0 gives 60 - 0 - 1 = 59 and tick 58 gives 1,
                        // each shown through refreshCoding; ticks 59 and 60 give 0 and -1, and
                        // both go to refreshCodeFinish.
                        long times = wait_time - time - 1;
                        if (times < 1) {
                            getmView().refreshCodeFinish();
                            checkCode = false;
                        } else {
                            getmView().refreshCoding(times);
                        }
                    }

                    // Completion and errors are ignored; the view's end state comes only from
                    // onNext.
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }
                });
    }

    /**
     * 取消操作
     */
    private void doCancel() {
        // Only the submission flag is reset here.
        checkSubmit = false;
    }
}
