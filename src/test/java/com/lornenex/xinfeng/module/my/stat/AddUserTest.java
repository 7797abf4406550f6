/*
 * Robolectric tests of the operator's screens: the order list's more menu opens a popup that leads
 * to the add-user form or to the user list. What is typed into the form is checked on the stub
 * API's user record, found by its mobile, and the user list is searched through its own popup
 * before a matching row is inspected. The last test steps through the add-shop form's checks in
 * order: a sale price under the contract price, an empty mobile, an empty password, then a
 * successful add.
 */
package com.lornenex.xinfeng.module.my.stat;

import static com.lornenex.xinfeng.AppSteps.dialog;
import static com.lornenex.xinfeng.AppSteps.newMobile;
import static com.lornenex.xinfeng.AppSteps.tap;
import static com.lornenex.xinfeng.AppSteps.type;
import static com.lornenex.xinfeng.AppSteps.waitFor;
import static com.lornenex.xinfeng.module.my.stat.StatSteps.follow;
import static com.lornenex.xinfeng.module.my.stat.StatSteps.popup;
import static com.lornenex.xinfeng.module.my.stat.StatSteps.text;
import static com.lornenex.xinfeng.module.my.stat.StatSteps.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.lornenex.xinfeng.CleanRouter;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.module.my.activity.stat.activity.AddUserActivity;
import com.lornenex.xinfeng.module.my.activity.stat.activity.OrderListActivity;
import com.lornenex.xinfeng.module.my.activity.stat.activity.UserListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServers;

/** The operator adds accounts from the order list's menu; the user list finds them; the form's checks answer. */
@RunWith(RobolectricTestRunner.class)
public class AddUserTest extends CleanRouter {
    /**
     * The application for this run; popups and started screens are read from it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * entry is the id of the popup's menu item, which picks the kind of account the form adds
     * (addUser or addShop here).
     */
    private AddUserActivity openAdd(OrderListActivity orders, int entry) {
        tap(orders, R.id.moreBtn);
        tap(popup(app).findViewById(entry));
        return follow(app, AddUserActivity.class).get();
    }

    @Test
    public void addedUserShowsInUserList() {
        OrderListActivity orders = StatSteps.openOrders(app);
        AddUserActivity add = openAdd(orders, R.id.addUser);
        // A fresh number, so a lookup by mobile finds only this test's user.
        String mobile = newMobile();
        type(add, R.id.nickname, "新客户");
        type(add, R.id.mobile, mobile);
        type(add, R.id.password, "abc123");
        type(add, R.id.age, "28");
        // Choosing 女 stores sex 2, checked below.
        tap(add, R.id.tv_woman);
        tap(add, R.id.btnAdd);
        // The server is waited on first; the toast can only be checked once the new user's id is
        // known.
        waitFor(() -> StubServers.api().userByMobile(mobile) != null);
        JSONObject u = StubServers.api().userByMobile(mobile);
        long id = u.getLongValue("userId");
        waitForToast("添加成功，用户ID：" + id);
        assertEquals(2, u.getIntValue("sex"));
        assertEquals(28, u.getIntValue("age"));
        assertEquals(1, u.getIntValue("rate"));

        // User list rows show the nickname followed by the id in parentheses, here 新客户(id).
        View row = search(openUsers(orders), R.id.mobile, mobile, "新客户(" + id + ")");

        // Converting reopens the same form filled with the user's mobile; adding a service id
        // turns the account into userType 12 with subCode 8881.
        tap(row.findViewById(R.id.convert));
        AddUserActivity convert = follow(app, AddUserActivity.class).get();
        assertEquals(mobile, text(convert.getWindow().getDecorView(), R.id.mobile));
        type(convert, R.id.serviceId, "8881");
        tap(convert, R.id.btnAdd);
        waitForToast("修改成功");
        // u is the stub's live record, so the conversion shows on it; sex 2 is kept through it.
        assertEquals(12, u.getIntValue("userType"));
        assertEquals("8881", u.getString("subCode"));
        assertEquals(2, u.getIntValue("sex"));
    }

    @Test
    public void userListRowsShowTheirOwnConvertButtonAndBanLabel() {
        // A random tag keeps these nicknames apart from users left by other tests.
        String tag = "行" + StatSteps.RANDOM.nextInt(100000);
        // The three users are made straight on the stub API: one with userType 12, one with
        // userStatus 44, and one with neither changed.
        long store = StubServers.api().addUser(newMobile(), "x", tag + "店", 1, 30).fluentPut("userType", 12).getLongValue("userId");
        long banned = StubServers.api().addUser(newMobile(), "x", tag + "客", 1, 30).fluentPut("userStatus", 44).getLongValue("userId");
        long customer = StubServers.api().addUser(newMobile(), "x", tag + "友", 2, 30).getLongValue("userId");
        UserListActivity users = openUsers(StatSteps.openOrders(app));

        // each search refills the list, so its row is the last search's row bound again
        View row = search(users, R.id.nickname, tag + "店", tag + "店(" + store + ")");
        // The row of the userType 12 account hides its convert button.
        assertEquals(View.GONE, row.findViewById(R.id.convert).getVisibility());
        row = search(users, R.id.nickname, tag + "客", tag + "客(" + banned + ")");
        assertEquals(View.VISIBLE, row.findViewById(R.id.convert).getVisibility());
        // userStatus 44 shows as 封号, while the third user's label stays empty.
        assertEquals("封号", text(row, R.id.userStatus));
        row = search(users, R.id.nickname, tag + "友", tag + "友(" + customer + ")");
        assertEquals(View.VISIBLE, row.findViewById(R.id.convert).getVisibility());
        assertEquals("", text(row, R.id.userStatus));
    }

    /**
     * Opens the user list through the same more menu as openAdd.
     */
    private UserListActivity openUsers(OrderListActivity orders) {
        tap(orders, R.id.moreBtn);
        tap(popup(app).findViewById(R.id.userList));
        return follow(app, UserListActivity.class).get();
    }

    /** Searches the user list with value in the popup's field and returns the row that shows name. */
    private View search(UserListActivity users, int field, String value, String name) {
        // Each search opens the popup anew, so the field typed into is the new popup's field.
        tap(users, R.id.searchBtn);
        View search = popup(app);
        ((EditText) search.findViewById(field)).setText(value);
        tap(search.findViewById(R.id.selectBtn));
        // Finds the row whose nickname text is exactly name.
        return StatSteps.row(users.findViewById(R.id.recyclerView), R.id.nickname, name);
    }

    @Test
    public void missingFieldsAnswerAsTheCodeSays() {
        OrderListActivity orders = StatSteps.openOrders(app);
        // The add-shop form opens with bizCode 10008 already filled in.
        AddUserActivity shop = openAdd(orders, R.id.addShop);
        assertEquals("10008", text(shop.getWindow().getDecorView(), R.id.bizCode));
        String mobile = newMobile();
        type(shop, R.id.nickname, "新商户");
        // A sale price of 10 under a contract price of 12 is refused first, before the empty
        // mobile is reported.
        type(shop, R.id.price, "10");
        type(shop, R.id.contractPrice, "12");
        tap(shop, R.id.btnAdd);
        waitForToast("销售价格不能低于合约价格");
        // The refusal leaves no dialog open on the form.
        assertNull(dialog(shop, Dialog.class));
        // 15 is not under 12, so the next check, the empty mobile, answers.
        type(shop, R.id.price, "15");
        tap(shop, R.id.btnAdd);
        waitForToast("手机号码不能为空");
        type(shop, R.id.mobile, mobile);
        tap(shop, R.id.btnAdd);
        waitForToast("密码不能为空");
        type(shop, R.id.password, "abc123");
        tap(shop, R.id.btnAdd);
        // With every field given, the add reaches the server.
        waitFor(() -> StubServers.api().userByMobile(mobile) != null);
        JSONObject u = StubServers.api().userByMobile(mobile);
        // Accounts from addShop get userType 11.
        assertEquals(11, u.getIntValue("userType"));
        assertEquals("10008", u.getString("bizCode"));
        // Prices are kept in cents: 15 → 1500 and 12 → 1200.
        assertEquals(1500, u.getIntValue("bizPrice"));
        assertEquals(1200, u.getIntValue("contractPrice"));
    }
}
