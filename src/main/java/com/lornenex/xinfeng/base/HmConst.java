/*
 * Holds the app's shared constants: integer codes for sex, user type, account, order, auth and
 * payment states, string codes, storage names, and preset GoObject pages that pair a Chinese title
 * with a path under /app/. Everything is static final and read directly through the class; the
 * only objects built are the GoObject instances, created once when the class loads.
 */
package com.lornenex.xinfeng.base;

import com.lornenex.xinfeng.module.webview.GoObject;

public class HmConst {

    public static final String WxAppId = "WX_APP_ID_PLACEHOLDER";
    /**
     * Same text as the root package name of this code.
     */
    public static final String APP_ID = "com.lornenex.xinfeng";

    public static final int WxLoginType    = 1;

    /**
     * These codes are Strings, so compare them with equals rather than ==.
     */
    public static final String SubCode8884       = "8884";
    public static final String SubCode8885       = "8885";

    public static final String SubCode8881       = "8881";
    public static final String SubCode8882       = "8882";
    public static final String SubCode8883       = "8883";

    public static final int SexMan      = 1; // 男
    public static final int SexGirl     = 2;   // 女

    /**
     * User types 0 and 1 here; UserTypeService 11 and UserTypeStore 12 below use a separate,
     * higher range.
     */
    public static final int UserType            = 0;
    public static final int UserTypeCustom      = 1;

    // 账户状态
    public static final int OpenUser    = 0; // 正常使用
    public static final int ForbidUser  = 44; // 禁止使用

    /**
     * Two order code sets share values: Wjs and Dzf are both 0, Yjs and Yzf are both 1, so an int
     * alone cannot tell which set a status came from; read it together with the field it was
     * stored in.
     */
    public static final int OrderStatusWjs          = 0;
    public static final int OrderStatusYjs          = 1;
    public static final int OrderStatusYqr          = 2;
    public static final int OrderStatusYpj          = 3;
    public static final int OrderStatusDzf          = 0;
    public static final int OrderStatusYzf          = 1;
    /**
     * Yqx 11 and Ytd 12 lie outside both 0 to 3 ranges, so they never collide with the codes
     * above.
     */
    public static final int OrderStatusYqx          = 11;
    public static final int OrderStatusYtd          = 12;

    // 认证状态
    public static final int AuthPass        = 1;        //认证通过
    public static final int AuthProgress    = 2;        //正在认证
    public static final int AuthReject      = 3;        //认证不通过

    // 申请类型
    public static final int ApplyTypeCard       = 3;    //银行卡申请

    /**
     * Each level's value equals its number, declared from 4 down to 1.
     */
    public static final int AuthLevel4          = 4;    //认证4
    public static final int AuthLevel3          = 3;    //认证3
    public static final int AuthLevel2          = 2;    //认证2
    public static final int AuthLevel1          = 1;    //认证1

    public static final int BizLevel0          = 0;    //业务审核 0
    public static final int BizLevel1          = 1;    //业务审核 1
    public static final int BizLevel2          = 2;    //业务审核 2

    //提现方式
    public final static int PlatformTypeWx       = 1; //微信提现
    public final static int PlatformTypeAli      = 2; //支付宝提现

    /**
     * Pay types run 1 to 3, and PayRedPkg 5 and PayRecommend 6 follow below; no pay code 4 is
     * defined in this class.
     */
    public static final int PayTypeYb           = 1;
    public static final int PayTypeVip          = 2; // VIP
    public static final int PayTypeSkill        = 3; // 技能支付

    public static final String PayBodyVip           = "";
    public static final String PayBodyYb            = "";
    public static final String PayBodySkill         = "";
    public static final String PaySubject           = "万盟";

    public static final int PayRedPkg           = 5;
    public static final int PayRecommend        = 6;

    public static final int Voice       = 1;
    public static final int Video       = 2;

    public static final String TEXT_01 = "查找";
    public static final String TEXT_02 = "个人信息";
    public static final String TEXT_03 = "设置密码";

    public static final int ResultCodeWebview   = 200;

    public static final int CityTab     = 1;

    /**
     * Off/On use 0 and 1, while Open/Close below use 1 and 2, so a stored 0 means Off but matches
     * neither Open nor Close.
     */
    public static final int Off         = 0;
    public static final int On          = 1;

    public final static int Follow     = 1;  //已关注
    public final static int UnFollow   = 0;  //未关注

    /**
     * Host name only, without a scheme, for the Alibaba Cloud OSS Shenzhen region; Bucket01 and
     * Bucket02 name buckets declared beside it.
     */
    public static final String endpoint   = "oss-cn-shenzhen.aliyuncs.com";

    public static final String Bucket01   = "haitai01";
    public static final String Bucket02   = "haitai02";

    public static final int UserTypeService = 11;
    public static final int UserTypeStore = 12;

    public static final String xinli     = "10010";

    public static final int Open     = 1;
    public static final int Close     = 2;

    /**
     * Each GoObject pairs a page title with a path beginning /app/, and the same instance is
     * shared by every caller.
     */
    public static final GoObject SkillListHtml = new GoObject("开通", "/app/skill_list.html");
    public static final GoObject SkillHelpHtml = new GoObject("说明", "/app/skill_help.html");
    public static final GoObject SkillSecetcHtml = new GoObject("服务选择", "/app/skill_selected.html");

    public static final GoObject OrderListHtml = new GoObject("订单列表", "/app/order_list.html");
    public static final GoObject CreateOrderHtml = new GoObject("下单", "/app/create_skill_order.html");

    public static final GoObject ApplyCashHtml = new GoObject("提现", "/app/apply_cash.html");

    public static final GoObject ApplyCashListHtml = new GoObject("明细", "/app/apply_cash_list.html");

    public static final GoObject CodeHelpHtml = new GoObject("邀请码说明", "/app/code_help.html");

    public static final GoObject MoreInfoHtml = new GoObject("详细资料", "/app/more_info.html");

    public static final GoObject PersonMoreInfoHtml = new GoObject("详细资料", "/app/person_more_info.html");

    public static final GoObject CommentHtml = new GoObject("评论", "/app/order_comment.html");

    public static final GoObject UserProtoHtml = new GoObject("用户协议", "/app/yquserproto.html");

    public static final GoObject PrivacyHtml = new GoObject("隐私协议", "/app/yqprivacyi.html");

}
