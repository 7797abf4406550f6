/*
 * Acknowledgment under the FollowMsgAck command whose 18-byte body holds an 8-byte mid, a version
 * byte and a code byte, then two 4-byte counts.
 */
package com.gardavik.lib.message.socket.xh.protocol;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class FollowMsgAck extends MsgAck {

    /**
     * Counts are full signed 4-byte ints, so unlike the byte fields they lose nothing to
     * truncation.
     */
    private int followNum;

    private int friendNum;

    public FollowMsgAck() {
        super(Packet.FollowMsgAck);
    }

    @Override
    public void decode(byte[] bytes) {
        // A body shorter than 18 bytes throws BufferUnderflowException; extra bytes are ignored.
        ByteBuffer buf = ByteBuffer.allocate(bytes.length);
        buf.put(bytes);
        ((Buffer) buf).flip();
        mid = buf.getLong();
        version = buf.get();
        code = buf.get();
        followNum = buf.getInt();
        friendNum = buf.getInt();
    }

    @Override
    public byte[] encode() {
        // 8 is for mid, 2 is for version and code, and 4 + 4 is for the two counts.
        ByteBuffer buf = ByteBuffer.allocate(8 + 2 + 4 + 4);
        buf.putLong(mid);
        buf.put((byte) version);
        buf.put((byte) code);
        buf.putInt(followNum);
        buf.putInt(friendNum);
        ((Buffer) buf).flip();
        return buf.array();
    }

    @Override
    public String toString() {
        return "cmd:" + Packet.getCmdName(Packet.FollowMsgAck)
                + " mid:" + mid
                + " version:" + version
                + " code:" + code
                + " followNum:" + followNum
                + " friendNum:" + friendNum;
    }

    public int getFollowNum() {
        return followNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public int getFriendNum() {
        return friendNum;
    }

    public void setFriendNum(int friendNum) {
        this.friendNum = friendNum;
    }
}
