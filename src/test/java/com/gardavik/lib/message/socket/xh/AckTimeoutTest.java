/*
 * Runs the client against a local socket server that counts connect and text frames, answers
 * heartbeats, acks each login after a set delay and answers nothing else. The tests log in with a
 * condition on the connect count. They then check the send status, the elapsed time, the frame
 * counts and the stored message status. Each test builds its own server, and stop unbinds the
 * client before closing it.
 */
package com.gardavik.lib.message.socket.xh;

import static com.gardavik.lib.message.socket.xh.ImSession.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.gardavik.lib.message.socket.xh.client.Hmim;
import com.gardavik.lib.message.socket.xh.message.HMTextMessage;
import com.gardavik.lib.message.socket.xh.protocol.ClientCodec;
import com.gardavik.lib.message.socket.xh.protocol.Connect;
import com.gardavik.lib.message.socket.xh.protocol.ConnectAck;
import com.gardavik.lib.message.socket.xh.protocol.Packet;

import java.io.DataInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A text whose ack never comes is marked failed (1) after the client's 5 s wait, in the callback and the store; a slow connect ack is waited for. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AckTimeoutTest {
    /**
     * The server decodes the connect and encodes its ack with this key, so it must match the key
     * passed to login.
     */
    private static final String KEY = "ann-chat-key-016";
    private ServerSocket server;

    @After
    public void stop() throws Exception {
        Hmim.unbindIm();
        server.close();
    }

    @Test
    public void textWithoutAckFailsAfterFiveSeconds() throws Exception {
        AtomicInteger connects = new AtomicInteger();
        AtomicInteger texts = new AtomicInteger();
        listen(connects, texts, 0);
        // login is given a condition that becomes true once the server has read one CONNECT frame.
        login(RuntimeEnvironment.getApplication(), server.getLocalPort(), 101, "token-ann", KEY, "Ann", () -> connects.get() == 1);

        HMTextMessage msg = new HMTextMessage();
        msg.setFriendId(202);
        msg.setText("anyone?");
        long start = System.currentTimeMillis();
        // send returns only once the client has a result, which here comes after its wait for an
        // ack runs out.
        int status = ImSession.send(msg);

        assertEquals(1, status);
        assertTrue(System.currentTimeMillis() - start >= 5000);
        // The server saw the text exactly once and only one connect, so the client neither resent
        // the text nor reconnected.
        assertEquals(1, texts.get());
        assertEquals(1, connects.get());
        assertEquals(1, Hmim.getMessageManager().getMessageList(202, 0, 10).get(0).msgStatus);
    }

    @Test
    public void aConnectAckSlowerThanTheTwoSecondCheckKeepsTheFirstConnection() throws Exception {
        AtomicInteger connects = new AtomicInteger();
        // The ack is written 3000 ms after the connect frame is read.
        listen(connects, new AtomicInteger(), 3000);
        login(RuntimeEnvironment.getApplication(), server.getLocalPort(), 101, "token-ann", KEY, "Ann", () -> connects.get() == 1);
        // A count still at one after this wait shows the late ack did not make the client open a
        // second connection.
        Thread.sleep(3000);
        assertEquals(1, connects.get());
    }

    /** Starts a server that logs the user in, its ack ackDelay ms late, then reads and never answers. */
    private void listen(AtomicInteger connects, AtomicInteger texts, long ackDelay) throws Exception {
        server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            try {
                while (true) {
                    Socket s = server.accept();
                    Thread t = new Thread(() -> mute(s, connects, texts, ackDelay));
                    t.setDaemon(true);
                    t.start();
                }
            } catch (Exception ignored) {
            }
        });
        accept.setDaemon(true);
        accept.start();
    }

    /**
     * Each frame is read as a start byte and a command byte. A heartbeat is only those two and is
     * answered at once. Any other frame has one more byte, then a big-endian int length, then that
     * many body bytes. Any read error, including the socket closing, ends the loop quietly.
     */
    private static void mute(Socket s, AtomicInteger connects, AtomicInteger texts, long ackDelay) {
        try {
            DataInputStream in = new DataInputStream(s.getInputStream());
            while (true) {
                in.readUnsignedByte();
                int cmd = in.readUnsignedByte();
                if (cmd == Packet.HEARTBEAT) {
                    s.getOutputStream().write(new byte[]{Packet.Start, Packet.HEARTBEAT_ACK});
                    continue;
                }
                in.readUnsignedByte();
                byte[] body = new byte[in.readInt()];
                in.readFully(body);
                if (cmd == Packet.CONNECT) {
                    connects.incrementAndGet();
                    Connect c = new Connect();
                    c.decode(body, KEY);
                    // The delay comes after the connect is counted, so login's condition is met
                    // while the ack is still pending.
                    Thread.sleep(ackDelay);
                    ConnectAck ack = new ConnectAck();
                    ack.setMid(c.getMid());
                    ByteBuffer frame = ClientCodec.encode(ack, KEY);
                    s.getOutputStream().write(frame.array(), 0, frame.limit());
                } else if (cmd == Packet.TextMsg) {
                    // Text frames are only counted; no ack is ever written for them.
                    texts.incrementAndGet();
                }
            }
        } catch (Exception ignored) {
        }
    }
}
