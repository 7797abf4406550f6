/*
 * Contract for user-related requests: each method takes plain arguments plus a Context and returns
 * the Observable produced by the matching UserApi call. UserModel implements it by packing the
 * arguments into a map and handing that map, with the Context, to CommonParameterBody to build the
 * request body. Page number and page size travel as strings, not numbers, while getFriendInfo
 * alone takes a numeric long id.
 */
package com.lornenex.xinfeng.api.impl;

import android.content.Context;

import com.gardavik.lib.http.entity.HttpResult;
import com.lornenex.xinfeng.vo.FriendVo;
import com.lornenex.xinfeng.vo.LoginAndRegisterVo;
import com.lornenex.xinfeng.vo.NewDynamicVo;
import com.lornenex.xinfeng.vo.SearchVo;
import com.lornenex.xinfeng.vo.UserVo;

import io.reactivex.Observable;

import java.util.ArrayList;

/**
 * Extending ICommonModel, and through it IModel, lets a UserModel be used wherever either of those
 * types is expected.
 */
public interface IUserModel extends ICommonModel {
    /**
     * 登陆
     */
    Observable<HttpResult<LoginAndRegisterVo>> login(Context context, String username, String password);

    /**
     * 注册
     */
    Observable<HttpResult<UserVo>> register(Context context, String mobile, String password, String code, String nickname, String sex);

    /**
     * 获取短信验证码
     */
    Observable<HttpResult> getCode(Context context, String mobile);

    /**
     * 修改密码-找回密码
     */
    Observable<HttpResult> updatePwd(Context context, String mobile, String password, String code);

    /**
     * 获取通讯录
     */
    Observable<HttpResult<ArrayList<FriendVo>>> getAddressBookList(Context context, String pageNum, String pageSize);

    /**
     * 获取推荐
     */
    Observable<HttpResult<SearchVo>> getRecommendList(Context context, String pageNum, String pageSize);

    /**
     * 获取同城
     *
     * @param city     城市
     */
    Observable<HttpResult<SearchVo>> getSameCityList(Context context, String city, String pageNum, String pageSize);

    /**
     * 搜索
     */
    Observable<HttpResult<SearchVo>> search(Context context, String userId, String city, String age, String sex,
                                            String pageNum, String pageSize);

    /**
     * 动态
     */
    Observable<HttpResult<NewDynamicVo>> getDynamicList(Context context, String type, String userId, String pageNum, String pageSize);

    /**
     * 详情
     */
    Observable<HttpResult<FriendVo>> getFriendInfo(Context context, long userId);
}
