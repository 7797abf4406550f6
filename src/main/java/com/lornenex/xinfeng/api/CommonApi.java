/*
 * Declares the logout endpoint; its leading slash makes Retrofit resolve the path from the host
 * root, not the base URL path.
 */
package com.lornenex.xinfeng.api;

import com.gardavik.lib.http.entity.HttpResult;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CommonApi {
    /**
     * 退出登陆
     */
    @POST("/app/v1/user/login-out")
    Observable<HttpResult> loginOut(@Body RequestBody body);
}
