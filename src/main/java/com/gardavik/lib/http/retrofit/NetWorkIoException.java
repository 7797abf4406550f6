package com.gardavik.lib.http.retrofit;

import java.io.IOException;

/**
 *
 * ioexception，一个标志类，标识网络异常或者是网络没有连接
 *
 */

public class NetWorkIoException extends IOException {

}
