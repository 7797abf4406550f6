/*
 * Robolectric tests of video calls between the app's logged-in user and a friend whose phone is an
 * ImPeer on the IM server from StubServers. The friend's media side is a second RtcEngine, made in
 * setup, whose callbacks record the uid reported offline and the last video-mute flag. Each test
 * reaches the call screen either as caller, through the friend's profile page, or as callee, when
 * the phone sends a StreamMsg. Signalling then flows as StreamMsg and StreamMsgAck packets read or
 * sent on the phone. Results are checked on the screen, in toasts, in the engine flags and in the
 * stored chat record.
 */
package com.lornenex.xinfeng.module.chat;

import static com.lornenex.xinfeng.AppSteps.find;
import static com.lornenex.xinfeng.AppSteps.follow;
import static com.lornenex.xinfeng.AppSteps.tap;
import static com.lornenex.xinfeng.AppSteps.waitFor;
import static com.lornenex.xinfeng.module.chat.ChatSteps.received;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gardavik.lib.message.socket.xh.ImPeer;
import com.gardavik.lib.message.socket.xh.client.Hmim;
import com.gardavik.lib.message.socket.xh.protocol.Packet;
import com.gardavik.lib.message.socket.xh.protocol.StreamMsg;
import com.gardavik.lib.message.socket.xh.protocol.StreamMsgAck;
import com.lornenex.xinfeng.CleanRouter;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.module.chat.activity.PersonInfoActivity;
import com.lornenex.xinfeng.module.chat.activity.RealVideoActivity;
import com.lornenex.xinfeng.module.my.activity.VipActivity;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import stubs.server.ImServer;
import stubs.server.StubServers;

/** Calls between the app's user and a friend on his own phone (IM through the server, media through the engine stand-in). */
@RunWith(RobolectricTestRunner.class)
public class CallTest extends CleanRouter {
    private ImServer im;
    private ImPeer phone;
    private Application app;
    private long me;
    private long friend;
    private RtcEngine theirs;
    /**
     * The last uid the friend's engine reported offline; the hang-up test expects the app user's
     * id here.
     */
    private final int[] offline = new int[1];
    /**
     * The last mute flag from the friend's engine, set true once the app's user turns his video
     * off.
     */
    private final boolean[] mutedVideo = new boolean[1];

    @Before
    public void twoUsers() throws Exception {
        app = RuntimeEnvironment.getApplication();
        im = ChatSteps.servers();
        me = ChatSteps.newUser("阿明", 1);
        friend = ChatSteps.newUser("阿红", 2);
        // A vip level of 3 with an expiry far ahead lets the caller through; the VIP test lowers
        // the level to 1 to be refused.
        StubServers.api().user(me).put("vip", 3);
        StubServers.api().user(me).put("vipExpireTime", "2099-01-01 00:00:00");
        // Sounds last a minute: on each pass of a looping sound the emulated player doubles its
        // pending events, so a 1-s ringtone would flood the looper within the 30-s ring.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        // Granting these up front lets the app's permission checks pass without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The friend's media engine, made first so that the app's is the one its destroy() releases.
        theirs = RtcEngine.create(app, "", new IRtcEngineEventHandler() {
            @Override
            public void onUserOffline(int uid, int reason) {
                offline[0] = uid;
            }

            @Override
            public void onUserMuteVideo(int uid, boolean muted) {
                mutedVideo[0] = muted;
            }
        });
        theirs.enableVideo();
    }

    @After
    public void stop() throws Exception {
        theirs.leaveChannel();
        // Null when setup failed before a test reached callFriend or friendCalls.
        if (phone != null) {
            phone.close();
        }
        Hmim.unbindIm();
    }

    /** Logs in, opens the friend's page and taps the video call: the call screen as caller. */
    private RealVideoActivity callFriend() throws Exception {
        ChatSteps.logIn(app, im, me);
        phone = ChatSteps.phoneOf(friend);
        ARouter.getInstance().build("/chat/PersonInfoActivity").withLong("friendId", friend).navigation();
        PersonInfoActivity page = follow(app, PersonInfoActivity.class);
        waitFor(() -> "阿红".equals(((TextView) page.findViewById(R.id.pNickname)).getText().toString()));
        tap(page.findViewById(R.id.pVideo));
        return follow(app, RealVideoActivity.class);
    }

    /** The friend calls the app's user, whose main screen opens the call screen as callee. */
    private RealVideoActivity friendCalls() throws Exception {
        ChatSteps.logIn(app, im, me);
        phone = ChatSteps.phoneOf(friend);
        // The friend's account gets its stream token on the API server before the call goes out;
        // the callee tests join the friend's engine with the same token.
        StubServers.api().user(friend).put("streamToken", "006friend");
        StreamMsg call = new StreamMsg();
        // The current time serves as the message id, which acks quote back.
        call.setMid(System.currentTimeMillis());
        call.setFrom(friend);
        call.setTo(me);
        call.setStreamType(StreamMsg.MsgStreamVideo);
        phone.send(call);
        RealVideoActivity screen = follow(app, RealVideoActivity.class);
        waitFor(() -> "阿红".equals(((TextView) screen.findViewById(R.id.nickname)).getText().toString()));
        return screen;
    }

    /** Reads on the friend's phone while the app's main looper turns. */
    private static <T> T onPhone(Callable<T> read) throws Exception {
        FutureTask<T> task = new FutureTask<>(read);
        new Thread(task).start();
        // The read blocks on the phone's next push, which only comes once the app's main looper
        // has sent it, so it runs on its own thread while waitFor keeps the looper going.
        waitFor(task::isDone);
        return task.get();
    }

    private StreamMsgAck answer() throws Exception {
        return received(phone, Packet.StreamMsgAck, new StreamMsgAck());
    }

    private String lastRecord() {
        // The first of up to 10 stored records with the friend, as kept by the app's IM client;
        // its content tells how the call ended.
        return Hmim.getMessageManager().getMessageList(friend, 0, 10).get(0).content;
    }

    @Test
    public void anAcceptedCallConnectsAndHangingUpEndsBothSides() throws Exception {
        RealVideoActivity screen = callFriend();
        // The app's call reaches the phone as a StreamMsg from the app's user, and its mid is
        // quoted in the agree ack below.
        StreamMsg call = onPhone(() -> received(phone, Packet.StreamMsg, new StreamMsg()));
        assertEquals(me, call.getFrom());
        assertEquals(StreamMsg.MsgStreamVideo, call.getStreamType());
        // The friend's engine joins the channel named by the caller's id, with the friend's id as
        // uid, so the app sees one remote user.
        theirs.joinChannel("006friend", String.valueOf(me), "", (int) friend);
        StreamMsgAck agree = new StreamMsgAck();
        agree.setMid(call.getMid());
        agree.setFrom(friend);
        agree.setTo(me);
        agree.setCode(Packet.AckAgree);
        phone.send(agree);
        ViewGroup remote = screen.findViewById(R.id.remote_video_view_container);
        // One child in the remote container means the friend's video was attached after the agree
        // ack.
        waitFor(() -> remote.getChildCount() == 1);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.time_content).getVisibility());

        // The first icon in the stream controls turns the local video off, which the friend's
        // engine reports as muted.
        tap(find(screen.findViewById(R.id.stream_content), ImageView.class).get(0));
        assertTrue(mutedVideo[0]);
        tap(screen.findViewById(R.id.stream_close));
        // Hanging up takes the app's engine out of the channel, so the friend's engine reports the
        // app user's uid offline.
        assertEquals((int) me, offline[0]);
        waitFor(screen::isFinishing);
        assertEquals("通话时长", lastRecord());
    }

    @Test
    public void anIncomingCallAcceptedEndsWhenTheCallerHangsUp() throws Exception {
        RealVideoActivity screen = friendCalls();
        tap(screen.findViewById(R.id.agree_receive_video));
        assertEquals(Packet.AckAgree, answer().getCode());
        // On an incoming call the channel is named by the friend's id, not by the app user's as in
        // the outgoing case.
        theirs.joinChannel("006friend", String.valueOf(friend), "", (int) friend);
        ViewGroup remote = screen.findViewById(R.id.remote_video_view_container);
        waitFor(() -> remote.getChildCount() == 1);

        // The friend leaving the channel acts as the caller hanging up; the screen then closes
        // with the receive-side stop toast.
        theirs.leaveChannel();
        waitFor(screen::isFinishing);
        assertTrue(ShadowToast.showedToast(app.getString(R.string.stream_stop_tips_receive)));
        assertEquals("通话时长", lastRecord());
    }

    @Test
    public void aRejectedCallEndsTheCallersScreenWithTheMessage() throws Exception {
        RealVideoActivity screen = callFriend();
        StreamMsg call = onPhone(() -> received(phone, Packet.StreamMsg, new StreamMsg()));
        StreamMsgAck reject = new StreamMsgAck();
        reject.setMid(call.getMid());
        reject.setFrom(friend);
        reject.setTo(me);
        reject.setCode(Packet.AckReject);
        phone.send(reject);
        waitFor(() -> ShadowToast.showedToast("对方拒绝接听"));
        waitFor(screen::isFinishing);
        assertEquals("对方拒绝接听", lastRecord());
    }

    @Test
    public void anUnansweredIncomingCallIsRejectedAfter30Seconds() throws Exception {
        RealVideoActivity screen = friendCalls();
        // Thirty seconds of looper time with no answer: the screen rejects the call by itself,
        // sends an AckReject to the phone and finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(screen.isFinishing());
        assertEquals(Packet.AckReject, answer().getCode());
        assertEquals("已拒绝", lastRecord());
    }

    @Test
    public void aCallerWithoutThreeMonthsOfVipIsSentToVip() throws Exception {
        // Level 1 instead of the 3 set in setup: the screen shows the VIP toast, starts
        // VipActivity and closes.
        StubServers.api().user(me).put("vip", 1);
        RealVideoActivity screen = callFriend();
        waitFor(() -> ShadowToast.showedToast("需开通3个月以上Vip"));
        assertEquals(VipActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        waitFor(screen::isFinishing);
    }
}
