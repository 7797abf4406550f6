package com.lornenex.xinfeng.module.login.presenter;

import com.lornenex.xinfeng.manager.IPresenter;
import com.lornenex.xinfeng.manager.IView;

/**
 * Contract between the login screen and its presenter. The presenter reports loading state and the
 * verification-code countdown through the View.
 */
public interface LoginContract {

    interface View extends IView {
        /**
         * 登录的Loading
         * @param loadMsg
         */
        void loginLoading(boolean loadMsg);
        /**
         * 获取验证码倒计时
         */
        void refreshCoding(long time);
        /**
         * 获取验证码倒计时结束
         */
        void refreshCodeFinish();
    }

    /**
     * The `what` argument is passed unchanged to onSuccess with each response, so one screen can
     * tell its requests apart.
     */
    interface Presenter extends IPresenter<View> {
        /**
         * 登录
         *
         * @param phone
         * @param pwd
         * @param what
         */
        void login(String phone, String pwd, int what );
        /**
         * 获取验证码
         *
         * @param phone
         * @param what
         */
        void getCode(String phone, int what );
        /**
         * 注册
         *
         * @param phone
         * @param pwd
         * @param nickname
         * @param what
         */
        void register(String phone, String code, String pwd, String nickname, String sex,String age, int what );
        /**
         * 忘记密码
         *
         * @param phone
         * @param pwd
         * @param what
         */
        void forgetPwd(String phone, String code, String pwd,long userId, int what );
    }

}
