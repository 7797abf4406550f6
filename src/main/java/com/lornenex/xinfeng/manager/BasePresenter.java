/*
 * Shared base for MVP presenters. attachView stores the view, the application context and the
 * fragment manager, and detachView clears them and disposes every request added to
 * mCompositeDisposable. The postJSON helpers read the current user from Keeper and pass
 * mCompositeDisposable to Http. In each reply they run tokenError before checking for code "0",
 * then either store data and call onSuccess, or fall back to onFail. onSuccess and onFail return
 * early when no view is attached. uploadHeaderImage chains an upload into the avatar-only
 * updateUserInfo overload.
 */
package com.lornenex.xinfeng.manager;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.FragmentManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gardavik.lib.http.entity.HttpResult;
import com.gardavik.lib.http.retrofit.NetWorkIoException;
import com.gardavik.lib.message.socket.xh.config.HmConfig;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.base.http.Http;
import com.lornenex.xinfeng.base.http.HttpCallback;
import com.lornenex.xinfeng.base.http.OssCallback;
import com.lornenex.xinfeng.base.listener.FriendInfoListener;
import com.lornenex.xinfeng.keeper.Keeper;
import com.lornenex.xinfeng.util.LogUtil;
import com.lornenex.xinfeng.util.StringUtil;
import com.lornenex.xinfeng.vo.FriendParam;
import com.lornenex.xinfeng.vo.FriendVo;
import com.lornenex.xinfeng.vo.UserParam;
import com.lornenex.xinfeng.vo.UserVo;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BasePresenter<T extends IView, M extends IModel> implements IPresenter<T> {

    protected Handler handler = new Handler();

    protected T mView;

    protected M mModel;

    public boolean checkSubmit = false;

    protected Context mContext;

    protected FragmentManager fragmentManager;

    /**
     * Disposing this in detachView ends it for good, because RxJava disposes anything added to an
     * already disposed CompositeDisposable straight away.
     */
    public CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    public void attachView(Context context, FragmentManager fragmentManager, T view) {
        this.mView = view;
        // Only the application context is kept, so the presenter holds no reference to the context
        // object that was passed in.
        this.mContext = context.getApplicationContext();
        this.fragmentManager = fragmentManager;
    }


    public boolean isViewAttached() {
        return mView != null;
    }

    @Override
    public void detachView() {
        this.mView = null;
        this.fragmentManager = null;
        mCompositeDisposable.dispose();
    }

    public T getmView() {
        return mView;
    }

    public void setmView(T mView) {
        this.mView = mView;
    }

    public M getmModel() {
        return mModel;
    }

    public void setmModel(M mModel) {
        this.mModel = mModel;
    }

    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    /**
     * 接口调用失败，显示错误信息
     */
    public void showError(Throwable error) {
        // A null error falls to the else branch and shows str_server_error; only a
        // NetWorkIoException maps to the no-network text.
        if (mView != null) {
            if (error instanceof NetWorkIoException) {
                mView.showMessage(R.string.str_not_network);
            } else {
                mView.showMessage(R.string.str_server_error);
            }
        }
    }

    /**
     * 接口调用成功
     */
    protected boolean onSuccess(HttpResult result, int respCode) {
        // 如果view已销毁，停止回调
        if (getmView() == null) {
            return false;
        }
        // 如果接口返回了编码
        if (result != null && result.code != null) {
            // Only the exact string "0" counts as success. Code "1102" or "500" shows result.msg
            // and returns false, and a null result or null code shows str_server_error.
            String errorCode = result.code;
            // 接口返回成功编码，执行成功回调
            if (result.code.equals("0")) {
                // respCode is passed through unchanged so the view can tell which call finished;
                // the payload is handed over as a plain Object.
                getmView().resultSuccess(respCode, result.getData());
                return true;
            } else if ("1102".equals(errorCode)
                    || "1101".equals(errorCode)) {
                getmView().showMessage(result.msg);
                return false;
            } else {
                getmView().showMessage(result.msg);
                return false;
            }
        } else {
            getmView().showMessage(R.string.str_server_error);
            return false;
        }

    }

    /**
     * onSuccess, and the view's resultFail(respCode) when the result is not a success, so a list
     * can clear its loading flags.
     */
    protected void onSuccessOrFail(HttpResult result, int respCode) {
        if (!onSuccess(result, respCode) && getmView() != null) {
            getmView().resultFail(respCode);
        }
    }

    // 编码 1101 表示 token 失效
    public boolean tokenError(HttpResult result) {
        // Only code "1101" counts as a token failure, and the view always receives respCode 0. The
        // result must not be null here.
        if ("1101".equals(result.code)) {
            getmView().tokenFail(0);
            return true;
        }
        return false;
    }

    public void showLoadDialog() {
        getmView().showLoadDialog();
    }

    public void closeLoadDialog() {
        getmView().closeLoadDialog();

    }

    /**
     * 接口调用失败
     */
    protected void onFail(Throwable error, int respCode) {
        // 如果view已销毁，停止回调
        if (getmView() == null) {
            return;
        }
        // resultFail runs before the message is shown. The request helpers below pass a null
        // error, so showError picks str_server_error.
        getmView().resultFail(respCode);

        // 显示错误信息
        showError(error);
    }

    public void updateUserInfo(final UserVo userVo) {
        showLoadDialog();
        // The caller's userVo is changed in place, and its userId is overwritten with the stored
        // user's id whatever it held before.
        final UserVo storedUser = Keeper.getUser();


        userVo.setUserId(storedUser.getUserId());
        LogUtil.debug("user before info " + new Gson().toJson(userVo));
        Http.postJSON("/user/updateUserInfo", userVo, mCompositeDisposable, new TypeToken<HttpResult<UserVo>>() {
                }, new HttpCallback<UserVo>() {
                    @Override
                    public void onResult(HttpResult<UserVo> result) {
                        // The dialog closes before the token check, so a 1101 reply still hides it
                        // before tokenFail fires.
                        closeLoadDialog();
                        LogUtil.debug("update user info result " + new Gson().toJson(result));
                        if (tokenError(result)) return;
                        if ("0".equals(result.code)) {
                            UserVo  newUserVo = result.data;

                            // Keeper already holds the server's copy of the user by the time
                            // resultSuccess fires through onSuccess below.
                            Keeper.updateUser(result.data);
                            if(storedUser.getVoiceFlag()==newUserVo.getVoiceFlag()){
                                storedUser.getVideoFlag();
                                newUserVo.getVideoFlag();
                            }

                            // onSuccess checks code "0" again and forwards result.data to
                            // resultSuccess with respCode 0.
                            onSuccess(result, 0);
                        } else {
                            onFail(null, 0);

                        }
                    }
                }
        );
    }

    public void uploadHeaderImage(final String local) {
        getmView().showLoadDialog();
        // The object key is the user id, then "_a", then a string form of the current time in
        // milliseconds, then ".jpg".
        final String key = Keeper.getUser().getUserId() + "_a" + StringUtil.longToString2(System.currentTimeMillis()) + ".jpg";
        Http.upload("example-bucket", key, local, mCompositeDisposable, new OssCallback() {
            @Override
            public void onResult(boolean success) {
                getmView().closeLoadDialog();
                // Only a successful upload goes on to save the avatar. A failed upload just closes
                // the dialog, with no message and no resultFail.
                if (success) {
                    // The URL is built from the same key and saved through the String overload of
                    // updateUserInfo, which sends only the id and pic1.
                    updateUserInfo("http://example-bucket.oss.example/" + key);
                }
            }
        });


    }

    /**
     * Refreshes the stored user without a loading dialog. On code "0" it also copies voiceFlag and
     * videoFlag from the reply into the HmConfig singleton.
     */
    public void getUserInfo() {

        UserVo user = Keeper.getUser();

        UserParam param = new UserParam();
        param.setUserId(user.getUserId());
        Http.postJSON("/user/getUserInfo", param, mCompositeDisposable, new TypeToken<HttpResult<UserVo>>() {
                }, new HttpCallback<UserVo>() {
                    @Override
                    public void onResult(HttpResult<UserVo> result) {
                        LogUtil.debug("update user info result " + new Gson().toJson(result));
                        if (tokenError(result)) return;
                        if ("0".equals(result.code)) {
                            Keeper.updateUser(result.data);
                            HmConfig.getInstance().setVoiceFlag(result.getData().getVoiceFlag());
                            HmConfig.getInstance().setVideoFlag(result.getData().getVideoFlag());
                            onSuccess(result, 0);
                        } else {
                            onFail(null, 0);

                        }
                    }
                }
        );
    }

    /**
     * The request carries a UserVo holding only userId and pic1, so pic1 is the only profile field
     * this call fills in.
     */
    public void updateUserInfo(final String avatarUrl) {

        UserVo user = Keeper.getUser();

        UserVo userVo = new UserVo();
        userVo.setUserId(user.getUserId());
        userVo.setPic1(avatarUrl);
        Http.postJSON("/user/updateUserInfo", userVo, mCompositeDisposable, new TypeToken<HttpResult<UserVo>>() {
                }, new HttpCallback<UserVo>() {
                    @Override
                    public void onResult(HttpResult<UserVo> result) {
                        LogUtil.debug("update user info result " + new Gson().toJson(result));
                        if (tokenError(result)) return;
                        if ("0".equals(result.code)) {
                            Keeper.updateUser(result.data);
                            getmView().showMessage(R.string.upload_success);
                            onSuccess(result, 0);
                        } else {
                            // A failed reply only shows upload_false. Unlike onFail, this path
                            // does not call resultFail, so the view gets no failure callback.
                            getmView().showMessage(R.string.upload_false);
                        }
                    }
                }
        );
    }

    /**
     * Fetches one friend's data for the logged-in user and hands it to the listener, not to
     * resultSuccess.
     */
    public void getFriendInfo(long friendId, final long roomId,final FriendInfoListener listener) {
        UserVo user = Keeper.getUser();
        FriendParam param = new FriendParam();
        param.setUserId(user.getUserId());
        param.setFriendId(friendId);

        Http.postJSON("/user/getFriendInfo", param, mCompositeDisposable, new TypeToken<HttpResult<FriendVo>>() {
                }, new HttpCallback<FriendVo>() {
                    @Override
                    public void onResult(HttpResult<FriendVo> result) {
                        // The listener is called only for code "0"; 1101 goes to token handling
                        // and every other result goes to onFail.
                        if (tokenError(result)) return;
                        if ("0".equals(result.code)) {
                            listener.friendInfo(result.data);
                        } else {
                            onFail(null, 0);
                        }
                    }
                }
        );
    }
}
