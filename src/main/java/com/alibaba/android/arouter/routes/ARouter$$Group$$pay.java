/*
 * Registers group "pay" with one route: "/pay/PayResult" opens WXPayEntryActivity, so the path
 * names the result screen, not the class. Its four extras, platform, money, vip and result, all
 * carry type code 3.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lornenex.xinfeng.wxapi.WXPayEntryActivity;
import java.lang.Override;
import java.lang.String;
import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$pay implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/pay/PayResult", RouteMeta.build(RouteType.ACTIVITY, WXPayEntryActivity.class, "/pay/PayResult", "pay", new HashMap<String, Integer>(){{put("platform", 3); put("money", 3); put("vip", 3); put("result", 3);}}, -1, -2147483648));
  }
}
