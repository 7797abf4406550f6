package com.gardavik.lib.message.socket.xh.http;

import okhttp3.RequestBody;

/**
 * A static entry point only; ProgressRequestBody does the wrapping.
 */
public class ProgressHelper {

    /**
     * 包装OkHttp的requestBody，加入进度回调
     * @param requestBody 请求body
     * @param progressListener 监听回调
     * @return ProgressRequestBody
     */
    public static ProgressRequestBody addProgressRequestListener(RequestBody requestBody, ProgressRequestListener progressListener){
        //包装完成的RequestBody
        return new ProgressRequestBody(requestBody,progressListener);
    }
}
