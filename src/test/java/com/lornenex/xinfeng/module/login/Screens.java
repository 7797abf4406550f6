package com.lornenex.xinfeng.module.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.Robolectric;

import stubs.server.StubServers;

/** What a user does on the login screens: type, tap, wait for the server, follow to the next screen. */
final class Screens {
    private static final Random RANDOM = new Random();

    private Screens() {
    }

    /** Runs the main looper until cond holds (requests answer on other threads). */
    static void waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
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

    /** The next screen that was started, waited for. */
    static Intent nextStarted(Application app) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Opens the screen that intent starts, which must be of class cls. */
    static <T extends Activity> T open(Intent intent, Class<T> cls) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static <T extends Activity> T follow(Application app, Class<T> cls) {
        return open(nextStarted(app), cls);
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String newMobile() {
        return "13" + (100000000 + RANDOM.nextInt(900000000));
    }

    /** The code that the server's SMS log shows for mobile, waited for. */
    static String smsCode(String mobile) {
        Pattern p = Pattern.compile("to " + mobile + "\\D*(\\d{6})");
        String[] code = new String[1];
        waitFor(() -> {
            synchronized (StubServers.api()) {
                for (String line : StubServers.api().smsLog) {
                    Matcher m = p.matcher(line);
                    if (m.find()) {
                        code[0] = m.group(1);
                    }
                }
            }
            return code[0] != null;
        });
        return code[0];
    }

    /** The reply of the API server to a POST of body at action, fetched directly. */
    static JSONObject post(String action, JSONObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://api.service.example/hmservice/api" + action).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toJSONString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return JSONObject.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
