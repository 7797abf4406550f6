package com.lornenex.xinfeng.module.main;

import static com.lornenex.xinfeng.AppSteps.nextStarted;
import static com.lornenex.xinfeng.AppSteps.open;
import static com.lornenex.xinfeng.AppSteps.tap;

import android.app.Activity;
import android.app.Application;
import android.widget.EditText;

import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.Start;
import com.lornenex.xinfeng.module.login.activity.LoginActivity;
import com.lornenex.xinfeng.module.main.activity.MainActivity;

import stubs.server.StubServers;

/** What a user does to reach the main screen: start the app, log in with a password, wait. */
final class MainSteps {
    private MainSteps() {
    }

    /** A new account on the server; returns its user id. */
    static long newUser(String mobile, String nickname) {
        return StubServers.api().addUser(mobile, "pass1234", nickname, 1, 26).getLongValue("userId");
    }

    static boolean imOnline(long userId) {
        return StubServers.im().isOnline(userId);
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
}
