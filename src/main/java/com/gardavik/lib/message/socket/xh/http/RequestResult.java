package com.gardavik.lib.message.socket.xh.http;

import com.gardavik.lib.message.socket.xh.message.Result;

/**
 * An upload request's outcome: the HTTP status (or Failure's code) and the response text.
 */
public class RequestResult extends Result {
    public RequestResult(int code, String message) {
        super(code, message);
    }
}
