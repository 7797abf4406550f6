/*
 * Builds each user request by creating a UserApi proxy from the shared RetrofitClient, filling a
 * HashMap with the call's fields, and letting CommonParameterBody turn that map plus the Context
 * into the request body. The list and search calls nest their filters in an inner map under "data"
 * and keep pageNum and pageSize at the top level. Login, register, getCode, updatePwd and
 * getFriendInfo send flat maps instead. Only getAddressBookList reads shared state, the stored
 * user from Keeper.
 */
package com.lornenex.xinfeng.api.impl;

import android.content.Context;

import com.gardavik.lib.http.entity.HttpResult;
import com.gardavik.lib.http.retrofit.CommonParameterBody;
import com.gardavik.lib.http.retrofit.RetrofitClient;
import com.lornenex.xinfeng.api.UserApi;
import com.lornenex.xinfeng.keeper.Keeper;
import com.lornenex.xinfeng.vo.FriendVo;
import com.lornenex.xinfeng.vo.LoginAndRegisterVo;
import com.lornenex.xinfeng.vo.NewDynamicVo;
import com.lornenex.xinfeng.vo.SearchVo;
import com.lornenex.xinfeng.vo.UserVo;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;

public class UserModel extends CommonModel implements IUserModel {

    @Override
    public Observable<HttpResult<LoginAndRegisterVo>> login(Context context, String username, String password) {
        // A new proxy is created on every call; Retrofit derives it from UserApi's annotations, so
        // the HTTP path comes from that interface, not from this class.
        UserApi userApi = RetrofitClient.getInstance().getRetrofit().create(UserApi.class);
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("username", username);
        hashMap.put("password", password);
        // The map keys are the server's field names, so renaming one here changes what the
        // endpoint receives.
        return userApi.login(CommonParameterBody.getCommonRequestBody(context, hashMap));
    }

    @Override
    public Observable<HttpResult<UserVo>> register(Context context, String mobile, String password, String code, String nickname, String sex) {
        UserApi userApi = RetrofitClient.getInstance().getRetrofit().create(UserApi.class);
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("mobile", mobile);
        hashMap.put("password", password);
        hashMap.put("code", code);
        hashMap.put("nickname", nickname);
        hashMap.put("sex", sex);
        // HashMap accepts null values, so a null argument becomes a null entry here rather than an
        // error.
        return userApi.register(CommonParameterBody.getCommonRequestBody(context, hashMap));
    }

    @Override
    public Observable<HttpResult> getCode(Context context, String mobile) {
        UserApi api = RetrofitClient.getInstance().getRetrofit().create(UserApi.class);
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("mobile", mobile);
        return api.getCode(CommonParameterBody.getCommonRequestBody(context, hashMap));
    }

    @Override
    public Observable<HttpResult> updatePwd(Context context, String mobile, String password, String code) {
        UserApi api = RetrofitClient.getInstance().getRetrofit().create(UserApi.class);
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("mobile", mobile);
        hashMap.put("password", password);
        hashMap.put("code", code);
        return api.updatePwd(CommonParameterBody.getCommonRequestBody(context, hashMap));
    }

    @Override
    public Observable<HttpResult<ArrayList<FriendVo>>> getAddressBookList(Context context, String pageNum, String pageSize) {
        UserApi userApi = RetrofitClient.getInstance().getRetrofit().create(UserApi.class);
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("pageNum", pageNum);
        hashMap.put("pageSize", pageSize);
        // Requires a stored user: if Keeper.getUser() returns null, the getUserId call below
        // throws NullPointerException before any request is built.
        UserVo userVo = Keeper.getUser();
        HashMap<String, Object> data = new HashMap<>();
        // Concatenating with an empty string turns the id into text; an id of 42 becomes "42". The
        // other filters are sent as empty strings.
        data.put("userId", "" + userVo.getUserId());
        data.put("city", "");
        data.put("age", "");
        data.put("sex", "");
        hashMap.put("data", data);

        return userApi.getAddressBookList(CommonParameterBody.getCommonRequestBody(context, hashMap));
    }

    @Override
    public Observable<HttpResult<SearchVo>> getRecommendList(Context context, String pageNum, String pageSize) {
        UserApi userApi = RetrofitClient.getInstance().getRetrofit().create(UserApi.class);
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("pageNum", pageNum);
        hashMap.put("pageSize", pageSize);
        HashMap<String, Object> data = new HashMap<>();
        // All four filters are left empty. bannerFlag "1" is the only field that sets this body
        // apart from getSameCityList and search, which share the same path.
        data.put("userId", "");
        data.put("city", "");
        data.put("age", "");
        data.put("sex", "");
        data.put("bannerFlag", "1");
        hashMap.put("data", data);
        return userApi.getRecommendList(CommonParameterBody.getCommonRequestBody(context, hashMap));
    }

    @Override
    public Observable<HttpResult<SearchVo>> getSameCityList(Context context, String city, String pageNum, String pageSize) {
        UserApi api = RetrofitClient.getInstance().getRetrofit().create(UserApi.class);
        HashMap<String, Object> hashMap = new HashMap<>();
        HashMap<String, Object> data = new HashMap<>();
        data.put("userId", "");
        // Only city carries a value; the other filters stay empty strings, which separates this
        // call from search and getRecommendList on the same path.
        data.put("city", city);
        data.put("age", "");
        data.put("sex", "");
        hashMap.put("data", data);
        // Paging sits beside data at the top level, as in search and getDynamicList, not inside
        // the filter map.
        hashMap.put("pageNum", pageNum);
        hashMap.put("pageSize", pageSize);
        return api.getSameCityList(CommonParameterBody.getCommonRequestBody(context, hashMap));
    }

    @Override
    public Observable<HttpResult<SearchVo>> search(Context context, String userId, String city, String age, String sex,
                                                   String pageNum, String pageSize) {
        UserApi api = RetrofitClient.getInstance().getRetrofit().create(UserApi.class);
        HashMap<String, Object> hashMap = new HashMap<>();
        HashMap<String, Object> data = new HashMap<>();
        // Every filter is passed through unchanged. Passing "" for one reproduces the empty value
        // that the other search2 methods send for it.
        data.put("userId", userId);
        data.put("city", city);
        data.put("age", age);
        data.put("sex", sex);
        hashMap.put("data", data);
        hashMap.put("pageNum", pageNum);
        hashMap.put("pageSize", pageSize);
        return api.search(CommonParameterBody.getCommonRequestBody(context, hashMap));
    }


    @Override
    public Observable<HttpResult<NewDynamicVo>> getDynamicList(Context context, String type, String userId, String pageNum, String pageSize) {
        UserApi api = RetrofitClient.getInstance().getRetrofit().create(UserApi.class);
        HashMap<String, Object> hashMap = new HashMap<>();
        HashMap<String, Object> data = new HashMap<>();
        // Only type and userId go in the data map; unlike the search2 bodies there are no city,
        // age or sex keys.
        data.put("type", type);
        data.put("userId", userId);
        hashMap.put("data", data);
        hashMap.put("pageNum", pageNum);
        hashMap.put("pageSize", pageSize);
        return api.getDynamicList(CommonParameterBody.getCommonRequestBody(context, hashMap));
    }

    @Override
    public Observable<HttpResult<FriendVo>> getFriendInfo(Context context, long userId) {
        UserApi api = RetrofitClient.getInstance().getRetrofit().create(UserApi.class);
        HashMap<String, Object> hashMap = new HashMap<>();
        // Unlike the other methods, the id goes in as a boxed Long rather than a string and sits
        // at the top level, not inside a data map.
        hashMap.put("userId", userId);
        return api.getFriendInfo(CommonParameterBody.getCommonRequestBody(context, hashMap));
    }
}
