/*
 * Each test logs Ann in through the client and drives Ben as a raw ImPeer. It then checks the
 * server's effects: whether Ben's texts are acked as accepted, which notices Ben is pushed, and
 * what Ann stores locally. MMKV is initialised first because the follow test reads counts the
 * client keeps there.
 */
package com.gardavik.lib.message.socket.xh;

import static com.gardavik.lib.message.socket.xh.ImSession.login;
import static com.lornenex.xinfeng.AppSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.gardavik.lib.message.socket.xh.client.Hmim;
import com.gardavik.lib.message.socket.xh.message.HMBlackMessage;
import com.gardavik.lib.message.socket.xh.message.HMConfigMessage;
import com.gardavik.lib.message.socket.xh.message.HMFollowMessage;
import com.gardavik.lib.message.socket.xh.message.HMMessageAck;
import com.gardavik.lib.message.socket.xh.protocol.FollowMsg;
import com.gardavik.lib.message.socket.xh.protocol.FollowMsgNotice;
import com.gardavik.lib.message.socket.xh.protocol.MsgAck;
import com.gardavik.lib.message.socket.xh.protocol.Packet;
import com.gardavik.lib.message.socket.xh.protocol.Push;
import com.gardavik.lib.message.socket.xh.protocol.StreamMsg;
import com.gardavik.lib.message.socket.xh.protocol.StreamMsgAck;
import com.gardavik.lib.message.socket.xh.protocol.TextMsg;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Black list, follow and settings messages change what the IM server lets through and tells. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ControlMessagesTest extends AnnAndBen {
    @Before
    public void logInAnn() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        login(RuntimeEnvironment.getApplication(), port, ANN, "token-ann", KEYS.get(ANN), "Ann", () -> server.isOnline(ANN));
    }

    /**
     * Sends a text as the peer and skips every packet until a MsgAck arrives; there is no time
     * limit, so a missing ack hangs the test.
     */
    private static MsgAck sendText(ImPeer from, long to, String text) throws Exception {
        TextMsg msg = new TextMsg();
        msg.setMid(System.currentTimeMillis());
        msg.setTo(to);
        msg.setText(text);
        from.send(msg);
        Packet p;
        while (!((p = from.read()) instanceof MsgAck)) {
        }
        return (MsgAck) p;
    }

    @Test
    public void blackListedUserCannotWriteUntilRemoved() throws Exception {
        HMBlackMessage black = new HMBlackMessage();
        black.setFriendId(BEN);
        black.setFlag(HMBlackMessage.Add);
        HMMessageAck[] ack = new HMMessageAck[1];
        // sendSyn reports the server's ack through the callback, which is awaited with waitFor.
        Hmim.getChatManager().sendSyn(black, a -> ack[0] = a);
        waitFor(() -> ack[0] != null);
        assertEquals(0, ack[0].getResult());

        try (ImPeer ben = new ImPeer(port, "token-ben", KEYS.get(BEN))) {
            // While Ben is black listed his text is acked with code 1; after the removal below,
            // the same kind of text gets 0.
            assertEquals(1, sendText(ben, ANN, "let me in").getCode());
            black.setFlag(HMBlackMessage.Delete);
            // Clearing the holder makes the next waitFor wait for the new ack instead of finding
            // the earlier one.
            ack[0] = null;
            Hmim.getChatManager().sendSyn(black, a -> ack[0] = a);
            waitFor(() -> ack[0] != null);
            assertEquals(0, sendText(ben, ANN, "thanks").getCode());
        }
        // Only the second text reaches Ann's store, so the list for Ben holds exactly one message.
        waitFor(() -> Hmim.getMessageManager().getMessageList(BEN, 0, 10).size() == 1);
        assertEquals("thanks", Hmim.getMessageManager().getMessageList(BEN, 0, 10).get(0).content);
    }

    @Test
    public void followsAreToldWithCounts() throws Exception {
        try (ImPeer ben = new ImPeer(port, "token-ben", KEYS.get(BEN))) {
            HMFollowMessage follow = new HMFollowMessage();
            follow.setFriendId(BEN);
            follow.setFromNickname("Ann");
            follow.setFlag(HMFollowMessage.Add);
            Hmim.getChatManager().sendAsyn(follow);
            // Ben receives Ann's follow as a FollowMsgNotice push whose cmd equals its push type.
            Push push = ben.nextPush();
            assertEquals(Packet.FollowMsgNotice, push.getPushType());
            FollowMsgNotice notice = new FollowMsgNotice();
            notice.decode(push.getContent());
            assertEquals(push.getPushType(), notice.getCmd());
            // One follow from Ann gives Ben one fan and no friend; after Ben follows back, Ann's
            // stored counts both read 1.
            assertEquals(1, notice.getFansNum());
            assertEquals(0, notice.getFriendNum());
            // The notice text includes the nickname given through setFromNickname.
            assertTrue(notice.getNotice().contains("Ann"));

            FollowMsg back = new FollowMsg();
            back.setMid(System.currentTimeMillis());
            back.setTo(ANN);
            back.setFromNickname("Ben");
            back.setFlag(FollowMsg.Add);
            ben.send(back);
        }
        // Ben's follow-back lands in Ann's store as one message from Ben that mentions his
        // nickname.
        waitFor(() -> Hmim.getMessageManager().getMessageList(BEN, 0, 10).size() == 1);
        assertTrue(Hmim.getMessageManager().getMessageList(BEN, 0, 10).get(0).content.contains("Ben"));
        // The client keeps the counts under these MMKV keys.
        assertEquals(1, MMKV.defaultMMKV().decodeInt("fans_num"));
        assertEquals(1, MMKV.defaultMMKV().decodeInt("friend_num"));
    }

    @Test
    public void switchingVoiceCallsOffTurnsCallersAway() throws Exception {
        HMConfigMessage config = new HMConfigMessage();
        config.setUserId(ANN);
        // Sets voice flag 2 and video flag 1; the call below is a voice call.
        config.setVoiceFlag(2);
        config.setVideoFlag(1);
        try (ImPeer ben = new ImPeer(port, "token-ben", KEYS.get(BEN))) {
            Hmim.getChatManager().sendAsyn(config);
            // a follow sent after the settings reaches Ben once the server has read them
            HMFollowMessage follow = new HMFollowMessage();
            follow.setFriendId(BEN);
            follow.setFlag(HMFollowMessage.Add);
            Hmim.getChatManager().sendAsyn(follow);
            assertEquals(Packet.FollowMsgNotice, ben.nextPush().getPushType());
            StreamMsg call = new StreamMsg();
            call.setMid(System.currentTimeMillis());
            call.setTo(ANN);
            call.setStreamType(StreamMsg.MsgStreamVoice);
            // The server refuses Ben's voice call with AckClose, matched to the call by its mid.
            ben.send(call);
            StreamMsgAck answer = new StreamMsgAck();
            answer.decode(ben.nextPush().getContent());
            assertEquals(call.getMid(), answer.getMid());
            assertEquals(Packet.AckClose, answer.getCode());
        }
    }
}
