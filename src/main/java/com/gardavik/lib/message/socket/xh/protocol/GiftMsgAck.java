/*
 * Acknowledgement for a gift message: a 10-byte body of mid (8 bytes), a version byte and a
 * one-byte result code, read and written in that order.
 */
package com.gardavik.lib.message.socket.xh.protocol;

import java.nio.ByteBuffer;

public class GiftMsgAck extends ChatMsgAck {
	
	public GiftMsgAck() {
		super(Packet.GiftMsgAck);
	}

	@Override
	public void decode(byte[] in) {
		ByteBuffer buffer = ByteBuffer.allocate(in.length);
		buffer.put(in);
		buffer.flip();
		
		this.mid = buffer.getLong();
		this.version = buffer.get();
		// code is read as a signed byte, so values above 127 come back negative.
		this.code = buffer.get();
	}

	@Override
	public byte[] encode() {
		ByteBuffer buffer = ByteBuffer.allocate(10);
		buffer.putLong(mid);
		buffer.put((byte)version);
		buffer.put((byte)code);
		buffer.flip();
		return buffer.array();
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("cmd:").append(getCmdName(Packet.GiftMsgAck)).append(" mid:").append(mid);
		sb.append(" version:").append(version);
		sb.append(" code:").append(code);
		return sb.toString();
	}

}
