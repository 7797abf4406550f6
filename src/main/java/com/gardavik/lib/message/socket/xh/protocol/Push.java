/*
 * Carries a push body of the form mid, version, ackModel, pushType and a length-prefixed content
 * payload. It can be built from a ByteBuffer positioned at the body, filled from a byte array
 * through decode, or serialized with encode. The three one-byte fields are written with a byte
 * cast, so only their low 8 bits reach the wire.
 */
package com.gardavik.lib.message.socket.xh.protocol;

import java.nio.ByteBuffer;

/**
 * Push协议包
 * <p>
 * 包体格式： mid,8byte version,1byte ackModel,1byte pushType,1byte content,2字节长度+字节
 */

public class Push extends Packet {
  /**
   * Values intended for pushType.
   */
  public static final int Type_Chat = 0x01;
  public static final int Type_Other = 0x02;
  public static final int Type_Error = 0x03;
  public static final int Type_Notice = 0x04;

  /**
   * Values intended for ackModel.
   */
  public static final int Ack = 0x01;
  public static final int NoAck = 0x02;

  public static final int DisplayInStatusBar = 0x01;
  public static final int NotDisplayInStatusBar = 0x02;
  public static final int AllDisplay = 0x03;

  private int ackModel;
  private int pushType;
  private byte[] content;

  public Push() {
    super(PUSH);
  }

  /**
   * Reads from the caller's buffer at its current position and leaves the position just past the
   * content. A buffer too short for the fields throws BufferUnderflowException.
   */
  public Push(ByteBuffer wrap) {
    super(PUSH);
    this.mid = wrap.getLong();
    this.version = wrap.get();
    this.ackModel = wrap.get();
    this.pushType = wrap.get();
    this.content = decodeBytes(wrap);
  }

  @Override
  public void decode(byte[] body) {
    // Copies the body into a fresh buffer and flips it so reading starts at offset 0. The layout
    // read here must match the order that encode writes.
    ByteBuffer wrap = ByteBuffer.allocate(body.length);
    wrap.put(body);
    wrap.flip();

    this.mid = wrap.getLong();
    this.version = wrap.get();
    this.ackModel = wrap.get();
    this.pushType = wrap.get();
    this.content = decodeBytes(wrap);
  }

  @Override
  public byte[] encode() {
    // 11 fixed bytes plus the content size from getLen. For example, 10 bytes of content give 11 +
    // 12 = 23.
    int len = 8 + 1 + 1 + 1 + getLen(content == null ? 0 : content.length);
    ByteBuffer out = ByteBuffer.allocate(len);
    out.putLong(mid);
    out.put((byte) version);
    out.put((byte) ackModel);
    out.put((byte) pushType);
    encodeBytes(out, content);
    out.flip();
    return out.array();
  }

  @Override
  public String toString() {
    StringBuffer buf = new StringBuffer();
    buf.append("cmd:").append(Packet.PUSH) //
        .append(" mid:").append(this.mid) //
        .append(" version:").append(this.version) //
        .append(" ackModel:").append(this.ackModel) //
        .append(" pushType:").append(this.pushType) //
        .append(" content:").append(this.content);
    return buf.toString();
  }

  public int getPushType() {
    return pushType;
  }

  public void setPushType(int pushType) {
    this.pushType = pushType;
  }

  public int getAckModel() {
    return ackModel;
  }

  public void setAckModel(int ackModel) {
    this.ackModel = ackModel;
  }

  public byte[] getContent() {
    return content;
  }

  public void setContent(byte[] content) {
    this.content = content;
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
