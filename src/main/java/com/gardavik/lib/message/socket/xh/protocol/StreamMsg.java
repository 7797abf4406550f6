/*
 * Encodes and decodes a voice or video stream request. The body is mid, version, from, to, a
 * one-byte streamType and requestTime, followed by fromNickname only when version is 2. The
 * identity and time fields are inherited from ChatMsg, while streamType is the only field this
 * class adds.
 */
package com.gardavik.lib.message.socket.xh.protocol;

import java.nio.ByteBuffer;

/**
 * 语音视频请求协议包
 */

public class StreamMsg extends ChatMsg {

  /**
   * Values intended for streamType.
   */
  public static final int MsgStreamVoice = 0x08;     //语音
  public static final int MsgStreamVideo = 0x09;     //视频
  private int streamType;
  public StreamMsg() {
    super(Packet.StreamMsg);

  }

  /**
   * Mid,8byte version,1byte From,8byte To,8byte streamType,1byte RequestTime,8byte
   * fromNickname(仅version为2时),2字节长度+字串
   */
  @Override
  public void decode(byte[] msg) {
    ByteBuffer wrap = ByteBuffer.allocate(msg.length);
    wrap.put(msg);
    wrap.flip();
    this.mid = wrap.getLong();
    this.version = wrap.get();
    this.from = wrap.getLong();
    this.to = wrap.getLong();
    this.streamType = wrap.get();
    this.requestTime = wrap.getLong();
    // A version-1 body ends after requestTime, so the nickname is read only for version 2.
    if (this.version == 2) {
      this.fromNickname = decodeString(wrap);
    }
  }

  @Override
  public byte[] encode() {
    byte[] fromNicknameChars = stringToByte(this.fromNickname);
    int fromNicknameSize = getLen(fromNicknameChars == null ? 0 : fromNicknameChars.length);
    // 34 fixed bytes plus the nickname size. For example, a 3-byte nickname gives 34 + 5 = 39.
    int len = 8 + 1 + 8 + 8 + 1 + 8 + fromNicknameSize;
    ByteBuffer out = ByteBuffer.allocate(len);
    out.putLong(mid);
    out.put((byte) version);
    out.putLong(from);
    out.putLong(to);
    // streamType is cut to its low 8 bits.
    out.put((byte) streamType);
    out.putLong(requestTime);
    if (this.version == 2) {
      encodeBytes(out, fromNicknameChars);
    }
    out.flip();
    return out.array();
  }

  @Override
  public String toString() {
    StringBuffer buf = new StringBuffer();
    buf.append("cmd:").append(Packet.getCmdName(Packet.StreamMsg)) //
        .append(" mid:").append(this.mid) //
        .append(" version:").append(this.version) //
        .append(" from:").append(this.from) //
        .append(" to:").append(this.to) //
        .append(" streamType:").append(this.streamType) //
        .append(" requestTime:").append(this.requestTime);
    return buf.toString();
  }

  public int getStreamType() {
    return streamType;
  }

  public void setStreamType(int streamType) {
    this.streamType = streamType;
  }

  @Override
  public long getRequestTime() {
    return requestTime;
  }

  @Override
  public void setRequestTime(long requestTime) {
    this.requestTime = requestTime;
  }
}
