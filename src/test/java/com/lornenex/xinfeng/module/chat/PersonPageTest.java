/*
 * Drives the friend's profile screen against the stub API and IM servers, and checks results by
 * reading what the stub API recorded, not only what the screen shows. twoUsers makes two fresh
 * accounts before each test. Each test then logs in as me and opens friend's page through
 * openPage, which waits until the page's data has loaded. The stub API's selectLevel carries over
 * from one test to the next, so stop resets it to 0 and unbinds the IM client. follows and the
 * report check read the api lists inside a synchronized block on the api object.
 */
package com.lornenex.xinfeng.module.chat;

import static com.lornenex.xinfeng.AppSteps.follow;
import static com.lornenex.xinfeng.AppSteps.tap;
import static com.lornenex.xinfeng.AppSteps.waitFor;
import static com.lornenex.xinfeng.module.chat.ChatSteps.dialogWith;
import static com.lornenex.xinfeng.module.chat.ChatSteps.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.gardavik.lib.message.socket.xh.client.Hmim;
import com.lornenex.xinfeng.CleanRouter;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.keeper.Keeper;
import com.lornenex.xinfeng.module.chat.activity.PersonInfoActivity;
import com.lornenex.xinfeng.module.chat.activity.ReportActivity;
import com.lornenex.xinfeng.module.my.activity.PayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.ApiState;
import stubs.server.ImServer;
import stubs.server.StubServers;

/** The friend's page: follow and unfollow, report him, and the price and VIP checks before chat and more info. */
@RunWith(RobolectricTestRunner.class)
public class PersonPageTest extends CleanRouter {
    /**
     * IM stub from ChatSteps.servers(); logIn connects the user through it.
     */
    private ImServer im;
    private Application app;
    private ApiState api;
    /**
     * User ids made in twoUsers: me is the one who logs in, friend is the person whose page is
     * opened.
     */
    private long me;
    private long friend;

    @Before
    public void twoUsers() throws Exception {
        app = RuntimeEnvironment.getApplication();
        im = ChatSteps.servers();
        api = StubServers.api();
        me = ChatSteps.newUser("阿明", 1);
        friend = ChatSteps.newUser("阿红", 2);
    }

    @After
    public void stop() throws Exception {
        // The payment test raises selectLevel to 1. Setting it back keeps later tests on the
        // default level, and unbinding ends the IM session that logIn started.
        api.selectLevel = 0;
        Hmim.unbindIm();
    }

    private PersonInfoActivity openPage() {
        // Opens the page by its route path with the friend's id as the "friendId" extra; follow
        // then builds the activity from the intent that was started.
        ARouter.getInstance().build("/chat/PersonInfoActivity").withLong("friendId", friend).navigation();
        PersonInfoActivity page = follow(app, PersonInfoActivity.class);
        // The nickname is filled in only after the profile arrives, so once "阿红" shows it is safe
        // to tap on the page.
        waitFor(() -> "阿红".equals(((TextView) page.findViewById(R.id.pNickname)).getText().toString()));
        return page;
    }

    @Test
    public void followUnfollowAndReport() {
        ChatSteps.logIn(app, im, me);
        PersonInfoActivity page = openPage();
        // The user number label is "ID: " followed by the raw id; friend 10005, for example, shows
        // "ID: 10005".
        assertEquals("ID: " + friend, ((TextView) page.findViewById(R.id.pUserNo)).getText().toString());
        // The same button toggles. The first tap creates the follow record on the stub server and
        // the second removes it, and each change is awaited before the next tap.
        tap(page.findViewById(R.id.pConcern));
        waitFor(() -> follows(me, friend));
        tap(page.findViewById(R.id.pConcern));
        waitFor(() -> !follows(me, friend));

        // The more button opens a dialog. Each dialog is found by a view id it contains, and two
        // taps lead on to the report entry and then the report screen.
        tap(page.findViewById(R.id.pMore));
        tap(dialogWith(R.id.wexinShare).findViewById(R.id.wexinShare));
        tap(dialogWith(R.id.reportShare).findViewById(R.id.reportShare));
        ReportActivity report = follow(app, ReportActivity.class);
        RecyclerView reasons = report.findViewById(R.id.recyclerView);
        // Picks the first reason, which the check below expects to reach the server as content
        // "骚扰消息".
        tap(row(reasons, 0));
        tap(report.findViewById(R.id.bar_right_btn));
        waitFor(() -> {
            synchronized (api) {
                return api.reports.stream().anyMatch(r -> r.getLongValue("from") == me && r.getLongValue("to") == friend
                        && "骚扰消息".equals(r.getString("content")));
            }
        });
        // The tips toast is awaited separately, after the report record has been seen on the
        // server.
        waitFor(() -> ShadowToast.showedToast(app.getString(R.string.report_tips)));
    }

    @Test
    public void chatBeyondTheBalanceAndMoreInfoWithoutVipGoToPayment() {
        // api.user returns the stub's stored record, so these edits are what the page will load: a
        // chat price of 50 and a hometown of 北京市.
        JSONObject f = api.user(friend);
        f.put("chatMoney", 50);
        f.put("hometown", "北京市");
        // With selectLevel 1 on the server, the client's Keeper is expected to hold level 1 after
        // login; the test waits for that before opening the page.
        api.selectLevel = 1;
        ChatSteps.logIn(app, im, me);
        waitFor(() -> Keeper.getSelectLevel() == 1);
        PersonInfoActivity page = openPage();
        assertEquals("北京市", ((TextView) page.findViewById(R.id.area_value)).getText().toString());
        // With this price and this level, the chat button starts the payment screen instead of a
        // chat.
        tap(page.findViewById(R.id.pChat));
        assertEquals(PayActivity.class.getName(), next().getComponent().getClassName());
        // More info is refused with the VIP toast and also leads to payment.
        tap(page.findViewById(R.id.more_info_wrap));
        assertTrue(ShadowToast.showedToast("Vip功能，请先购买Vip!"));
        assertEquals(PayActivity.class.getName(), next().getComponent().getClassName());
        // Neither tap created a follow record.
        assertFalse(follows(me, friend));
    }

    /**
     * Polls the shadow application until an activity intent is started. getNextStartedActivity
     * removes the intent it returns, so the one-element array keeps the consumed intent for the
     * caller.
     */
    private Intent next() {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * True when the stub API holds a follow record from userId to friendId.
     */
    private boolean follows(long userId, long friendId) {
        synchronized (api) {
            return api.follows.stream().anyMatch(r -> r.getLongValue("userId") == userId && r.getLongValue("friendId") == friendId);
        }
    }
}
