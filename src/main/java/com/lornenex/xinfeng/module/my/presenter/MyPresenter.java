/*
 * Sends my-module requests as JSON posts through Http, each tied to the presenter's shared
 * mCompositeDisposable, and hands each typed reply back to the base presenter tagged with the
 * caller's request code.
 */
package com.lornenex.xinfeng.module.my.presenter;

import com.google.gson.reflect.TypeToken;
import com.gardavik.lib.http.entity.HttpResult;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lornenex.xinfeng.api.impl.ICommonModel;
import com.lornenex.xinfeng.base.http.Http;
import com.lornenex.xinfeng.base.http.HttpCallback;
import com.lornenex.xinfeng.manager.BasePresenter;
import com.lornenex.xinfeng.vo.FriendVo;
import com.lornenex.xinfeng.vo.UserParam;
import com.lornenex.xinfeng.vo.param.PayParam;

import java.util.List;

public class MyPresenter extends BasePresenter<MyContract.View, ICommonModel> implements MyContract.Presenter {

    /**
     * Posts the order and passes the String reply to onSuccess under the given what, so the view
     * can tell this reply from others.
     */
    public void createOrder(PayParam param,int what) {
        Http.postJSON("/skill/addOrder",param,mCompositeDisposable,new TypeToken<HttpResult<String>>(){},new HttpCallback<String>(){
            @Override
            public void onResult(HttpResult<String> t) {
                MyPresenter.this.onSuccess(t,what);
            }
        });
    }

    /**
     * Posts the user parameters and expects a list of FriendVo; unlike createOrder, the reply goes
     * to onSuccessOrFail rather than onSuccess, under the same what code.
     */
    public void getBlackList(UserParam param, int what) {
        Http.postJSON("/blackUser/getBlackList",param,mCompositeDisposable,new TypeToken<HttpResult<List<FriendVo>>>(){},new HttpCallback<List<FriendVo>>(){

            @Override
            public void onResult(HttpResult<List<FriendVo>> t) {
                MyPresenter.this.onSuccessOrFail(t,what);
            }
        });
    }
}
