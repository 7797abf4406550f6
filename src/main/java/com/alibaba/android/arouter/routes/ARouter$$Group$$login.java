/*
 * Registers the five sign-in screens under group "login", each keyed in the atlas by its full
 * path. Only ForgetPwdActivity declares an extra; the other four pass null as the params map, so
 * no extra types are recorded for them. Every route uses priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lornenex.xinfeng.module.login.activity.ForgetPwdActivity;
import com.lornenex.xinfeng.module.login.activity.LoginActivity;
import com.lornenex.xinfeng.module.login.activity.LoginHomeActivity;
import com.lornenex.xinfeng.module.login.activity.PrivacyActivity;
import com.lornenex.xinfeng.module.login.activity.RegisterActivity;
import java.lang.Override;
import java.lang.String;
import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$login implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/login/LoginHomeActivity", RouteMeta.build(RouteType.ACTIVITY, LoginHomeActivity.class, "/login/LoginHomeActivity", "login", null, -1, -2147483648));
    atlas.put("/login/LoginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/login/LoginActivity", "login", null, -1, -2147483648));
    atlas.put("/login/RegisterActivity", RouteMeta.build(RouteType.ACTIVITY, RegisterActivity.class, "/login/RegisterActivity", "login", null, -1, -2147483648));
    // userId carries code 4, the same code friendId and msgId use in the chat group, so all of
    // them are passed with one type.
    atlas.put("/login/ForgetPwdActivity", RouteMeta.build(RouteType.ACTIVITY, ForgetPwdActivity.class, "/login/ForgetPwdActivity", "login", new HashMap<String, Integer>(){{put("userId", 4);}}, -1, -2147483648));
    atlas.put("/login/PrivacyActivity", RouteMeta.build(RouteType.ACTIVITY, PrivacyActivity.class, "/login/PrivacyActivity", "login", null, -1, -2147483648));
  }
}
