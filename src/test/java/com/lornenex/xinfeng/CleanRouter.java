package com.lornenex.xinfeng;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.After;

/**
 * ARouter keeps its first Application in statics across the tests of one JVM: after each test
 * its state is dropped, so that the next test's BaseApplication initialises it again.
 */
public abstract class CleanRouter {

    @After
    public void dropRouter() throws Exception {
        set("com.alibaba.android.arouter.launcher.ARouter", "hasInit", false);
        set("com.alibaba.android.arouter.launcher._ARouter", "hasInit", false);
        set("com.alibaba.android.arouter.launcher._ARouter", "interceptorService", null);
        Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
        clear.setAccessible(true);
        clear.invoke(null);
    }

    private static void set(String cls, String field, Object value) throws Exception {
        Field f = Class.forName(cls).getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }
}
