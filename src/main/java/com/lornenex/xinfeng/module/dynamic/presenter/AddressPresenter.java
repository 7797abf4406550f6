/*
 * Loads a friend list by posting a FollowParam as JSON to a caller-given url after a 300 ms delay.
 * The reply passes a token check, is rebuilt so its data is a list, then goes to onSuccessOrFail
 * tagged with the caller's what code.
 */
package com.lornenex.xinfeng.module.dynamic.presenter;

import com.google.gson.reflect.TypeToken;
import com.gardavik.lib.http.entity.HttpResult;
import com.lornenex.xinfeng.api.impl.IUserModel;
import com.lornenex.xinfeng.api.impl.UserModel;
import com.lornenex.xinfeng.base.http.Http;
import com.lornenex.xinfeng.base.http.HttpCallback;
import com.lornenex.xinfeng.manager.BasePresenter;
import com.lornenex.xinfeng.vo.FriendVo;
import com.lornenex.xinfeng.vo.param.FollowParam;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录的presenter
 */
public class AddressPresenter extends BasePresenter<AddressContract.View, IUserModel>
        implements AddressContract.Presenter {

    public AddressPresenter() {
        // All requests for this presenter go through a UserModel.
        mModel = new UserModel();
    }

    public void getFollowList(String url,FollowParam followParam,int what){
        // The request starts only after 300 ms on handler, not at call time.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Http.postJSON(url, followParam, mCompositeDisposable, new TypeToken<HttpResult<List<FriendVo>>>() {
                }, new HttpCallback<List<FriendVo>>() {
                    @Override
                    public void onResult(HttpResult<List<FriendVo>> response) {
                        // When the token check flags the response, nothing is passed on for this
                        // what code.
                        if (tokenError(response)) {
                            return;
                        }
                        // A new result carries over code and msg while its data is always a list.
                        HttpResult<List<FriendVo>> httpResult = new HttpResult<>();
                        httpResult.code = response.code;
                        httpResult.msg = response.msg;
                        List<FriendVo> users = new ArrayList<>();

                        // A null or empty server list becomes an empty ArrayList, so the view
                        // never gets null data.
                        if(response.data != null&&response.data.size()>0){
                            users = response.data;
                        }
                        httpResult.data = users;
                        onSuccessOrFail(httpResult, what);
                    }
                });
            }
        },300);
    }
}
