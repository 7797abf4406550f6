/*
 * Shows the signed-in user's wallet: balance, order money and VIP expiry. Values are drawn first
 * from the user cached in Keeper, then refreshed from the /user/getUserMoney endpoint. The reply
 * is written back into Keeper and the view is redrawn from Keeper, so setWallet is the one place
 * that turns stored data into text. The server's open flag decides whether the cash entry
 * navigates, and the four click targets route to other screens by ARouter path.
 */
package com.lornenex.xinfeng.module.my.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.reflect.TypeToken;
import com.gardavik.lib.http.entity.HttpResult;
import com.jaeger.library.StatusBarUtil;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.base.http.Http;
import com.lornenex.xinfeng.base.http.HttpCallback;
import com.lornenex.xinfeng.keeper.Keeper;
import com.lornenex.xinfeng.manager.IPresenter;
import com.lornenex.xinfeng.manager.IViewActivity;
import com.lornenex.xinfeng.util.StringUtil;
import com.lornenex.xinfeng.vo.UserParam;
import com.lornenex.xinfeng.vo.UserVo;
import com.lornenex.xinfeng.vo.WalletInfoVo;

public class WalletActivity extends IViewActivity {
    @BindView(R.id.wallet_money)
    TextView money;

    @BindView(R.id.my_wallet_info_vip_level)
    TextView vip;

    @BindView(R.id.my_wallet_info_cash_value)
    TextView cash;

    /**
     * Cash-entry gate set from the server reply. It stays 0 until a successful reply arrives, and
     * only the value 1 lets the cash click navigate.
     */
    int open = 0;

    @Override
    protected int layoutRes() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // Resets the system UI visibility flags to 0 before the status bar is tinted with the
        // btn_default color.
        getWindow().getDecorView().setSystemUiVisibility(0);
        StatusBarUtil.setColor(WalletActivity.this, getMyColor(R.color.btn_default), 0);

        initData();
    }

    /**
     * Draws the cached values before the request so the screen fills at once. With no stored user
     * the request is skipped and the view keeps the fallback text.
     */
    private void initData(){
        setWallet();
        UserVo userVo=Keeper.getUser();
        if (userVo==null){
            return;
        }
        UserParam param=new UserParam();
        param.setUserId(userVo.getUserId());
        Http.postJSON("/user/getUserMoney", param, mCompositeDisposable, new TypeToken<HttpResult<WalletInfoVo>>() {
                },
                new HttpCallback<WalletInfoVo>() {

                    @Override
                    public void onResult(HttpResult<WalletInfoVo> result) {
                        // Only code "0" counts as success; any other code leaves the cache, the
                        // view and open unchanged.
                        if ("0".equals(result.code)) {
                            WalletInfoVo vo = result.data;
                            open = vo.getOpen();
                            if (vo.getMoney() != Keeper.getMoney()) {
                                Keeper.updateMoney(vo.getMoney());
                            }
                            // These values are written onto the user object read before the
                            // request and then saved, so the setWallet call below sees them
                            // through Keeper.
                            userVo.setVipExpireTime(vo.getVipExpireTime());
                            userVo.setOrderMoney(vo.getOrderMoney());
                            Keeper.updateUser(userVo);
                            setWallet();

                        }
                    }
                }
        );
    }

    private void setWallet(){
        UserVo user=Keeper.getUser();
        if (user==null){
            money.setText("0");
            vip.setText("无");
            cash.setText("0");
        }else{
            money.setText(""+user.getMoney());
            cash.setText(""+user.getOrderMoney());
            // A missing expiry and a past expiry both show the same fallback text as the no-user
            // case.
            if(!StringUtil.isEmpty(user.getVipExpireTime())) {
                long now = System.currentTimeMillis();
                long expire = StringUtil.stringToLong2(user.getVipExpireTime());
                // The comparison is strictly greater, so an expiry equal to now counts as expired:
                // expire = now = 1000 falls to the else branch.
                if (expire > now) {
                    vip.setText("到期时间：" + user.getVipExpireTime());
                } else {
                    vip.setText("无");
                }
            }else {
                vip.setText("无");
            }
        }
    }

    @Override
    protected IPresenter onLoadPresenter() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void resultSuccess(int what, Object data) {

    }

    @Override
    public void resultFail(int what) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws from Keeper each time the screen returns, so values stored while another screen
        // was open appear without a new request.
        setWallet();
    }

    @OnClick({R.id.my_wallet_info_pay,R.id.my_wallet_info_vip,
            R.id.my_wallet_info_cash,R.id.my_wallet_red_pkg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.my_wallet_red_pkg:
                ARouter.getInstance().build("/my/RedPkgActivity").navigation();
                break;
            case R.id.my_wallet_info_cash:
                if(1==open) {
                    toGo("/my/ApplyActivity");
                }
                break;
            case R.id.my_wallet_info_vip:
                ARouter.getInstance().build("/my/VipActivity2").navigation();
                break;
            case R.id.my_wallet_info_pay:
                ARouter.getInstance().build("/my/PayActivity").navigation();
                break;
            default:
                break;
        }
    }
}
