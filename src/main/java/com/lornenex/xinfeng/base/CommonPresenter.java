package com.lornenex.xinfeng.base;

import com.gardavik.lib.http.entity.HttpResult;
import com.lornenex.xinfeng.api.impl.ICommonModel;
import com.lornenex.xinfeng.base.http.Http;
import com.lornenex.xinfeng.base.http.HttpCallback;
import com.lornenex.xinfeng.base.http.PostCallback;
import com.lornenex.xinfeng.manager.BasePresenter;

/**
 * Posts any request through Http.postJSON and hands back the reply's data as raw JSON text:
 * to resultSuccess(respCode, String) or to a PostCallback. Only code "0" reaches the caller;
 * "1101" ends the session (tokenFail), any other code shows the server's message.
 * postJson shows the loading dialog for the request; postJsonNotLoading leaves it to the caller.
 */
public class CommonPresenter extends BasePresenter<CommonContract.View, ICommonModel> implements CommonContract.Presenter {

    public void postJson(String action, Object param, final int respCode) {
        showLoadDialog();
        Http.postJSON(action, param, mCompositeDisposable, new HttpCallback<String>() {
            @Override
            public void onResult(HttpResult<String> result) {
                if (getmView() == null) return;
                closeLoadDialog();
                if (tokenError(result)) return;
                onSuccess(result, respCode);
            }
        });
    }

    public void postJson(String action, Object param, final PostCallback callback) {
        showLoadDialog();
        post(action, param, callback, true);
    }

    public void postJsonNotLoading(String action, Object param, final PostCallback callback) {
        post(action, param, callback, false);
    }

    private void post(String action, Object param, final PostCallback callback, final boolean loading) {
        Http.postJSON(action, param, mCompositeDisposable, new HttpCallback<String>() {
            @Override
            public void onResult(HttpResult<String> result) {
                if (getmView() == null) return;
                boolean ok = "0".equals(result.code);
                // A failed reply also closes a dialog the caller opened, since its callback won't run.
                if (loading || !ok) closeLoadDialog();
                if (tokenError(result)) return;
                if (ok) {
                    callback.onResult(result.getData());
                } else {
                    getmView().showMessage(result.msg);
                }
            }
        });
    }
}
