/*
 * A thread that reads bytes from one connected channel into a 32767-byte direct buffer. It decodes
 * each complete packet with the chat key and hands it to TcpConnection.handleRead. It loops until
 * stopRead clears the channel, the channel disconnects, or a read returns no bytes.
 */
package com.gardavik.lib.message.socket.xh.net;

import com.gardavik.lib.message.socket.xh.common.XHLogger;
import com.gardavik.lib.message.socket.xh.config.HmConfig;
import com.gardavik.lib.message.socket.xh.protocol.ClientCodec;
import com.gardavik.lib.message.socket.xh.protocol.Packet;
import com.gardavik.lib.message.socket.xh.support.ByteBuf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;

public class PacketReader extends Thread {
	
	private SocketChannel channel;
	private TcpConnection connection;
	private ByteBuf buffer;
	
	public PacketReader(SocketChannel channel, TcpConnection connection) {
		this.buffer = ByteBuf.allocateDirect(32767);
		
		this.channel = channel;
		this.connection = connection;
	}
	
	public void stopRead(){
		this.channel = null;
		this.connection = null;
		XHLogger.d("stop reader....");
	}
	
	
	@Override
	public void run() {
		XHLogger.d("start reader....");
		try{
			this.buffer.clear();
			while(this.channel != null && this.channel.isConnected()){
				ByteBuffer byteBuffer = this.buffer.checkCapacity(1024).nioBuffer();
				if(read(this.channel, byteBuffer)){
					byteBuffer.flip();
					decodePacket(byteBuffer);
					// compact moves any bytes left undecoded to the start of this ByteBuffer, so
					// the next read can append after them.
					byteBuffer.compact();
				}else{
					break;
				}
			}
		}finally{
			XHLogger.d("read an error, do reconnect!!!");
		}
	}
	
	

	/**
	 * 解析
	 */
	private void decodePacket(ByteBuffer byteBuffer){
		Packet packet = null;
		try {
			while((packet = ClientCodec.decode(byteBuffer, HmConfig.getInstance().getChatKey())) != null){
				XHLogger.d("decode " + packet.toString());
				// Exceptions from decoding or handling are logged here, so they do not end the
				// reader thread.
				connection.handleRead(packet);
			}
		} catch (Exception e) {
			XHLogger.d("decode error",e);
		}
	}
	
	/**
	 * 读数据
	 */
	private boolean read(SocketChannel channel, ByteBuffer byteBuffer){
		int readBytes = -1;
		try {
			readBytes = channel.read(byteBuffer);
		} catch (IOException e) {
			XHLogger.d("read packet ex, do reconnect", e);
			sleep4Reconnect();
		}
		// End of stream gives -1, and an IOException leaves -1 after a 500 ms pause. In both
		// cases, as with a zero-byte read, the method returns false and run stops.
		return readBytes > 0;
	}
	
	private void sleep4Reconnect(){
		try {
			Thread.sleep(500);
		} catch (InterruptedException e1) {
		}
	}
	
}
