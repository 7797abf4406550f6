/*
 * One Robolectric test: an order is made with a customer's token through StatSteps.order, paid on
 * the stub API, then handled from the operator's order list. The operator first adds a store
 * through the more menu, its address confirmed on the map screen, then edits the order's money and
 * remark and delivers it to that store. Each step is checked on the stub's order record, and the
 * list is refreshed at the end to read the row's new button label, remark and money.
 */
package com.lornenex.xinfeng.module.my.stat;

import static com.lornenex.xinfeng.AppSteps.newMobile;
import static com.lornenex.xinfeng.AppSteps.tap;
import static com.lornenex.xinfeng.AppSteps.token;
import static com.lornenex.xinfeng.AppSteps.type;
import static com.lornenex.xinfeng.AppSteps.waitFor;
import static com.lornenex.xinfeng.module.my.stat.StatSteps.follow;
import static com.lornenex.xinfeng.module.my.stat.StatSteps.popup;
import static com.lornenex.xinfeng.module.my.stat.StatSteps.row;
import static com.lornenex.xinfeng.module.my.stat.StatSteps.text;
import static com.lornenex.xinfeng.module.my.stat.StatSteps.waitForToast;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.lornenex.xinfeng.CleanRouter;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.module.my.activity.ShopAddressActivity;
import com.lornenex.xinfeng.module.my.activity.stat.activity.AddUserActivity;
import com.lornenex.xinfeng.module.my.activity.stat.activity.OrderDeliverActivity;
import com.lornenex.xinfeng.module.my.activity.stat.activity.OrderEditActivity;
import com.lornenex.xinfeng.module.my.activity.stat.activity.OrderListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.server.StubServers;

/** A paid order for the dispatch centre is edited and delivered to a store that the operator has just added. */
@RunWith(RobolectricTestRunner.class)
public class DeliverOrderTest extends CleanRouter {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void orderIsEditedAndDeliveredToANewStore() throws Exception {
        // Brings up the stub servers before any token or order is asked for.
        StubServers.start();
        // The extra fields are a JSON fragment spliced into the order: an address and its second
        // coordinates.
        JSONObject order = StatSteps.order(token("13800000001", "123456"), "address:'天河路9号',lng2:113.35,lat2:23.15,");
        // Paid directly on the stub, so the order is in a state that can be delivered.
        StubServers.api().pay(order.getString("orderId"));

        OrderListActivity orders = StatSteps.openOrders(app);
        tap(orders, R.id.moreBtn);
        tap(popup(app).findViewById(R.id.addStore));
        ActivityController<AddUserActivity> adding = follow(app, AddUserActivity.class);
        AddUserActivity add = adding.get();
        String mobile = newMobile();
        // The name ends with the mobile from index 7 on, so it differs between runs.
        String name = "新店" + mobile.substring(7);
        type(add, R.id.nickname, name);
        type(add, R.id.mobile, mobile);
        type(add, R.id.password, "abc123");
        type(add, R.id.serviceId, "8881");
        tap(add, R.id.addressView);
        // The map screen only needs the typed address; confirming it finishes the screen.
        ShopAddressActivity where = follow(app, ShopAddressActivity.class).get();
        type(where, R.id.shop_address, "体育西路8号");
        tap(where, R.id.bar_right_btn);
        // Pausing and then resuming the form lets it take the returned address before the store is
        // added.
        adding.pause().resume();
        tap(add, R.id.btnAdd);
        waitFor(() -> StubServers.api().userByMobile(mobile) != null);
        long storeId = StubServers.api().userByMobile(mobile).getLongValue("userId");
        // A store added through the addStore entry gets userType 12.
        assertEquals(12, StubServers.api().user(storeId).getIntValue("userType"));

        RecyclerView list = orders.findViewById(R.id.recyclerView);
        // The row is found by the text of its order id, and its edit button is tapped.
        tap(row(list, R.id.orderId, order.getString("orderId")).findViewById(R.id.editOrder));
        OrderEditActivity edit = follow(app, OrderEditActivity.class).get();
        type(edit, R.id.money, "25");
        type(edit, R.id.storeRemark, "请带工具");
        tap(edit, R.id.submitBtn);
        waitForToast("修改成功");
        // order is the stub's live record: 25 yuan is stored as 2500 cents.
        assertEquals(2500, order.getIntValue("money"));
        assertEquals("请带工具", order.getString("storeRemark"));

        tap(row(list, R.id.orderId, order.getString("orderId")).findViewById(R.id.deliverOrder));
        OrderDeliverActivity deliver = follow(app, OrderDeliverActivity.class).get();
        // The store shows as name(id) in the delivery list, with the address typed on the map
        // screen.
        View store = row(deliver.findViewById(R.id.recyclerView), R.id.nickname, name + "(" + storeId + ")");
        assertEquals("体育西路8号", text(store, R.id.address));
        tap(store.findViewById(R.id.deliverBtn));
        waitForToast("分配成功");
        // Delivery sets bizSrcId to the store's id and shopAddress to its name with the address in
        // parentheses.
        assertEquals(storeId, order.getLongValue("bizSrcId"));
        assertEquals(name + "(体育西路8号)", order.getString("shopAddress"));

        // The list is reloaded and the row found again, so its texts reflect the delivered order.
        orders.refresh(false);
        View changed = row(list, R.id.orderId, order.getString("orderId"));
        // After a delivery the row's button reads 再分配, and the wait covers the reload.
        waitFor(() -> "再分配".equals(text(changed, R.id.deliverOrder)));
        assertEquals("请带工具", text(changed, R.id.storeRemark));
        // 2500 cents shows as 25.00.
        assertEquals("25.00", text(changed, R.id.money));
    }
}
