/*
 * Posts the user-info update as a Retrofit Call, which the caller runs with execute or enqueue.
 */
package com.lornenex.xinfeng.api.impl;

import com.gardavik.lib.http.entity.HttpResult;
import com.lornenex.xinfeng.vo.UserVo;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UserApi2 {

    @POST("user/updateUserInfo")
    Call<HttpResult<UserVo>> update(@Body RequestBody body);
}
