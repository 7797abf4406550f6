/*
 * Splits a received byte stream into frames and passes each frame to MessageCodec to get a packet;
 * encode builds outgoing frames the same way in reverse. A frame is a start byte and a command
 * byte, followed, except for heartbeats, by a version byte, a 4-byte body length and the body.
 * When a frame is incomplete, decode rewinds to its start and returns null, so the caller can
 * retry once more bytes arrive.
 */
package com.gardavik.lib.message.socket.xh.protocol;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ClientCodec {

    public static Packet decode(ByteBuffer buf, String chatKey) throws Exception {
        if (!buf.hasRemaining()) {
            return null;
        }
        int total = buf.remaining();
        //起始位
        if (total < 2) {
            return null;
        }
        ((Buffer) buf).mark();

        byte flag = buf.get();
        // The wrong start byte has already been consumed, so the retry resynchronises one byte
        // further on.
        if (flag != Packet.Start) {
            //起始位不对
            return decode(buf, chatKey);
        }

        SecurityPacket packet = null;
        //cmd
        byte cmd = buf.get();
        if (cmd == Packet.HEARTBEAT_ACK) {
            //心跳响应
            packet = SecurityPacket.HeartbeatAck;
        } else {

            //版本号
            if (total < 7) {
                ((Buffer) buf).reset();
                return null;
            }
            byte version = buf.get();
            //消息体长度
            int len = buf.getInt();
            // Example: with len 5 the frame needs 7 + 5 = 12 bytes. If only 10 remain, the
            // position goes back to the start byte.
            if (total < 7 + len) {
                ((Buffer) buf).reset();
                return null;
            }

            byte[] bytes = new byte[len];
            buf.get(bytes);
            packet = new SecurityPacket(cmd, version, bytes);
        }

        // When MessageCodec returns null, the frame stays consumed and decoding moves on to the
        // next frame.
        Packet message = MessageCodec.decode(packet, chatKey);

        if (message == null) {
            return decode(buf, chatKey);
        }
        return message;
    }

    public static ByteBuffer encode(Packet packet, String chatKey) throws Exception {
        SecurityPacket securityMessage = MessageCodec.encode(packet, chatKey);
        ByteBuffer buf;
        // Heartbeats go out as only the start and command bytes, matching the short two-byte form
        // decode accepts for heartbeat acks.
        if (Packet.HEARTBEAT != securityMessage.getCmd()) {
            buf = ByteBuffer.allocate(7 + securityMessage.getBody().length);
            buf.put((byte) Packet.Start);
            buf.put((byte) securityMessage.getCmd());
            buf.put((byte) securityMessage.getVersion());
            buf.putInt(securityMessage.getBody().length);
            buf.put(securityMessage.getBody());
        } else {
            //心跳消息特殊处理(减少心跳消息内容)
            buf = ByteBuffer.allocate(2);
            buf.put((byte) Packet.Start);
            buf.put((byte) securityMessage.getCmd());
        }
        ((Buffer) buf).flip();
        return buf;
    }
}
