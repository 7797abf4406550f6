/*
 * Holds global HTTP settings as mutable statics and resolves the logged-in user's id and token.
 * The getters prefer the in-memory fields and otherwise read the default MMKV store under the two
 * fixed keys.
 */
package com.gardavik.lib.http.keeper;

import com.tencent.mmkv.MMKV;

public class IConfig {

    public static String BASE_URL = "http://api-test.example/api/"; // 接口请求地址
    public static boolean CONFIG_DEBUG = true; // 调试开关
    public static boolean isHttps = false; //是否用HTTPS


    public final static String KEY_USER_ID = "user_id";
    public final static String KEY_USER_TOKEN = "user_token";

    protected static String userId;
    protected static String token;

    /**
     * 获取当前登陆用户ID
     *
     * @return 用户ID
     */
    public static String getUserId() {
        // 优先使用内存中的值，否则从磁盘读取
        if (null != userId)
            return userId;
        // A missing key yields an empty string, never null, so an absent id and a blank one look
        // the same to callers.
        return MMKV.defaultMMKV().decodeString(KEY_USER_ID, "");
    }

    /**
     * 获取登陆token
     */
    public static String getToken() {
        // 优先使用内存中的值，否则从磁盘读取
        if (null != token)
            return token;
        return MMKV.defaultMMKV().decodeString(KEY_USER_TOKEN, "");
    }

}
