/*
 * Reply to a heartbeat, built on ChatMsgAck but with no body: decode reads nothing, encode returns
 * an empty array, and toString shows only the command name.
 */
package com.gardavik.lib.message.socket.xh.protocol;

/**
 * 心跳
 * 
 *
 */
public class HeartbeatAck extends ChatMsgAck {
	
	public HeartbeatAck() {
		super(Packet.HEARTBEAT_ACK);
	}
	@Override
	public void decode(byte[] in) {

	}

	@Override
	public byte[] encode() {
		return new byte[0];
	}
	
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("cmd:").append(getCmdName(Packet.HEARTBEAT_ACK));
		return sb.toString();
	}

}
