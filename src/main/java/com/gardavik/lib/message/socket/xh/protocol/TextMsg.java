/*
 * Encodes and decodes a text chat message. The fixed header holds identity, money, user and time
 * fields, followed by length-prefixed text and adCode, and fromNickname only for version 2. encode
 * works out the UTF-8 bytes of each string first, so the buffer can be sized exactly from getLen
 * before anything is written.
 */
package com.gardavik.lib.message.socket.xh.protocol;

import java.nio.ByteBuffer;

/**
 * 文字消息请求协议包
 */

public class TextMsg extends ChatMsg {
  private String text;

  public TextMsg() {
    super(Packet.TextMsg);
  }

  /**
   * Mid,8byte version,1byte Chattype,1byte From,8byte To,8byte Money,4byte userType,1byte
   * level,1byte RequestTime,8byte updateTime,8byte text,2字节长度+字串 adCode,2字节长度+字串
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

    // text and adCode must be read in the same order that encode writes them. An empty string on
    // the wire comes back as null.
    this.text = decodeString(wrap);
    this.adCode = decodeString(wrap);

    // Nickname present only in version-2 bodies.
    if (this.version == 2) {
      this.fromNickname = decodeString(wrap);
    }
  }

  @Override
  public byte[] encode() {
    // Each string becomes UTF-8 bytes once, and the same array is used both for sizing and for
    // writing.
    byte[] textChars = stringToByte(this.text);
    int textSize = getLen(textChars == null ? 0 : textChars.length);

    byte[] adCodeChars = stringToByte(this.adCode);
    int adCodeSize =  getLen(adCodeChars == null ? 0 : adCodeChars.length);

    byte[] fromNicknameChars = stringToByte(this.fromNickname);
    int fromNicknameSize = getLen(fromNicknameChars == null ? 0 : fromNicknameChars.length);

    // 48 fixed bytes plus the three string sizes. For example, text "hi", a null adCode and
    // nickname "Bo" give 48 + 4 + 2 + 4 = 58.
    int len = 8 + 1 + 1 + 8 + 8 + 4 + 1 + 1 + 8 + 8 + textSize + adCodeSize + fromNicknameSize;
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

    encodeBytes(out, textChars);
    encodeBytes(out, adCodeChars);
    if (this.version == 2) {
      encodeBytes(out, fromNicknameChars);
    }

    out.flip();
    return out.array();
  }

  @Override
  public String toString() {
    StringBuffer buf = new StringBuffer();
    buf.append("cmd:").append(Packet.getCmdName(Packet.TextMsg)) //
        .append(" mid:").append(this.mid) //
        .append(" version:").append(this.version) //
        .append(" chatType:").append(this.chatType) //
        .append(" from:").append(this.from) //
        .append(" fromNickname:").append(this.fromNickname) //
        .append(" to:").append(this.to) //
        .append(" money:").append(this.money) //
        .append(" userType:").append(this.userType) //
        .append(" level:").append(this.level) //
        .append(" requestTime:").append(this.requestTime) //
        .append(" updateTime:").append(this.updateTime) //
        .append(" adCode:").append(this.adCode) //
        .append(" text:").append(this.text);
    return buf.toString();
  }

  public String getText() {
    return text;
  }

  public void setText(String text) {
    this.text = text;
  }
}
