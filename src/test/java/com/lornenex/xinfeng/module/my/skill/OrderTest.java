/*
 * Runs the skill order flow on both sides against the stub servers that ChatSteps.servers()
 * starts, switching between a provider and a buyer with SkillSteps.logInAs. The first test places
 * an order from the home list and the chat and pays it through the stub's notice. It then follows
 * the order through the provider's confirm and the buyer's comment, checking the list text, the
 * buttons and the order record at each step. The other two tests set up paid orders directly with
 * SkillSteps.paidOrder and check when the buyer may cancel and how the provider's return amount is
 * limited. Records are read from the stub's orders map; a paid order has status 1, and money is
 * kept in hundredths of the amount shown.
 */
package com.lornenex.xinfeng.module.my.skill;

import static com.lornenex.xinfeng.AppSteps.follow;
import static com.lornenex.xinfeng.AppSteps.tap;
import static com.lornenex.xinfeng.AppSteps.waitFor;
import static com.lornenex.xinfeng.module.my.skill.SkillSteps.orders;
import static com.lornenex.xinfeng.module.my.skill.SkillSteps.row;
import static com.lornenex.xinfeng.module.my.skill.SkillSteps.shown;
import static com.lornenex.xinfeng.module.my.skill.SkillSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.gardavik.lib.message.socket.xh.client.Hmim;
import com.lornenex.xinfeng.AppSteps;
import com.lornenex.xinfeng.CleanRouter;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.module.chat.ChatSteps;
import com.lornenex.xinfeng.module.chat.activity.ChatActivity;
import com.lornenex.xinfeng.module.chat.activity.PersonInfoActivity;
import com.lornenex.xinfeng.module.home.HomeSteps;
import com.lornenex.xinfeng.module.home.fragment.HomeCommonFragment;
import com.lornenex.xinfeng.module.home.fragment.HomeFragment;
import com.lornenex.xinfeng.module.life.activity.OrderAddActivity;
import com.lornenex.xinfeng.module.main.activity.MainActivity;
import com.lornenex.xinfeng.module.my.activity.CommentActivity;
import com.lornenex.xinfeng.module.my.activity.OrderListActivity;
import com.lornenex.xinfeng.module.my.activity.PayTypeActivity;
import com.lornenex.xinfeng.wxapi.WXPayEntryActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServers;

/** Orders of a skill on both sides: the buyer's and the provider's order lists and what each may do in each state. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest extends CleanRouter {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void unbind() {
        Hmim.unbindIm();
    }

    @Test
    public void anOrderOfAnOpenedSkillMovesThroughConfirmAndComment() {
        ChatSteps.servers();
        long provider = ChatSteps.newUser("小青", 2);
        long buyer = ChatSteps.newUser("阿明", 1);
        MainActivity main = SkillSteps.logInAs(app, provider);
        // The provider's price of 30 set here is what the order form shows as 单价：30.00元 and what
        // the order stores as 3000.
        SkillSteps.openChat(app, main, "30");

        // The buyer finds her in the list of the skill on the home tab and orders from the chat.
        main = SkillSteps.logInAs(app, buyer);
        HomeFragment home = HomeSteps.fragment(main, HomeFragment.class);
        // Among the home tab's child fragments, the one whose bannerCode is 10001 holds the list
        // the provider appears in.
        HomeCommonFragment chat = null;
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof HomeCommonFragment && "10001".equals(((HomeCommonFragment) f).bannerCode)) {
                chat = (HomeCommonFragment) f;
            }
        }
        RecyclerView people = chat.getView().findViewById(R.id.user_recycler);
        waitFor(() -> HomeSteps.column(people, R.id.nickname).contains("小青"));
        // The row is found from the position of 小青 in the nickname column, and tapping its header
        // opens her profile.
        tap(ChatSteps.row(people, HomeSteps.column(people, R.id.nickname).indexOf("小青")).findViewById(R.id.user_header));
        PersonInfoActivity page = follow(app, PersonInfoActivity.class);
        // The test waits for the profile's chat button to become enabled before tapping it.
        waitFor(() -> page.findViewById(R.id.pChat).isEnabled());
        tap(page.findViewById(R.id.pChat));
        ChatActivity talk = follow(app, ChatActivity.class);
        assertEquals("下单", text(talk, R.id.bar_right_title));
        tap(talk.findViewById(R.id.bar_right_title));
        OrderAddActivity form = follow(app, OrderAddActivity.class);
        assertEquals("单价：30.00元", text(form, R.id.money));
        tap(form.findViewById(R.id.submitBtn));
        tap(follow(app, PayTypeActivity.class).findViewById(R.id.pay_type_alipay_wrap));
        follow(app, WXPayEntryActivity.class);
        // After the payment screens, the buyer's list still shows the order as unpaid, with a pay
        // button, until the stub's notice below.
        OrderListActivity list = orders(app, main, 1);
        assertEquals("待支付", text(row(list, 0), R.id.bizState));
        assertTrue(shown(row(list, 0), R.id.btnPay));
        // The buyer's order is found in the stub's orders map by fromUserId; its money of 3000 is
        // the 30.00 price in hundredths.
        JSONObject order = StubServers.api().orders.values().stream().filter(o -> o.getLongValue("fromUserId") == buyer).findFirst().get();
        assertEquals(provider, order.getLongValue("toUserId"));
        assertEquals(3000, order.getIntValue("money"));
        StubServers.api().pay(order.getString("orderId")); // the payment gateway's notice
        list = orders(app, main, 1);
        assertEquals("已支付", text(row(list, 0), R.id.bizState));

        // The provider confirms it.
        main = SkillSteps.logInAs(app, provider);
        list = orders(app, main, 1);
        View mine = row(list, 0);
        assertEquals("阿明", text(mine, R.id.nickname));
        assertEquals("已支付", text(mine, R.id.bizState));
        // On the provider's side, a paid order offers confirm but not comment.
        assertFalse(shown(mine, R.id.btnComment));
        assertTrue(shown(mine, R.id.btnConfirm));
        tap(mine.findViewById(R.id.btnConfirm));
        // order is the stub's own record, so the wait sees the status turn to 2 once the confirm
        // reaches the server.
        waitFor(() -> order.getIntValue("status") == 2);
        // the list shows the server's answer once the reply is in
        OrderListActivity confirmed = list;
        waitFor(() -> "已确认".equals(text(row(confirmed, 0), R.id.bizState)));
        assertFalse(shown(row(list, 0), R.id.btnConfirm));

        // The buyer sees it confirmed and gives four stars.
        main = SkillSteps.logInAs(app, buyer);
        list = orders(app, main, 1);
        assertEquals("已确认", text(row(list, 0), R.id.bizState));
        tap(row(list, 0).findViewById(R.id.btnComment));
        CommentActivity comment = follow(app, CommentActivity.class);
        tap(comment.findViewById(R.id.start4));
        ((EditText) comment.findViewById(R.id.comment)).setText("聊得很开心");
        tap(comment.findViewById(R.id.btnSubmit));
        waitFor(() -> ShadowToast.showedToast("评价成功"));
        // The comment moves the order to status 3, and four stars give a score of 2400.
        assertEquals(3, order.getIntValue("status"));
        assertEquals(2400, order.getIntValue("score"));
        list = orders(app, main, 1);
        assertEquals("已评价", text(row(list, 0), R.id.bizState));
        assertEquals("评价：聊得很开心", text(row(list, 0), R.id.comment));

        main = SkillSteps.logInAs(app, provider);
        list = orders(app, main, 1);
        assertEquals("评价：聊得很开心", text(row(list, 0), R.id.comment));
        // After the comment, the provider's orderMoney on the server holds the order's 3000.
        assertEquals(3000L, StubServers.api().user(provider).getLongValue("orderMoney"));
    }

    @Test
    public void cancelIsOfferedOnlyBetweenAnHourAndTwelveHoursAfterTheOrder() {
        ChatSteps.servers();
        long provider = ChatSteps.newUser("小青", 2);
        long buyer = ChatSteps.newUser("阿明", 1);
        // Three paid orders, placed 13 hours, 90 minutes and 30 minutes ago; the list shows the newest first.
        JSONObject[] paid = new JSONObject[3];
        // The indices line up with paid: paid[0] is 780 minutes (13 hours) old, paid[1] is 90
        // minutes old and paid[2] is 30 minutes old. With the newest first, list row 0 is paid[2],
        // row 1 is paid[1] and row 2 is paid[0].
        int[] minutesAgo = {780, 90, 30};
        for (int i = 0; i < 3; i++) {
            paid[i] = SkillSteps.paidOrder(buyer, provider, 3000);
            // createTime is written as text in this pattern in the JVM's default time zone, and
            // 60000 turns minutes into milliseconds.
            paid[i].put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    .format(new Date(System.currentTimeMillis() - minutesAgo[i] * 60000L)));
        }
        MainActivity main = SkillSteps.logInAs(app, buyer);
        OrderListActivity list = orders(app, main, 3);
        // Row 0 (30 minutes) is too early and row 2 (13 hours) is too late, so neither offers
        // cancel; row 1 (90 minutes) does.
        assertFalse(shown(row(list, 0), R.id.btnCancel));
        assertFalse(shown(row(list, 2), R.id.btnCancel));
        // The 30-minute order still offers a comment.
        assertTrue(shown(row(list, 0), R.id.btnComment));
        assertTrue(shown(row(list, 1), R.id.btnCancel));

        tap(row(list, 1).findViewById(R.id.btnCancel));
        tap(AppSteps.dialog(list, MaterialDialog.class).getActionButton(DialogAction.POSITIVE));
        // Cancelling the 90-minute order sets paid[1] to status 11.
        waitFor(() -> paid[1].getIntValue("status") == 11);
        waitFor(() -> "已取消".equals(text(row(list, 1), R.id.bizState)));
        // The 13-hour order, paid[0], is untouched and stays at status 1.
        assertEquals(1, paid[0].getIntValue("status"));
    }

    @Test
    public void aReturnAboveTheOrdersMoneyIsRefused() {
        ChatSteps.servers();
        long provider = ChatSteps.newUser("小青", 2);
        JSONObject order = SkillSteps.paidOrder(ChatSteps.newUser("阿明", 1), provider, 3000);
        MainActivity main = SkillSteps.logInAs(app, provider);
        OrderListActivity list = orders(app, main, 1);
        tap(row(list, 0).findViewById(R.id.btnReturn));
        MaterialDialog dialog = AppSteps.dialog(list, MaterialDialog.class);
        // The refund field starts at the full amount: 3000 hundredths shown as 30.00.
        assertEquals("30.00", dialog.getInputEditText().getText().toString());
        dialog.getInputEditText().setText("30.01");
        // 30.01 is one hundredth over the order's money, so the toast appears and the status stays
        // 1.
        tap(dialog.getActionButton(DialogAction.POSITIVE));
        assertTrue(ShadowToast.showedToast("退款金额大于订单金额"));
        assertEquals(1, order.getIntValue("status"));

        tap(row(list, 0).findViewById(R.id.btnReturn));
        dialog = AppSteps.dialog(list, MaterialDialog.class);
        dialog.getInputEditText().setText("12.5");
        tap(dialog.getActionButton(DialogAction.POSITIVE));
        waitFor(() -> order.getIntValue("status") == 12);
        // 12.5 is stored as 1250, in the same hundredths as the order's money, and the status
        // becomes 12.
        assertEquals(1250, order.getIntValue("returnMoney"));
        waitFor(() -> "已退单".equals(text(row(list, 0), R.id.bizState)));
    }
}
