/*
 * Covers registration from the register screen, which setup reaches from the home screen. The code
 * button's countdown is driven by a TestScheduler that setup installs as RxJava's computation
 * scheduler, so tests move time by hand, and teardown restores the real schedulers. The SMS code
 * is read from the stub server's log through Screens.smsCode. Server refusals are compared with
 * what the stub server replies when the same request is sent to it directly.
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lornenex.xinfeng.CleanRouter;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.Start;
import com.lornenex.xinfeng.keeper.Keeper;
import com.lornenex.xinfeng.module.login.activity.LoginHomeActivity;
import com.lornenex.xinfeng.module.login.activity.RegisterActivity;
import com.lornenex.xinfeng.module.main.activity.MainActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServers;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends CleanRouter {
    /**
     * Virtual clock: nothing scheduled on it runs until triggerActions or advanceTimeBy is called.
     */
    private final TestScheduler clock = new TestScheduler();
    private Application app;
    private String mobile;
    private RegisterActivity register;

    @Before
    public void toRegisterScreen() {
        StubServers.start();
        // Installed before the screen opens, so timers the screen schedules on the computation
        // scheduler land on this clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        app = RuntimeEnvironment.getApplication();
        mobile = newMobile();
        LoginHomeActivity home = (LoginHomeActivity) Start.launch(app);
        tap(home, R.id.btn_register);
        register = follow(app, RegisterActivity.class);
    }

    @After
    public void realClock() {
        // RxJavaPlugins is global, so without this reset the hook would stay in place for later
        // tests in the same process.
        RxJavaPlugins.reset();
    }

    @Test
    public void registerWithTheSmsCodeLogsTheNewUserIn() {
        TextView codeButton = register.findViewById(R.id.tv_code);
        type(register, R.id.et_phone, mobile);
        tap(register, R.id.tv_code);
        String code = smsCode(mobile);
        waitFor(() -> app.getString(R.string.get_phone_code_tips).equals(ShadowToast.getTextOfLatestToast()));
        // The first countdown tick is due without any advance of the clock, so triggerActions
        // alone runs it; the loop keeps triggering because the tick may not yet be scheduled the
        // first time it is checked.
        waitFor(() -> {
            clock.triggerActions();
            return "59 S".equals(codeButton.getText().toString());
        });
        assertFalse(codeButton.isEnabled());

        type(register, R.id.et_code, code);
        type(register, R.id.et_password, "pass1234");
        type(register, R.id.et_nickname, "新用户");
        // Picking the woman option is what makes the stub user's sex 2 below.
        tap(register, R.id.rb_woman);
        tap(register, R.id.btn_register);

        assertEquals(MainActivity.class.getName(), nextStarted(app).getComponent().getClassName());
        waitFor(Keeper::isLogin);
        JSONObject user = StubServers.api().userByMobile(mobile);
        assertNotNull(user);
        assertEquals(2, user.getIntValue("sex"));
        assertEquals(user.getLongValue("userId"), Keeper.getUser().getUserId().longValue());
        assertEquals("新用户", Keeper.getUser().getNickname());
        assertTrue(register.isFinishing());
    }

    @Test
    public void codeButtonCountsDownAndComesBack() {
        TextView codeButton = register.findViewById(R.id.tv_code);
        type(register, R.id.et_phone, mobile);
        tap(register, R.id.tv_code);
        waitFor(() -> {
            clock.triggerActions();
            return "59 S".equals(codeButton.getText().toString());
        });
        // Worked numbers: the label reads 59 S at the start and 30 virtual seconds later reads 29
        // S. Another 30 seconds passes the end of the countdown, and the button is then enabled
        // again with the re-get text.
        clock.advanceTimeBy(30, TimeUnit.SECONDS);
        waitFor(() -> "29 S".equals(codeButton.getText().toString()));
        clock.advanceTimeBy(30, TimeUnit.SECONDS);
        waitFor(codeButton::isEnabled);
        assertEquals(app.getString(R.string.reget_phone_code), codeButton.getText().toString());
    }

    @Test
    public void wrongCodeShowsTheServersRefusal() throws Exception {
        type(register, R.id.et_phone, mobile);
        tap(register, R.id.tv_code);
        String code = smsCode(mobile);
        waitFor(() -> app.getString(R.string.get_phone_code_tips).equals(ShadowToast.getTextOfLatestToast()));
        // Picks a six-digit code sure to differ from the one sent: if the real code is 123456 the
        // wrong one is 654321, otherwise 123456.
        String wrong = code.equals("123456") ? "654321" : "123456";
        JSONObject body = new JSONObject();
        body.put("mobile", mobile);
        // The code goes into the body as a number parsed from the six-digit string.
        body.put("code", Integer.parseInt(wrong));
        body.put("password", "pass1234");
        body.put("nickname", "新用户");
        body.put("sex", 1);
        body.put("age", 22);
        // Sends the same wrong registration straight to the stub server to learn its refusal text;
        // the null check below shows that no user exists for the mobile afterwards.
        String refusal = post("/user/register", "", body).getString("msg");
        type(register, R.id.et_code, wrong);
        type(register, R.id.et_password, "pass1234");
        type(register, R.id.et_nickname, "新用户");
        tap(register, R.id.btn_register);

        waitFor(() -> refusal.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(StubServers.api().userByMobile(mobile));
        assertFalse(Keeper.isLogin());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void missingFieldsAreRefusedHere() {
        // Each tap fills one more field and checks the next refusal, in the order the form checks
        // them: empty phone, malformed phone, missing code with a password present, missing
        // nickname.
        tap(register, R.id.btn_register);
        assertEquals(app.getString(R.string.str_input_phone_hint), ShadowToast.getTextOfLatestToast());
        // The form refuses this value as malformed, so the format message follows the empty-phone
        // one.
        type(register, R.id.et_phone, "23800000000");
        tap(register, R.id.btn_register);
        assertEquals(app.getString(R.string.str_pls_input_phone_error), ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_phone, mobile);
        type(register, R.id.et_password, "pass1234");
        tap(register, R.id.btn_register);
        assertEquals(app.getString(R.string.str_input_code_hint), ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_code, "123456");
        tap(register, R.id.btn_register);
        assertEquals(app.getString(R.string.str_input_name_hint), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
