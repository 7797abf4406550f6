/*
 * Carries a follow notification between two user ids, with fan and friend counts and a notice
 * text. It converts the notification to and from one byte layout: mid, version byte, from, to, two
 * ints, then the notice string. decode and encode must keep the same field order, since nothing in
 * the bytes marks where a field starts.
 */
package com.gardavik.lib.message.socket.xh.protocol;

import java.nio.ByteBuffer;

public class FollowMsgNotice extends Packet {
	
	private int fansNum;
	private int friendNum;
	
	private String notice;

	private long from;
	private long to;//接受用户id

	public FollowMsgNotice() {
		super(Packet.FollowMsgNotice);
	}
	
	@Override
	public void decode(byte[] in) {
		// Copies the input into a fresh big-endian buffer; a body shorter than the 33 fixed bytes
		// throws BufferUnderflowException from the reads below.
		ByteBuffer buffer = ByteBuffer.allocate(in.length);
		buffer.put(in);
		buffer.flip();
		
		this.mid = buffer.getLong();
		this.version = buffer.get();

		this.from = buffer.getLong();
		this.to = buffer.getLong();

		this.fansNum = buffer.getInt();
		this.friendNum = buffer.getInt();
		
		this.notice = decodeString(buffer);
	}

	@Override
	public byte[] encode() {
		byte[] noticeBytes = stringToByte(notice);

		int noticeLen = noticeBytes == null ? 0 : noticeBytes.length;
		noticeLen = getLen(noticeLen);

		// 33 is the fixed part: mid 8 + version 1 + from 8 + to 8 + fansNum 4 + friendNum 4. The
		// notice adds whatever getLen returns for its byte count, with 0 passed when the notice is
		// null.
		int totalLen = 33 + noticeLen;

		ByteBuffer buffer = ByteBuffer.allocate(totalLen);
		buffer.putLong(mid);
		buffer.put((byte)version);

		buffer.putLong(from);
		buffer.putLong(to);

		buffer.putInt(fansNum);
		buffer.putInt(friendNum);

		encodeBytes(buffer, noticeBytes);

		buffer.flip();
		return buffer.array();
	}
	
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("cmd:").append(getCmdName(Packet.FollowMsgNotice)).append(" mid:").append(mid);
		sb.append(" version:").append(version);

		sb.append(" from:").append(from).append(" to:").append(to);

		sb.append(" fansNum:").append(fansNum).append(" friendNum:").append(friendNum);

		sb.append(" notice:").append(notice);
		return sb.toString();
	}

	public int getFansNum() {
		return fansNum;
	}

	public void setFansNum(int fansNum) {
		this.fansNum = fansNum;
	}

	public int getFriendNum() {
		return friendNum;
	}

	public void setFriendNum(int friendNum) {
		this.friendNum = friendNum;
	}

	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

	public long getFrom() {
		return from;
	}

	public void setFrom(long from) {
		this.from = from;
	}

	public long getTo() {
		return to;
	}

	public void setTo(long to) {
		this.to = to;
	}
}
