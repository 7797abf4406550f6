/*
 * Keeps one TcpConnection alive from a background thread that wakes each second to run
 * checkConnection. That check reconnects when the link is down and sends a heartbeat once 30
 * seconds pass without a reset of lastSendPacketTime. Sends are refused until the connect
 * handshake succeeds, and stop() ends the thread and closes the socket.
 */
package com.gardavik.lib.message.socket.xh.net;

import com.gardavik.lib.message.socket.xh.common.XHLogger;
import com.gardavik.lib.message.socket.xh.protocol.Heartbeat;
import com.gardavik.lib.message.socket.xh.protocol.MsgAck;
import com.gardavik.lib.message.socket.xh.protocol.Packet;

public class Connector {
	
	private TcpConnection connection;
	private Thread checkThread;
	private long lastSendPacketTime = 0;
	/**
	 * It is volatile because stop() runs on the caller's thread while the check thread reads the
	 * flag.
	 */
	private volatile boolean stop = false;
	
	public Connector(){
		this.connection = new TcpConnection();
	}
	
	public void start() {
		stop = false;
		startConnect();
		startTimer();
	}
	
	
	public void stop() {
		stop = true;
		if(checkThread != null){
			checkThread.interrupt();
			checkThread = null;
		}
		this.connection.disconnect();
	}
	
	public void startConnect(){
		if(stop)
			return;
		if(this.connection.isConnected()){
			this.connection.close();
		}
		if(!this.connection.isConnected()){
			this.connection.addConnect();
		}
		stop = false;
		// Resetting the timestamp gives the asynchronous connect attempt 2 seconds before the next
		// check looks at the link again.
		lastSendPacketTime = System.currentTimeMillis();
	}
	
	/**
	 * 检查连接情况
	 */
	private void checkConnection() {
		if(stop){
			XHLogger.d("tcp is stop: "+ stop);
			return;
		}
		if(lastSendPacketTime == 0){
			lastSendPacketTime = System.currentTimeMillis();
			return;
		}
		long sinceLastSend = System.currentTimeMillis() - lastSendPacketTime;
		if(sinceLastSend < 2000){
			return;
		}
		if(!this.connection.isConnected()){
			//如果连接没有完成 或者已经断开
			XHLogger.d("connection is not active");
			startConnect();
		}else{
			// lastSendPacketTime moves only on a reconnect and on a successful heartbeat, so a
			// healthy link is pinged about every 30 to 31 seconds no matter what else is sent.
			if(sinceLastSend < 30000){
				return ;
			}
			long heartbeatStart = System.currentTimeMillis();
			//超过三十秒未成功发包，发送心跳包
			XHLogger.d("send heartbeat");
			MsgAck msg = this.sendSyn(new Heartbeat(), 5000);
			if(msg == null){
				XHLogger.d("send heartbeat false");
				startConnect();
			}else{
				// A heartbeat acked after more than 4.5 of its 5 seconds still counts as failed
				// and triggers a reconnect.
				if(System.currentTimeMillis() - heartbeatStart > 4500){
					XHLogger.d("send heartbeat overtime");
					startConnect();
				}else{
					lastSendPacketTime = System.currentTimeMillis();
					XHLogger.d("send heartbeat success");
				}
			}
		}
	}
	
	public MsgAck sendSyn(Packet packet, int timeout){
		if(connection.isSendConnectPacket()) {
			return this.connection.sendSyn(packet, timeout);
		}
		return null;
	}
	
	public boolean sendAsyn(Packet packet){
		if(connection.isSendConnectPacket()) {
			this.connection.sendAsyn(packet);
			return true;
		}
		return false;
	}
	
	
	/**
	 * 启动检查线程
	 */
	private void startTimer(){
		if(checkThread == null || checkThread.isInterrupted()){
			checkThread = null;
			checkThread = new Thread() {
				@Override
				public void run() {
					while (!isInterrupted()){
						try {
							sleep(1000);
							checkConnection();
						} catch (InterruptedException e) {
							return;
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			};
			checkThread.start();
		}
	}
}
