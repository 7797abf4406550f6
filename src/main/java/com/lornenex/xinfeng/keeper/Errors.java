/*
 * Server result codes, held as strings so callers compare them with equals: "0" is success and "1"
 * is a general error.
 */
package com.lornenex.xinfeng.keeper;

public class Errors {

    public static final String Success = "0", Error = "1", TokenError = "1101", TokenOvertime = "1102", HAS_NOT_REGISTER = "30006", HAS_REGISTER = "30005", WEIXIN_LOGIN_NOT_BIND = "20003";

    // 密码验证错误
    public static final String PAY_PWD_ERROR = "11025";

    // 提现密码锁定（需要找回密码）
    public static final String PAY_LOCK_ERROR = "11028";
}
