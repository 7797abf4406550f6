/*
 * Sets a shop link from a provider's profile and follows it to a buyer's order. Before login, the
 * seller's server record gets a signature and business fields. The shop link is entered through
 * the profile's MaterialDialog, and the test checks that it lands in shopUrl while the signature
 * stays on both the server and the screen. A second user then logs in, opens a chat with the
 * seller through ARouter, taps the order button there and submits the order form. The next
 * activity started must be TaobaoActivity, carrying the link as its url extra.
 */
package com.lornenex.xinfeng.module.my;

import static com.lornenex.xinfeng.AppSteps.follow;
import static com.lornenex.xinfeng.AppSteps.logOut;
import static com.lornenex.xinfeng.AppSteps.newMobile;
import static com.lornenex.xinfeng.AppSteps.nextStarted;
import static com.lornenex.xinfeng.AppSteps.tap;
import static com.lornenex.xinfeng.AppSteps.waitFor;
import static com.lornenex.xinfeng.module.my.Steps.dialog;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.gardavik.lib.message.socket.xh.client.Hmim;
import com.lornenex.xinfeng.CleanRouter;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.module.chat.activity.ChatActivity;
import com.lornenex.xinfeng.module.life.activity.OrderAddActivity;
import com.lornenex.xinfeng.module.life.activity.TaobaoActivity;
import com.lornenex.xinfeng.module.main.activity.MainActivity;
import com.lornenex.xinfeng.module.my.activity.MyInfoItemActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServers;

/** A provider sets a shop link on the profile; the signature stays, and a buyer's order opens the link. */
@RunWith(RobolectricTestRunner.class)
public class ShopLinkTest extends CleanRouter {
    @After
    public void unbindIm() {
        Hmim.unbindIm();
    }

    @Test
    public void shopLinkIsKeptBesideTheSignatureAndOpensForABuyersOrder() {
        StubServers.start();
        Application app = RuntimeEnvironment.getApplication();
        String mobile = newMobile();
        long seller = Steps.newUser(mobile, "开店的人");
        JSONObject server = StubServers.api().user(seller);
        // fluentPut returns the same record, so the fields are chained onto the stub's user before
        // the seller logs in.
        server.fluentPut("signature", "原来的签名").fluentPut("bizCode", "10001").fluentPut("bizStatus", 1).put("bizPrice", 30);
        Steps.logIn(app, mobile);
        // The profile screen is built directly, without going through the main screen.
        MyInfoItemActivity info = Steps.open(MyInfoItemActivity.class);
        tap(info, R.id.my_info_url_wrap);
        MaterialDialog d = (MaterialDialog) dialog(info);
        d.getInputEditText().setText("shop.example/cg88");
        tap(d.getActionButton(DialogAction.POSITIVE));
        // server is polled because the edit is sent asynchronously; the wait relies on the stub
        // updating this same record.
        waitFor(() -> "shop.example/cg88".equals(server.getString("shopUrl")));
        // The link and the signature are separate fields, and writing the link must not overwrite
        // the signature.
        assertEquals("原来的签名", server.getString("signature"));
        assertEquals("原来的签名", ((TextView) info.findViewById(R.id.my_info_signature)).getText().toString());

        logOut(app);
        String buyer = newMobile();
        Steps.newUser(buyer, "买家");
        Steps.logIn(app, buyer);
        // Waiting for the main screen after login means the route below is navigated from there.
        follow(app, MainActivity.class);
        ARouter.getInstance().build("/chat/ChatActivity").withLong("friendId", seller).navigation();
        ChatActivity chat = follow(app, ChatActivity.class);
        // The test waits for the order button in the chat bar to become visible before tapping it.
        waitFor(() -> chat.findViewById(R.id.bar_right_title).getVisibility() == View.VISIBLE);
        tap(chat, R.id.bar_right_title);
        tap(follow(app, OrderAddActivity.class), R.id.submitBtn);
        Intent link = nextStarted(app);
        assertEquals(TaobaoActivity.class.getName(), link.getComponent().getClassName());
        // The url extra is the seller's shopUrl exactly as it was typed.
        assertEquals("shop.example/cg88", link.getStringExtra("url"));
    }
}
