/*
 * Receives WeChat SDK callbacks for this app and turns a successful WeChat authorization into an
 * app login. onCreate, onNewIntent and onActivityResult each hand an intent to the SDK, which then
 * calls onReq or onResp. A successful auth response's code is posted to the server, and the
 * returned user is stored before the main screen opens. Every onResp path ends in finish.
 */
package com.lornenex.xinfeng.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gardavik.lib.http.entity.HttpResult;
import com.jaeger.library.StatusBarUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.base.BaseActivity;
import com.lornenex.xinfeng.base.http.Http;
import com.lornenex.xinfeng.base.http.HttpCallback;
import com.lornenex.xinfeng.keeper.Keeper;
import com.lornenex.xinfeng.util.LogUtil;
import com.lornenex.xinfeng.vo.LoginAndRegisterVo;
import com.lornenex.xinfeng.vo.param.WeLoginParam;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.hm_status_bar_background), 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxentry);

        // The API object is kept in a field because onNewIntent and onActivityResult reuse it to
        // dispatch later intents.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");

        try {
            // 处理意图
            if (!api.handleIntent(getIntent(), this)) {
                // handleIntent returns false when the SDK does not take the intent, so the screen
                // has nothing to show and closes.
                LogUtil.debug("参数不合法，未被SDK处理，退出");
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        LogUtil.debug("baseReq:" + new Gson().toJson(baseReq));
    }

    @Override
    public void onResp(BaseResp baseResp) {
        LogUtil.debug("onPayFinish, errCode = " + baseResp.getType() + " " + baseResp.errCode);

        // Only a SendAuth response with ERR_OK goes on to the server login, while a cancelled,
        // denied or other-type response just closes the screen.
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            SendAuth.Resp resp = (SendAuth.Resp) baseResp;
            showLoadDialog();

            WeLoginParam param = new WeLoginParam();
            param.setCode(resp.code);
            // The one-time code from the auth response is posted as JSON, and the request is tied
            // to the base activity's mCompositeDisposable.
            Http.postJSON("/user/welogin", param, mCompositeDisposable
                    , new TypeToken<HttpResult<LoginAndRegisterVo>>() {
                    }
                    , new HttpCallback<LoginAndRegisterVo>() {
                        @Override
                        public void onResult(HttpResult<LoginAndRegisterVo> httpResult) {
                            // A null data payload means login failed, so the server's msg is shown
                            // instead, and in both cases the dialog closes and the activity
                            // finishes.
                            if (httpResult.data != null) {
                                Keeper.saveUser(httpResult.data);
                                toGo("/main/MainActivity");
                            } else {
                                showToast(httpResult.msg);
                            }

                            closeLoadDialog();

                            finish();
                        }
                    });
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        api.handleIntent(data, this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }
}
