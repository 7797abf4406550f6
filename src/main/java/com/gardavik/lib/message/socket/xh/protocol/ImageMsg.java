/*
 * Image chat message carrying an image url along with the chat fields. The body is mid, version,
 * chatType, from, to, money, userType, level and the request and update times, then the url and
 * adCode strings and, for version 2, the sender nickname. encode sizes one buffer from 48 fixed
 * bytes plus each string's length and fills it in the order decode reads, so the two must change
 * together.
 */
package com.gardavik.lib.message.socket.xh.protocol;

import java.nio.ByteBuffer;

/**
 * 图片消息
 * 
 *
 */
public class ImageMsg extends ChatMsg {
	
	private String url;
	
	public ImageMsg() {
		super(Packet.ImageMsg);
	}

	@Override
	public void decode(byte[] in) {
		ByteBuffer buffer = ByteBuffer.allocate(in.length);
		buffer.put(in);
		buffer.flip();
		
		this.mid = buffer.getLong();
		this.version = buffer.get();
		this.chatType = buffer.get();
		
		this.from = buffer.getLong();
		this.to = buffer.getLong();
		
		// money is a 4-byte int while userType and level are single bytes, so values written from
		// ints above 127 read back negative.
		this.money = buffer.getInt();
		
		this.userType = buffer.get();
		this.level = buffer.get();
		
		this.requestTime = buffer.getLong();
		this.updateTime = buffer.getLong();
		
		// url comes before adCode; swapping these two reads would silently exchange the strings.
		this.url = decodeString(buffer);
		this.adCode = decodeString(buffer);
		
		if(version == 2) {
			this.fromNickname = decodeString(buffer);
		}

	}

	@Override
	public byte[] encode() {
		byte[] urlBytes = stringToByte(url);

		int urlLen = urlBytes == null?0:urlBytes.length;
		urlLen = getLen(urlLen);

		byte[] adCodeBytes = stringToByte(adCode);

		int adCodeLen = adCodeBytes == null?0:adCodeBytes.length;
		adCodeLen = getLen(adCodeLen);

		byte[] nickname = stringToByte(fromNickname);

		int nicknamelen = nickname == null?0:nickname.length;
		nicknamelen = getLen(nicknamelen);

		// 48 = mid 8 + version 1 + chatType 1 + from 8 + to 8 + money 4 + userType 1 + level 1 +
		// two timestamps 16. Null strings each add whatever getLen returns for zero bytes.
		int totalLen = 48 + urlLen + adCodeLen + nicknamelen;
		ByteBuffer buffer = ByteBuffer.allocate(totalLen);
		buffer.putLong(mid);
		buffer.put((byte)version);
		buffer.put((byte)chatType);
		buffer.putLong(from);
		buffer.putLong(to);
		
		buffer.putInt(money);
		
		buffer.put((byte)userType);
		buffer.put((byte)level);
		
		buffer.putLong(requestTime);
		buffer.putLong(updateTime);
		
		encodeBytes(buffer,urlBytes);
		encodeBytes(buffer,adCodeBytes);

		// Only version 2 writes the nickname, matching the branch in decode.
		if(version == 2){
			encodeBytes(buffer,nickname);
		}
		
		buffer.flip();
		return buffer.array();
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("cmd:").append(getCmdName(Packet.ImageMsg)).append(" mid:").append(mid);
		sb.append(" version:").append(version);
		sb.append(" chatType:").append(chatType);
		sb.append(" from:").append(from);
		sb.append(" to:").append(to);
		sb.append(" money:").append(money);
		sb.append(" userType:").append(userType);
		sb.append(" level:").append(level);
		sb.append(" requestTime:").append(requestTime);
		sb.append(" updateTime:").append(updateTime);
		
		sb.append(" url:").append(url);
		sb.append(" adCode:").append(adCode);
		
		return sb.toString();
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
