/*
 * Runs the main screen a logged-in user lands on. initEventAndData binds the IM client with the
 * stored user's config, starts MusicService in the foreground, registers the IM stream and unread
 * listeners, then shows the home tab. Tab clicks reach showTab, which finds each tab's fragment by
 * the TAB prefix plus its index. A UserVo posted as an event reaches listerEvent and refreshes the
 * IM config. The unread badge is refreshed on each resume and each unread notice, and onDestroy
 * clears both static listeners so the IM client stops calling into a destroyed activity.
 */
package com.lornenex.xinfeng.module.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gardavik.lib.message.socket.xh.client.Hmim;
import com.gardavik.lib.message.socket.xh.config.HmConfig;
import com.gardavik.lib.message.socket.xh.db.entity.UserMessage;
import com.gardavik.lib.message.socket.xh.listener.StreamListener;
import com.gardavik.lib.message.socket.xh.listener.UnreadListener;
import com.lornenex.xinfeng.BuildConfig;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.base.AppLocationUtils;
import com.lornenex.xinfeng.keeper.Keeper;
import com.lornenex.xinfeng.manager.IViewActivity;
import com.lornenex.xinfeng.module.dynamic.fragment.AddressBookFragment;
import com.lornenex.xinfeng.module.home.fragment.HomeFragment;
import com.lornenex.xinfeng.module.life.fragment.LifeFragment;
import com.lornenex.xinfeng.module.main.presenter.MainContract;
import com.lornenex.xinfeng.module.main.presenter.MainPresenter;
import com.lornenex.xinfeng.module.message.fragment.MessageFragment;
import com.lornenex.xinfeng.module.my.fragment.MyFragment;
import com.lornenex.xinfeng.service.MusicService;
import com.lornenex.xinfeng.util.StringUtil;
import com.lornenex.xinfeng.vo.UserVo;

/**
 * The main screen after login: five tabs switched by show and hide, the IM client bound with the
 * stored user, incoming calls opened as the callee and the unread count on the message tab.
 */
public class MainActivity extends IViewActivity<MainContract.Presenter> implements MainContract.View {

    /**
     * Prefix of the fragment tags; the suffix is the tab's index 0 to 4, the same index newTab
     * switches on, so the tabs array in showTab and the cases of newTab must stay in the same
     * order.
     */
    private static final String TAB = "main_tab_";

    @BindView(R.id.main_tab_home)
    TextView tabHome;
    @BindView(R.id.main_tab_life)
    TextView tabLife;
    @BindView(R.id.main_tab_adbook)
    TextView tabAdbook;
    @BindView(R.id.main_tab_message)
    TextView tabMessage;
    @BindView(R.id.main_tab_my)
    TextView tabMy;
    /**
     * Badge over the message tab; it is hidden whenever the unread count is zero.
     */
    @BindView(R.id.main_unread)
    TextView unreadNum;

    @Override
    protected MainContract.Presenter onLoadPresenter() {
        return new MainPresenter();
    }

    @Override
    protected int layoutRes() {
        return R.layout.activity_main;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // Must run before the listeners and tabs are set: initIm fills HmConfig and calls
        // Hmim.bindIm. Keeper.getUser must return the logged-in user, since its fields are read
        // with no null check.
        initIm(Keeper.getUser());
        // On Android 8 and later this goes through startForegroundService, so MusicService has to
        // call startForeground soon after it starts or the platform raises an error.
        ContextCompat.startForegroundService(this, new Intent(this, MusicService.class));
        // An incoming voice or video call opens RealVideoActivity as the callee (isSender false),
        // passing the friend, ack and message ids through. extra equal to "8" gives requestType 1,
        // and any other value, null included, gives 2.
        Hmim.setStreamListener(new StreamListener() {
            @Override
            public void onReceive(UserMessage message) {
                // extra holds the stream type: 8 voice, 9 video.
                ARouter.getInstance().build("/chat/RealVideoActivity")
                        .withLong("friendId", message.friendId)
                        .withInt("requestType", "8".equals(message.extra) ? 1 : 2)
                        .withLong("ackId", message.ackId)
                        .withLong("msgId", message.id)
                        .withBoolean("isSender", false)
                        .navigation(MainActivity.this);
            }
        });
        // showUnread reads the count again from the message manager rather than counting notices,
        // so the badge cannot drift from the IM store.
        Hmim.setUnreadListener(new UnreadListener() {
            @Override
            public void noticeMessageReceived() {
                showUnread();
            }
        });
        // On a restore the FragmentManager brings the fragments back under their tags, and showTab
        // shows them instead of adding duplicates.
        showTab(R.id.main_tab_home);
    }

    /**
     * Fills the IM config from the stored login user and connects to the IM server of the login reply.
     */
    private void initIm(UserVo user) {
        // HmConfig is one shared instance, so the values set here stay in place for the IM client
        // after this method returns.
        HmConfig config = HmConfig.getInstance();
        config.setUserId(user.getUserId());
        config.setToken(user.getToken());
        config.setChatKey(user.getChatKey());
        config.setImServer(Keeper.getImServer());
        config.setAppId(BuildConfig.APPLICATION_ID);
        config.setAppVersion(BuildConfig.VERSION_NAME);
        config.setProvince(AppLocationUtils.getProvince());
        config.setCity(AppLocationUtils.getCity());
        config.setArea(AppLocationUtils.getArea());
        config.setAddress(AppLocationUtils.getAddress());
        config.setAdCode(AppLocationUtils.getAdCode());
        config.setLng(AppLocationUtils.getLng());
        config.setLat(AppLocationUtils.getLat());
        String pushToken = Keeper.getPushToken();
        // The flag is 1 whenever a token is stored, even an empty one; it is 0 only when Keeper
        // has none.
        config.setPushFlag(pushToken == null ? 0 : 1);
        config.setPushToken(pushToken);
        // The fields that can change later are set through updateConfig, so listerEvent can
        // refresh them without rebinding.
        updateConfig(user);
        // Connects last, after every config field is set.
        Hmim.bindIm();
    }

    /**
     * The user's fields that change after login: name, flags and prices, type, level, vip.
     */
    private void updateConfig(UserVo user) {
        HmConfig config = HmConfig.getInstance();
        config.setNickname(user.getNickname());
        config.setChatFlag(user.getChatFlag());
        config.setChatMoney(user.getChatMoney());
        config.setVoiceFlag(user.getVoiceFlag());
        config.setVoiceMoney(user.getVoiceMoney());
        config.setVideoFlag(user.getVideoFlag());
        config.setVideoMoney(user.getVideoMoney());
        config.setUserType(user.getUserType());
        config.setLevel(user.getLevel());
        config.setVip(user.getVip());
        // updateTime may be decimal epoch milliseconds or a "yyyy-MM-dd HH:mm:ss" time;
        // stringToLong accepts both and gives 0 when neither parses.
        config.setUpdateTimestamp(StringUtil.stringToLong(user.getUpdateTime()));
    }

    @Override
    public void listerEvent(Object object) {
        // Any other event object is ignored. A UserVo only refreshes the changeable IM fields; the
        // connection is not rebound.
        if (object instanceof UserVo) {
            updateConfig((UserVo) object);
        }
    }

    @OnClick({R.id.main_tab_home, R.id.main_tab_life, R.id.main_tab_adbook, R.id.main_tab_message, R.id.main_tab_my})
    public void onViewClicked(View view) {
        showTab(view.getId());
    }

    /**
     * Shows the tab's fragment (added on first use) and hides the others, so each gets
     * onHiddenChanged when it comes back.
     */
    private void showTab(int tabId) {
        // The index here is both the tag suffix and the newTab case, so this order decides which
        // fragment each tab shows.
        TextView[] tabs = {tabHome, tabLife, tabAdbook, tabMessage, tabMy};
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            // Found by tag rather than held in a field, so fragments the FragmentManager restores
            // after recreation are reused.
            Fragment fragment = fm.findFragmentByTag(TAB + i);
            boolean selected = tabs[i].getId() == tabId;
            tabs[i].setSelected(selected);
            // Three cases: a first visit adds a new fragment, a later visit shows the existing
            // one, and every other tab's existing fragment is hidden. Tabs never visited stay
            // absent.
            if (selected && fragment == null) {
                ft.add(R.id.main_content, newTab(i), TAB + i);
            } else if (selected) {
                ft.show(fragment);
            } else if (fragment != null) {
                ft.hide(fragment);
            }
        }
        // commitNow applies the transaction at once, so a showTab call straight after finds the
        // fragment just added.
        ft.commitNow();
    }

    /**
     * Index 4, and any larger index, falls to MyFragment.
     */
    private Fragment newTab(int index) {
        switch (index) {
            case 0:
                return HomeFragment.newInstance();
            case 1:
                return LifeFragment.newInstance();
            case 2:
                return AddressBookFragment.newInstance();
            case 3:
                return MessageFragment.newInstance();
            default:
                return MyFragment.newInstance();
        }
    }

    private void showUnread() {
        // For example, 3 shows "3" with the badge visible, and 0 hides the badge.
        long num = Hmim.getMessageManager().getUnreadMessageNum();
        unreadNum.setText(String.valueOf(num));
        unreadNum.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the badge in step with the IM count each time the screen comes back to the front.
        showUnread();
    }

    /**
     * Back keeps the app running in the background; the time lets the home lists refresh after a
     * long absence.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Keeper.onKeyDownTime = System.currentTimeMillis();
            // moveTaskToBack(true) moves the whole task behind, so the activity stays alive
            // instead of finishing.
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        // Cleared before super, so the IM client holds no reference to this activity and opens no
        // call screen from it after it is gone.
        Hmim.setStreamListener(null);
        Hmim.setUnreadListener(null);
        super.onDestroy();
    }

    /**
     * The presenter's replies are not used on this screen.
     */
    @Override
    public void resultSuccess(int respCode, Object result) {
    }

    @Override
    public void resultFail(int respCode) {
    }
}
