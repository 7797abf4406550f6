/*
 * Defines the shared base of every binary message body: the numeric command codes, the
 * acknowledgement result codes and the length-prefixed byte and string encoding that subclasses
 * use inside their encode and decode. A subclass passes its command code to the constructor, then
 * reads or writes mid and version directly because they are protected. encodeBytes, decodeBytes
 * and getLen must stay in step: encode methods size their buffer with getLen and then fill it with
 * encodeBytes, and decode methods read the same layout back with decodeBytes. getCmdName turns a
 * code into a short label for logging.
 */
package com.gardavik.lib.message.socket.xh.protocol;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * 基础协议包
 */

public abstract class Packet {
  public static final int Start = 0x3d;
  public static final int End = 0x5f;
  public static final int ERROR_ACK = 0x64;
  public static final int ILLEGAL = 0x65;
  public static final int LESS = 0x66;


  /**
   * Request and acknowledgement codes come in pairs where the ack is the request plus one, for
   * example CONNECT 0x05 and CONNECT_ACK 0x06, or SERVER_PUSH 0x51 and SERVER_PUSH_ACK 0x52.
   */
  public static final int HEARTBEAT = 0x03;
  public static final int HEARTBEAT_ACK = 0x04;
  public static final int CONNECT = 0x05;
  public static final int CONNECT_ACK = 0x06;
  public static final int CHAT = 0x07;
  public static final int CHAT_ACK = 0x08;
  public static final int PUSH = 0x09;
  public static final int PUSH_ACK = 0x0a;
  public static final int MULTI_PUSH = 0x0b;
  public static final int MULTI_PUSH_ACK = 0x0c;
  public static final int SERVER_PUSH = 0x51;
  public static final int SERVER_PUSH_ACK = 0x52;
  public static final int PAY = 0x0d;
  public static final int PAY_ACK = 0x0e;

  public static final int CONNECT_INFO = 0x0f;
  public static final int CLOSE_INFO = 0x10;

  /**
   * The per-kind chat message codes follow the same pairing, from TextMsg 0x11 and TextMsgAck 0x12
   * up to BlackMsg 0x1f and BlackMsgAck 0x20.
   */
  public static final int TextMsg = 0x11;
  public static final int TextMsgAck = 0x12;

  public static final int ImageMsg = 0x13;
  public static final int ImageMsgAck = 0x14;

  public static final int VoiceMsg = 0x15;
  public static final int VoiceMsgAck = 0x16;

  public static final int VideoMsg = 0x17;
  public static final int VideoMsgAck = 0x18;

  public static final int GiftMsg = 0x19;
  public static final int GiftMsgAck = 0x1a;

  public static final int StreamMsg = 0x1b;
  public static final int StreamMsgAck = 0x1c;

  public static final int FollowMsg = 0x1d;
  public static final int FollowMsgAck = 0x1e;
  public static final int BlackMsg = 0x1f;
  public static final int BlackMsgAck = 0x20;
  public static final int VisitMsg = 0x21;

  public static final int ConfigMsg = 0x22;
  public static final int FollowMsgNotice = 0x23;




  /**
   * These share numeric values with CHAT_ACK, PUSH and PUSH_ACK, so getCmdName would report 0x08
   * as "chat_ack" rather than a voice name.
   */
  public static final int MsgRealVoice = 0x08;
  public static final int MsgRealVideo = 0x09;
  public static final int MsgAck = 0x0a;

  public static final int CLOSE = 0x67;
  /**
   * Acknowledgement result values from 0 to 5, a range separate from the command codes.
   */
  public static final int AckAgree = 0x00;
  public static final int AckNoResponse = 0x01;
  public static final int AckReject = 0x02;
  public static final int AckBusy = 0x03;
  public static final int AckClose = 0x04;
  public static final int AckOffline = 0x05;

  /**
   * Single shared heartbeat instance created once when the class loads, as is HEARTBEAT_MSG_ACK
   * below.
   */
  public static final Heartbeat HEARTBEAT_MSG = new Heartbeat();

  /**
   * 连接作业的mid
   */
  public final static int ConnectionJobKey = 10000;

  public static final HeartbeatAck HEARTBEAT_MSG_ACK = new HeartbeatAck();

  /**
   * cmd is set only by the constructor or setCmd. mid and version are written straight from
   * subclass encode and decode code. version starts at 2, and subclasses only add fromNickname to
   * the body when version is 2.
   */
  private int cmd;
  protected long mid;
  protected int version = 2;

  public Packet(int cmd) {
    this.cmd = cmd;
  }

  /**
   * encode returns only the body bytes of this packet, and decode fills this object's fields from
   * such a body.
   */
  public abstract byte[] encode();

  public abstract void decode(byte[] in);

  /**
   * A null string gives null rather than an empty array, so callers test for null before calling
   * getLen.
   */
  public byte[] stringToByte(String msg) {
    if (msg == null) {
      return null;
    }
    return msg.getBytes(StandardCharsets.UTF_8);
  }

  /**
   * A null string is written the same way as an empty one: a lone zero length.
   */
  public static int encodeString(ByteBuffer wrap, String str) {
    return encodeBytes(wrap, str == null ? null : str.getBytes(StandardCharsets.UTF_8));
  }

  /**
   * Writes a 2-byte big-endian length followed by the bytes and returns how many bytes were
   * written. Null and empty arrays both become just the 2-byte zero, so decodeBytes returns null
   * for either one.
   */
  public static int encodeBytes(ByteBuffer wrap, byte[] bytes) {
    if (bytes == null || bytes.length == 0) {
      wrap.putShort((short) 0);
      return 2;
    }
    // Lengths up to 32766 fit the short directly. For example, 5 bytes are written as the short 5
    // plus the data, returning 7.
    if (bytes.length < 32767) {
      wrap.putShort((short) bytes.length).put(bytes);
      return bytes.length + 2;
    } else {
      // 32767 acts as a marker that a 4-byte remainder follows. For example, 40000 bytes are
      // written as the short 32767, the int 7233 and then the data, returning 40006.
      wrap.putShort((short) 32767).putInt(bytes.length - 32767).put(bytes);
      return bytes.length + 6;
    }
  }

  public static String decodeString(ByteBuffer wrap) {
    byte[] bytes = decodeBytes(wrap);
    if (bytes == null) {
      return null;
    }
    return new String(bytes, StandardCharsets.UTF_8);
  }

  /**
   * Reads the layout written by encodeBytes, starting at the buffer's current position and
   * advancing it. A zero length returns null.
   */
  public static byte[] decodeBytes(ByteBuffer wrap) {
    int length = wrap.getShort();
    if (length == 0) {
      return null;
    }
    // getShort is signed, so a first length above 32767 reads as negative and is rejected here
    // with the same exception as a short buffer.
    if (length < 0) {
      throw new BufferUnderflowException();
    }
    byte[] data;
    if (length == 32767) {
      int bigLen = wrap.getInt();
      // The total, 32767 plus bigLen, must fit in what remains. Otherwise an exception is thrown
      // before the array is allocated.
      if (bigLen < 0 || bigLen > wrap.remaining() - length) {
        throw new BufferUnderflowException();
      }
      data = new byte[length + bigLen];
    } else {
      if (length > wrap.remaining()) {
        throw new BufferUnderflowException();
      }
      data = new byte[length];
    }
    wrap.get(data);
    return data;
  }


  /**
   * Predicts the size encodeBytes will write for a payload of len bytes. It gives 2 for 0, len
   * plus 2 below 32767, and len plus 6 from 32767 upward, so a buffer allocated with it is filled
   * exactly.
   */
  public int getLen(int len) {
    if(len == 0){
      return 2;
    }
    if (len < 32767) {
      return len + 2;
    } else {
      return len + 6;
    }
  }

  public int getCmd() {
    return cmd;
  }

  public void setCmd(int cmd) {
    this.cmd = cmd;
  }

  public long getMid() {
    return mid;
  }

  public void setMid(long mid) {
    this.mid = mid;
  }

  public int getVersion() {
    return version;
  }

  public void setVersion(int version) {
    this.version = version;
  }

  /**
   * Maps a command code to a lowercase label for logging. Codes without a case, such as
   * CONNECT_INFO, CLOSE_INFO, ConfigMsg or FollowMsgNotice, give "unknown".
   */
  public static String getCmdName(int cmd) {
    String msg;
    switch (cmd) {
      case HEARTBEAT:
        msg = "heartbeat";
        break;
      case HEARTBEAT_ACK:
        msg = ("heartbeat_ack");
        break;
      case CONNECT:
        msg = ("connect");
        break;
      case CONNECT_ACK:
        msg = ("connect_ack");
        break;
      case CHAT:
        msg = ("chat");
        break;
      case CHAT_ACK:
        msg = ("chat_ack");
        break;
      case PUSH:
        msg = ("push");
        break;
      case PUSH_ACK:
        msg = ("push_ack");
        break;
      case MULTI_PUSH:
        msg = ("multi_push");
        break;
      case MULTI_PUSH_ACK:
        msg = ("multi_push_ack");
        break;
      case SERVER_PUSH:
        msg = ("server_push");
        break;
      case SERVER_PUSH_ACK:
        msg = ("server_push_ack");
        break;
      case PAY:
        msg = ("pay");
        break;
      case PAY_ACK:
        msg = ("pay_ack");
        break;
      case Packet.ERROR_ACK:
        msg = ("error_ack");
        break;
      case Packet.CLOSE:
        msg = ("close");
        break;
      // ConnectionJobKey is 10000, which lies outside the one-byte command codes, yet it is still
      // labelled here as "job".
      case Packet.ConnectionJobKey:
        msg = "job";
        break;
      case TextMsg:
        msg = "text";
        break;
      case TextMsgAck:
        msg = "text_ack";
        break;
      case ImageMsg:
        msg = "image";
        break;
      case ImageMsgAck:
        msg = "image_ack";
        break;
      case VoiceMsg:
        msg = "voice";
        break;
      case VoiceMsgAck:
        msg = "voice_ack";
        break;
      case VideoMsg:
        msg = "video";
        break;
      case VideoMsgAck:
        msg = "video_ack";
        break;
      case GiftMsg:
        msg = "gift";
        break;
      case GiftMsgAck:
        msg = "gift_ack";
        break;
      case StreamMsg:
        msg = "stream";
        break;
      case StreamMsgAck:
        msg = "stream_ack";
        break;
      case FollowMsg:
        msg = "follow";
        break;
      case FollowMsgAck:
        msg = "follow_ack";
        break;
      case BlackMsg:
        msg = "black";
        break;
      case BlackMsgAck:
        msg = "black_ack";
        break;
      case VisitMsg:
        msg = "visit";
        break;
      default:
        msg = "unknown";
        break;
    }
    return msg;
  }
}
