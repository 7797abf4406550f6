/*
 * Gift message that adds a gift code to the chat message fields. It is serialized as mid, version,
 * chatType, from, to, request and update times and gift code, then adCode and, only for version 2,
 * the sender nickname. decode and encode both branch on version, so the version set before encode
 * decides whether the nickname is written.
 */
package com.gardavik.lib.message.socket.xh.protocol;

import java.nio.ByteBuffer;

/**
 * 礼物
 * 
 *
 */
public class GiftMsg extends ChatMsg {
	
	private int giftCode;
	
	public GiftMsg() {
		super(Packet.GiftMsg);
	}

	@Override
	public void decode(byte[] in) {
		ByteBuffer buffer = ByteBuffer.allocate(in.length);
		buffer.put(in);
		buffer.flip();
		
		this.mid = buffer.getLong();
		this.version = buffer.get();
		// Unlike ImageMsg, the gift layout has no money, userType or level fields between the ids
		// and the timestamps.
		this.chatType = buffer.get();
		
		this.from = buffer.getLong();
		this.to = buffer.getLong();
		
		this.requestTime = buffer.getLong();
		this.updateTime = buffer.getLong();
		
		this.giftCode = buffer.getInt();

		this.adCode = decodeString(buffer);

		// Any version other than 2 stops after adCode and leaves fromNickname as it was before
		// decode.
		if(version == 2){
			fromNickname = decodeString(buffer);
		}
	}

	@Override
	public byte[] encode() {
		byte[] adCodeBytes = stringToByte(adCode);

		int adCodeLen = adCodeBytes == null?0:adCodeBytes.length;
		adCodeLen = getLen(adCodeLen);

		byte[] nickname = stringToByte(fromNickname);

		int nicknamelen = nickname == null?0:nickname.length;
		nicknamelen = getLen(nicknamelen);

		int totalLen = 48 + adCodeLen + nicknamelen;
		ByteBuffer buffer = ByteBuffer.allocate(totalLen);
		buffer.putLong(mid);
		buffer.put((byte)version);
		buffer.put((byte)chatType);
		buffer.putLong(from);
		buffer.putLong(to);
		
		buffer.putLong(requestTime);
		buffer.putLong(updateTime);
		
		buffer.putInt(giftCode);

		encodeBytes(buffer,adCodeBytes);

		// The version decides what encode writes, matching the branch in decode, so a version 1
		// peer never sees a trailing nickname.
		if(version == 2){
			encodeBytes(buffer,nickname);
		}

		buffer.flip();
		return buffer.array();
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("cmd:").append(getCmdName(Packet.GiftMsg)).append(" mid:").append(mid);
		sb.append(" version:").append(version);
		sb.append(" chatType:").append(chatType);
		sb.append(" from:").append(from);
		sb.append(" to:").append(to);

		sb.append(" giftCode:").append(giftCode);
		sb.append(" adCode:").append(adCode);

		return sb.toString();
	}

	public int getGiftCode() {
		return giftCode;
	}

	public void setGiftCode(int giftCode) {
		this.giftCode = giftCode;
	}

	
}
