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
    Observable<HttpResult<LoginAndRegisterVo>> login(@Body RequestBody pictureBody);

    @POST("user/register")
    Observable<HttpResult<UserVo>> register(@Body RequestBody pictureBody);

    @POST("user/updatePassword")
    Observable<HttpResult> updatePwd(@Body RequestBody pictureBody);

    @POST("common/getMobileCode")
    Observable<HttpResult> getCode(@Body RequestBody pictureBody);

    @POST("home/getFriendList")
    Observable<HttpResult<ArrayList<FriendVo>>> getAddressBookList(@Body RequestBody pictureBody);

    @POST("home/search2")
    Observable<HttpResult<SearchVo>> getRecommendList(@Body RequestBody pictureBody);

    @POST("home/search2")
    Observable<HttpResult<SearchVo>> getSameCityList(@Body RequestBody pictureBody);

    @POST("home/search2")
    Observable<HttpResult<SearchVo>> search(@Body RequestBody pictureBody);

    @POST("dynamic/getDynamicList")
    Observable<HttpResult<NewDynamicVo>> getDynamicList(@Body RequestBody pictureBody);

    @POST("user/getFriendInfo")
    Observable<HttpResult<FriendVo>> getFriendInfo(@Body RequestBody pictureBody);

    @POST("user/updateUserInfo")
    Observable<HttpResult<UserVo>> update(@Body RequestBody pictureBody);
}
