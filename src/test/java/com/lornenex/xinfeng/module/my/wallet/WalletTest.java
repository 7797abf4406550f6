/*
 * Checks the wallet screen against values written straight into the stub server's user record, and
 * checks the cash-out form behind the order-money row. The first test edits the user JSONObject
 * that the stub API returns, so the new values reach the app through the server's replies. It then
 * cashes out through ApplyActivity, first with more than the order money and then with an allowed
 * amount. Finally it reads the request from the end of the server's applies list. The second test
 * checks that zero order money leaves the cash-out row doing nothing.
 */
package com.lornenex.xinfeng.module.my.wallet;

import static com.lornenex.xinfeng.AppSteps.follow;
import static com.lornenex.xinfeng.AppSteps.newMobile;
import static com.lornenex.xinfeng.AppSteps.tap;
import static com.lornenex.xinfeng.AppSteps.type;
import static com.lornenex.xinfeng.AppSteps.waitFor;
import static com.lornenex.xinfeng.module.my.wallet.WalletSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.alibaba.fastjson.JSONObject;
import com.lornenex.xinfeng.CleanRouter;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.module.my.activity.ApplyActivity;
import com.lornenex.xinfeng.module.my.activity.WalletActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServers;

/** The wallet shows the server's money, order money and VIP expiry; order money can be cashed out. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest extends CleanRouter {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void walletShowsTheServersMoneyAndCashesOut() {
        String mobile = newMobile();
        long userId = WalletSteps.newUser(mobile);
        JSONObject user = StubServers.api().user(userId);
        StubServers.api().setMoney(userId, 1234);
        // order money is written onto the server's own user object; the wallet shows it as "500".
        user.put("orderMoney", 500L);
        user.put("vipExpireTime", "2099-01-01 00:00:00");
        ActivityController<WalletActivity> wallet = WalletSteps.openWallet(app, mobile);
        WalletActivity screen = wallet.get();
        waitFor(() -> "1234".equals(text(screen, R.id.wallet_money)));
        assertEquals("500", text(screen, R.id.my_wallet_info_cash_value));
        assertEquals("到期时间：2099-01-01 00:00:00", text(screen, R.id.my_wallet_info_vip_level));

        // the row works once the server's answer (not the cached money) says cash-out is open
        waitFor(() -> {
            // The click is retried until it starts a screen. peek leaves that intent in place, so
            // follow can still take it.
            screen.findViewById(R.id.my_wallet_info_cash).performClick();
            return shadowOf(app).peekNextStartedActivity() != null;
        });
        ApplyActivity apply = follow(app, ApplyActivity.class);
        // Typing 6 means 600 cents, which is more than the 500 available, so the app rejects it
        // with a toast.
        type(apply, R.id.apply_money, "6");
        type(apply, R.id.apply_account, "wx-account");
        type(apply, R.id.apply_name, "张三");
        tap(apply, R.id.btn_apply);
        waitFor(() -> ShadowToast.showedToast("提现金额不正确"));

        type(apply, R.id.apply_money, "3");
        tap(apply, R.id.btn_apply);
        waitFor(apply::isFinishing);
        // Cashing out 3 yuan takes 300 cents off the 500, leaving 200 on the server.
        assertEquals(200L, user.getLongValue("orderMoney"));
        // Requests are appended to applies, so the last entry is this test's request.
        JSONObject request = StubServers.api().applies.get(StubServers.api().applies.size() - 1);
        assertEquals(300L, request.getLongValue("money"));
        assertEquals(1, request.getIntValue("payPlatform"));
        // The wallet redraws on resume and then shows the reduced order money.
        wallet.pause().resume();
        assertEquals("200", text(screen, R.id.my_wallet_info_cash_value));
    }

    @Test
    public void noOrderMoneyMeansNoCashOut() {
        String mobile = newMobile();
        StubServers.api().setMoney(WalletSteps.newUser(mobile), 77);
        WalletActivity screen = WalletSteps.openWallet(app, mobile).get();
        waitFor(() -> "77".equals(text(screen, R.id.wallet_money)));
        assertEquals("0", text(screen, R.id.my_wallet_info_cash_value));
        assertEquals("无", text(screen, R.id.my_wallet_info_vip_level));
        tap(screen, R.id.my_wallet_info_cash);
        // With no order money, the tap on the cash-out row starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
