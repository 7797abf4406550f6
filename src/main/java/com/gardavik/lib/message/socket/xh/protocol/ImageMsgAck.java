/*
 * Result of sending an image message: a fixed 10-byte body of mid, a version byte and one result
 * code byte, decoded and encoded in that same order.
 */
package com.gardavik.lib.message.socket.xh.protocol;

import java.nio.ByteBuffer;

/**
 * 图片消息结果
 *
 */
public class ImageMsgAck extends ChatMsgAck {
	
	public ImageMsgAck() {
		super(Packet.ImageMsgAck);
	}

	@Override
	public void decode(byte[] in) {
		ByteBuffer buffer = ByteBuffer.allocate(in.length);
		buffer.put(in);
		buffer.flip();
		
		this.mid = buffer.getLong();
		this.version = buffer.get();
		this.code = buffer.get();
	}

	@Override
	public byte[] encode() {
		// 10 = mid 8 + version 1 + code 1; version or code values outside the byte range are
		// truncated by the casts.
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
		sb.append("cmd:").append(getCmdName(Packet.ImageMsgAck)).append(" mid:").append(mid);
		sb.append(" version:").append(version);
		sb.append(" code").append(code);
		return sb.toString();
	}

}
