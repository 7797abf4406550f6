/*
 * Receives upload progress as a single integer through handleProgress.
 */
package com.gardavik.lib.message.socket.xh.http;

public interface UploadProgressListener {
    void handleProgress(int process);
}
