/*
 * Logs Ann in before each test, then places calls through ImSession.send, which returns the code
 * the call ends with. Each test checks that code and the record stored in Ann's conversation with
 * Ben. Ben is played by an ImPeer that reads pushes and sends protocol packets directly. An
 * incoming call is seen through the stream listener, which the last test clears in finally.
 */
package com.gardavik.lib.message.socket.xh;

import static com.gardavik.lib.message.socket.xh.ImSession.login;
import static com.lornenex.xinfeng.AppSteps.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.gardavik.lib.message.socket.xh.client.Hmim;
import com.gardavik.lib.message.socket.xh.db.entity.UserMessage;
import com.gardavik.lib.message.socket.xh.message.HMMessageAck;
import com.gardavik.lib.message.socket.xh.message.HMStreamMessage;
import com.gardavik.lib.message.socket.xh.protocol.Packet;
import com.gardavik.lib.message.socket.xh.protocol.Push;
import com.gardavik.lib.message.socket.xh.protocol.StreamMsg;
import com.gardavik.lib.message.socket.xh.protocol.StreamMsgAck;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A call request goes to the callee through the IM server, and the callee's answer back to the caller. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CallSignallingTest extends AnnAndBen {
    @Before
    public void logInAnn() {
        // Waits until the server lists Ann as online, so no test sends before her login has been
        // accepted.
        login(RuntimeEnvironment.getApplication(), port, ANN, "token-ann", KEYS.get(ANN), "Ann", () -> server.isOnline(ANN));
    }

    /**
     * Returns the code the call ends with, for example Packet.AckAgree or Packet.AckOffline.
     */
    private int call(int streamType) {
        HMStreamMessage call = new HMStreamMessage();
        call.setFriendId(BEN);
        call.setStreamType(streamType);
        return ImSession.send(call);
    }

    @Test
    public void calleeAgreesAndTheCallerHearsIt() throws Exception {
        try (ImPeer ben = new ImPeer(port, "token-ben", KEYS.get(BEN))) {
            // Ben answers on his own thread because call blocks until an answer arrives.
            Thread callee = new Thread(() -> {
                try {
                    Push push = ben.nextPush();
                    StreamMsg request = new StreamMsg();
                    request.decode(push.getContent());
                    StreamMsgAck agree = new StreamMsgAck();
                    // The answer reuses the request's mid and goes back to the request's sender.
                    agree.setMid(request.getMid());
                    agree.setFrom(BEN);
                    agree.setTo(request.getFrom());
                    agree.setCode(Packet.AckAgree);
                    ben.send(agree);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            });
            callee.start();
            assertEquals(Packet.AckAgree, call(StreamMsg.MsgStreamVideo));
            UserMessage record = Hmim.getMessageManager().getMessageList(BEN, 0, 10).get(0);
            // The stored record's text must equal the fixed string checked here once the call is
            // agreed.
            assertEquals("通话时长", record.content);
        }
    }

    @Test
    public void offlineCalleeIsReportedAtOnce() {
        // Ben never connects in this test, so the offline code comes back without any callee
        // thread.
        assertEquals(Packet.AckOffline, call(StreamMsg.MsgStreamVoice));
        assertEquals("对方暂时不在线", Hmim.getMessageManager().getMessageList(BEN, 0, 10).get(0).content);
    }

    @Test
    public void incomingCallRingsAndTheAnswerReachesTheCaller() throws Exception {
        // A one-element array lets the listener lambda hand out the ringing message.
        UserMessage[] ringing = new UserMessage[1];
        Hmim.setStreamListener(message -> ringing[0] = message);
        try (ImPeer ben = new ImPeer(port, "token-ben", KEYS.get(BEN))) {
            StreamMsg request = new StreamMsg();
            // This clock-based mid is compared with the answer's mid at the end.
            request.setMid(System.currentTimeMillis());
            request.setFrom(BEN);
            request.setTo(ANN);
            request.setStreamType(StreamMsg.MsgStreamVoice);
            ben.send(request);
            waitFor(() -> ringing[0] != null);
            assertEquals(BEN, ringing[0].userFrom);

            HMMessageAck agree = new HMMessageAck();
            agree.setFriendId(BEN);
            // The ack id from the ringing record ties Ann's answer to Ben's request.
            agree.setAckId(ringing[0].ackId);
            agree.setResult(Packet.AckAgree);
            Hmim.getChatManager().sendAsyn(agree);
            // nextPush blocks until the answer arrives, since sendAsyn returned without waiting.
            Push push = ben.nextPush();
            assertEquals(Packet.StreamMsgAck, push.getPushType());
            StreamMsgAck answer = new StreamMsgAck();
            answer.decode(push.getContent());
            assertEquals(request.getMid(), answer.getMid());
            assertEquals(Packet.AckAgree, answer.getCode());
        } finally {
            Hmim.setStreamListener(null);
        }
    }
}
