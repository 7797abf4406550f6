package com.lornenex.xinfeng.module.my.stat;

import static com.lornenex.xinfeng.AppSteps.nextStarted;
import static com.lornenex.xinfeng.AppSteps.post;
import static com.lornenex.xinfeng.AppSteps.tap;
import static com.lornenex.xinfeng.AppSteps.type;
import static com.lornenex.xinfeng.AppSteps.waitFor;
import static com.lornenex.xinfeng.AppSteps.logIn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.module.main.activity.MainActivity;
import com.lornenex.xinfeng.module.my.activity.stat.activity.OrderListActivity;

import java.util.Random;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServers;

/** What the operator does: start the app, log in, open the stat screens from the My tab, tap, type, wait. */
final class StatSteps {
    static final Random RANDOM = new Random();

    private StatSteps() {
    }

    /** Starts the app, logs in as the operator and opens the order list from the My tab's data row. */
    static OrderListActivity openOrders(Application app) {
        StubServers.start();
        logIn(app, "13800000000", "123456");
        MainActivity main = follow(app, MainActivity.class).get();
        tap(main, R.id.main_tab_my);
        tap(main.getSupportFragmentManager().findFragmentByTag("main_tab_4").getView().findViewById(R.id.dataView));
        return follow(app, OrderListActivity.class).get();
    }

    /** The next screen started, opened as Android would; its controller, to pause and resume it. */
    static <T extends Activity> ActivityController<T> follow(Application app, Class<T> cls) {
        Intent next = nextStarted(app);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup();
    }

    /** The content of the popup last shown (the search and "more" menus). */
    static View popup(Application app) {
        return shadowOf(app).getLatestPopupWindow().getContentView();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Waits for a toast with text (the home tab behind may toast after it); one already shown returns before the looper runs. */
    static void waitForToast(String text) {
        if (!ShadowToast.showedToast(text)) {
            waitFor(() -> ShadowToast.showedToast(text));
        }
    }

    /** The row of list whose view id shows text, waited for. */
    static View row(RecyclerView list, int id, String text) {
        View[] found = new View[1];
        waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (text(list.getChildAt(i), id).equals(text)) {
                    found[0] = list.getChildAt(i);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The user of token orders the dispatch centre's 家政, with fields added; returns the order as the server keeps it. */
    static JSONObject order(String token, String fields) throws Exception {
        String remark = "订单" + RANDOM.nextInt(100000);
        post("/skill/addOrder", token, JSONObject.parseObject("{toUserId:8881,bizType:3,bizCode:'10008',bizName:'家政',money:3000,"
                + "payPlatform:2," + fields + "remark:'" + remark + "'}"));
        return StubServers.api().orders.values().stream().filter(o -> remark.equals(o.getString("remark"))).findFirst().get();
    }
}
