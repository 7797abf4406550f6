/*
 * Acknowledges a stream request with a fixed 26-byte body of mid, version, from, to and a one-byte
 * result code. decode and encode use the same order.
 */
package com.gardavik.lib.message.socket.xh.protocol;

import java.nio.ByteBuffer;

/**
 * 语音视频请求ack协议包
 */

public class StreamMsgAck extends ChatMsgAck {
  public StreamMsgAck() {
    super(Packet.StreamMsgAck);

  }
  // 包体带回From和To

  private long from;
  /**
   * from and to are echoed in the body so that the reply names both parties.
   */
  private long to;

  @Override
  public void decode(byte[] msg) {
    ByteBuffer wrap = ByteBuffer.allocate(msg.length);
    wrap.put(msg);
    wrap.flip();
    this.mid = wrap.getLong();
    this.version = wrap.get();
    this.from = wrap.getLong();
    this.to = wrap.getLong();
    // code is read as a signed byte.
    this.code = wrap.get();

  }

  @Override
  public byte[] encode() {

    // The 8-byte mid, 1-byte version, two 8-byte ids and 1-byte code.
    int len = 8 + 1 + 8 + 8 + 1;
    ByteBuffer out = ByteBuffer.allocate(len);

    out.putLong(mid);

    out.put((byte) version);
    out.putLong(from);
    out.putLong(to);
    out.put((byte) code);

    out.flip();
    return out.array();
  }

  @Override
  public String toString() {
    StringBuffer buf = new StringBuffer();
    buf.append("cmd:").append(Packet.getCmdName(Packet.StreamMsgAck)) //
        .append(" mid:").append(this.mid) //
        .append(" version:").append(this.version) //
        .append(" from:").append(this.from) //
        .append(" to:").append(this.to) //
        .append(" code:").append(this.code);
    return buf.toString();

  }

  public long getFrom() {
    return from;
  }

  public void setFrom(long from) {
    this.from = from;
  }

  public long getTo() {
    return to;
  }

  public void setTo(long to) {
    this.to = to;
  }
}
