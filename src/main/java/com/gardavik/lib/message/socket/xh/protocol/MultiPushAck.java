/*
 * Acknowledges pushes by id: the body is mid, version, a short count and then each id as an 8-byte
 * long, so encode always produces 11 bytes plus 8 per id.
 */
package com.gardavik.lib.message.socket.xh.protocol;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class MultiPushAck extends Packet {
	
	private List<Long> ids;
	
	public MultiPushAck() {
		super(Packet.MULTI_PUSH_ACK);
	}

	@Override
	public void decode(byte[] in) {
		ByteBuffer buffer = ByteBuffer.allocate(in.length);
		buffer.put(in);
		buffer.flip();

		this.mid = buffer.getLong();
		this.version = buffer.get();
		short count = buffer.getShort();
		// A zero or negative count leaves ids as before, which is null on a fresh object.
		if(count > 0) {
			ids = new ArrayList<Long>();
			for(int i=0;i<count;i++) {
				ids.add(buffer.getLong());
			}
		}
	}

	@Override
	public byte[] encode() {
		int idsLength = 0;
		if(ids != null) idsLength = ids.size()*8;
		// For example, three ids give 8*3 + 11 = 35 bytes, with the last 24 holding the ids in
		// list order.
		ByteBuffer buffer = ByteBuffer.allocate(idsLength + 11);
		buffer.putLong(mid);
		buffer.put((byte)version);
		if(ids != null && ids.size() > 0) {
			buffer.putShort((short)ids.size());
			for(Long id:ids) {
				buffer.putLong(id);
			}
		}else {
			buffer.putShort((short)0);
		}
		// array() returns the whole backing array whatever the position is, and that array was
		// sized to the exact body length.
		return buffer.array();
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("cmd:").append(Packet.MULTI_PUSH_ACK);
		sb.append(" mid:").append(mid);
		sb.append(" version:").append(version);
		if(ids != null && ids.size() > 0) {
			sb.append(" [");
			for(Long id:ids) {
				sb.append(" id:").append(id);
			}
			sb.append("] ");
		}else {
			sb.append(" []");
		}
		return sb.toString();
	}

	public List<Long> getIds() {
		return ids;
	}

	public void setIds(List<Long> ids) {
		this.ids = ids;
	}

}
