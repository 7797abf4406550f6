/*
 * On receiving its broadcast, calls BaseApplication.finishAll, then Keeper.logout, then starts
 * LoginHomeActivity.
 */
package com.lornenex.xinfeng.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lornenex.xinfeng.base.BaseApplication;
import com.lornenex.xinfeng.keeper.Keeper;
import com.lornenex.xinfeng.module.login.activity.LoginHomeActivity;

/**
 * 退出APP（退出登录）
 */
public class LogoutBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        BaseApplication.finishAll();
        Keeper.logout();
        // A receiver's Context is not an Activity, so Android requires FLAG_ACTIVITY_NEW_TASK to
        // start an activity from it.
        context.startActivity(new Intent(context, LoginHomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
