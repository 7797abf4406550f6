/*
 * Maps between wire frames and packet objects. decode picks an empty packet by the frame's
 * command, decrypts the frame body with the given key and lets that packet parse it; encode goes
 * the other way. Heartbeat commands carry no body in either direction. Connect packets are encoded
 * by Connect itself with the key rather than through the AES pass here.
 */
package com.gardavik.lib.message.socket.xh.protocol;

public class MessageCodec {

	public static Packet decode(SecurityPacket packet,String key) throws Exception {
		Packet decoded = null;
		
		// An unknown cmd leaves decoded null, so null is returned and nothing is decrypted.
		switch(packet.getCmd()) {
			case Packet.HEARTBEAT:
				// Heartbeats reuse the objects held in Packet.HEARTBEAT_MSG and HEARTBEAT_MSG_ACK
				// instead of creating new ones, so all callers share those instances.
				decoded = Packet.HEARTBEAT_MSG;
				break;
			case Packet.HEARTBEAT_ACK:
				decoded = Packet.HEARTBEAT_MSG_ACK;
				break;
			case Packet.ERROR_ACK:
				decoded = new ErrorAck();
				break;
			case Packet.CONNECT_ACK:
				decoded = new ConnectAck();
				break;
			case Packet.ImageMsg:
				decoded = new ImageMsg();
				break;
			case Packet.ImageMsgAck:
				decoded = new ImageMsgAck();
				break;
			case Packet.VideoMsg:
				decoded = new VideoMsg();
				break;
			case Packet.VideoMsgAck:
				decoded = new VideoMsgAck();
				break;
			case Packet.GiftMsg:
				decoded = new GiftMsg();
				break;
			case Packet.GiftMsgAck:
				decoded = new GiftMsgAck();
				break;
			case Packet.StreamMsg:
				decoded = new StreamMsg();
				break;
			case Packet.StreamMsgAck:
				decoded = new StreamMsgAck();
				break;
			case Packet.FollowMsg:
				decoded = new FollowMsg();
				break;
			case Packet.FollowMsgAck:
				decoded = new FollowMsgAck();
				break;
			case Packet.BlackMsg:
				decoded = new BlackMsg();
				break;
			case Packet.BlackMsgAck:
				decoded = new BlackMsgAck();
				break;
			case Packet.TextMsg:
				decoded = new TextMsg();
				break;
			case Packet.TextMsgAck:
				decoded = new TextMsgAck();
				break;
			case Packet.VoiceMsg:
				decoded = new VoiceMsg();
				break;
			case Packet.VoiceMsgAck:
				decoded = new VoiceMsgAck();
				break;
			case Packet.PAY:
				decoded = new Pay();
				break;
			case Packet.PAY_ACK:
				decoded = new PayAck();
				break;
			case Packet.PUSH:
				decoded = new Push();
				break;
			case Packet.PUSH_ACK:
				decoded = new PushAck();
				break;
			case Packet.MULTI_PUSH:
				decoded = new MultiPush();
				break;
			case Packet.MULTI_PUSH_ACK:
				decoded = new MultiPushAck();
				break;
				
			case Packet.VisitMsg:
				decoded = new VisitMsg();
				break;
			case Packet.ConfigMsg:
				decoded = new ConfigMsg();
				break;
			case Packet.FollowMsgNotice:
				decoded = new FollowMsgNotice();
				break;
		}
		
		if(decoded!=null) {
			// connect (5) and heartbeat (3, 4) packets have no encrypted body
			if(Packet.CONNECT != decoded.getCmd() && Packet.HEARTBEAT != decoded.getCmd() &&
					Packet.HEARTBEAT_ACK != decoded.getCmd()) {
				// Errors from decrypting or from the packet's own decode propagate as exceptions,
				// so a half-filled packet is never returned.
				decoded.decode(AESEncoder.decrypt(packet.getBody(),key));
			}
		}
		
		return decoded;
	}
	
	public static SecurityPacket encode(Packet packet,String key) throws Exception {
		// The frame takes its command from the packet, which lets the receiver pick the same class
		// back out in decode.
		SecurityPacket frame = new SecurityPacket(packet.getCmd());
		if(Packet.CONNECT == packet.getCmd()) {
			// Connect takes the key itself, and its bytes are stored as returned without the AES
			// pass used for other packets; the cast assumes a packet with the CONNECT command is a
			// Connect.
			frame.setBody(((Connect)packet).encode(key));
		}else if(Packet.HEARTBEAT != packet.getCmd() && Packet.HEARTBEAT_ACK != packet.getCmd()) {
			frame.setBody(AESEncoder.encrypt(packet.encode(), key));
		}
		
		// Heartbeat and heartbeat ack frames reach here with the body never set.
		return frame;
	}
}
