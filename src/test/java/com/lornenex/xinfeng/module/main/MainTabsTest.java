package com.lornenex.xinfeng.module.main;

import static com.lornenex.xinfeng.AppSteps.newMobile;
import static com.lornenex.xinfeng.AppSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.gardavik.lib.message.socket.xh.config.HmConfig;
import com.lornenex.xinfeng.CleanRouter;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.keeper.Keeper;
import com.lornenex.xinfeng.module.dynamic.fragment.AddressBookFragment;
import com.lornenex.xinfeng.module.home.fragment.HomeFragment;
import com.lornenex.xinfeng.module.life.fragment.LifeFragment;
import com.lornenex.xinfeng.module.main.activity.MainActivity;
import com.lornenex.xinfeng.module.message.fragment.MessageFragment;
import com.lornenex.xinfeng.module.my.fragment.MyFragment;
import com.lornenex.xinfeng.service.MusicService;
import com.lornenex.xinfeng.service.MusicService2;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import stubs.server.StubServers;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest extends CleanRouter {
    private MainActivity main;
    private long userId;

    @Before
    public void logIn() {
        StubServers.start();
        Application app = RuntimeEnvironment.getApplication();
        String mobile = newMobile();
        userId = MainSteps.newUser(mobile, "阿风");
        // a province-only hometown: with no location fix, requests take the province from it
        StubServers.api().user(userId).put("hometown", "内蒙古自治区");
        main = MainSteps.logIn(app, mobile);
    }

    @Test
    public void opensOnHomeAndSwitchesTabsByShowAndHide() {
        assertEquals(userId, HmConfig.getInstance().getUserId());
        assertEquals(Keeper.getUser().getChatKey(), HmConfig.getInstance().getChatKey());
        assertEquals(Keeper.getImServer().getPort(), HmConfig.getInstance().getImServer().getPort());
        assertShown(HomeFragment.class, R.id.main_tab_home);

        int[] tabs = {R.id.main_tab_life, R.id.main_tab_adbook, R.id.main_tab_message, R.id.main_tab_my, R.id.main_tab_home};
        Class<?>[] shown = {LifeFragment.class, AddressBookFragment.class, MessageFragment.class, MyFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            tap(main, tabs[i]);
            assertShown(shown[i], tabs[i]);
        }
        assertEquals(5, tabFragments().size());
    }

    @Test
    public void backKeepsTheAppAndNotesWhenItWentAway() {
        long before = System.currentTimeMillis();
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(main.isFinishing());
        assertTrue(Keeper.onKeyDownTime >= before);
    }

    @Test
    public void musicServiceRunsInTheForegroundAndStartsItsSecondWhenDestroyed() {
        Application app = RuntimeEnvironment.getApplication();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MusicService.class.getName(), started.getComponent().getClassName());
        ServiceController<MusicService> music = Robolectric.buildService(MusicService.class, started).create().startCommand(0, 1);
        assertEquals("yundan1", shadowOf(music.get()).getLastForegroundNotification().getChannelId());
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("yundan1"));
        music.destroy();
        assertEquals(MusicService2.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    private List<Fragment> tabFragments() {
        List<Fragment> tabs = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.main_content) {
                tabs.add(f);
            }
        }
        return tabs;
    }

    /** Only the fragment of cls is visible, with its view on screen, and only its tab is selected. */
    private void assertShown(Class<?> cls, int tab) {
        int visible = 0;
        for (Fragment f : tabFragments()) {
            if (!f.isHidden()) {
                visible++;
                assertEquals(cls, f.getClass());
                assertTrue(f.getView().isShown());
            }
        }
        assertEquals(1, visible);
        for (int id : new int[]{R.id.main_tab_home, R.id.main_tab_life, R.id.main_tab_adbook, R.id.main_tab_message, R.id.main_tab_my}) {
            assertEquals(id == tab, main.findViewById(id).isSelected());
        }
    }
}
