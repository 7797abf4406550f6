/*
 * Checks the frame format with a fixed 16-character key. Frames are built through
 * ClientCodec.encode and read back through ClientCodec.decode on a ByteBuffer. The tests cover a
 * round trip with non-ASCII text, a frame that arrives in two parts, stray bytes and an unknown
 * command before a good frame, and a Connect body. The Connect body's token can be read without
 * the key, but the rest opens only with Ann's key.
 */
package com.gardavik.lib.message.socket.xh.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

/** Frames: 0x3D cmd ver len body, bodies in AES with the chat key; the reader waits for whole frames and skips what it can't use. */
public class FrameCodecTest {
    /**
     * Sixteen characters, a length AES takes as a key.
     */
    private static final String KEY = "ann-chat-key-016";

    private static TextMsg text(String s) {
        TextMsg msg = new TextMsg();
        msg.setMid(1234567890123L);
        msg.setFrom(101);
        msg.setTo(202);
        msg.setText(s);
        msg.setFromNickname("Ann");
        return msg;
    }

    private static byte[] frame(Packet p) throws Exception {
        ByteBuffer b = ClientCodec.encode(p, KEY);
        // Copies from the buffer's position to its limit, i.e. just the encoded frame.
        byte[] out = new byte[b.remaining()];
        b.get(out);
        return out;
    }

    @Test
    public void textRoundTripsThroughAesFrames() throws Exception {
        byte[] bytes = frame(text("你好 Ben"));
        assertEquals(0x3D, bytes[0]);
        assertEquals(Packet.TextMsg, bytes[1]);
        // ISO-8859-1 maps each byte to one char, so this searches the raw bytes: the nickname is
        // not in clear, the body is encrypted.
        assertFalse(new String(bytes, StandardCharsets.ISO_8859_1).contains("Ann"));

        TextMsg back = (TextMsg) ClientCodec.decode(ByteBuffer.wrap(bytes), KEY);
        assertEquals(1234567890123L, back.getMid());
        assertEquals(101, back.getFrom());
        assertEquals(202, back.getTo());
        assertEquals("你好 Ben", back.getText());
    }

    @Test
    public void partFrameWaitsForTheRest() throws Exception {
        byte[] bytes = frame(text("hi"));
        ByteBuffer buf = ByteBuffer.allocate(bytes.length);
        // Six bytes are less than the 7-byte header (start, cmd, ver, 4-byte length), so decode
        // returns null and consumes nothing.
        buf.put(bytes, 0, 6).flip();
        assertNull(ClientCodec.decode(buf, KEY));
        assertEquals(0, buf.position());
        // compact keeps the unread six bytes at the front; the rest is appended, and the whole
        // frame then decodes.
        buf.compact().put(bytes, 6, bytes.length - 6).flip();
        assertEquals("hi", ((TextMsg) ClientCodec.decode(buf, KEY)).getText());
    }

    @Test
    public void strayBytesAndUnknownCommandsAreSkipped() throws Exception {
        // Start 0x3D, cmd 0x51, ver 1, length 0,0,0,2 = 2, body 7 7: nine bytes, a well-formed
        // frame with a command the codec does not use.
        byte[] unknown = {0x3D, 0x51, 1, 0, 0, 0, 2, 7, 7};
        byte[] good = frame(text("after"));
        ByteBuffer buf = ByteBuffer.allocate(3 + unknown.length + good.length);
        // None of the stray bytes 0, 1, 2 is 0x3D, so the reader passes over them before it meets
        // the unknown frame.
        buf.put(new byte[]{0, 1, 2}).put(unknown).put(good).flip();
        assertEquals("after", ((TextMsg) ClientCodec.decode(buf, KEY)).getText());
        // Stray bytes, unknown frame and good frame are all consumed in one decode call.
        assertFalse(buf.hasRemaining());
    }

    @Test
    public void connectNamesTheTokenAndOpensOnlyWithTheUsersKey() throws Exception {
        Connect connect = new Connect();
        connect.setMid(42);
        connect.setToken("token-ann");
        connect.setVoiceFlag(2);
        connect.setDeviceId("serial-1");
        byte[] body = connect.encode(KEY);
        // The token comes first in the body as a plain string, readable without any key.
        assertEquals("token-ann", Packet.decodeString(ByteBuffer.wrap(body)));

        Connect back = new Connect();
        back.decode(body, KEY);
        assertEquals(42, back.getMid());
        assertEquals(2, back.getVoiceFlag());
        try {
            // Any exception counts: the rest of the body must not decode with Ben's key.
            new Connect().decode(body, "ben-chat-key-016");
            fail("opened with another user's key");
        } catch (Exception expected) {
        }
    }
}
