/*
 * Drives payments that start from the wallet screen, and checks the orders they leave on the stub
 * server. alipay taps a screen's pay button, picks Alipay on the pay-type screen and returns the
 * result screen that follows. assertUnpaid then reads the result text and the user's newest server
 * order. Each test instance creates a new mobile and server user in its field initialisers, so
 * lastOrder sees only orders placed in this instance. The WeChat test marks the order paid on the
 * server and hands the app WeChat's own reply intent.
 */
package com.lornenex.xinfeng.module.my.wallet;

import static com.lornenex.xinfeng.AppSteps.follow;
import static com.lornenex.xinfeng.AppSteps.newMobile;
import static com.lornenex.xinfeng.AppSteps.open;
import static com.lornenex.xinfeng.AppSteps.tap;
import static com.lornenex.xinfeng.AppSteps.type;
import static com.lornenex.xinfeng.AppSteps.waitFor;
import static com.lornenex.xinfeng.module.my.wallet.WalletSteps.lastOrder;
import static com.lornenex.xinfeng.module.my.wallet.WalletSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import com.alibaba.fastjson.JSONObject;
import com.lornenex.xinfeng.CleanRouter;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.keeper.Keeper;
import com.lornenex.xinfeng.module.my.activity.PayActivity;
import com.lornenex.xinfeng.module.my.activity.PayTypeActivity;
import com.lornenex.xinfeng.module.my.activity.RedPkgActivity;
import com.lornenex.xinfeng.module.my.activity.VipActivity;
import com.lornenex.xinfeng.module.my.activity.WalletActivity;
import com.lornenex.xinfeng.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServers;

/** Top-up, VIP and red packets: each makes an order on the server and ends on the pay result screen. */
@RunWith(RobolectricTestRunner.class)
public class PayTest extends CleanRouter {
    private final Application app = RuntimeEnvironment.getApplication();
    private final String mobile = newMobile();
    /**
     * newUser also starts the stub servers, and field initialisers run before each test method, so
     * the server is up before openWallet logs in.
     */
    private final long userId = WalletSteps.newUser(mobile);

    /** Pays by Alipay on the pay screen that screen opened; the billing stand-in answers "not paid". */
    private WXPayEntryActivity alipay(Activity screen, int button) {
        tap(screen, button);
        PayTypeActivity pay = follow(app, PayTypeActivity.class);
        tap(pay, R.id.pay_type_alipay_wrap);
        return follow(app, WXPayEntryActivity.class);
    }

    private void assertUnpaid(WXPayEntryActivity result, int bizType, String bizCode, int money) {
        assertEquals("支付失败", text(result, R.id.pay_success));
        JSONObject order = lastOrder(userId);
        assertEquals(bizType, order.getIntValue("bizType"));
        assertEquals(bizCode, order.getString("bizCode"));
        assertEquals(money, order.getIntValue("money"));
        // The server's status is 0 until pay is called, and 1 after it, as the WeChat test shows.
        assertEquals(0, order.getIntValue("status"));
        // The server records payPlatform 2 for an Alipay order and 1 for a WeChat order.
        assertEquals(2, order.getIntValue("payPlatform"));
    }

    @Test
    public void topUpVipAndRedPacketAreOrderedAndNotPaid() {
        WalletActivity wallet = WalletSteps.openWallet(app, mobile).get();

        tap(wallet, R.id.my_wallet_info_pay);
        PayActivity top = follow(app, PayActivity.class);
        WXPayEntryActivity result = alipay(top, R.id.my_pay_item_50);
        // Money is kept in cents: the 50-yuan item makes an order of 5000, shown as "50.00 元".
        assertEquals("50.00 元", text(result, R.id.pay_money));
        assertUnpaid(result, 1, "50", 5000);

        tap(wallet, R.id.my_wallet_info_vip);
        VipActivity vip = follow(app, VipActivity.class);
        tap(vip, R.id.vip_one_month);
        // The one-month VIP becomes bizType 2 with code "1" and 1200 cents, which is 12 yuan.
        assertUnpaid(alipay(vip, R.id.vip_submit_btn), 2, "1", 1200);

        tap(wallet, R.id.my_wallet_red_pkg);
        RedPkgActivity red = follow(app, RedPkgActivity.class);
        type(red, R.id.red_pkg_value, "5");
        // A typed "5" becomes 500 cents, with bizType 5 and the typed amount as its code.
        assertUnpaid(alipay(red, R.id.btn_send_red_pkg), 5, "5", 500);
        // None of the three orders was paid, so the VIP order never sets an expiry on the user.
        assertEquals("", StubServers.api().user(userId).getString("vipExpireTime"));
    }

    @Test
    public void redPacketNeedsAWholeAmountAboveZero() {
        WalletActivity wallet = WalletSteps.openWallet(app, mobile).get();
        tap(wallet, R.id.my_wallet_red_pkg);
        RedPkgActivity red = follow(app, RedPkgActivity.class);
        for (String amount : new String[]{"", "0"}) {
            // The toast record is cleared on each pass, so the toast from "" cannot satisfy the
            // check for "0".
            ShadowToast.reset();
            type(red, R.id.red_pkg_value, amount);
            tap(red, R.id.btn_send_red_pkg);
            assertTrue(ShadowToast.showedToast("请输入大于0的整数"));
        }
        type(red, R.id.red_pkg_value, "1.5");
        tap(red, R.id.btn_send_red_pkg);
        assertTrue(ShadowToast.showedToast("请输入整数"));
        // A rejected amount starts no screen and creates no server order.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(lastOrder(userId));
    }

    @Test
    public void paidTopUpByWechatShowsTheNewMoney() {
        // The money is set before the wallet opens, so the first load already shows 100.
        StubServers.api().setMoney(userId, 100);
        ActivityController<WalletActivity> wallet = WalletSteps.openWallet(app, mobile);
        waitFor(() -> "100".equals(text(wallet.get(), R.id.wallet_money)));
        tap(wallet.get(), R.id.my_wallet_info_pay);
        PayActivity top = follow(app, PayActivity.class);
        tap(top, R.id.my_pay_item_8);
        PayTypeActivity pay = follow(app, PayTypeActivity.class);
        // The pay-type screen writes the amount with no space before 元, while the result screen
        // puts a space there.
        assertEquals("8.00元", text(pay, R.id.pay_type_rmb));
        tap(pay, R.id.pay_type_wepay_wrap);
        // The app creates the WeChat order asynchronously, so the test polls the server until it
        // appears.
        waitFor(() -> lastOrder(userId) != null);
        JSONObject order = lastOrder(userId);
        assertEquals(1, order.getIntValue("payPlatform"));

        // The gateway tells the server, and WeChat answers the app with the request's extData.
        StubServers.api().pay(order.getString("orderId"));
        // errCode 0 is WeChat's success code. The intent comes from the SDK's own channel, just as
        // WeChat would deliver it.
        WXPayEntryActivity result = open(WalletSteps.wechatPaid(app, 0, "800-8"), WXPayEntryActivity.class);
        assertEquals("支付成功", text(result, R.id.pay_success));
        assertEquals("8.00 元", text(result, R.id.pay_money));
        // The order's 800 added to the 100 set at the start gives 900 in the user that Keeper
        // holds.
        waitFor(() -> Keeper.getUser().getMoney() == 900L);
        // Pausing and resuming makes the wallet screen redraw, so it shows the new money.
        wallet.pause().resume();
        assertEquals("900", text(wallet.get(), R.id.wallet_money));
        // order is the same object the server keeps in its map, so it now reads the status that
        // pay set.
        assertEquals(1, order.getIntValue("status"));
    }
}
