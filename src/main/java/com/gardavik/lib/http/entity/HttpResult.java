package com.gardavik.lib.http.entity;

/**
 * The server's reply {code, msg, data}; code "0" is success.
 */
public class HttpResult<T> {
    public String code;
    public String msg;
    public T data;

    public T getData() {
        return data;
    }
}
