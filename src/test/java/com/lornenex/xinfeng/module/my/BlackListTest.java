package com.lornenex.xinfeng.module.my;

import static com.lornenex.xinfeng.AppSteps.follow;
import static com.lornenex.xinfeng.AppSteps.newMobile;
import static com.lornenex.xinfeng.AppSteps.tap;
import static com.lornenex.xinfeng.AppSteps.waitFor;
import static com.lornenex.xinfeng.module.my.Steps.dialog;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gardavik.lib.message.socket.xh.client.Hmim;
import com.lornenex.xinfeng.CleanRouter;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.module.chat.activity.PersonInfoActivity;
import com.lornenex.xinfeng.module.main.activity.MainActivity;
import com.lornenex.xinfeng.module.my.activity.BlackActivity;
import com.lornenex.xinfeng.module.my.activity.SettingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.ImServer;
import stubs.server.StubServers;

/** A user put on the black list from his page is listed under Settings and taken off it there, both through the IM server. */
@RunWith(RobolectricTestRunner.class)
public class BlackListTest extends CleanRouter {
    @After
    public void unbindIm() {
        Hmim.unbindIm();
    }

    @Test
    public void blockedUserIsListedAndRemoved() throws Exception {
        StubServers.start();
        ImServer im = StubServers.im();
        Application app = RuntimeEnvironment.getApplication();
        String mobile = newMobile();
        long me = Steps.newUser(mobile, "拉黑的人");
        MainActivity main = Steps.logInToMain(app, mobile);
        waitFor(() -> im.isOnline(me));

        ARouter.getInstance().build("/chat/PersonInfoActivity").withLong("friendId", 10001L).navigation();
        PersonInfoActivity page = follow(app, PersonInfoActivity.class);
        waitFor(() -> "小雪".equals(text(page.getWindow().getDecorView(), R.id.pNickname)));
        tap(page, R.id.pMore);
        tap(dialog(page).findViewById(R.id.blackShare));
        tap(((MaterialDialog) dialog(page)).getActionButton(DialogAction.POSITIVE));
        waitFor(() -> StubServers.api().isBlack(me, 10001L));
        page.finish();

        tap(Steps.myTab(main).getView().findViewById(R.id.my_setting_info));
        SettingActivity settings = follow(app, SettingActivity.class);
        tap(settings, R.id.black_list);
        BlackActivity black = follow(app, BlackActivity.class);
        RecyclerView list = black.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("小雪", text(row, R.id.nickname));

        row.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        tap(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tvSetConversationDelete));
        waitFor(() -> !StubServers.api().isBlack(me, 10001L));
        assertEquals(0, list.getAdapter().getItemCount());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
