/*
 * Covers password login from the login form, which setup reaches by tapping login on the home
 * screen. Each test gets a fresh mobile number and a stub user with a known password. A successful
 * login is checked against the user id the stub server assigned, and refusals against the message
 * the server itself returns.
 */
package com.lornenex.xinfeng.module.login;

import static com.lornenex.xinfeng.AppSteps.follow;
import static com.lornenex.xinfeng.AppSteps.newMobile;
import static com.lornenex.xinfeng.AppSteps.nextStarted;
import static com.lornenex.xinfeng.AppSteps.post;
import static com.lornenex.xinfeng.AppSteps.tap;
import static com.lornenex.xinfeng.AppSteps.type;
import static com.lornenex.xinfeng.AppSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.alibaba.fastjson.JSONObject;
import com.lornenex.xinfeng.CleanRouter;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.Start;
import com.lornenex.xinfeng.keeper.Keeper;
import com.lornenex.xinfeng.module.login.activity.LoginActivity;
import com.lornenex.xinfeng.module.login.activity.LoginHomeActivity;
import com.lornenex.xinfeng.module.main.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServers;

@RunWith(RobolectricTestRunner.class)
public class PasswordLoginTest extends CleanRouter {
    private Application app;
    private String mobile;
    /**
     * The id the stub server gave the seeded user, read from addUser's result; the happy path
     * compares the saved user with it.
     */
    private long userId;
    private LoginActivity login;

    @Before
    public void toLoginScreen() {
        StubServers.start();
        app = RuntimeEnvironment.getApplication();
        mobile = newMobile();
        userId = StubServers.api().addUser(mobile, "secret88", "小风", 1, 25).getLongValue("userId");
        LoginHomeActivity home = (LoginHomeActivity) Start.launch(app);
        tap(home, R.id.btn_login);
        login = follow(app, LoginActivity.class);
    }

    @Test
    public void loginWithPasswordOpensMainAndKeepsTheUser() {
        type(login, R.id.et_user, mobile);
        type(login, R.id.et_password, "secret88");
        tap(login, R.id.btn_login);

        assertEquals(MainActivity.class.getName(), nextStarted(app).getComponent().getClassName());
        assertTrue(login.isFinishing());
        waitFor(Keeper::isLogin);
        // The id saved by Keeper and the id the stub server maps the saved token to must both be
        // the seeded user, which shows the saved token is one the server issued.
        assertEquals(userId, Keeper.getUser().getUserId().longValue());
        assertEquals(userId, StubServers.api().userIdByToken(Keeper.getUser().getToken()).longValue());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        JSONObject body = new JSONObject();
        body.put("username", mobile);
        body.put("password", "wrong-one");
        // Asks the stub server directly for its reply to the same wrong credentials, so the toast
        // is compared with the server's own message rather than fixed text.
        String refusal = post("/user/login", "", body).getString("msg");

        type(login, R.id.et_user, mobile);
        type(login, R.id.et_password, "wrong-one");
        tap(login, R.id.btn_login);

        waitFor(() -> refusal.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(Keeper.isLogin());
        assertFalse(login.isFinishing());
        // Null means nothing was started, so the app stayed on the login screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void emptyOrMalformedMobileAndEmptyPasswordAreRefusedHere() {
        // The three taps walk the form's checks in order: empty mobile, then a malformed one, then
        // a valid mobile with no password, each refused with a toast from the app's own strings.
        tap(login, R.id.btn_login);
        assertEquals(app.getString(R.string.str_input_phone_hint), ShadowToast.getTextOfLatestToast());

        // The form refuses this seven-digit value as malformed, so the format message replaces the
        // empty-field one.
        type(login, R.id.et_user, "1234567");
        tap(login, R.id.btn_login);
        assertEquals(app.getString(R.string.str_pls_input_phone_error), ShadowToast.getTextOfLatestToast());

        type(login, R.id.et_user, mobile);
        tap(login, R.id.btn_login);
        assertEquals(app.getString(R.string.str_input_pwd_hint), ShadowToast.getTextOfLatestToast());

        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(Keeper.isLogin());
    }
}
