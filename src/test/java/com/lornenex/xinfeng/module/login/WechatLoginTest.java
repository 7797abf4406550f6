/*
 * Covers WeChat login by building the answer WeChat sends back and delivering it to the app's
 * WXEntryActivity. Setup seeds a stub user, taps the WeChat button and clears the next started
 * activity that tap left, so the start a test reads next comes from the answer. The stub server
 * binds a code to the user. One test checks that the app exchanges that code for the user; the
 * other checks that an unknown code shows the server's refusal.
 */
package com.lornenex.xinfeng.module.login;

import static com.lornenex.xinfeng.AppSteps.newMobile;
import static com.lornenex.xinfeng.AppSteps.nextStarted;
import static com.lornenex.xinfeng.AppSteps.open;
import static com.lornenex.xinfeng.AppSteps.post;
import static com.lornenex.xinfeng.AppSteps.tap;
import static com.lornenex.xinfeng.AppSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.lornenex.xinfeng.CleanRouter;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.Start;
import com.lornenex.xinfeng.keeper.Keeper;
import com.lornenex.xinfeng.module.login.activity.LoginHomeActivity;
import com.lornenex.xinfeng.module.main.activity.MainActivity;
import com.lornenex.xinfeng.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServers;

@RunWith(RobolectricTestRunner.class)
public class WechatLoginTest extends CleanRouter {
    private Application app;
    private long userId;

    @Before
    public void askWechat() {
        StubServers.start();
        app = RuntimeEnvironment.getApplication();
        userId = StubServers.api().addUser(newMobile(), "pw-123456", "微信用户", 1, 28).getLongValue("userId");
        LoginHomeActivity home = (LoginHomeActivity) Start.launch(app);
        tap(home, R.id.btn_wx_login);
        // Discarded so that wechatAnswers reads the start caused by the answer, not one left by
        // this tap.
        shadowOf(app).getNextStartedActivity();
    }

    /** WeChat's answer to the auth request, sent to the app's wxapi.WXEntryActivity as WeChat sends it. */
    private Intent wechatAnswers(String code) {
        // The response is written into a bundle with the SDK's message token, then
        // MMessageActV2.send starts an activity in this app's package. Robolectric records that
        // start instead of running it, so the method returns the recorded intent for the test to
        // open.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.state = "wechat_sdk_微信登录";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.bundle = bundle;
        args.content = "weixin://sendresp";
        MMessageActV2.send(app, args);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void wechatAnswerLogsTheBoundUserIn() {
        // nanoTime makes the code unique, so no earlier authorization can match it.
        String code = "wx-" + System.nanoTime();
        StubServers.api().wechatAuthorize(code, userId);
        WXEntryActivity entry = open(wechatAnswers(code), WXEntryActivity.class);

        assertEquals(MainActivity.class.getName(), nextStarted(app).getComponent().getClassName());
        waitFor(entry::isFinishing);
        assertEquals(userId, Keeper.getUser().getUserId().longValue());
    }

    @Test
    public void unknownWechatCodeShowsTheServersRefusal() throws Exception {
        String code = "wx-unknown-" + System.nanoTime();
        JSONObject body = new JSONObject();
        body.put("code", code);
        // The stub server's reply to this unbound code, fetched directly, is the text the toast
        // must show.
        String refusal = post("/user/welogin", "", body).getString("msg");
        WXEntryActivity entry = open(wechatAnswers(code), WXEntryActivity.class);

        // The entry screen also finishes on refusal; waiting for that lets the toast be checked
        // right afterwards.
        waitFor(entry::isFinishing);
        assertEquals(refusal, ShadowToast.getTextOfLatestToast());
        assertFalse(Keeper.isLogin());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
