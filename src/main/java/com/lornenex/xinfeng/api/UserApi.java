/*
 * Retrofit service interface for the user, contact, search and feed endpoints. Each method posts
 * one prebuilt RequestBody and returns an RxJava Observable wrapping the server's HttpResult.
 * UserModel builds the bodies for every method here except update.
 */
package com.lornenex.xinfeng.api;

import com.gardavik.lib.http.entity.HttpResult;
import com.lornenex.xinfeng.vo.FriendVo;
import com.lornenex.xinfeng.vo.LoginAndRegisterVo;
import com.lornenex.xinfeng.vo.NewDynamicVo;
import com.lornenex.xinfeng.vo.SearchVo;
import com.lornenex.xinfeng.vo.UserVo;

import io.reactivex.Observable;

import java.util.ArrayList;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UserApi {
    @POST("user/login")
    Observable<HttpResult<LoginAndRegisterVo>> login(@Body RequestBody body);

    @POST("user/register")
    Observable<HttpResult<UserVo>> register(@Body RequestBody body);

    @POST("user/updatePassword")
    Observable<HttpResult> updatePwd(@Body RequestBody body);

    @POST("common/getMobileCode")
    Observable<HttpResult> getCode(@Body RequestBody body);

    @POST("home/getFriendList")
    Observable<HttpResult<ArrayList<FriendVo>>> getAddressBookList(@Body RequestBody body);

    /**
     * getRecommendList, getSameCityList and search all post to home/search2. Only the contents of
     * the body's data map, filled in by UserModel, tell these requests apart.
     */
    @POST("home/search2")
    Observable<HttpResult<SearchVo>> getRecommendList(@Body RequestBody body);

    @POST("home/search2")
    Observable<HttpResult<SearchVo>> getSameCityList(@Body RequestBody body);

    @POST("home/search2")
    Observable<HttpResult<SearchVo>> search(@Body RequestBody body);

    @POST("dynamic/getDynamicList")
    Observable<HttpResult<NewDynamicVo>> getDynamicList(@Body RequestBody body);

    @POST("user/getFriendInfo")
    Observable<HttpResult<FriendVo>> getFriendInfo(@Body RequestBody body);

    /**
     * Same path as UserApi2.update, which returns a Retrofit Call instead of an Observable.
     */
    @POST("user/updateUserInfo")
    Observable<HttpResult<UserVo>> update(@Body RequestBody body);
}
