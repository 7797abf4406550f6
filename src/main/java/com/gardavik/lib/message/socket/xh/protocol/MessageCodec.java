package com.gardavik.lib.message.socket.xh.protocol;

/**
 * Maps a cmd number to its packet type and wraps each body in AES.
 */
public class MessageCodec {

	public static Packet decode(SecurityPacket packet,String key) throws Exception {
		Packet p = null;
		
		// An unknown cmd leaves p null, so null is returned and nothing is decrypted.
		switch(packet.getCmd()) {
			case 3:
				// Heartbeats reuse the instances held by Packet instead of allocating one per
				// frame.
				p = Packet.HEARTBEAT_MSG;
				break;
			case 4:
				p = Packet.HEARTBEAT_MSG_ACK;
				break;
			case 100:
				p = new ErrorAck();
				break;
			case 6:
				p = new ConnectAck();
				break;
			case 19:
				p = new ImageMsg();
				break;
			case 20:
				p = new ImageMsgAck();
				break;
			case 23:
				p = new VideoMsg();
				break;
			case 24:
				p = new VideoMsgAck();
				break;
			case 25:
				p = new GiftMsg();
				break;
			case 26:
				p = new GiftMsgAck();
				break;
			case 27:
				p = new StreamMsg();
				break;
			case 28:
				p = new StreamMsgAck();
				break;
			case 29:
				p = new FollowMsg();
				break;
			case 30:
				p = new FollowMsgAck();
				break;
			case 31:
				p = new BlackMsg();
				break;
			case 32:
				p = new BlackMsgAck();
				break;
			case 17:
				p = new TextMsg();
				break;
			case 18:
				p = new TextMsgAck();
				break;
			case 21:
				p = new VoiceMsg();
				break;
			case 22:
				p = new VoiceMsgAck();
				break;
			case 13:
				p = new Pay();
				break;
			case 14:
				p = new PayAck();
				break;
			case 9:
				p = new Push();
				break;
			case 10:
				p = new PushAck();
				break;
			case 11:
				p = new MultiPush();
				break;
			case 12:
				p = new MultiPushAck();
				break;
				
			case 33:
				p = new VisitMsg();
				break;
			case 34:
				p = new ConfigMsg();
				break;
			case 35:
				p = new FollowMsgNotice();
				break;
		}
		
		if(p!=null) {
			// connect (5) and heartbeat (3, 4) packets have no encrypted body
			if(5 != p.getCmd() && 3 != p.getCmd() &&
					4 != p.getCmd()) {
				p.decode(AESEncoder.decrypt(packet.getBody(),key));
			}
		}
		
		return p;
	}
	
	public static SecurityPacket encode(Packet packet,String key) throws Exception {
		SecurityPacket sp = new SecurityPacket(packet.getCmd());
		// Connect builds its own body from the key instead of going through AESEncoder.
		if(5 == packet.getCmd()) {
			sp.setBody(((Connect)packet).encode(key));
		}else if(3 != packet.getCmd() && 4 != packet.getCmd()) {
			sp.setBody(AESEncoder.encrypt(packet.encode(), key));
		}
		
		return sp;
	}
}
