/*
 * Encodes and decodes a video chat message. The body is the same fixed header as a text message
 * plus a 4-byte duration, then length-prefixed thumbnail URL, video URL and adCode, and
 * fromNickname only for version 2. decode reads the strings in the same order that encode writes
 * them, and each one comes back as null when sent empty.
 */
package com.gardavik.lib.message.socket.xh.protocol;

import java.nio.ByteBuffer;

/**
 * 视频消息请求协议包
 */

public class VideoMsg extends ChatMsg {
  private int duration;

  private String thumImageUrl;
  private String videoUrl;


  public VideoMsg() {
    super(Packet.VideoMsg);
  }

  /**
   * Mid,8byte
   * version,1byte
   * Chattype,1byte
   * From,8byte
   * To,8byte
   * Money,4byte
   * userType,1byte
   * level,1byte
   * RequestTime,8byte
   * updateTime,8byte
   * duration,4byte
   * thumImageUrl,2字节长度+字串
   * videoUrl,2字节长度+字串
   * adCode,2字节长度+字串
   * fromNickname(仅version为2时),2字节长度+字串
   */
  @Override
  public void decode(byte[] msg) {
    ByteBuffer wrap = ByteBuffer.allocate(msg.length);
    wrap.put(msg);
    wrap.flip();

    this.mid = wrap.getLong();
    this.version = wrap.get();
    this.chatType = wrap.get();
    this.from = wrap.getLong();
    this.to = wrap.getLong();
    this.money = wrap.getInt();
    this.userType = wrap.get();
    this.level = wrap.get();
    this.requestTime = wrap.getLong();
    this.updateTime = wrap.getLong();
    // duration is a 4-byte int placed before the strings, so it sits at a fixed offset of 48.
    this.duration = wrap.getInt();
    // URLs come before adCode, and this order must match encode.
    this.thumImageUrl = decodeString(wrap);
    this.videoUrl = decodeString(wrap);
    this.adCode = decodeString(wrap);

    if (this.version == 2) {
      this.fromNickname = decodeString(wrap);
    }


  }

  @Override
  public byte[] encode() {

    // Each string is converted once to UTF-8, and that array is used both for getLen and for
    // encodeBytes.
    byte[] thumImageUrlChars = stringToByte(this.thumImageUrl);
    int thumImageUrlSize = getLen(thumImageUrlChars == null ? 0 : thumImageUrlChars.length);
    byte[] videoUrlChars = stringToByte(this.videoUrl);
    int videoUrlSize = getLen(videoUrlChars == null ? 0 : videoUrlChars.length);
    byte[] adCodeChars = stringToByte(this.adCode);
    int adCodeSize = getLen(adCodeChars == null ? 0 : adCodeChars.length);

    byte[] fromNicknameChars = stringToByte(this.fromNickname);
    int fromNicknameSize = getLen(fromNicknameChars == null ? 0 : fromNicknameChars.length);

    // 末尾多留6字节
    int len = 8 + 1 + 1 + 8 + 8 + 4 + 1 + 1 + 8 + 8 + 4 + 6 + thumImageUrlSize + videoUrlSize
        + adCodeSize + fromNicknameSize;
    // The fixed fields take 52 bytes, plus 6 spare and the string sizes. For example, a 20-byte
    // thumbnail URL, a 30-byte video URL, a null adCode and a null nickname give 58 + 22 + 32 + 2
    // + 2 = 116.
    ByteBuffer out = ByteBuffer.allocate(len);

    out.putLong(mid);
    out.put((byte) version);
    out.put((byte) chatType);
    out.putLong(from);
    out.putLong(to);
    out.putInt(money);
    out.put((byte) userType);
    out.put((byte) level);
    out.putLong(requestTime);
    out.putLong(updateTime);
    out.putInt(duration);
    encodeBytes(out, thumImageUrlChars);
    encodeBytes(out, videoUrlChars);
    encodeBytes(out, adCodeChars);
    // The nickname is written only for version 2, matching decode.
    if(this.version == 2){
      encodeBytes(out, fromNicknameChars);
    }

    // array returns the whole backing array whatever flip does, so the result is the full
    // allocated length, and unwritten space at the end stays as zero bytes.
    out.flip();
    return out.array();
  }

  @Override
  public String toString() {
    StringBuffer buf = new StringBuffer();
    buf.append("cmd:").append(Packet.getCmdName(Packet.VideoMsg)) //
        .append(" mid:").append(this.mid) //
        .append(" version:").append(this.version) //
        .append(" chatType:").append(this.chatType) //
        .append(" from:").append(this.from) //
        .append(" to:").append(this.to) //
        .append(" money:").append(this.money) //
        .append(" userType:").append(this.userType) //
        .append(" level:").append(this.level) //
        .append(" requestTime:").append(this.requestTime) //
        .append(" updateTime:").append(this.updateTime) //
        .append(" duration:").append(this.duration) //
        .append(" thumImageUrl:").append(this.thumImageUrl) //
        .append(" videoUrl:").append(this.videoUrl)  //
        .append(" adCode:").append(this.adCode);
    return buf.toString();
  }

  public int getDuration() {
    return duration;
  }

  public void setDuration(int duration) {
    this.duration = duration;
  }

  public String getThumImageUrl() {
    return thumImageUrl;
  }

  public void setThumImageUrl(String thumImageUrl) {
    this.thumImageUrl = thumImageUrl;
  }

  public String getVideoUrl() {
    return videoUrl;
  }

  public void setVideoUrl(String videoUrl) {
    this.videoUrl = videoUrl;
  }
}
