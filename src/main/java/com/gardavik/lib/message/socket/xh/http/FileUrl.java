package com.gardavik.lib.message.socket.xh.http;

/**
 * One stored file's address in an upload reply.
 */
public class FileUrl {
}
