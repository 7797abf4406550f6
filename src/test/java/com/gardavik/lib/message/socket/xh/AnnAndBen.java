package com.gardavik.lib.message.socket.xh;

import com.gardavik.lib.message.socket.xh.client.Hmim;

import java.util.Map;

import org.junit.After;
import org.junit.Before;

import stubs.server.ImServer;

/** The IM server stand-in that knows two users, Ann and Ben, by token and chat key; it runs for each test and stops after it. */
public abstract class AnnAndBen {
    static final long ANN = 101, BEN = 202;
    static final Map<Long, String> KEYS = Map.of(ANN, "ann-chat-key-016", BEN, "ben-chat-key-016");
    ImServer server;
    int port;

    @Before
    public void startServer() throws Exception {
        server = new ImServer(Map.of("token-ann", ANN, "token-ben", BEN)::get, KEYS::get);
        port = server.start();
    }

    @After
    public void stopServer() throws Exception {
        Hmim.unbindIm();
        server.stop();
    }
}
