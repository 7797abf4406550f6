/*
 * Covers resetting a password through the login screen's forgot-password link, with a stub user
 * seeded under an old password. The happy path resets by SMS code and returns to the login screen.
 * It then shows that the old password is refused and the new one accepted. The other test checks
 * that the form refuses a missing code and starts no screen.
 */
package com.lornenex.xinfeng.module.login;

import static com.lornenex.xinfeng.AppSteps.follow;
import static com.lornenex.xinfeng.AppSteps.newMobile;
import static com.lornenex.xinfeng.AppSteps.nextStarted;
import static com.lornenex.xinfeng.AppSteps.post;
import static com.lornenex.xinfeng.AppSteps.tap;
import static com.lornenex.xinfeng.AppSteps.type;
import static com.lornenex.xinfeng.AppSteps.waitFor;
import static com.lornenex.xinfeng.module.login.Screens.smsCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lornenex.xinfeng.CleanRouter;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.Start;
import com.lornenex.xinfeng.keeper.Keeper;
import com.lornenex.xinfeng.module.login.activity.ForgetPwdActivity;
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
public class ResetPasswordTest extends CleanRouter {
    private Application app;
    private String mobile;
    private LoginActivity login;
    /**
     * Held alongside login, so the test can finish the reset screen and go back to the login
     * screen it was opened from.
     */
    private ForgetPwdActivity reset;

    @Before
    public void toResetScreen() {
        StubServers.start();
        app = RuntimeEnvironment.getApplication();
        mobile = newMobile();
        StubServers.api().addUser(mobile, "old-pass", "老用户", 2, 30);
        LoginHomeActivity home = (LoginHomeActivity) Start.launch(app);
        tap(home, R.id.btn_login);
        login = follow(app, LoginActivity.class);
        tap(login, R.id.tv_forgetPwd);
        reset = follow(app, ForgetPwdActivity.class);
    }

    @Test
    public void resetWithTheSmsCodeThenLoginWithTheNewPassword() throws Exception {
        assertEquals(app.getString(R.string.str_setting_pwd),
                ((TextView) reset.findViewById(R.id.bar_center_title)).getText().toString());
        type(reset, R.id.et_phone, mobile);
        tap(reset, R.id.tv_code);
        // smsCode waits until the stub server's log holds a code for this mobile, so the code can
        // be typed straight after the tap without waiting for a toast.
        type(reset, R.id.et_code, smsCode(mobile));
        type(reset, R.id.et_password, "new-pass");
        tap(reset, R.id.btn_confirm);
        // The success toast is the update-password string followed directly by the success string,
        // with nothing between them.
        String done = app.getString(R.string.str_update_pwd) + app.getString(R.string.str_success);
        waitFor(() -> done.equals(ShadowToast.getTextOfLatestToast()));

        // Closes the reset screen; the login screen held from setup is used again below.
        reset.finish();
        JSONObject old = new JSONObject();
        old.put("username", mobile);
        old.put("password", "old-pass");
        // The stub server's reply to the old password, fetched directly, is the refusal the app
        // must show.
        String refusal = post("/user/login", "", old).getString("msg");
        type(login, R.id.et_user, mobile);
        type(login, R.id.et_password, "old-pass");
        tap(login, R.id.btn_login);
        waitFor(() -> refusal.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(Keeper.isLogin());

        // Only the password is retyped; the mobile typed earlier is still in its field.
        type(login, R.id.et_password, "new-pass");
        tap(login, R.id.btn_login);
        assertEquals(MainActivity.class.getName(), nextStarted(app).getComponent().getClassName());
        waitFor(Keeper::isLogin);
    }

    @Test
    public void missingCodeIsRefusedHere() {
        type(reset, R.id.et_phone, mobile);
        type(reset, R.id.et_password, "new-pass");
        tap(reset, R.id.btn_confirm);
        // Phone and password are filled in, so the missing code is the only reason for this
        // refusal.
        assertEquals(app.getString(R.string.str_input_code_hint), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
