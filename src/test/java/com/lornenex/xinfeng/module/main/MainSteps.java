package com.lornenex.xinfeng.module.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.Start;
import com.lornenex.xinfeng.module.login.activity.LoginActivity;
import com.lornenex.xinfeng.module.main.activity.MainActivity;

import java.time.Duration;
import java.util.Random;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import stubs.server.StubServers;

/** What a user does to reach the main screen: start the app, log in with a password, wait. */
final class MainSteps {
    private static final Random RANDOM = new Random();

    private MainSteps() {
    }

    /** A new account on the server; returns its user id. */
    static long newUser(String mobile, String nickname) {
        return StubServers.api().addUser(mobile, "pass1234", nickname, 1, 26).getLongValue("userId");
    }

    static boolean imOnline(long userId) {
        return StubServers.im().isOnline(userId);
    }

    static String newMobile() {
        return "17" + (100000000 + RANDOM.nextInt(900000000));
    }

    /** Starts the app, logs in as mobile from the login screens and opens the main screen. */
    static MainActivity logIn(Application app, String mobile) {
        Activity home = Start.launch(app);
        tap(home, R.id.btn_login);
        LoginActivity login = open(nextStarted(app), LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_user)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_password)).setText("pass1234");
        tap(login, R.id.btn_login);
        return open(nextStarted(app), MainActivity.class);
    }

    static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until cond holds (the servers answer on other threads). */
    static void waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 15000;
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

    static Intent nextStarted(Application app) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    static <T extends Activity> T open(Intent intent, Class<T> cls) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
