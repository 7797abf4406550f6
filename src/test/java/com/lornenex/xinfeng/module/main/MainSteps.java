package com.lornenex.xinfeng.module.main;

import static com.lornenex.xinfeng.AppSteps.follow;

import android.app.Application;

import com.lornenex.xinfeng.module.main.activity.MainActivity;
import com.lornenex.xinfeng.AppSteps;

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
        AppSteps.logIn(app, mobile, "pass1234");
        return follow(app, MainActivity.class);
    }
}
