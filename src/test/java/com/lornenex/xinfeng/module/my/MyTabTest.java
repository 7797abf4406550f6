package com.lornenex.xinfeng.module.my;

import static com.lornenex.xinfeng.AppSteps.find;
import static com.lornenex.xinfeng.AppSteps.newMobile;
import static com.lornenex.xinfeng.AppSteps.nextStarted;
import static com.lornenex.xinfeng.AppSteps.tap;
import static com.lornenex.xinfeng.AppSteps.waitFor;
import static com.lornenex.xinfeng.module.my.Steps.dialog;
import static com.lornenex.xinfeng.module.my.Steps.spin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.gardavik.lib.message.socket.xh.client.Hmim;
import com.lornenex.xinfeng.CleanRouter;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.module.main.activity.MainActivity;
import com.lornenex.xinfeng.module.my.activity.BizListActivity;
import com.lornenex.xinfeng.module.my.activity.FansActivity;
import com.lornenex.xinfeng.module.my.activity.OrderListActivity;
import com.lornenex.xinfeng.module.my.activity.SettingActivity;
import com.lornenex.xinfeng.module.my.activity.VipActivity;
import com.lornenex.xinfeng.module.my.activity.WalletActivity;
import com.lornenex.xinfeng.module.my.fragment.MyFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServers;

/** The My tab: its rows open their screens, the call switches are saved, message charges are for VIPs. */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest extends CleanRouter {
    @After
    public void unbindIm() {
        Hmim.unbindIm();
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;
    private View tab;
    private long userId;

    private void logIn(String vipExpireTime) {
        StubServers.start();
        String mobile = newMobile();
        userId = Steps.newUser(mobile, "我的");
        StubServers.api().user(userId).put("vipExpireTime", vipExpireTime);
        main = Steps.logInToMain(app, mobile);
        MyFragment my = Steps.myTab(main);
        tab = my.getView();
    }

    @Test
    public void rowsOpenTheirScreens() {
        logIn("");
        assertEquals(View.GONE, tab.findViewById(R.id.dataView).getVisibility());
        assertEquals(WalletActivity.class.getName(), opened(R.id.my_info_wallet_item).getComponent().getClassName());
        assertEquals(BizListActivity.class.getName(), opened(R.id.my_chat_info_skill).getComponent().getClassName());
        assertEquals(OrderListActivity.class.getName(), opened(R.id.my_interest).getComponent().getClassName());
        assertEquals(SettingActivity.class.getName(), opened(R.id.my_setting_info).getComponent().getClassName());
        Intent follows = opened(R.id.my_info_follow);
        assertEquals(FansActivity.class.getName(), follows.getComponent().getClassName());
        assertEquals(2, follows.getIntExtra("friendType", 0));
        assertEquals(3, opened(R.id.my_info_fans).getIntExtra("friendType", 0));
    }

    @Test
    public void voiceSwitchIsSaved() throws Exception {
        logIn("");
        assertEquals("开启", text(R.id.my_chat_info_voice_money));
        tap(tab.findViewById(R.id.my_chat_info_voice));
        AlertDialog picker = (AlertDialog) dialog(main);
        spin(find(picker.getWindow().getDecorView(), NumberPicker.class).get(0), 1);
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> StubServers.api().user(userId).getIntValue("voiceFlag") == 2);
        assertEquals("关闭", text(R.id.my_chat_info_voice_money));
    }

    @Test
    public void messageChargeNeedsVip() {
        logIn("");
        tap(tab.findViewById(R.id.my_chat_info_message));
        assertTrue(ShadowToast.showedToast(app.getString(R.string.vip_limit_str)));
        assertEquals(VipActivity.class.getName(), nextStarted(app).getComponent().getClassName());
    }

    @Test
    public void vipSetsAPriceForMessages() throws Exception {
        logIn("2099-01-01 00:00:00");
        tap(tab.findViewById(R.id.my_chat_info_message));
        AlertDialog picker = (AlertDialog) dialog(main);
        spin(find(picker.getWindow().getDecorView(), NumberPicker.class).get(1), 1);
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> StubServers.api().user(userId).getIntValue("chatMoney") == 2);
        assertEquals(1, StubServers.api().user(userId).getIntValue("chatFlag"));
        assertEquals("2币/条", text(R.id.my_chat_info_message_money));
    }

    private Intent opened(int row) {
        tap(tab.findViewById(row));
        return nextStarted(app);
    }

    private String text(int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }
}
