/*
 * Batches several Push messages into one packet. After mid and version comes a short count, then
 * the pushes back to back with no length for each. Each Push read from the buffer must therefore
 * consume exactly the bytes its own encode wrote.
 */
package com.gardavik.lib.message.socket.xh.protocol;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class MultiPush extends Packet {

	/**
	 * decode and encode in this class read and write this field, which starts at 1.
	 */
	private int version = 1;
	
	private List<Push> msgs;
	
	public MultiPush() {
		super(Packet.MULTI_PUSH);
	}

	@Override
	public void decode(byte[] in) {
		System.out.println("===multi decode==="+in.length);
		ByteBuffer buffer = ByteBuffer.allocate(in.length);
		buffer.put(in);
		buffer.flip();

		this.mid = buffer.getLong();
		this.version = buffer.get();
		// A zero or negative count leaves msgs unchanged, which is null on a fresh object.
		short count = buffer.getShort();
		if(count > 0) {
			msgs = new ArrayList<Push>();
			for(int i=0;i<count;i++) {
				// Each Push reads from the shared buffer and advances its position for the next
				// one.
				Push p = new Push(buffer);
				msgs.add(p);
			}
		}
	}

	@Override
	public byte[] encode() {
		int pushesLength = 0;
		List<byte[]> encodedPushes = null;
		if(msgs != null && msgs.size() > 0) {
			encodedPushes = new ArrayList<byte[]>();
			for(Push p:msgs) {
				byte[] pushBytes = p.encode();
				encodedPushes.add(pushBytes);
				pushesLength += pushBytes.length;
			}
		}
		
		ByteBuffer buffer = null;
		if(encodedPushes == null) {
			buffer = ByteBuffer.allocate(11);
			buffer.putLong(mid);
			buffer.put((byte)version);
			buffer.putShort((short)0);
		}else {
			// 11 = mid 8 + version 1 + count 2; for example, pushes of 20 and 30 bytes give a
			// 61-byte buffer.
			buffer = ByteBuffer.allocate(pushesLength + 11);
			buffer.putLong(mid);
			buffer.put((byte)version);
			// More than 32767 pushes would not fit the short count and would wrap around.
			buffer.putShort((short)msgs.size());
			for(byte[] b:encodedPushes) {
				buffer.put(b);
			}
		}
		
		buffer.flip();
		return buffer.array();
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("cmd:").append(Packet.MULTI_PUSH);
		sb.append(" mid:").append(mid);
		sb.append(" version:").append(version);
		if(msgs != null && msgs.size() > 0) {
			sb.append(" [");
			for(Push p:msgs) {
				sb.append(" push:").append(p.toString());
			}
			sb.append(" ]");
		}else {
			sb.append(" []");
		}
		return sb.toString();
	}

	public List<Push> getMsgs() {
		return msgs;
	}

	public void setMsgs(List<Push> msgs) {
		this.msgs = msgs;
	}
}
