/*
 * Owns one blocking TCP SocketChannel to the IM server named in HmConfig, together with the
 * PacketReader thread that reads it. connect() closes any old channel, opens a new one, starts the
 * reader and then sends a Connect packet through sendSyn; only an ack with code 0 marks the link
 * usable. Writes run on the calling thread. sendSyn pairs a request with its ack through a
 * WriterFuture keyed by message id, and handleMsgAck completes it when the reader delivers the
 * ack. Pushes are acknowledged to the server and forwarded to the message manager.
 */
package com.gardavik.lib.message.socket.xh.net;

import com.gardavik.lib.message.socket.xh.client.Hmim;
import com.gardavik.lib.message.socket.xh.common.IOUtils;
import com.gardavik.lib.message.socket.xh.common.XHLogger;
import com.gardavik.lib.message.socket.xh.config.HmConfig;
import com.gardavik.lib.message.socket.xh.protocol.ClientCodec;
import com.gardavik.lib.message.socket.xh.protocol.Connect;
import com.gardavik.lib.message.socket.xh.protocol.FollowMsgAck;
import com.gardavik.lib.message.socket.xh.protocol.MsgAck;
import com.gardavik.lib.message.socket.xh.protocol.MultiPush;
import com.gardavik.lib.message.socket.xh.protocol.MultiPushAck;
import com.gardavik.lib.message.socket.xh.protocol.Packet;
import com.gardavik.lib.message.socket.xh.protocol.Push;
import com.gardavik.lib.message.socket.xh.protocol.PushAck;
import com.gardavik.lib.message.socket.xh.protocol.StreamMsgAck;
import com.gardavik.lib.message.socket.xh.support.EventLock;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import java.util.ArrayList;
import java.util.List;

public class TcpConnection implements Connection {
	//通道
	private SocketChannel channel;
	/**
	 * Held while a channel is being opened or torn down, so the bodies of close() and doConnect()
	 * never overlap.
	 */
	private final EventLock connLock = new EventLock();
	/**
	 * Set only when the Connect packet gets an ack with code 0; isConnected and Connector's send
	 * methods depend on it.
	 */
	private boolean sendConnectPacket = false;
	private PacketReader reader;
	private Thread connectThread;
	
	public TcpConnection() {
	}

	public void handleRead(Packet msg) {
        switch (msg.getCmd()) {
			// 各类确认消息
			case Packet.HEARTBEAT_ACK:
			case Packet.CONNECT_ACK:
			case Packet.PAY_ACK:
			case Packet.TextMsgAck:
			case Packet.ImageMsgAck:
			case Packet.VoiceMsgAck:
			case Packet.VideoMsgAck:
			case Packet.GiftMsgAck:
            case Packet.FollowMsgAck:
			case Packet.BlackMsgAck:
				handleMsgAck((MsgAck)msg);
				break;
			// 单条推送和批量推送
			case Packet.PUSH:
			case Packet.MULTI_PUSH:
				handlePush(msg);
				break;
			default:
				XHLogger.d("msg unknown");
				break;
		}
	}
	
	private void handleMsgAck(MsgAck msg){
		// 类型4的确认消息ID统一为hb-0
		String id = String.valueOf(msg.getMid());
		if(msg.getCmd() == Packet.HEARTBEAT_ACK){
			// Heartbeat acks use the id sendSyn registers for a HEARTBEAT, so the waiting
			// heartbeat is released whatever mid the ack carries.
			id = "hb-0";
		}
		WriterFuture.received(id, msg);
	}

	private void handlePush(Packet msg){
		
		List<Push> msgs;
		// A single PUSH is wrapped in a one-element list, so both kinds go through the same loop.
		if(Packet.PUSH == msg.getCmd()){ 
			msgs = new ArrayList<Push>();
			msgs.add((Push) msg);
		}else{
			msgs = ((MultiPush) msg).getMsgs();
		}
		
		List<Push> retList = new ArrayList<Push>();
		
		List<Long> ids = new ArrayList<Long>();
		for (Push m : msgs) {
			if(Push.Ack == m.getAckModel()){
				// The id is collected before the type checks below, so stream and follow acks that
				// ask for an ack are still acknowledged.
				ids.add(m.getMid());
			}
			
			//如果是喊麦类型，不转发，直接回调给喊麦处理
			if(Packet.StreamMsgAck == m.getPushType()){
				StreamMsgAck streamAck = new StreamMsgAck();
				streamAck.decode(m.getContent());
				// Routing the ack through handleMsgAck releases any sendSyn waiting on its mid and
				// keeps it away from the message manager.
				this.handleMsgAck(streamAck);
				continue;
			}else if (Packet.FollowMsgAck == m.getPushType()){ //如果是关注消息，不转发，直接回调给关注处理
				FollowMsgAck followAck = new FollowMsgAck();
				followAck.decode(m.getContent());
				this.handleMsgAck(followAck);
				continue;
			}
			
			retList.add(m);
		}

		//返回确认消息
		if(ids.size() == 1){
			PushAck ack = new PushAck();
			ack.setMid(ids.get(0));
			if(this.channel != null && this.channel.isConnected()){
				this.sendAsyn(ack);
			}
		}else if(ids.size() > 1){
			MultiPushAck ack = new MultiPushAck();
			ack.setIds(ids);
			if(this.channel != null && this.channel.isConnected()){
				this.sendAsyn(ack);
			}
		}
		
		//通知外部
		if(retList.size() >0){
			// Only pushes that are neither stream acks nor follow acks reach the message manager,
			// in arrival order.
			Hmim.getMessageManager().handlePush(retList);
		}
	}
	

	private void handleWrite(Packet msg){
		try {
			long writeStart = System.currentTimeMillis();
			XHLogger.d("token info");
			ByteBuffer byteBuffer = ClientCodec.encode(msg, HmConfig.getInstance().getChatKey());
			while(byteBuffer.hasRemaining()){
				// Returns without an error if the channel has been closed, for example by a
				// reconnect on another thread.
				if(this.channel == null || !this.channel.isConnected()) return;
				try {
					this.channel.write(byteBuffer);
					XHLogger.d("write channel messasge success");
					setLastWriteTime();
				} catch (IOException e) {
					XHLogger.d("write channel message false, do reconnect", e);
					long now = System.currentTimeMillis();
					// 如果写消息超过10秒，则放弃重试
					if (now - writeStart > 10000){
						XHLogger.d("ignored timeout ", e);
						return;
					}
					// 连接包由connect()自身发送，失败时不再递归重连
					if (msg instanceof Connect){
						return;
					}
					// connect() is synchronized and reconnects from scratch; this packet is not
					// written again afterwards.
					connect();
					return ;
				}
			}
		}catch (Exception e) {
			XHLogger.d("encode error",e);
		}
	}
	
	public void addConnect(){
		// 上一次连接尚未结束时不再排队，否则排队的连接会关掉刚建立的连接
		if(connectThread != null && connectThread.isAlive()){
			return;
		}
		connectThread = new Thread(){
			@Override
			public void run() {
				connect();
			}
		};
		connectThread.start();
	}
	
	public void disconnect(){
		this.close();
	}

	public boolean isSendConnectPacket() {
		return sendConnectPacket;
	}
	
	@Override
	public synchronized boolean connect() {
		// Cleared first, so isConnected and Connector's senders treat the link as down for the
		// whole attempt.
		this.sendConnectPacket = false;
		close();
		if(this.doConnect()){
			// The reader is already running, so the Connect ack can be read while sendConnectInfo
			// waits. This class's own sendSyn does not check sendConnectPacket, which lets the
			// handshake go out before the flag is set.
			int code = this.sendConnectInfo();
			// For example, ack code 0 sets the flag and returns true. A non-zero code, or 1 when
			// no ack came within 5 seconds, leaves the flag false.
			if(code == 0){
				this.sendConnectPacket = true;
			}else{
				this.sendConnectPacket = false;
			}
			return this.sendConnectPacket;
		}
		return false;
	}
	
	private boolean doConnect(){
		if( HmConfig.getInstance().getImServer() == null){
			XHLogger.d("getImServer is null");
			return false;
		}
		return this.doConnect( HmConfig.getInstance().getImServer().getHost(),  HmConfig.getInstance().getImServer().getPort());
	}

	private boolean doConnect(String host,int port) {
        SocketChannel channel = null;
        connLock.lock();
		XHLogger.d("try connect server, host:"+host+" port:"+port);
        try {
        	channel = SocketChannel.open();
            channel.socket().setTcpNoDelay(true);
			// The channel stays in its default blocking mode, so connect waits until the TCP link
			// is established, and later reads and writes block.
			channel.connect(new InetSocketAddress(host, port));
            XHLogger.d("connect server success");
            onConnected(channel);
            
            this.connLock.signalAll();
            this.connLock.unlock();
            return true;
		} catch (Throwable e) {
            // On any failure, the channel (still null if open failed) is handed to IOUtils.close
            // and the lock is released before returning false.
            IOUtils.close(channel);
            this.connLock.unlock();
			XHLogger.d("connect server false");
            return false;
		}
	}

    private void onConnected(SocketChannel channel) {
        this.channel = channel;
        reader = new PacketReader(this.channel, TcpConnection.this);
        reader.start();
        XHLogger.d("connection connected !!!");
    }

	@Override
	public void close() {
		this.connLock.lock();
		try{
			// 1.先停止read
			if (this.reader != null){
				this.reader.stopRead();
				if(this.reader.isAlive()){
					this.reader.interrupt();
				}
				this.reader = null;
			}
			XHLogger.d("connection closed !!!");	
			// 2.关闭socketchannel
			if (this.channel != null) {
				if (this.channel.isOpen()) {
					IOUtils.close(this.channel);
					XHLogger.d("channel closed !!!");
				}
				this.channel = null;
			}
		}finally{
			this.connLock.unlock();
		}
	}

	@Override
	public MsgAck sendSyn(Packet packet, int timeout){
		XHLogger.d("send syn packet:"+packet.toString());
		// The future is created before the write, so it is in place before the reader thread can
		// deliver an ack for this id.
		String id = String.valueOf(packet.getMid());
		// 心跳包的消息ID为hb-0
		if (packet.getCmd() == Packet.HEARTBEAT){
			id = "hb-0";
		}
		WriterFuture future = new WriterFuture(id, timeout);
		this.handleWrite(packet);
		// Acks reach the future through handleMsgAck as MsgAck instances, and the cast relies on
		// that.
		Packet ack = future.get();
		if(ack != null){
			XHLogger.d("send message success");
			return (MsgAck)ack;
		}else{
			XHLogger.d("send message false");
			return null;
		}
	}
	
	public void sendAsyn(Packet packet){
		XHLogger.d("send asyn packet:"+packet.toString());
		this.handleWrite(packet);
	}

	/**
	 * The timestamp and timeout hooks do nothing, and both timeout checks return false; Connector
	 * judges liveness from its own heartbeat timing instead.
	 */
	@Override
	public void setLastReadTime() {

	}

	@Override
	public void setLastWriteTime() {

	}
	
	@Override
	public boolean isReadTimeout() {
		return false;
	}

	@Override
	public boolean isWriteTimeout() {
		return false;
	}

	@Override
	public void resetTimeout() {
	}

	@Override
	public SocketChannel getChannel() {
		return null;
	}

	@Override
	public boolean isAutoConnect() {
		return false;
	}

	@Override
	public boolean isConnected() {
		// This is true only after a Connect ack with code 0, so a channel that is open but still
		// handshaking counts as not connected.
		return (this.channel != null && this.channel.isConnected() && this.isSendConnectPacket());
	}
	
	public int sendConnectInfo(){
		Connect msg = new Connect();
		// The current time in milliseconds serves as the Connect packet's mid, and its ack is
		// matched on that value.
		msg.setMid(System.currentTimeMillis());
		msg.setToken( HmConfig.getInstance().getToken());
		msg.setLng( HmConfig.getInstance().getLng());
		
		msg.setLat( HmConfig.getInstance().getLat());
		msg.setAppId( HmConfig.getInstance().getAppId());
		msg.setProvince( HmConfig.getInstance().getProvince());
		msg.setCity( HmConfig.getInstance().getCity());
		msg.setArea( HmConfig.getInstance().getArea());
		
		msg.setAddress( HmConfig.getInstance().getAddress());
		msg.setAdCode( HmConfig.getInstance().getAdCode());
		msg.setDeviceId( HmConfig.getInstance().getDeviceId());
		msg.setOsName( HmConfig.getInstance().getOsName());
		msg.setOsVersion( HmConfig.getInstance().getOsVersion());
		
		msg.setSdkVersion(HmConfig.getInstance().getSdkVersion());
		msg.setAppVersion( HmConfig.getInstance().getAppVersion());
		msg.setTags( HmConfig.getInstance().getToken()+" - "+HmConfig.getInstance().getChatKey());
		msg.setBrand( HmConfig.getInstance().getBrand());
		msg.setChatFlag( HmConfig.getInstance().getChatFlag());
		msg.setVoiceFlag( HmConfig.getInstance().getVoiceFlag());
		msg.setVideoFlag( HmConfig.getInstance().getVideoFlag());

		msg.setChatMoney(HmConfig.getInstance().getChatMoney());
		msg.setVoiceMoney(HmConfig.getInstance().getVoiceMoney());
		msg.setVideoMoney(HmConfig.getInstance().getVideoMoney());
		msg.setLevel(HmConfig.getInstance().getLevel());
		msg.setUserType(HmConfig.getInstance().getUserType());
		msg.setVip(HmConfig.getInstance().getVip());
		msg.setAgent(HmConfig.getInstance().getAgent());
		msg.setPushFlag(HmConfig.getInstance().getPushFlag());
		msg.setInviter(HmConfig.getInstance().getInviter());
		
		msg.setPushToken(HmConfig.getInstance().getPushToken());
		
		MsgAck ack = this.sendSyn(msg, 5000);
		if(ack == null){
			XHLogger.d("send connec packet false");
			// 1 stands for no ack within 5 seconds. Otherwise the server's code is returned, and
			// connect() accepts only 0.
			return 1;
		}
		XHLogger.d("send connec packet success");
		return ack.getCode();
	}
}
