/*
 * Opens a loopback socket as a second user and logs in by sending a Connect, encoded with this
 * user's key, and requiring a MsgAck with code 0. After that, send, read and nextPush share the
 * one socket and input stream. The constructor must have finished this handshake before anything
 * else is sent. read takes one frame apart by hand and lets MessageCodec decrypt and decode the
 * body with the same key. nextPush skips every packet that is not a Push and acks the push it
 * returns. Any read that waits more than 10 s throws, because of the socket timeout.
 */
package com.gardavik.lib.message.socket.xh;

import static org.junit.Assert.assertEquals;

import com.gardavik.lib.message.socket.xh.protocol.ClientCodec;
import com.gardavik.lib.message.socket.xh.protocol.Connect;
import com.gardavik.lib.message.socket.xh.protocol.MessageCodec;
import com.gardavik.lib.message.socket.xh.protocol.MsgAck;
import com.gardavik.lib.message.socket.xh.protocol.Packet;
import com.gardavik.lib.message.socket.xh.protocol.Push;
import com.gardavik.lib.message.socket.xh.protocol.PushAck;
import com.gardavik.lib.message.socket.xh.protocol.SecurityPacket;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.ByteBuffer;

/** A second user beside the Hmim singleton: a bare socket speaking the protocol with the library's codec. */
public class ImPeer implements AutoCloseable {
    private final Socket socket;
    private final DataInputStream in;
    private final String key;

    public ImPeer(int port, String token, String key) throws Exception {
        this.key = key;
        socket = new Socket(InetAddress.getLoopbackAddress(), port);
        // A read with nothing arriving within 10 s throws SocketTimeoutException instead of
        // hanging the test.
        socket.setSoTimeout(10000);
        in = new DataInputStream(socket.getInputStream());
        Connect connect = new Connect();
        connect.setMid(System.currentTimeMillis());
        connect.setToken(token);
        send(connect);
        // The first frame the server sends back must be the login ack; a different packet type
        // fails the cast.
        assertEquals(0, ((MsgAck) read()).getCode());
    }

    public void send(Packet p) throws Exception {
        ByteBuffer frame = ClientCodec.encode(p, key);
        // Writes from array offset 0 up to the limit, so only the encoded frame goes out, not any
        // spare capacity of the buffer.
        socket.getOutputStream().write(frame.array(), 0, frame.limit());
    }

    /** The next frame the server sends, decoded. */
    public Packet read() throws Exception {
        // Header order is start byte, cmd, version, then a 4-byte big-endian length; readFully
        // blocks until the whole body is in.
        if (in.readUnsignedByte() != Packet.Start) {
            throw new IOException("not a frame");
        }
        int cmd = in.readUnsignedByte();
        int version = in.readUnsignedByte();
        byte[] body = new byte[in.readInt()];
        in.readFully(body);
        return MessageCodec.decode(new SecurityPacket(cmd, version, body), key);
    }

    /** The next push, acked as the client acks it. */
    public Push nextPush() throws Exception {
        Packet p;
        // Acks and other non-push packets that arrive first are read and dropped.
        while (!((p = read()) instanceof Push)) {
        }
        PushAck ack = new PushAck();
        // The ack carries the push's own mid.
        ack.setMid(p.getMid());
        send(ack);
        return (Push) p;
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }
}
