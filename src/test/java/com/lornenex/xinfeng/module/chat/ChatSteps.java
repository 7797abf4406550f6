package com.lornenex.xinfeng.module.chat;

import static com.lornenex.xinfeng.AppSteps.follow;
import static com.lornenex.xinfeng.AppSteps.newMobile;
import static com.lornenex.xinfeng.AppSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.gardavik.lib.message.socket.xh.ImPeer;
import com.gardavik.lib.message.socket.xh.protocol.Packet;
import com.gardavik.lib.message.socket.xh.protocol.Push;
import com.lornenex.xinfeng.module.main.activity.MainActivity;
import com.lornenex.xinfeng.AppSteps;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.ImServer;
import stubs.server.StubServers;

/** Two users around a chat: the app's user on the screens, the friend on his own phone (a bare IM client). */
public final class ChatSteps {
    private ChatSteps() {
    }

    /** The API server, and the IM server joined to its users, whose address the login reply gives. */
    public static ImServer servers() {
        StubServers.start();
        return StubServers.im();
    }

    /** A new account (password pass1234); returns its user id. */
    public static long newUser(String nickname, int sex) {
        return StubServers.api().addUser(newMobile(), "pass1234", nickname, sex, 24).getLongValue("userId");
    }

    /** Starts the app, logs in as userId from the login screens and waits on the main screen until the IM server has him. */
    public static MainActivity logIn(Application app, ImServer im, long userId) {
        AppSteps.logIn(app, StubServers.api().user(userId).getString("mobile"), "pass1234");
        MainActivity main = follow(app, MainActivity.class);
        waitFor(() -> im.isOnline(userId));
        return main;
    }

    /** The friend's phone: logged in with the API server, connected to the IM server. */
    public static ImPeer phoneOf(long userId) throws Exception {
        JSONObject vo = AppSteps.apiLogin(StubServers.api().user(userId).getString("mobile"), "pass1234").getJSONObject("userVo");
        return new ImPeer(StubServers.api().imPort, vo.getString("token"), vo.getString("chatKey"));
    }

    /** The next chat message pushed to the phone (past notices of visits and follows), of type cmd, decoded into msg. */
    public static <T extends Packet> T received(ImPeer phone, int cmd, T msg) throws Exception {
        Push push;
        do {
            push = phone.nextPush();
        } while (push.getPushType() == Packet.VisitMsg || push.getPushType() == Packet.FollowMsgNotice);
        assertEquals(cmd, push.getPushType());
        msg.decode(push.getContent());
        return msg;
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent, Class<T> cls) {
        try {
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return cls.cast(Robolectric.buildActivity(c, intent).setup().get());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The newest showing dialog that holds the view id (the home tab behind may show dialogs of its own). */
    public static Dialog dialogWith(int id) {
        return ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && d.findViewById(id) != null).reduce((a, b) -> b).get();
    }

    /** The row of list at position, laid out. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder.itemView;
    }
}
