/*
 * Registers group "life" with one route, to ProductActivity, taking only friendVo with type code
 * 9; the module's other screens are registered under "chat", so their paths begin with /chat/.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lornenex.xinfeng.module.life.activity.ProductActivity;
import java.lang.Override;
import java.lang.String;
import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$life implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/life/ProductActivity", RouteMeta.build(RouteType.ACTIVITY, ProductActivity.class, "/life/ProductActivity", "life", new HashMap<String, Integer>(){{put("friendVo", 9);}}, -1, -2147483648));
  }
}
