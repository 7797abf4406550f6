/*
 * Covers three actions on the settings screen, which the @Before hook reaches by logging a new
 * user into the main screen and tapping the settings entry on the My tab. The message-sound switch
 * is checked against Keeper.getMsgSoundConfig, where on is 1 and off is 2. Its last state must
 * survive into a fresh SettingActivity. The about screen must show the version text. Closing the
 * account must ask first: refusing leaves the server's userStatus at 1, while accepting sets it to
 * 12, opens the login home screen and logs the user out of Keeper.
 */
package com.lornenex.xinfeng.module.my;

import static com.lornenex.xinfeng.AppSteps.follow;
import static com.lornenex.xinfeng.AppSteps.newMobile;
import static com.lornenex.xinfeng.AppSteps.nextStarted;
import static com.lornenex.xinfeng.AppSteps.tap;
import static com.lornenex.xinfeng.module.my.Steps.dialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.widget.Switch;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.gardavik.lib.message.socket.xh.client.Hmim;
import com.lornenex.xinfeng.CleanRouter;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.keeper.Keeper;
import com.lornenex.xinfeng.module.login.activity.LoginHomeActivity;
import com.lornenex.xinfeng.module.my.activity.AboutUsActivity;
import com.lornenex.xinfeng.module.my.activity.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServers;

/** The settings screen of the My tab: message sound, about us, closing the account. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends CleanRouter {
    @After
    public void unbindIm() {
        Hmim.unbindIm();
    }

    private Application app;
    private long userId;
    private SettingActivity settings;

    @Before
    public void openSettings() {
        StubServers.start();
        app = RuntimeEnvironment.getApplication();
        String mobile = newMobile();
        userId = Steps.newUser(mobile, "设置者");
        tap(Steps.myTab(Steps.logInToMain(app, mobile)).getView().findViewById(R.id.my_setting_info));
        settings = follow(app, SettingActivity.class);
    }

    @Test
    public void messageSoundSwitchIsKept() {
        Switch sound = settings.findViewById(R.id.msgSwitch);
        // The starting state is whatever the app saved, so each expectation is written relative to
        // it.
        boolean on = sound.isChecked();
        assertEquals(on ? 1 : 2, Keeper.getMsgSoundConfig());
        tap(sound);
        assertEquals(on ? 2 : 1, Keeper.getMsgSoundConfig());
        tap(sound);
        assertEquals(on ? 1 : 2, Keeper.getMsgSoundConfig());
        // The third tap leaves the switch opposite to where it started.
        tap(sound);
        // Steps.open builds a new activity through its setup, so its switch reads the saved
        // setting rather than the old view.
        SettingActivity again = Steps.open(SettingActivity.class);
        assertEquals(!on, ((Switch) again.findViewById(R.id.msgSwitch)).isChecked());
    }

    @Test
    public void aboutUsShowsTheVersion() {
        tap(settings, R.id.about_us);
        AboutUsActivity about = follow(app, AboutUsActivity.class);
        assertEquals("版本 1.0.1", ((TextView) about.findViewById(R.id.about_version)).getText().toString());
    }

    @Test
    public void closingTheAccountAsksFirstThenLogsOut() {
        tap(settings, R.id.logOff);
        // NEGATIVE closes the dialog without closing the account.
        tap(((MaterialDialog) dialog(settings)).getActionButton(DialogAction.NEGATIVE));
        assertEquals(1, StubServers.api().user(userId).getIntValue("userStatus"));

        tap(settings, R.id.logOff);
        tap(((MaterialDialog) dialog(settings)).getActionButton(DialogAction.POSITIVE));
        assertEquals(LoginHomeActivity.class.getName(), nextStarted(app).getComponent().getClassName());
        assertEquals(12, StubServers.api().user(userId).getIntValue("userStatus"));
        // After the account is closed, Keeper no longer reports a login.
        assertFalse(Keeper.isLogin());
    }
}
