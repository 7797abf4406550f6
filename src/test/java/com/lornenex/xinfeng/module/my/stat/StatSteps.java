package com.lornenex.xinfeng.module.my.stat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.Start;
import com.lornenex.xinfeng.module.login.activity.LoginActivity;
import com.lornenex.xinfeng.module.main.activity.MainActivity;
import com.lornenex.xinfeng.module.my.activity.stat.activity.OrderListActivity;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Random;
import java.util.function.BooleanSupplier;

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
        Activity home = Start.launch(app);
        tap(home, R.id.btn_login);
        LoginActivity login = follow(app, LoginActivity.class).get();
        type(login, R.id.et_user, "13800000000");
        type(login, R.id.et_password, "123456");
        tap(login, R.id.btn_login);
        MainActivity main = follow(app, MainActivity.class).get();
        tap(main, R.id.main_tab_my);
        tap(main.getSupportFragmentManager().findFragmentByTag("main_tab_4").getView().findViewById(R.id.dataView));
        return follow(app, OrderListActivity.class).get();
    }

    static String newMobile() {
        return "16" + (100000000 + RANDOM.nextInt(900000000));
    }

    static void waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 15000;
        while (!cond.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The next screen started, opened as Android would; its controller, to pause and resume it. */
    static <T extends Activity> ActivityController<T> follow(Application app, Class<T> cls) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(cls.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(cls, next[0]).setup();
    }

    static void tap(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The content of the popup last shown (the search and "more" menus). */
    static View popup(Application app) {
        return shadowOf(app).getLatestPopupWindow().getContentView();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Waits for a toast with text (the home tab behind may toast after it). */
    static void waitForToast(String text) {
        waitFor(() -> ShadowToast.showedToast(text));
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

    /** What another phone sends: the API server's reply to a POST of body at action. */
    static JSONObject post(String action, String token, JSONObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://api.service.example/hmservice/api" + action).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        if (token != null) {
            c.setRequestProperty("token", token);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toJSONString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return JSONObject.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
