/*
 * Logs Ann in through the Hmim client and exchanges texts with Ben, either as a bare ImPeer or
 * later on his own client. It uses port, server, ANN, BEN and KEYS from AnnAndBen. The first test
 * checks both directions while Ben is online: the push Ben receives, the server's ack of his
 * reply, and Ann's store with its unread counts. The second test sends while Ben is offline. It
 * then logs Ben in on a context whose database lives in its own directory, and checks that the
 * held texts land there in order.
 */
package com.gardavik.lib.message.socket.xh;

import static com.gardavik.lib.message.socket.xh.ImSession.login;
import static com.lornenex.xinfeng.AppSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import com.gardavik.lib.message.socket.xh.client.Hmim;
import com.gardavik.lib.message.socket.xh.db.entity.UserMessage;
import com.gardavik.lib.message.socket.xh.db.entity.UserMessageInfo;
import com.gardavik.lib.message.socket.xh.manager.MessageManager;
import com.gardavik.lib.message.socket.xh.message.HMTextMessage;
import com.gardavik.lib.message.socket.xh.protocol.MsgAck;
import com.gardavik.lib.message.socket.xh.protocol.Packet;
import com.gardavik.lib.message.socket.xh.protocol.Push;
import com.gardavik.lib.message.socket.xh.protocol.TextMsg;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A text message goes from one logged-in user through the IM server to another, into both users' stores. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SendTextMessageTest extends AnnAndBen {
    /**
     * Returns the callback status: 0 sent, 1 failed.
     */
    private Integer send(String text, long to) {
        HMTextMessage msg = new HMTextMessage();
        msg.setFriendId(to);
        msg.setText(text);
        return ImSession.send(msg);
    }

    @Test
    public void textReachesOnlineUserAndTheReplyLandsInTheSendersStore() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        login(app, port, ANN, "token-ann", KEYS.get(ANN), "Ann", () -> server.isOnline(ANN));
        boolean[] noticed = new boolean[1];
        // Flips once Ann's client reports a conversation change; the wait below needs it.
        Hmim.setConversationListener(() -> noticed[0] = true);
        MessageManager store = Hmim.getMessageManager();
        try (ImPeer ben = new ImPeer(port, "token-ben", KEYS.get(BEN))) {
            assertEquals(0, (int) send("hello Ben", BEN));
            UserMessage sent = store.getMessageList(BEN, 0, 10).get(0);
            assertEquals("hello Ben", sent.content);
            // An outgoing message that went through has msgStatus 0; received ones are stored with
            // 3, as asserted below.
            assertEquals(0, sent.msgStatus);
            // The conversation row is keyed by owner then friend: Ann, Ben.
            assertEquals("hello Ben", store.getMessageInfo(ANN, BEN).lastMessage);

            Push push = ben.nextPush();
            assertEquals(Packet.TextMsg, push.getPushType());
            TextMsg got = new TextMsg();
            got.decode(push.getContent());
            assertEquals("hello Ben", got.getText());
            assertEquals(ANN, got.getFrom());

            TextMsg reply = new TextMsg();
            reply.setMid(System.currentTimeMillis());
            reply.setFrom(BEN);
            reply.setTo(ANN);
            reply.setText("hi Ann");
            reply.setFromNickname("Ben");
            ben.send(reply);
            // Read directly, not via nextPush: the server's answer to Ben's reply is a TextMsgAck
            // with the same mid and code 0.
            MsgAck ack = (MsgAck) ben.read();
            assertEquals(Packet.TextMsgAck, ack.getCmd());
            assertEquals(reply.getMid(), ack.getMid());
            assertEquals(0, ack.getCode());
        }
        // Two messages: Ann's own text and Ben's reply.
        waitFor(() -> store.getMessageList(BEN, 0, 10).size() == 2 && noticed[0]);
        UserMessage received = store.getMessageList(BEN, 0, 10).get(0);
        assertEquals("hi Ann", received.content);
        assertEquals(3, received.msgStatus);
        UserMessageInfo conversation = store.getMessageInfo(ANN, BEN);
        assertEquals("hi Ann", conversation.lastMessage);
        assertEquals(1, conversation.unreadNum);
        // The total unread count across conversations is 1, and cleanUnreadNum on Ben's
        // conversation brings it to 0.
        assertEquals(1, store.getUnreadMessageNum());
        store.cleanUnreadNum(BEN);
        assertEquals(0, store.getUnreadMessageNum());
    }

    @Test
    public void textsWaitForOfflineUserAndReachTheirDeviceOnLogin() {
        Application app = RuntimeEnvironment.getApplication();
        login(app, port, ANN, "token-ann", KEYS.get(ANN), "Ann", () -> server.isOnline(ANN));
        // Ben has no connection, so the server must hold the two texts.
        assertFalse(server.isOnline(BEN));
        assertEquals(0, (int) send("are you there?", BEN));
        assertEquals(0, (int) send("call me", BEN));
        // Sending never raises the sender's own unread count.
        assertEquals(0, Hmim.getMessageManager().getMessageInfo(ANN, BEN).unreadNum);

        // A context that puts databases under ben-phone, so Ben's client does not open Ann's
        // database in the same app directory.
        Context benPhone = new ContextWrapper(app) {
            @Override
            public File getDatabasePath(String name) {
                File dir = new File(app.getFilesDir().getParentFile(), "ben-phone");
                dir.mkdirs();
                return new File(dir, name);
            }
        };
        // login unbinds Ann's client first, so from here Hmim is Ben's.
        login(benPhone, port, BEN, "token-ben", KEYS.get(BEN), "Ben", () -> server.isOnline(BEN));
        MessageManager store = Hmim.getMessageManager();
        // the conversation row is written after the messages themselves
        waitFor(() -> store.getMessageList(ANN, 0, 10).size() == 2 && store.getMessageInfo(BEN, ANN) != null
                && store.getMessageInfo(BEN, ANN).unreadNum == 2);
        List<UserMessage> got = store.getMessageList(ANN, 0, 10);
        // Newest first: the later text is at index 0, and both came from Ann with received status
        // 3.
        assertEquals("call me", got.get(0).content);
        assertEquals("are you there?", got.get(1).content);
        assertEquals(ANN, got.get(1).userFrom);
        assertEquals(3, got.get(1).msgStatus);
        UserMessageInfo conversation = store.getMessageInfo(BEN, ANN);
        assertEquals("call me", conversation.lastMessage);
        assertEquals(2, conversation.unreadNum);
        // Shows that Ben's client wrote hmim.db through the wrapped context.
        assertTrue(new File(app.getFilesDir().getParentFile(), "ben-phone/hmim.db").exists());
    }
}
