/*
 * Registers the eight screens of group "chat", four of them classes from the life module, because
 * the group comes from the path's first segment and not from the class's package. Each call adds
 * one RouteMeta keyed by its path, with a map from each extra's name to an integer type code. Keys
 * shared between screens keep matching codes, such as friendId with 4 and friendVo with 9.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lornenex.xinfeng.module.chat.activity.ChatActivity;
import com.lornenex.xinfeng.module.chat.activity.PersonInfoActivity;
import com.lornenex.xinfeng.module.chat.activity.RealVideoActivity;
import com.lornenex.xinfeng.module.chat.activity.ReportActivity;
import com.lornenex.xinfeng.module.life.activity.LifeInfoActivity;
import com.lornenex.xinfeng.module.life.activity.LifeMapActivity;
import com.lornenex.xinfeng.module.life.activity.OrderAddActivity;
import com.lornenex.xinfeng.module.life.activity.TaobaoActivity;
import java.lang.Override;
import java.lang.String;
import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$chat implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // friendId, skillCode and friendVo carry codes 4, 3 and 9; callers should give each key the
    // same type every other route expects for it.
    atlas.put("/chat/ChatActivity", RouteMeta.build(RouteType.ACTIVITY, ChatActivity.class, "/chat/ChatActivity", "chat", new HashMap<String, Integer>(){{put("friendId", 4); put("skillCode", 3); put("friendVo", 9);}}, -1, -2147483648));
    // Six extras: ackId and msgId share friendId's code 4, and isSender is the only key in the app
    // with code 0.
    atlas.put("/chat/RealVideoActivity", RouteMeta.build(RouteType.ACTIVITY, RealVideoActivity.class, "/chat/RealVideoActivity", "chat", new HashMap<String, Integer>(){{put("friendId", 4); put("requestType", 3); put("isSender", 0); put("ackId", 4); put("msgId", 4); put("friend", 9);}}, -1, -2147483648));
    atlas.put("/chat/PersonInfoActivity", RouteMeta.build(RouteType.ACTIVITY, PersonInfoActivity.class, "/chat/PersonInfoActivity", "chat", new HashMap<String, Integer>(){{put("friendId", 4); put("friendVo", 9);}}, -1, -2147483648));
    atlas.put("/chat/ReportActivity", RouteMeta.build(RouteType.ACTIVITY, ReportActivity.class, "/chat/ReportActivity", "chat", new HashMap<String, Integer>(){{put("friendId", 4);}}, -1, -2147483648));
    // Path and group say chat though LifeMapActivity is a life-module class;
    // "/life/LifeMapActivity" is not registered anywhere in this table.
    atlas.put("/chat/LifeMapActivity", RouteMeta.build(RouteType.ACTIVITY, LifeMapActivity.class, "/chat/LifeMapActivity", "chat", new HashMap<String, Integer>(){{put("friendVo", 9); put("friendId", 4);}}, -1, -2147483648));
    atlas.put("/chat/TaobaoActivity", RouteMeta.build(RouteType.ACTIVITY, TaobaoActivity.class, "/chat/TaobaoActivity", "chat", new HashMap<String, Integer>(){{put("url", 8);}}, -1, -2147483648));
    atlas.put("/chat/LifeInfoActivity", RouteMeta.build(RouteType.ACTIVITY, LifeInfoActivity.class, "/chat/LifeInfoActivity", "chat", new HashMap<String, Integer>(){{put("friendId", 4); put("friendVo", 9); put("product", 9);}}, -1, -2147483648));
    // OrderAddActivity takes the key friend, not friendVo, though both carry code 9.
    atlas.put("/chat/OrderAddActivity", RouteMeta.build(RouteType.ACTIVITY, OrderAddActivity.class, "/chat/OrderAddActivity", "chat", new HashMap<String, Integer>(){{put("friend", 9);}}, -1, -2147483648));
  }
}
