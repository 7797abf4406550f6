/*
 * Abstract MsgAck that leaves decode and encode abstract, so each concrete acknowledgment must
 * supply its own byte layout.
 */
package com.gardavik.lib.message.socket.xh.protocol;

public abstract class ChatMsgAck extends MsgAck {

    public ChatMsgAck(int cmd) {
        super(cmd);
    }

    @Override
    public abstract void decode(byte[] bytes);

    @Override
    public abstract byte[] encode();
}
