package com.gardavik.lib.message.socket.xh;

import static com.lornenex.xinfeng.AppSteps.waitFor;

import android.content.Context;

import com.gardavik.lib.message.socket.xh.client.Hmim;
import com.gardavik.lib.message.socket.xh.config.HmConfig;
import com.gardavik.lib.message.socket.xh.message.HMMessage;
import com.gardavik.lib.message.socket.xh.protocol.Heartbeat;
import com.gardavik.lib.message.socket.xh.support.ImServerInfoVo;

import java.util.function.BooleanSupplier;

/** Logs the Hmim client in as a user the way the app does after login, and waits on the main looper. */
public final class ImSession {
    private ImSession() {
    }

    /** serverSeesUser: true once the server has taken this login's Connect. */
    public static void login(Context device, int port, long userId, String token, String chatKey, String nickname,
                             BooleanSupplier serverSeesUser) {
        Hmim.unbindIm();
        HmConfig config = HmConfig.getInstance();
        config.setUserId(userId);
        config.setToken(token);
        config.setChatKey(chatKey);
        config.setNickname(nickname);
        ImServerInfoVo server = new ImServerInfoVo();
        server.setHost("127.0.0.1");
        server.setPort(port);
        config.setImServer(server);
        Hmim.init(device, Hmim.ApiUrl);
        Hmim.bindIm();
        waitFor(serverSeesUser);
        // the client counts itself connected once the ack is in; a heartbeat goes through only then
        waitFor(() -> Hmim.getConnector().sendSyn(new Heartbeat(), 500) != null);
    }

    /** Sends msg as the chat screen does and waits for its callback: the status that it gives (0 sent, 1 failed). */
    public static int send(HMMessage msg) {
        Integer[] result = new Integer[1];
        Hmim.getChatManager().sendMessage(msg, sending -> {
        }, (sent, status, what) -> result[0] = status);
        waitFor(() -> result[0] != null);
        return result[0];
    }
}
