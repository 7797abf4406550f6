/*
 * Registers group "dynamic" with one route, "/dynamic/PushDynamicActivity"; its params argument is
 * null because the route declares no extras, and its priority -1 and extra Integer.MIN_VALUE match
 * the other groups.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lornenex.xinfeng.module.dynamic.activity.PushDynamicActivity;
import java.lang.Override;
import java.lang.String;
import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$dynamic implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/dynamic/PushDynamicActivity", RouteMeta.build(RouteType.ACTIVITY, PushDynamicActivity.class, "/dynamic/PushDynamicActivity", "dynamic", null, -1, -2147483648));
  }
}
