/*
 * Byte-level helpers for the socket layer: quiet closing of streams, and zlib deflate and inflate
 * of whole byte arrays in memory. compress reports failure by returning the shared empty array,
 * while uncompress throws IllegalArgumentException on bad input.
 */
package com.gardavik.lib.message.socket.xh.common;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

public final class IOUtils {

    /**
     * 无异常的关闭流操作
     *
     * @param closeable 资源类
     */
    public static void close(Closeable closeable) {
        // Null is ignored and any close exception is swallowed, so the method can run in finally
        // blocks after an earlier close.
        if (null != closeable) {
            try {
                closeable.close();
            } catch (Exception e) {
                // ignored
            }
        }
    }

    /**
     * 字节数据压缩
     *
     * @param data 待压缩的数据
     * @return 压缩后的数据
     */
    public static byte[] compress(final byte[] data) {
        // The initial capacity is only a hint of a quarter of the input size; the buffer grows as
        // needed, and an empty input starts at zero.
        final ByteArrayOutputStream baos = new ByteArrayOutputStream(data.length / 4);
        final DeflaterOutputStream dos = new DeflaterOutputStream(baos);
        try {
            dos.write(data);
            // finish flushes the remaining deflated data and trailer into baos before it is read.
            // The later close in finally is then a no-op.
            dos.finish();
            dos.close();
        } catch (IOException e) {
            // On failure this returns the shared zero-length array instead of null.
            return HmConstants.EMPTY_BYTES;
        } finally {
            close(dos);
        }
        return baos.toByteArray();
    }

    /**
     * 字节数据解压
     *
     * @param data 待解压的数据
     * @return 解压后的数据
     */
    public static byte[] uncompress(final byte[] data) {
        final InflaterInputStream iis = new InflaterInputStream(new ByteArrayInputStream(data));
        // The initial capacity guesses a fourfold expansion; output larger than that still fits,
        // because the buffer grows.
        final ByteArrayOutputStream baos = new ByteArrayOutputStream(data.length * 4);
        final byte[] buf = new byte[1024];
        int count;

        try {
            // read returns -1 at the end of the inflated data; each chunk of up to 1024 bytes is
            // copied as it is read.
            while ((count = iis.read(buf)) != -1) {
                baos.write(buf, 0, count);
            }
        } catch (IOException e) {
            // Corrupt or non-zlib input ends here and is reported to the caller instead of being
            // returned as empty output.
            throw new IllegalArgumentException("invalid compressed data", e);
        } finally {
            close(iis);
        }
        return baos.toByteArray();
    }

}
