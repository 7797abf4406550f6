package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * The app's route table, in the form that ARouter's compiler generates: one group a first path
 * segment. Named in ARouter's scan cache by BaseApplication, since the JVM has no dex to scan.
 */
public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("main", ARouter$$Group$$main.class);
    routes.put("login", ARouter$$Group$$login.class);
    routes.put("chat", ARouter$$Group$$chat.class);
    routes.put("life", ARouter$$Group$$life.class);
    routes.put("home", ARouter$$Group$$home.class);
    routes.put("dynamic", ARouter$$Group$$dynamic.class);
    routes.put("my", ARouter$$Group$$my.class);
    routes.put("stat", ARouter$$Group$$stat.class);
    routes.put("pay", ARouter$$Group$$pay.class);
    routes.put("base", ARouter$$Group$$base.class);
  }
}
