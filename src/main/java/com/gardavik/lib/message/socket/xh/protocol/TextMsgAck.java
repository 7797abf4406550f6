/*
 * Acknowledges a text message with a fixed 10-byte body of mid, version and a one-byte result
 * code.
 */
package com.gardavik.lib.message.socket.xh.protocol;

import java.nio.ByteBuffer;

/**
 * 文字消息ack协议包
 */

public class TextMsgAck extends ChatMsgAck {
  public TextMsgAck() {
    super(Packet.TextMsgAck);
  }

  @Override
  public void decode(byte[] msg) {
    ByteBuffer wrap = ByteBuffer.allocate(msg.length);
    wrap.put(msg);
    wrap.flip();

    this.mid = wrap.getLong();
    this.version = wrap.get();
    this.code = wrap.get();

  }

  @Override
  public byte[] encode() {
    // The 8-byte mid, 1-byte version and 1-byte code.
    int len = 8 + 1 + 1;
    ByteBuffer out = ByteBuffer.allocate(len);
    out.putLong(mid);
    out.put((byte) version);
    out.put((byte) code);
    out.flip();
    return out.array();
  }

  @Override
  public String toString() {
    StringBuffer buf = new StringBuffer();
    buf.append("cmd:").append(Packet.getCmdName(Packet.TextMsgAck)) //
        .append(" mid:").append(this.mid) //
        .append(" version:").append(this.version) //
        .append(" code:").append(this.code);
    return buf.toString();
  }

  /**
   * Overrides that just read and write the inherited version field.
   */
  @Override
  public int getVersion() {
    return version;
  }

  @Override
  public void setVersion(int version) {
    this.version = version;
  }
}
