/*
 * Receives upload progress as bytes written, total length and a completion flag.
 */
package com.gardavik.lib.message.socket.xh.http;

public interface ProgressRequestListener {
    void onRequestProgress(long bytesWritten, long contentLength, boolean done);
}
