/*
 * Registers the twenty-one screens of group "my", all classes from the my.activity package. Each
 * entry keys the atlas by its path string, and that string is what callers must use: it need not
 * match the class name, as "/my/VipActivity2" shows. Screens without extras pass null as the
 * params map; the rest list each extra's name with an integer type code, keeping the codes other
 * groups use for the same keys, such as friend with 9.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.lornenex.xinfeng.module.my.activity.AboutUsActivity;
import com.lornenex.xinfeng.module.my.activity.ApplyActivity;
import com.lornenex.xinfeng.module.my.activity.BizListActivity;
import com.lornenex.xinfeng.module.my.activity.BizOpenActivity;
import com.lornenex.xinfeng.module.my.activity.BlackActivity;
import com.lornenex.xinfeng.module.my.activity.CodeActivity;
import com.lornenex.xinfeng.module.my.activity.CommentActivity;
import com.lornenex.xinfeng.module.my.activity.FansActivity;
import com.lornenex.xinfeng.module.my.activity.InterestActivity;
import com.lornenex.xinfeng.module.my.activity.MyDynamicActivity;
import com.lornenex.xinfeng.module.my.activity.MyInfoItemActivity;
import com.lornenex.xinfeng.module.my.activity.OrderListActivity;
import com.lornenex.xinfeng.module.my.activity.PayActivity;
import com.lornenex.xinfeng.module.my.activity.PayTypeActivity;
import com.lornenex.xinfeng.module.my.activity.PersonDataActivity;
import com.lornenex.xinfeng.module.my.activity.RedPkgActivity;
import com.lornenex.xinfeng.module.my.activity.SettingActivity;
import com.lornenex.xinfeng.module.my.activity.ShopAddressActivity;
import com.lornenex.xinfeng.module.my.activity.UploadImageActivity;
import com.lornenex.xinfeng.module.my.activity.VipActivity;
import com.lornenex.xinfeng.module.my.activity.WalletActivity;
import java.lang.Override;
import java.lang.String;
import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$my implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // friend is declared with code 9 here as in the chat, stat and PayTypeActivity routes, so all
    // of them receive the same kind of object under that key.
    atlas.put("/my/PersonDataActivity", RouteMeta.build(RouteType.ACTIVITY, PersonDataActivity.class, "/my/PersonDataActivity", "my", new HashMap<String, Integer>(){{put("friend", 9);}}, -1, -2147483648));
    // friendType uses code 3, the code chat's requestType and skillCode also use.
    atlas.put("/my/FansActivity", RouteMeta.build(RouteType.ACTIVITY, FansActivity.class, "/my/FansActivity", "my", new HashMap<String, Integer>(){{put("friendType", 3);}}, -1, -2147483648));
    atlas.put("/my/BlackActivity", RouteMeta.build(RouteType.ACTIVITY, BlackActivity.class, "/my/BlackActivity", "my", null, -1, -2147483648));
    atlas.put("/my/UploadImageActivity", RouteMeta.build(RouteType.ACTIVITY, UploadImageActivity.class, "/my/UploadImageActivity", "my", null, -1, -2147483648));
    atlas.put("/my/InterestActivity", RouteMeta.build(RouteType.ACTIVITY, InterestActivity.class, "/my/InterestActivity", "my", null, -1, -2147483648));
    atlas.put("/my/MyInfoItemActivity", RouteMeta.build(RouteType.ACTIVITY, MyInfoItemActivity.class, "/my/MyInfoItemActivity", "my", null, -1, -2147483648));
    atlas.put("/my/BizListActivity", RouteMeta.build(RouteType.ACTIVITY, BizListActivity.class, "/my/BizListActivity", "my", null, -1, -2147483648));
    // BizOpenActivity takes a biz extra with code 9; no other route in the app declares that key.
    atlas.put("/my/BizOpenActivity", RouteMeta.build(RouteType.ACTIVITY, BizOpenActivity.class, "/my/BizOpenActivity", "my", new HashMap<String, Integer>(){{put("biz", 9);}}, -1, -2147483648));
    // PayTypeActivity declares eleven extras, more than any other route: friend and product with
    // code 9, orderId, bizCode, bizName and remark with code 8, and bizType, money, num, price and
    // payPlatform with code 3. money has code 3 here as in "/pay/PayResult", so both routes take
    // the amount in one type.
    atlas.put("/my/PayTypeActivity", RouteMeta.build(RouteType.ACTIVITY, PayTypeActivity.class, "/my/PayTypeActivity", "my", new HashMap<String, Integer>(){{put("friend", 9); put("product", 9); put("orderId", 8); put("bizType", 3); put("bizCode", 8); put("bizName", 8); put("remark", 8); put("money", 3); put("num", 3); put("price", 3); put("payPlatform", 3);}}, -1, -2147483648));
    atlas.put("/my/SettingActivity", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/my/SettingActivity", "my", null, -1, -2147483648));
    atlas.put("/my/AboutUsActivity", RouteMeta.build(RouteType.ACTIVITY, AboutUsActivity.class, "/my/AboutUsActivity", "my", null, -1, -2147483648));
    atlas.put("/my/CodeActivity", RouteMeta.build(RouteType.ACTIVITY, CodeActivity.class, "/my/CodeActivity", "my", null, -1, -2147483648));
    atlas.put("/my/ApplyActivity", RouteMeta.build(RouteType.ACTIVITY, ApplyActivity.class, "/my/ApplyActivity", "my", null, -1, -2147483648));
    atlas.put("/my/WalletActivity", RouteMeta.build(RouteType.ACTIVITY, WalletActivity.class, "/my/WalletActivity", "my", null, -1, -2147483648));
    atlas.put("/my/PayActivity", RouteMeta.build(RouteType.ACTIVITY, PayActivity.class, "/my/PayActivity", "my", null, -1, -2147483648));
    // CommentActivity takes order with code 9, the same key and code that stat's EditOrderActivity
    // and OrderDeliverActivity routes use.
    atlas.put("/my/CommentActivity", RouteMeta.build(RouteType.ACTIVITY, CommentActivity.class, "/my/CommentActivity", "my", new HashMap<String, Integer>(){{put("order", 9);}}, -1, -2147483648));
    atlas.put("/my/ShopAddressActivity", RouteMeta.build(RouteType.ACTIVITY, ShopAddressActivity.class, "/my/ShopAddressActivity", "my", null, -1, -2147483648));
    // This OrderListActivity is the class imported from my.activity; stat has a different
    // OrderListActivity under "/stat/OrderListActivity2", and the import decides which class each
    // path reaches.
    atlas.put("/my/OrderListActivity", RouteMeta.build(RouteType.ACTIVITY, OrderListActivity.class, "/my/OrderListActivity", "my", null, -1, -2147483648));
    atlas.put("/my/RedPkgActivity", RouteMeta.build(RouteType.ACTIVITY, RedPkgActivity.class, "/my/RedPkgActivity", "my", null, -1, -2147483648));
    // The path ends in VipActivity2 while the class is VipActivity, so navigation must use the
    // path string, not one built from the class name.
    atlas.put("/my/VipActivity2", RouteMeta.build(RouteType.ACTIVITY, VipActivity.class, "/my/VipActivity2", "my", null, -1, -2147483648));
    atlas.put("/my/MyDynamicActivity", RouteMeta.build(RouteType.ACTIVITY, MyDynamicActivity.class, "/my/MyDynamicActivity", "my", null, -1, -2147483648));
  }
}
