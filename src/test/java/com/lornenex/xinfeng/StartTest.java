/*
 * Two Robolectric checks of start-up and routing. The first launches the app with no stored login,
 * expects the login home screen and renders it to a PNG in a per-test temporary folder. The second
 * sends an ARouter route with a userId extra from a bare activity, then opens the started intent
 * as a real screen to check the injected value.
 */
package com.lornenex.xinfeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lornenex.xinfeng.module.login.activity.ForgetPwdActivity;
import com.lornenex.xinfeng.module.login.activity.LoginHomeActivity;
import com.lornenex.xinfeng.module.main.activity.LoadingActivity;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The launcher routes by the stored login, and the route table opens screens with their extras. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends CleanRouter {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void loggedOutStartReachesLoginHomeAndIsSaved() throws Exception {
        // Start.launch returns the screen the app comes to rest on; with no login stored in the
        // test application, that is the login home.
        Activity screen = Start.launch(RuntimeEnvironment.getApplication());

        assertEquals(LoginHomeActivity.class, screen.getClass());
        // The class's NATIVE graphics mode lets the screen draw real pixels, so the saved file has
        // content.
        File png = Start.savePng(screen, folder.getRoot());
        assertTrue(png.length() > 0);
    }

    @Test
    public void routeOpensItsActivityWithItsExtrasInjected() {
        // The activity is only created, not set up: it is the context the route starts from, and
        // its shadow records the started intent.
        Activity from = Robolectric.buildActivity(LoadingActivity.class).get();
        ARouter.getInstance().build("/login/ForgetPwdActivity").withLong("userId", 42L).navigation(from);

        Intent next = shadowOf(from).getNextStartedActivity();
        ForgetPwdActivity screen = Robolectric.buildActivity(ForgetPwdActivity.class, next).setup().get();
        // a nonzero userId, injected from the extras, turns the screen into binding a mobile
        assertEquals(screen.getString(R.string.bind_mobile), ((android.widget.TextView) screen.findViewById(R.id.bar_center_title)).getText().toString());
    }
}
