/*
 * Event that carries a single Packet, set once in the constructor and read through getPacket.
 */
package com.gardavik.lib.message.socket.xh.event;

import com.gardavik.lib.message.socket.xh.protocol.Packet;

public class ReadEvent implements Event {
    private Packet packet;
    public ReadEvent(Packet packet) {
        this.packet = packet;
    }

    public Packet getPacket() {
        return packet;
    }
}
