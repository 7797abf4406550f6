package com.lornenex.xinfeng.module.main;

import static com.lornenex.xinfeng.AppSteps.newMobile;
import static com.lornenex.xinfeng.AppSteps.nextStarted;
import static com.lornenex.xinfeng.AppSteps.open;
import static com.lornenex.xinfeng.AppSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.lornenex.xinfeng.CleanRouter;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.module.chat.activity.RealVideoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import stubs.server.StubServers;

@RunWith(RobolectricTestRunner.class)
public class IncomingCallTest extends CleanRouter {
    private Application app;
    private long userId;

    @Before
    public void logIn() throws Exception {
        StubServers.start();
        StubServers.im();
        // The ringtone: the emulated player plays any source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        app = RuntimeEnvironment.getApplication();
        String mobile = newMobile();
        userId = MainSteps.newUser(mobile, "阿风");
        MainSteps.logIn(app, mobile);
        waitFor(() -> MainSteps.imOnline(userId));
    }

    @Test
    public void aVideoOrVoiceCallFromAnotherUserOpensTheCallScreenAsCallee() throws Exception {
        String mobile = newMobile();
        long callerId = MainSteps.newUser(mobile, "小雨");
        try (OtherPhone caller = new OtherPhone(mobile, "pass1234")) {
            caller.call(userId, 9);
            Intent call = nextStarted(app);
            assertEquals(RealVideoActivity.class.getName(), call.getComponent().getClassName());
            assertEquals(callerId, call.getLongExtra("friendId", 0));
            assertEquals(2, call.getIntExtra("requestType", 0));
            assertFalse(call.getBooleanExtra("isSender", true));
            assertTrue(call.getLongExtra("ackId", 0) > 0);
            caller.call(userId, 8);
            assertEquals(1, nextStarted(app).getIntExtra("requestType", 0));

            RealVideoActivity screen = open(call, RealVideoActivity.class);
            assertEquals(View.VISIBLE, screen.findViewById(R.id.receive_footer).getVisibility());
            assertEquals(View.VISIBLE, screen.findViewById(R.id.agree_receive_video).getVisibility());
        }
    }
}
