/*
 * Has no setters, so code and message are fixed at construction; the no-argument constructor
 * leaves code 0 and message null.
 */
package com.gardavik.lib.message.socket.xh.message;

/**
 * Description: 结果码和说明
 */

public class Result {
    private int code;
    private String message;

    public Result() {
    }

    public Result(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
