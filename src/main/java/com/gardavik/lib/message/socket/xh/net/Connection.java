/*
 * Contract for a client socket connection: connect and close it, send a packet and wait for its
 * ack, and query its connection state and read/write timeouts.
 */
package com.gardavik.lib.message.socket.xh.net;

import com.gardavik.lib.message.socket.xh.protocol.MsgAck;
import com.gardavik.lib.message.socket.xh.protocol.Packet;

import java.nio.channels.SocketChannel;

public interface Connection {
	
	/**
	 * 断开连接
	 */
	void close();

	/**
	 * 立即连接
	 */
	boolean connect();
	
	/**
	 * TcpConnection returns the matching ack, or null when none is received.
	 */
	MsgAck sendSyn(Packet packet, int timeout);
	
	SocketChannel getChannel();

	/**
	 * 设置上一次读写数据时间戳，用于计算超时
	 */
	void setLastReadTime();

	void setLastWriteTime();
	
	/**
	 * 是否可以心跳了
	 */
	boolean isReadTimeout();
	boolean isWriteTimeout();

	/**
	 * 重置下次读写的超时时间
	 */
	void resetTimeout();

	/**
	 * 是否已连接
	 */
	boolean isConnected();
	
	/**
	 * 是否是自动重连连接
	 */
	boolean isAutoConnect();
}
