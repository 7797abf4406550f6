/*
 * Holds a command code, a version and an opaque body as a plain value object, without doing any
 * encoding itself. Its version defaults to 1, while Packet defaults to 2.
 */
package com.gardavik.lib.message.socket.xh.protocol;

public class SecurityPacket {

  public static final int Start = 0x3d;

  public static final int NoEncrypt = 0;
  public static final int Encrypt = 1;

  /**
   * These two instances are shared and can be changed through the setters, so changing one affects
   * every holder of it.
   */
  public static final SecurityPacket Heartbeat = new SecurityPacket(Packet.HEARTBEAT);
  public static final SecurityPacket HeartbeatAck = new SecurityPacket(Packet.HEARTBEAT_ACK);


  /**
   * This constructor keeps the default version of 1 and leaves body null.
   */
  public SecurityPacket(int cmd) {
    this.cmd = cmd;
  }


  @Override
  public String toString() {
    StringBuffer buf = new StringBuffer();
    // A null body prints as an empty bodyLen rather than throwing.
    buf.append("cmd:").append(cmd) //
        .append(" version:").append(version) //
        .append(" bodyLen:").append(body == null ? "" : body.length);
    return buf.toString();
  }

  /**
   * 命令
   */
  private int cmd;
  /**
   * 版本
   */
  private int version = 1;

  /**
   * 包体
   */
  private byte[] body;


  public SecurityPacket(int cmd, int version, byte[] body) {
    this.cmd = cmd;
    this.version = version;
    this.body = body;
  }

  public int getCmd() {
    return cmd;
  }

  public void setCmd(int cmd) {
    this.cmd = cmd;
  }

  public int getVersion() {
    return version;
  }

  public void setVersion(int version) {
    this.version = version;
  }

  public byte[] getBody() {
    return body;
  }

  public void setBody(byte[] body) {
    this.body = body;
  }
}
