/*
 * writeTo wraps the sink in a ForwardingSink that counts bytes as the wrapped body writes them and
 * calls the listener after each write; content type and length come from the wrapped body.
 */
package com.gardavik.lib.message.socket.xh.http;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Wraps a request body and reports the bytes written so far to the listener.
 */
public class ProgressRequestBody extends RequestBody {
    private final RequestBody requestBody;
    private final ProgressRequestListener progressListener;

    public ProgressRequestBody(RequestBody requestBody, ProgressRequestListener progressListener) {
        this.requestBody = requestBody;
        this.progressListener = progressListener;
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // contentLength can be -1 when the wrapped body's size is unknown; written then never
        // equals total, so the done flag stays false.
        final long total = contentLength();
        BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
            long written;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                written += byteCount;
                progressListener.onRequestProgress(written, total, written == total);
            }
        });
        requestBody.writeTo(counting);
        // Flushing pushes the last buffered bytes through the counting sink, so the final progress
        // call happens before writeTo returns.
        counting.flush();
    }
}
