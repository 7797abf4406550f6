/*
 * Runs the life search. 300 ms after the call it posts the paged parameters as JSON to
 * /home/lifeSearch and logs the reply. It then passes the reply to onSuccess with the caller's
 * what code, unless tokenError claims it. The request is registered with mCompositeDisposable, and
 * the constructor supplies a UserModel as the model.
 */
package com.lornenex.xinfeng.module.life.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gardavik.lib.http.entity.HttpResult;
import com.lornenex.xinfeng.api.impl.IUserModel;
import com.lornenex.xinfeng.api.impl.UserModel;
import com.lornenex.xinfeng.base.http.Http;
import com.lornenex.xinfeng.base.http.HttpCallback;
import com.lornenex.xinfeng.manager.BasePresenter;
import com.lornenex.xinfeng.util.LogUtil;
import com.lornenex.xinfeng.vo.LifeVo;
import com.lornenex.xinfeng.vo.PageParam;
import com.lornenex.xinfeng.vo.param.LifeParam;

public class LifePresenter extends BasePresenter<LifeContract.View, IUserModel> implements LifeContract.Presenter {
    public LifePresenter() {
        mModel = new UserModel();
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    @Override
    public void lifeSearch(final PageParam<LifeParam> pageParam, final int what) {
        // Each call queues its own delayed runnable, so two calls within 300 ms send two requests.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Http.postJSON("/home/lifeSearch", pageParam, mCompositeDisposable, new TypeToken<HttpResult<LifeVo>>() {
                }, new HttpCallback<LifeVo>() {
                    @Override
                    public void onResult(HttpResult<LifeVo> result) {
                        LogUtil.debug("life info result "+new Gson().toJson(result));
                        // When tokenError returns true, handling ends here and onSuccess is
                        // skipped.
                        if(tokenError(result)){
                            return;
                        }else {
                            onSuccess(result, what);
                        }
                    }
                });
            }
        }, 300);

    }
}
