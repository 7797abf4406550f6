package com.lornenex.xinfeng.module.main;

import static com.lornenex.xinfeng.AppSteps.newMobile;
import static com.lornenex.xinfeng.AppSteps.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.lornenex.xinfeng.CleanRouter;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.module.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServers;

@RunWith(RobolectricTestRunner.class)
public class UnreadBadgeTest extends CleanRouter {

    @Test
    public void messagesFromAnotherUserRaiseTheBadgeOfTheMessageTab() throws Exception {
        StubServers.start();
        StubServers.im();
        Application app = RuntimeEnvironment.getApplication();
        String mobile = newMobile();
        long userId = MainSteps.newUser(mobile, "阿风");
        MainActivity main = MainSteps.logIn(app, mobile);
        TextView badge = main.findViewById(R.id.main_unread);
        assertEquals(View.GONE, badge.getVisibility());

        String other = newMobile();
        MainSteps.newUser(other, "小雨");
        try (OtherPhone friend = new OtherPhone(other, "pass1234")) {
            friend.text(userId, "你好");
            waitFor(() -> badge.getVisibility() == View.VISIBLE);
            assertEquals("1", badge.getText().toString());
            friend.text(userId, "在吗");
            waitFor(() -> "2".equals(badge.getText().toString()));
        }
    }
}
