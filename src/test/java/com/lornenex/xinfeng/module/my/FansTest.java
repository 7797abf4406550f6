package com.lornenex.xinfeng.module.my;

import static com.lornenex.xinfeng.AppSteps.follow;
import static com.lornenex.xinfeng.AppSteps.newMobile;
import static com.lornenex.xinfeng.AppSteps.post;
import static com.lornenex.xinfeng.AppSteps.tap;
import static com.lornenex.xinfeng.AppSteps.token;
import static com.lornenex.xinfeng.AppSteps.waitFor;
import static com.lornenex.xinfeng.module.my.Steps.dialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.gardavik.lib.message.socket.xh.client.Hmim;
import com.lornenex.xinfeng.CleanRouter;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.module.my.activity.FansActivity;
import com.lornenex.xinfeng.module.my.fragment.MyFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServers;

/** Fans and follows from the My tab: a new fan shows up, is followed back, then unfollowed from the follow list. */
@RunWith(RobolectricTestRunner.class)
public class FansTest extends CleanRouter {
    @After
    public void unbindIm() {
        Hmim.unbindIm();
    }

    @Test
    public void fanIsFollowedBackThenUnfollowed() throws Exception {
        StubServers.start();
        Application app = RuntimeEnvironment.getApplication();
        String mobile = newMobile();
        long me = Steps.newUser(mobile, "被关注的");
        post("/follow/add", token("13800000002", "123456"), JSONObject.parseObject("{userId:10002,friendId:" + me + "}"));
        MyFragment my = Steps.myTab(Steps.logInToMain(app, mobile));
        waitFor(() -> "1".equals(text(my.getView(), R.id.my_info_fans_num)));
        assertEquals("0", text(my.getView(), R.id.my_info_follow_num));

        tap(my.getView().findViewById(R.id.my_info_fans));
        FansActivity fans = follow(app, FansActivity.class);
        assertEquals("粉丝", text(fans.getWindow().getDecorView(), R.id.bar_center_title));
        View row = row(fans);
        assertEquals("阿杰", text(row, R.id.nickname));
        assertEquals("深圳市", text(row, R.id.city));
        tap(row.findViewById(R.id.like_icon));
        assertTrue(ShadowToast.showedToast("已关注"));
        waitFor(() -> following(me, 10002L));

        tap(my.getView().findViewById(R.id.my_info_follow));
        FansActivity follows = follow(app, FansActivity.class);
        assertEquals("关注", text(follows.getWindow().getDecorView(), R.id.bar_center_title));
        View followed = row(follows);
        assertEquals("阿杰", text(followed, R.id.nickname));
        tap(followed.findViewById(R.id.like_icon));
        tap(((MaterialDialog) dialog(follows)).getActionButton(DialogAction.POSITIVE));
        waitFor(() -> !following(me, 10002L));
        assertEquals(0, ((RecyclerView) follows.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertTrue(following(10002L, me));
    }

    /** The first row of the list, once the server's answer is shown. */
    private static View row(FansActivity screen) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() > 0);
        return list.getChildAt(0);
    }

    private static boolean following(long userId, long friendId) {
        synchronized (StubServers.api()) {
            return StubServers.api().follows.stream()
                    .anyMatch(f -> f.getLongValue("userId") == userId && f.getLongValue("friendId") == friendId);
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
