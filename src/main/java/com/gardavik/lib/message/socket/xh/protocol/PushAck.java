/*
 * Acknowledges a push by echoing its mid and version in a fixed 9-byte body, which decode reads
 * back in the same order.
 */
package com.gardavik.lib.message.socket.xh.protocol;

import java.nio.ByteBuffer;

/**
 * Push确认协议包
 * <p>
 * 包体格式： mid,8byte version,1byte
 */

public class PushAck extends Packet {
  public PushAck() {
    super(PUSH_ACK);
  }

  @Override
  public void decode(byte[] body) {
    ByteBuffer wrap = ByteBuffer.allocate(body.length);
    wrap.put(body);
    wrap.flip();

    this.mid = wrap.getLong();
    // get returns a signed byte, so a version above 127 comes back negative.
    this.version = wrap.get();
  }

  @Override
  public byte[] encode() {
    // The 8-byte mid plus the 1-byte version.
    int len = 8 + 1;
    ByteBuffer out = ByteBuffer.allocate(len);
    out.putLong(mid);
    out.put((byte) version);
    out.flip();
    return out.array();
  }

  @Override
  public String toString() {
    StringBuffer buf = new StringBuffer();
    buf.append("cmd:").append(String.valueOf(Packet.PUSH_ACK)) //
        .append(" mid:").append(this.mid) //
        .append(" version:").append(this.version);
    return buf.toString();
  }

  @Override
  public long getMid() {
    return mid;
  }

  @Override
  public void setMid(long mid) {
    this.mid = mid;
  }
}
