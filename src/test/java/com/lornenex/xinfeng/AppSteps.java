package com.lornenex.xinfeng;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gardavik.lib.message.socket.xh.http.HttpUtil;
import com.lornenex.xinfeng.module.login.activity.LoginActivity;
import com.lornenex.xinfeng.module.my.activity.SettingActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The primitive steps that every area's helpers share: wait, tap, type, follow to the next screen, and what another phone sends. */
public final class AppSteps {
    private static final Random RANDOM = new Random();

    private AppSteps() {
    }

    /** Runs the main looper a little at a time until cond holds (the servers answer on other threads); fails after 20 s. */
    public static void waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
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

    /** The next screen that the app started, waited for. */
    public static Intent nextStarted(Application app) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Taps view and runs what the tap posted to the main looper. */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view id of screen and runs what the tap posted to the main looper. */
    public static void tap(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    /** Types text into the field id of screen. */
    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Opens the screen that intent starts, which must be of class cls, as Android would (created, started, resumed). */
    public static <T extends Activity> T open(Intent intent, Class<T> cls) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Opens the next screen that the app started, waited for, which must be of class cls. */
    public static <T extends Activity> T follow(Application app, Class<T> cls) {
        return open(nextStarted(app), cls);
    }

    /** The newest dialog of class cls that screen shows and that is still open, or null (other screens may show dialogs too). */
    public static <T extends Dialog> T dialog(Activity screen, Class<T> cls) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Context c = shown.get(i).getContext();
            while (c instanceof ContextWrapper && c != screen) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            if (c == screen && cls.isInstance(shown.get(i)) && shown.get(i).isShowing()) {
                return cls.cast(shown.get(i));
            }
        }
        return null;
    }

    /** The views of type cls under root, in layout order. */
    public static <T extends View> List<T> find(View root, Class<T> cls) {
        List<T> found = new ArrayList<>();
        if (cls.isInstance(root)) {
            found.add(cls.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), cls));
            }
        }
        return found;
    }

    /** Starts the app from its launcher and logs in with mobile and password on the login screen. */
    public static void logIn(Application app, String mobile, String password) {
        tap(Start.launch(app), R.id.btn_login);
        LoginActivity login = follow(app, LoginActivity.class);
        type(login, R.id.et_user, mobile);
        type(login, R.id.et_password, password);
        tap(login, R.id.btn_login);
    }

    /** Logs out from the settings screen; the screens that the logout starts are dropped, so a new start begins clean. */
    public static void logOut(Application app) {
        tap(Robolectric.buildActivity(SettingActivity.class).setup().get(), R.id.btn_logout);
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
    }

    /** What another user's phone sends: the API server's reply to a POST of body at action ("" for no token). */
    public static JSONObject post(String action, String token, JSONObject body) {
        return JSON.parseObject(HttpUtil.postJSON(action, token, body.toJSONString()));
    }

    /** Another user logged in on his own phone: the login reply's data (userVo with token and chat key, imServerInfo). */
    public static JSONObject apiLogin(String mobile, String password) {
        JSONObject in = new JSONObject();
        in.put("username", mobile);
        in.put("password", password);
        return post("/user/login", "", in).getJSONObject("data");
    }

    /** Another user logged in on his own phone: his session token. */
    public static String token(String mobile, String password) {
        return apiLogin(mobile, password).getJSONObject("userVo").getString("token");
    }

    /** A random mobile number (prefix 13 to 17) that the app's check accepts. */
    public static String newMobile() {
        return "1" + (3 + RANDOM.nextInt(5)) + (100000000 + RANDOM.nextInt(900000000));
    }
}
