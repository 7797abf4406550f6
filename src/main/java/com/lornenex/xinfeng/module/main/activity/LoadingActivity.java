/*
 * Startup screen that sends the user to the main screen when Keeper reports a login, or to the
 * login home otherwise. It then finishes so it does not stay on the back stack.
 */
package com.lornenex.xinfeng.module.main.activity;

import android.os.Bundle;

import com.lornenex.xinfeng.base.BaseActivity;
import com.lornenex.xinfeng.keeper.Keeper;
import com.lornenex.xinfeng.permission.XPermissionUtils;

public class LoadingActivity extends BaseActivity {

    /**
     * 启动延迟时间（毫秒）
     */
    public static long longTime = 1000;

    @Override
    public void onDestroy() {
        // Clears XPermissionUtils state before the base teardown.
        XPermissionUtils.clear();
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Routing happens at once in onCreate and does not wait for longTime.
        if (Keeper.isLogin()) {
            toGo("/main/MainActivity");
            finish();
        } else {
            toGo("/login/LoginHomeActivity");
            finish();
        }


    }

    public void doSomeThing() {
        // Runs the same routing after longTime milliseconds. It is posted on the decor view, so it
        // runs on the main thread.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (Keeper.isLogin()) {
                    toGo("/main/MainActivity");
                    finish();
                } else {
                    toGo("/login/LoginHomeActivity");
                    finish();
                }
            }
        }, longTime);
    }


}
