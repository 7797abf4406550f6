package com.lornenex.xinfeng.module.my.wallet;

import static com.lornenex.xinfeng.AppSteps.follow;
import static com.lornenex.xinfeng.AppSteps.nextStarted;
import static com.lornenex.xinfeng.AppSteps.tap;
import static com.lornenex.xinfeng.AppSteps.type;
import static com.lornenex.xinfeng.AppSteps.waitFor;
import static com.lornenex.xinfeng.AppSteps.logIn;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.keeper.Keeper;
import com.lornenex.xinfeng.module.main.activity.MainActivity;
import com.lornenex.xinfeng.module.my.activity.WalletActivity;
import com.lornenex.xinfeng.module.my.fragment.MyFragment;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubs.server.StubServers;

/** What a user does: log in, open the wallet from the My tab, tap, type, wait for the server. */
final class WalletSteps {
    private WalletSteps() {
    }

    /** A new account on the server; returns its user id. */
    static long newUser(String mobile) {
        StubServers.start();
        return StubServers.api().addUser(mobile, "pass1234", "钱包", 2, 25).getLongValue("userId");
    }

    /** Starts the app, logs in as mobile, taps the My tab and its wallet row: the wallet screen. */
    static ActivityController<WalletActivity> openWallet(Application app, String mobile) {
        logIn(app, mobile, "pass1234");
        waitFor(Keeper::isLogin);
        MainActivity main = follow(app, MainActivity.class);
        tap(main, R.id.main_tab_my);
        MyFragment my = (MyFragment) main.getSupportFragmentManager().findFragmentByTag("main_tab_4");
        my.getView().findViewById(R.id.my_info_wallet_item).performClick();
        Intent intent = nextStarted(app);
        assertEquals(WalletActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(WalletActivity.class, intent).setup();
    }

    /** WeChat's answer to a payment, sent to the app's wxapi.WXPayEntryActivity as WeChat sends it. */
    static Intent wechatPaid(Application app, int errCode, String extData) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.extData = extData;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = app.getPackageName() + ".wxapi.WXPayEntryActivity";
        args.bundle = bundle;
        args.content = "weixin://sendresp";
        MMessageActV2.send(app, args);
        return nextStarted(app);
    }

    /** The newest order of this user on the server. */
    static JSONObject lastOrder(long userId) {
        JSONObject last = null;
        for (JSONObject o : StubServers.api().orders.values()) {
            if (o.getLongValue("fromUserId") == userId) {
                last = o;
            }
        }
        return last;
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
