/*
 * Plain bean with getters and setters for code, msg and data; data's type comes from the caller's
 * type parameter, and code and msg are kept as strings.
 */
package com.gardavik.lib.message.socket.xh.http;

/**
 * The API server's reply wrapper {code, msg, data}.
 */
public class HttpResult<T> {
    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
