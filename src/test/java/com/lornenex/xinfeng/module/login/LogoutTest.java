/*
 * Drives a full login through the stub server, then taps logout on a settings screen and checks
 * what logout leaves behind. A user is seeded on the stub server and the login form is filled in
 * from the home screen. The test then waits until Keeper reports a login before opening settings,
 * so logout acts on a saved session.
 */
package com.lornenex.xinfeng.module.login;

import static com.lornenex.xinfeng.AppSteps.follow;
import static com.lornenex.xinfeng.AppSteps.newMobile;
import static com.lornenex.xinfeng.AppSteps.nextStarted;
import static com.lornenex.xinfeng.AppSteps.tap;
import static com.lornenex.xinfeng.AppSteps.type;
import static com.lornenex.xinfeng.AppSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.lornenex.xinfeng.CleanRouter;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.Start;
import com.lornenex.xinfeng.keeper.Keeper;
import com.lornenex.xinfeng.module.login.activity.LoginActivity;
import com.lornenex.xinfeng.module.login.activity.LoginHomeActivity;
import com.lornenex.xinfeng.module.main.activity.MainActivity;
import com.lornenex.xinfeng.module.my.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServers;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest extends CleanRouter {

    @Test
    public void logoutClosesEveryScreenForgetsTheLoginAndOpensLoginHome() {
        StubServers.start();
        Application app = RuntimeEnvironment.getApplication();
        String mobile = newMobile();
        // The password given here is the one typed below; if the two differed, the login would be
        // refused and MainActivity would never start.
        StubServers.api().addUser(mobile, "bye-bye-1", "要走的人", 1, 33);
        LoginHomeActivity home = (LoginHomeActivity) Start.launch(app);
        tap(home, R.id.btn_login);
        LoginActivity login = follow(app, LoginActivity.class);
        type(login, R.id.et_user, mobile);
        type(login, R.id.et_password, "bye-bye-1");
        tap(login, R.id.btn_login);
        assertEquals(MainActivity.class.getName(), nextStarted(app).getComponent().getClassName());
        // Login completes asynchronously after MainActivity is started, so the test polls Keeper
        // rather than checking it at once.
        waitFor(Keeper::isLogin);

        // Settings is built directly rather than reached by taps; setup takes it through create,
        // start and resume so its buttons respond to the tap.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(settings, R.id.btn_logout);

        assertEquals(LoginHomeActivity.class.getName(), nextStarted(app).getComponent().getClassName());
        assertTrue(settings.isFinishing());
        // The home screen was opened before login and is still held here, so its finishing shows
        // that logout closed screens besides the one it was tapped on.
        assertTrue(home.isFinishing());
        assertFalse(Keeper.isLogin());
    }
}
