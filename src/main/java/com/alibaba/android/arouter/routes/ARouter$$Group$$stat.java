/*
 * Registers six screens of the stat sub-package under group "stat". Three paths differ from the
 * class they open: "/stat/StatActivity" opens UserListActivity, "/stat/EditOrderActivity" opens
 * OrderEditActivity, and "/stat/OrderListActivity2" opens this package's OrderListActivity, whose
 * simple name is the same as the one in group "my". Callers must use these path strings exactly as
 * written.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lornenex.xinfeng.module.my.activity.stat.activity.AddUserActivity;
import com.lornenex.xinfeng.module.my.activity.stat.activity.OrderDeliverActivity;
import com.lornenex.xinfeng.module.my.activity.stat.activity.OrderEditActivity;
import com.lornenex.xinfeng.module.my.activity.stat.activity.OrderListActivity;
import com.lornenex.xinfeng.module.my.activity.stat.activity.UserConvertActivity;
import com.lornenex.xinfeng.module.my.activity.stat.activity.UserListActivity;
import java.lang.Override;
import java.lang.String;
import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$stat implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // No StatActivity class is imported; this path reaches UserListActivity and takes no extras.
    atlas.put("/stat/StatActivity", RouteMeta.build(RouteType.ACTIVITY, UserListActivity.class, "/stat/StatActivity", "stat", null, -1, -2147483648));
    // AddUserActivity takes friend (code 9), userType (code 3) and bizCode (code 8), the same
    // codes PayTypeActivity uses for friend and bizCode.
    atlas.put("/stat/AddUserActivity", RouteMeta.build(RouteType.ACTIVITY, AddUserActivity.class, "/stat/AddUserActivity", "stat", new HashMap<String, Integer>(){{put("friend", 9); put("userType", 3); put("bizCode", 8);}}, -1, -2147483648));
    atlas.put("/stat/UserConvertActivity", RouteMeta.build(RouteType.ACTIVITY, UserConvertActivity.class, "/stat/UserConvertActivity", "stat", new HashMap<String, Integer>(){{put("friend", 9);}}, -1, -2147483648));
    // OrderEditActivity takes two objects, order and user, both with code 9.
    atlas.put("/stat/EditOrderActivity", RouteMeta.build(RouteType.ACTIVITY, OrderEditActivity.class, "/stat/EditOrderActivity", "stat", new HashMap<String, Integer>(){{put("order", 9); put("user", 9);}}, -1, -2147483648));
    atlas.put("/stat/OrderListActivity2", RouteMeta.build(RouteType.ACTIVITY, OrderListActivity.class, "/stat/OrderListActivity2", "stat", null, -1, -2147483648));
    atlas.put("/stat/OrderDeliverActivity", RouteMeta.build(RouteType.ACTIVITY, OrderDeliverActivity.class, "/stat/OrderDeliverActivity", "stat", new HashMap<String, Integer>(){{put("order", 9);}}, -1, -2147483648));
  }
}
