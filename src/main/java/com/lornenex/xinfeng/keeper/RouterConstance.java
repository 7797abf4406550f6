/*
 * Collects the route path strings used to open screens by path. Each value has two segments: a
 * module area (main, chat, home, life, stat, my, dynamic, login, pay, base) and a screen class
 * name. A constant's prefix does not always match its area, so read the string rather than the
 * name when looking for a screen's module.
 */
package com.lornenex.xinfeng.keeper;

/**
 * 路由常量
 */
public class RouterConstance {

    //主页
    public static final String ACTIVITY_URL_MAIN = "/main/MainActivity";
    /**
     * This and the six constants below it, down to the image preview, all resolve under the /chat
     * segment.
     */
    public static final String ACTIVITY_URL_HOME_CHAT = "/chat/ChatActivity";

    public static final String CHAT_REAL_VIDEO = "/chat/RealVideoActivity";

    public static final String CHAT_REAL_VOICE = "/chat/RealVoiceActivity";

    public static final String Chat_PERSON_INFO = "/chat/PersonInfoActivity";

    public static final String Chat_REPORT = "/chat/ReportActivity";

    public static final String ACTIVITY_URL_HOME_IMAGE = "/chat/ImageGridActivity";

    public static final String ACTIVITY_URL_HOME_IMAGE_PREVIEW = "/chat/ImagePreviewActivity";

    //用户资料
    public static final String ACTIVITY_URL_HOME_USERINFO = "/home/UserInfoActivity";
    //添加好友
    public static final String ACTIVITY_URL_HOME_SEARCHFRIEND = "/home/SearchFriendActivity";

    public static final String LIFE_PRODUCT = "/life/ProductActivity";

    public static final String MY_DATA = "/my/PersonDataActivity";

    /**
     * Despite the LIFE_ prefix, this route and the three after it sit under /chat; only
     * LIFE_PRODUCT uses /life.
     */
    public static final String LIFE_MAP = "/chat/LifeMapActivity";

    public static final String LIFE_TO_TAOBAO = "/chat/TaobaoActivity";

    public static final String LIFE_INFO = "/chat/LifeInfoActivity";

    public static final String LIFE_ORDER_ADD = "/chat/OrderAddActivity";

    /**
     * Every STAT_ route is under /stat, covering the user list, adding and converting users, and
     * editing, listing and delivering orders.
     */
    public static final String STAT_USER_LIST = "/stat/StatActivity";

    public static final String STAT_ADD_USER = "/stat/AddUserActivity";

    public static final String STAT_CONVERT_USER = "/stat/UserConvertActivity";

    public static final String STAT_EDIT_ORDER = "/stat/EditOrderActivity";

    /**
     * The path ends in OrderListActivity2 under /stat, which keeps it distinct from
     * MY_ORDER_LIST's /my/OrderListActivity.
     */
    public static final String STAT_ORDER_LIST = "/stat/OrderListActivity2";

    public static final String STAT_ORDER_DELIVER = "/stat/OrderDeliverActivity";

    public static final String MY_FANS = "/my/FansActivity";

    public static final String MY_BLACK = "/my/BlackActivity";

    public static final String MY_APPLY_LIST = "/my/ApplyListActivity";

    public static final String MY_APPLY = "/my/ApplyActivity";
    //上传图片
    public static final String MY_UPLOAD_IMAGE = "/my/UploadImageActivity";

    public static final String MY_INFO_INTEREST = "/my/InterestActivity";

    public static final String MY_INFO_SKILL = "/my/SkillActivity";

    public static final String MY_INFO_ITEM = "/my/MyInfoItemActivity";

    public static final String MY_BIZ_LIST = "/my/BizListActivity";

    public static final String MY_BIZ_OPEN = "/my/BizOpenActivity";

    public static final String MY_PAY_TYPE = "/my/PayTypeActivity";

    public static final String MY_SETTING = "/my/SettingActivity";

    public static final String MY_ABOUT_US = "/my/AboutUsActivity";

    public static final String MY_CODE = "/my/CodeActivity";

    public static final String MY_INFO_WALLET = "/my/WalletActivity";

    public static final String ACTIVITY_URL_MY_AUTHENTICATION = "/my/AuthenticationActivity";

    public static final String MY_INFO_PAY = "/my/PayActivity";

    public static final String MY_ORDER_COMMENT = "/my/CommentActivity";

    public static final String MY_SHOP_ADDRESS = "/my/ShopAddressActivity";

    public static final String MY_ORDER_LIST = "/my/OrderListActivity";

    public static final String MY_RED_PKG = "/my/RedPkgActivity";

    /**
     * Points at VipActivity2, so a screen named VipActivity is not reached through this constant.
     */
    public static final String MY_VIP = "/my/VipActivity2";

    public static final String ACTIVITY_URL_MY_MYDYNAMIC = "/my/MyDynamicActivity";

    public static final String ACTIVITY_URL_DYNAMIC_PUSHDYNAMIC = "/dynamic/PushDynamicActivity";

    public static final String ACTIVITY_URL_LOGIN_HOME = "/login/LoginHomeActivity";

    public static final String ACTIVITY_URL_LOGIN_LOGIN = "/login/LoginActivity";

    public static final String ACTIVITY_URL_LOGIN_REGISTER = "/login/RegisterActivity";

    public static final String ACTIVITY_URL_LOGIN_FORGET_PWD = "/login/ForgetPwdActivity";

    /**
     * Unlike most routes here, this path's last segment has no Activity suffix.
     */
    public static final String PAY_RESULT = "/pay/PayResult";

    public static final String ACTIVITY_PRIVACY = "/login/PrivacyActivity";

    public static final String ACTIVITY_USER_PROTOCOL = "/login/UserProtocolActivity";

    /**
     * HtmlWebview and Webview are two separate /base routes, HtmlWebviewActivity and
     * WebviewActivity, so callers must pick the one they mean.
     */
    public static final String HtmlWebview = "/base/HtmlWebviewActivity";

    public static final String Webview = "/base/WebviewActivity";
}
