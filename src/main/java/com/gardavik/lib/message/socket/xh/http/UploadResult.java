/*
 * Extends Result with a list of FileUrl as its payload and adds shared preset instances for common
 * upload outcomes, coded 0 through 5.
 */
package com.gardavik.lib.message.socket.xh.http;

import com.gardavik.lib.message.socket.xh.message.Result;

import java.util.List;

public class UploadResult extends Result {
    public UploadResult() {}

    public UploadResult(int code, String message) {
        super(code, message);
    }

    /**
     * These presets are single static instances shared by every caller, so calling setData on one
     * changes it everywhere it is used.
     */
    public static final UploadResult Success = new UploadResult(0, "发送成功");

    public static final UploadResult Failure = new UploadResult(1, "发送失败");

    public static final UploadResult ImageTypeError = new UploadResult(2, "图片类型有误");

    public static final UploadResult FileTypeError = new UploadResult(3, "图片类型有误");

    public static final UploadResult FileToLargeError = new UploadResult(4, "文件过大");

    public static final UploadResult ToYouselfError = new UploadResult(5, "不能发送给自己");

    /**
     * Holds the payload list, which stays null until setData is called.
     */
    private List<FileUrl> data;

    public List<FileUrl> getData() {
        return data;
    }

    public void setData(List<FileUrl> data) {
        this.data = data;
    }
}
