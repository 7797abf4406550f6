/*
 * Runs home searches through a presenter backed by UserModel. search waits 300 ms on the inherited
 * handler, then posts the paged parameters as JSON to /home/search. The decoded SearchVo result
 * goes back through the base presenter's result handling.
 */
package com.lornenex.xinfeng.module.home.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gardavik.lib.http.entity.HttpResult;
import com.lornenex.xinfeng.api.impl.IUserModel;
import com.lornenex.xinfeng.api.impl.UserModel;
import com.lornenex.xinfeng.base.http.Http;
import com.lornenex.xinfeng.base.http.HttpCallback;
import com.lornenex.xinfeng.manager.BasePresenter;
import com.lornenex.xinfeng.util.LogUtil;
import com.lornenex.xinfeng.vo.PageParam;
import com.lornenex.xinfeng.vo.SearchParam;
import com.lornenex.xinfeng.vo.SearchVo;

public class HomePresenter extends BasePresenter<HomeContract.View, IUserModel>
        implements HomeContract.Presenter {

    public HomePresenter() {
        mModel = new UserModel();
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    public void search(final PageParam<SearchParam> pageParam, final int what) {
        // Each call sends its own request 300 ms later, because nothing here cancels a post that
        // is still waiting.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The TypeToken tells the JSON layer to decode the body as an HttpResult of
                // SearchVo. mCompositeDisposable is passed along with the request.
                Http.postJSON("/home/search", pageParam, mCompositeDisposable, new TypeToken<HttpResult<SearchVo>>() {
                        },
                        new HttpCallback<SearchVo>() {
                            @Override
                            public void onResult(HttpResult<SearchVo> result) {
                                LogUtil.debug("user list info result " + new Gson().toJson(result));
                                // When tokenError returns true the result goes no further.
                                // Otherwise what is passed to onSuccessOrFail unchanged, so the
                                // caller can match the answer to its request.
                                if (HomePresenter.this.tokenError(result)) {
                                    return;
                                }
                                HomePresenter.this.onSuccessOrFail(result, what);
                            }
                        });
            }
        }, 300);
    }
}
