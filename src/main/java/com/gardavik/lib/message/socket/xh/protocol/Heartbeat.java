/*
 * Heartbeat packet with an empty body: decode ignores its input, encode returns a zero-length
 * array, and MessageCodec neither encrypts nor decrypts anything for this command.
 */
package com.gardavik.lib.message.socket.xh.protocol;

/**
 * 心跳
 * 
 *
 */
public class Heartbeat extends Packet {
	
	public Heartbeat() {
		super(Packet.HEARTBEAT);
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
		sb.append("cmd:").append(getCmdName(Packet.HEARTBEAT));
		return sb.toString();
	}

}
