/*
 * Checks how the app handles the vendors' push services. A token from PushService, or from a
 * Xiaomi register result, must be stored in Keeper and must reach an IM server that this test
 * runs. A tapped Xiaomi notification must start the main screen. onMainScreen starts the stub API
 * and an ImServer that checks tokens and chat keys through that API, points the app at the IM
 * server, logs a user in and launches the app. It then waits until that user is online. stopIm
 * unbinds the IM client and stops the server after each test, so no connection carries over.
 */
package com.lornenex.xinfeng.service;

import static com.lornenex.xinfeng.AppSteps.apiLogin;
import static com.lornenex.xinfeng.AppSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.gardavik.lib.message.socket.xh.client.Hmim;
import com.google.gson.Gson;
import com.lornenex.xinfeng.CleanRouter;
import com.lornenex.xinfeng.Start;
import com.lornenex.xinfeng.keeper.Keeper;
import com.lornenex.xinfeng.module.main.activity.MainActivity;
import com.lornenex.xinfeng.vo.LoginAndRegisterVo;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import stubs.server.ImServer;
import stubs.server.StubServers;

/** The vendors' push services hand the app a token or a tapped notification. */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends CleanRouter {
    private ImServer im;

    @After
    public void stopIm() throws Exception {
        Hmim.unbindIm();
        // im stays null in the notification test, which starts no IM server.
        if (im != null) {
            im.stop();
        }
    }

    @Test
    public void newHmsTokenReachesTheImServerInAConfigMessage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long userId = onMainScreen(app);

        // The service is created and then given a start command carrying the intent with the
        // token.
        Robolectric.buildService(PushService.class, new Intent(app, PushService.class).putExtra("token", "hms-token-7"))
                .create().startCommand(0, 1);

        assertEquals("hms-token-7", Keeper.getPushToken());
        // The token goes to the IM server over the socket asynchronously, so the test polls for
        // it.
        waitFor(() -> "hms-token-7".equals(im.pushToken(userId)));
    }

    @Test
    public void miRegisterResultOnAXiaomiPhoneReachesTheImServerInAConfigMessage() throws Exception {
        // The manufacturer is set before the app launches, so the app already sees a Xiaomi phone
        // at startup.
        ShadowBuild.setManufacturer("Xiaomi");
        Application app = RuntimeEnvironment.getApplication();
        long userId = onMainScreen(app);

        // setPackage limits the broadcast to this app. The message is a register command that
        // carries the token.
        app.sendBroadcast(new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").setPackage(app.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_MESSAGE, new MiPushCommandMessage("register", List.of("mi-token-3"), 0)));
        // Running the main looper delivers the broadcast before the assertions check its effects.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("mi-token-3", Keeper.getMiToken());
        waitFor(() -> "mi-token-3".equals(im.pushToken(userId)));
    }

    @Test
    public void miNotificationTapOpensTheMainScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // No user is logged in here. EXTRA_CLICKED marks the message as a tapped notification.
        app.sendBroadcast(new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").setPackage(app.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_MESSAGE, new MiPushMessage("{\"friendId\":5}", 0))
                .putExtra(PushMessageReceiver.EXTRA_CLICKED, true));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** Logs a user in, starts the app on the main screen and waits until it is connected to an IM server of this test's. */
    private long onMainScreen(Application app) throws Exception {
        StubServers.start();
        im = new ImServer(StubServers.api()::userIdByToken, StubServers.api()::chatKey);
        StubServers.setImServer("127.0.0.1", im.start());
        long userId = logIn();
        // launch opens the main screen only because a user was saved by logIn just before.
        assertEquals(MainActivity.class, Start.launch(app).getClass());
        waitFor(() -> im.isOnline(userId));
        return userId;
    }

    /** A user of the API server, logged in as the login screen does it: its reply kept by Keeper. */
    private static long logIn() throws Exception {
        // x % 90000000 plus 10000000 always falls between 10000000 and 99999999, so the number is
        // "139" followed by eight digits.
        String mobile = "139" + (10000000 + (System.nanoTime() / 1000) % 90000000);
        long userId = StubServers.api().addUser(mobile, "secret88", "小推", 2, 24).getLongValue("userId");
        // The API's login reply is re-read through Gson as LoginAndRegisterVo and then saved.
        Keeper.saveUser(new Gson().fromJson(apiLogin(mobile, "secret88").toJSONString(), LoginAndRegisterVo.class));
        return userId;
    }
}
