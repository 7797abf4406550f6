package com.lornenex.xinfeng.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gardavik.lib.message.socket.xh.client.Hmim;
import com.lornenex.xinfeng.BuildConfig;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * The app: keeps the open screens for finishAll and brings up storage, routing, the IM client and
 * the image loader.
 */
public class BaseApplication extends Application {

    /** ARouter's generated route classes; a device finds them by scanning its dex. */
    private static final String[] ROUTE_CLASSES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app"};

    private static Context context;
    private static final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        MMKV.initialize(this);
        initRouter();
        Hmim.init(this, BuildConfig.ApiUrl);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        AppLocationUtils.start(this);
    }

    /**
     * Names the route classes in ARouter's scan cache for this version, so that init loads them
     * as it would after a scan.
     */
    private void initRouter() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            SharedPreferences cache = getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE);
            cache.edit().putStringSet("ROUTER_MAP", new HashSet<>(Arrays.asList(ROUTE_CLASSES)))
                    .putString("LAST_VERSION_NAME", info.versionName)
                    .putInt("LAST_VERSION_CODE", info.versionCode).commit();
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        ARouter.init(this);
    }

    public static Context getContext() {
        return context;
    }

    static void addActivity(Activity activity) {
        activities.add(activity);
    }

    static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
