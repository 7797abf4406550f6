package com.lornenex.xinfeng.module.main;

import static com.lornenex.xinfeng.AppSteps.apiLogin;

import com.alibaba.fastjson.JSONObject;
import com.gardavik.lib.message.socket.xh.protocol.ClientCodec;
import com.gardavik.lib.message.socket.xh.protocol.Connect;
import com.gardavik.lib.message.socket.xh.protocol.ConnectAck;
import com.gardavik.lib.message.socket.xh.protocol.Packet;
import com.gardavik.lib.message.socket.xh.protocol.StreamMsg;
import com.gardavik.lib.message.socket.xh.protocol.TextMsg;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.Socket;
import java.nio.ByteBuffer;

/** A second user's phone: logs in through the API server and talks to the IM server over its own socket. */
final class OtherPhone implements AutoCloseable {
    final long userId;
    private final String key;
    private final String nickname;
    private final Socket socket;
    private final DataInputStream in;

    OtherPhone(String mobile, String password) throws Exception {
        JSONObject data = apiLogin(mobile, password);
        JSONObject user = data.getJSONObject("userVo");
        JSONObject im = data.getJSONObject("imServerInfo");
        userId = user.getLongValue("userId");
        key = user.getString("chatKey");
        nickname = user.getString("nickname");
        socket = new Socket(im.getString("host"), im.getIntValue("port"));
        in = new DataInputStream(socket.getInputStream());
        Connect connect = new Connect();
        connect.setMid(System.currentTimeMillis());
        connect.setToken(user.getString("token"));
        send(connect);
        if (!(read() instanceof ConnectAck)) {
            throw new IOException("not connected");
        }
    }

    /** Calls to: streamType 8 voice, 9 video. */
    void call(long to, int streamType) throws Exception {
        StreamMsg call = new StreamMsg();
        call.setMid(System.currentTimeMillis());
        call.setFrom(userId);
        call.setTo(to);
        call.setStreamType(streamType);
        call.setFromNickname(nickname);
        send(call);
    }

    void text(long to, String text) throws Exception {
        TextMsg msg = new TextMsg();
        msg.setMid(System.currentTimeMillis());
        msg.setChatType(1);
        msg.setFrom(userId);
        msg.setTo(to);
        msg.setText(text);
        msg.setFromNickname(nickname);
        send(msg);
    }

    private void send(Packet p) throws Exception {
        ByteBuffer frame = ClientCodec.encode(p, key);
        byte[] bytes = new byte[frame.remaining()];
        frame.get(bytes);
        socket.getOutputStream().write(bytes);
    }

    /** The next frame from the server, decoded. */
    Packet read() throws Exception {
        byte[] head = new byte[7];
        in.readFully(head);
        byte[] frame = new byte[7 + ByteBuffer.wrap(head, 3, 4).getInt()];
        System.arraycopy(head, 0, frame, 0, 7);
        in.readFully(frame, 7, frame.length - 7);
        return ClientCodec.decode(ByteBuffer.wrap(frame), key);
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }
}
