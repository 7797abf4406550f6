/*
 * Registers the two web-view screens under group "base": loadInto adds one RouteMeta for each path
 * into the atlas it is given, and ARouter$$Root$$app maps group "base" to this class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lornenex.xinfeng.module.webview.HtmlWebviewActivity;
import com.lornenex.xinfeng.module.webview.WebviewActivity;
import java.lang.Override;
import java.lang.String;
import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$base implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each extra name maps to type code 8; HtmlWebviewActivity below declares the same code for
    // its title and url keys, so both screens take those two keys in one type.
    atlas.put("/base/WebviewActivity", RouteMeta.build(RouteType.ACTIVITY, WebviewActivity.class, "/base/WebviewActivity", "base", new HashMap<String, Integer>(){{put("title", 8); put("url", 8); put("param", 8); put("rightTitle", 8); put("rightUrl", 8);}}, -1, -2147483648));
    atlas.put("/base/HtmlWebviewActivity", RouteMeta.build(RouteType.ACTIVITY, HtmlWebviewActivity.class, "/base/HtmlWebviewActivity", "base", new HashMap<String, Integer>(){{put("title", 8); put("url", 8);}}, -1, -2147483648));
  }
}
