package com.gardavik.lib.message.socket.xh.support;

import java.nio.ByteBuffer;

/**
 * A growable read buffer. nioBuffer() hands out the same ByteBuffer until checkCapacity has to
 * replace it with a larger one, keeping what was written so far.
 */
public class ByteBuf {
    private ByteBuffer buffer;

    private ByteBuf(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    public static ByteBuf allocateDirect(int capacity) {
        return new ByteBuf(ByteBuffer.allocateDirect(capacity));
    }

    public ByteBuf clear() {
        buffer.clear();
        return this;
    }

    /**
     * Makes room for at least minWritable more bytes after the current position.
     */
    public ByteBuf checkCapacity(int minWritable) {
        if (buffer.remaining() < minWritable) {
            ByteBuffer bigger = ByteBuffer.allocateDirect(Math.max(buffer.capacity() * 2, buffer.position() + minWritable));
            buffer.flip();
            bigger.put(buffer);
            buffer = bigger;
        }
        return this;
    }

    public ByteBuffer nioBuffer() {
        return buffer;
    }
}
