/*
 * Checks that the operator's order search narrows the order list. A new buyer places two orders
 * through the stub API, and only one of them is paid. The operator then opens the order list from
 * the My tab. search drives the search popup: it types the buyer's id, may tap a status label by
 * its index, and submits. After each search the test waits until the list holds exactly one row,
 * and that row must be the expected order. StubServers.start must run before addUser and order,
 * because both of them call the stub API.
 */
package com.lornenex.xinfeng.module.my.stat;

import static com.lornenex.xinfeng.AppSteps.newMobile;
import static com.lornenex.xinfeng.AppSteps.tap;
import static com.lornenex.xinfeng.AppSteps.token;
import static com.lornenex.xinfeng.AppSteps.waitFor;
import static com.lornenex.xinfeng.module.my.stat.StatSteps.popup;
import static com.lornenex.xinfeng.module.my.stat.StatSteps.text;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.donkingliang.labels.LabelsView;
import com.lornenex.xinfeng.CleanRouter;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.module.my.activity.stat.activity.OrderListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServers;

/** The operator's order search: a buyer's id, then a status, each leave just the orders that match. */
@RunWith(RobolectricTestRunner.class)
public class OrderSearchTest extends CleanRouter {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void buyerIdAndStatusNarrowTheOrderList() throws Exception {
        StubServers.start();
        String mobile = newMobile();
        // The server's reply to addUser carries the new user's id, which the search popup takes as
        // the buyer number.
        long buyer = StubServers.api().addUser(mobile, "pass1234", "下单的人", 1, 30).getLongValue("userId");
        String token = token(mobile, "pass1234");
        String paid = StatSteps.order(token, "").getString("orderId");
        String unpaid = StatSteps.order(token, "").getString("orderId");
        // Only the first order is marked paid on the server, so the two orders differ by status
        // alone.
        StubServers.api().pay(paid);

        OrderListActivity orders = StatSteps.openOrders(app);
        RecyclerView list = orders.findViewById(R.id.recyclerView);
        // the list opens on paid orders; the buyer's id leaves his paid one
        search(orders, buyer, null);
        // The list loads asynchronously, so the test polls until it holds a single row whose order
        // id is the paid one.
        waitFor(() -> list.getChildCount() == 1 && paid.equals(text(list.getChildAt(0), R.id.orderId)));
        // 待支付, the first status label
        search(orders, buyer, 0);
        waitFor(() -> list.getChildCount() == 1 && unpaid.equals(text(list.getChildAt(0), R.id.orderId)));
    }

    /**
     * A null statusLabel leaves the status labels untouched, so only the buyer id filters.
     */
    private void search(OrderListActivity orders, long buyer, Integer statusLabel) {
        tap(orders, R.id.searchBtn);
        // The popup is fetched again on every call because popup returns whichever popup window
        // was shown last.
        View search = popup(app);
        ((EditText) search.findViewById(R.id.userNo)).setText(String.valueOf(buyer));
        if (statusLabel != null) {
            // LabelsView holds one child per status, and the index picks the child to tap.
            tap(((LabelsView) search.findViewById(R.id.orderStatus)).getChildAt(statusLabel));
        }
        tap(search.findViewById(R.id.selectBtn));
    }
}
